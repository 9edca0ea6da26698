/*
 * Acts as a single shared access point for the current user's data, built on the commonPref
 * inherited from BaseRepository, a UserPref store and the remote UserService. Most network methods
 * build a BaseRequest from the current user id and the base class's two request tokens, then apply
 * NetworkHelper.defaultCall. Any exception raised while building the call is returned as an
 * Observable error instead of being thrown. The disk getters return filled-in defaults when
 * nothing is stored. The portrait methods find the image file from the current username through
 * StorageUtil and fall back to the avatar drawable.
 */
package link.xjtu.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import link.xjtu.R;
import link.xjtu.core.BaseRepository;
import link.xjtu.core.net.BaseRequest;
import link.xjtu.core.net.NetworkException;
import link.xjtu.core.net.NetworkHelper;
import link.xjtu.core.util.BitmapUtils;
import link.xjtu.core.util.DESBase64Util;
import link.xjtu.core.util.StorageUtil;
import link.xjtu.user.model.UserPref;
import link.xjtu.user.model.UserService;
import link.xjtu.user.model.entity.PortraitInfo;
import link.xjtu.user.model.entity.UserBasic;
import link.xjtu.user.model.entity.UserInfo;
import link.xjtu.user.model.entity.UserInfoRequest;
import link.xjtu.user.model.service.NicknameRequest;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 用户管理的Repository中心
 */
public final class UserRepository extends BaseRepository {

    /**
     * Created in the constructor after super(context), which sets up commonPref.
     */
    private UserPref userPref;
    private UserService service = UserService.Factory.create();
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static UserRepository instance;
    private Picasso picasso;

    /**
     * Only the context passed on the first call is used; later calls return the existing instance
     * and ignore their argument.
     */
    public static UserRepository getInstance(Context context) {
        if (instance == null)
            instance = new UserRepository(context);
        return instance;
    }

    private UserRepository(Context context) {
        super(context);
        // commonPref comes from BaseRepository, so it is only available after the super(context)
        // call above.
        Logger.d("User :" + commonPref.getCurrentUsername());
        userPref = UserPref.Factory.create(context);
    }

    /**
     * 保存新用户与token
     */
    public void saveNewUser(UserBasic userBasic, String oldToken, String token) {
        // setCurrentUser from the base class records the user id, netId and both tokens; the full
        // UserBasic is then saved to UserPref.
        setCurrentUser(userBasic.userId, userBasic.userInfo.netId, oldToken, token);
        userPref.setUser(userBasic);
    }

    /**
     * 保存用户详细信息
     */
    public void saveUserInfo(UserInfo userInfo) {
        userPref.setUserInfo(userInfo);
    }

    /**
     * 保存用户基本信息
     */
    public void saveUserBasic(UserBasic userBasic) {
        userPref.setUser(userBasic);
    }

    /**
     * 更新昵称
     */
    public Observable<Object> updateNickname(String nickname) {
        Observable<Object> result;
        try {
            // Exceptions raised while reading the user id or the tokens are passed to subscribers
            // as the error instead of escaping this method.
            result = service.updateStuNickname(new NicknameRequest(commonPref.getCurrentUserId(),getRequestToken(), getNewRequestToken(), nickname))
                    .compose(NetworkHelper.<Object>defaultCall(context));
        } catch (Exception e) {
            result = Observable.error(e);
        }
        return result;
    }

    /**
     * 更新头像
     */
    public Observable<PortraitInfo> updatePortrait(Context context) {
        Observable<PortraitInfo> result;
        try {
            String username = commonPref.getCurrentUsername();
            // The portrait file path is derived from the current username, the same path that
            // savePortraitToDisk writes to.
            File image = StorageUtil.getFilePath(context, username);
            Logger.i("FILE_PATH" + image.getAbsolutePath() + ", " + image.isDirectory() + "," + image.isFile());
            // The file is labelled image/png whatever its actual contents are.
            RequestBody fbody = RequestBody.create(MediaType.parse("image/png"), image);
            // The "other" form part carries the BaseRequest as JSON, and the "portrait" part
            // carries the file under its own name.
            String s = new Gson().toJson(new BaseRequest(commonPref.getCurrentUserId(),getRequestToken(),getNewRequestToken()));
            List<MultipartBody.Part> parts = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("other", s)
                    .addFormDataPart("portrait", image.getName(), fbody)
                    .build()
                    .parts();
            // Unlike the other network methods here, this one sets its own schedulers: it
            // subscribes on the io pool and delivers results on the main thread.
            result = service.updatePortrait(parts)
                    .compose(NetworkHelper.<PortraitInfo>defaultCall(context))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } catch (Exception e) {
            e.printStackTrace();
            result = Observable.error(e);
        }
        return result;
    }

    /**
     * 用户信息存储是否可用
     */
    public boolean isUserAvailable() {
        // True once the UserPref factory has returned a store in the constructor.
        return userPref != null;
    }


    /**
     * 获取教师功能
     */

    public Observable<Object> getTeacherFunc() {
        Observable<Object> result;
        try {
            // Only this call sends getTokenWithoutTime in place of getRequestToken.
            result = service.getTeacherFunction(new BaseRequest(commonPref.getCurrentUserId(),getTokenWithoutTime(), getNewRequestToken()))
                    .compose(NetworkHelper.<Object>defaultCall(context));
        } catch (Exception e) {
            // Whatever the cause, any failure is reported as the no-params exception rather than
            // the original error.
            result = Observable.error(NetworkException.getNoParamsException());
        }
        return result;
    }

    /**
     * 获取用户详情
     */
    public Observable<UserInfo> getUser() {
        Observable<UserInfo> result;
        try {
            result = service.getUserInfo(new BaseRequest(commonPref.getCurrentUserId(),getRequestToken(), getNewRequestToken()))
                    .compose(NetworkHelper.<UserInfoRequest>defaultCall(context))
                    .map(new Func1<UserInfoRequest, UserInfo>() {
                        @Override
                        public UserInfo call(UserInfoRequest response) {
                            Logger.d("User Info :" + response.userInfo);
                            userPref.setUserInfo(response.userInfo);
                            return response.userInfo;
                        }
                    });
        } catch (Exception e) {
            // As in getTeacherFunc, the original exception is replaced by the no-params exception.
            result = Observable.error(NetworkException.getNoParamsException());
        }
        return result;
    }

    /**
     * 从磁盘获取用户信息
     */
    public UserBasic getUserFromDisk() {
        UserBasic result;
        // Never returns null; the fallback includes an empty UserInfoBean, so callers can read
        // result.userInfo directly.
        if (userPref != null && userPref.getUser() != null)
            result = userPref.getUser();
        else {
            result = new UserBasic();
            result.userInfo = new UserBasic.UserInfoBean();
        }
        return result;
    }

    /**
     * 从磁盘获取用户详情
     */
    public UserInfo getUserInfoFromDisk() {
        // When nothing is stored, a UserInfo is returned with stuId, academy, major, name and
        // college set to empty strings so that they can be displayed directly.
        UserInfo result = userPref.getUserInfo();
        if (result == null) {
            result = new UserInfo();
            result.stuId = "";
            result.academy = "";
            result.major = "";
            result.name = "";
            result.college = "";
        }
        return result;
    }


    @Override
    public void clear() {
        // Clears only UserPref; the values held in commonPref are not touched here.
        userPref.clear();
    }

    public String getUserName() {
        // The CAS login name that ReLoginService reads to sign in again.
        return commonPref.getUserName();
    }

    public void setUserName(String userName) {
        commonPref.setUserName(userName);
    }

    /**
     * The CAS password, DES-encoded.
     */
    public String getUserPassword() {
        return commonPref.getUserPassword();
    }

    public void setUserPassword(String password) {
        // Encodes before storing, so getUserPassword returns the encoded form and callers must
        // decode it.
        commonPref.setUserPassword(DESBase64Util.encodeInfo(password));
    }

    /**
     * 退出登陆
     */
    public Observable<Object> logout() {
        Observable<Object> result;
        try {
            result = service.logout(new BaseRequest(commonPref.getCurrentUserId(),getRequestToken(), getNewRequestToken()))
                    .compose(NetworkHelper.<Object>defaultCall(context));
        } catch (Exception e) {
            result = Observable.error(e);
        }
        return result;
    }

    public void savePortraitToDisk(Context context, Bitmap bitmap) {
        // Saved under the current username, which is the same key the portrait readers below use
        // to find the file.
        StorageUtil.saveBitmap(context, bitmap, commonPref.getCurrentUsername());
    }

    public void showPortraitFromDisk(Context context, Target target) {
        String username = commonPref.getCurrentUsername();
        File file = StorageUtil.getFilePath(context, username);
        Log.i("FILE_PATH", file.getAbsolutePath());
        // NO_CACHE skips Picasso's memory cache, so a portrait saved again to the same path is
        // read fresh instead of being taken from the cache.
        Picasso.with(context).load(file)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .error(R.drawable.avatar)
                .into(target);
    }

    public void showPortraitFromDisk(Context context, ImageView iv) {
        String username = commonPref.getCurrentUsername();
        File file = StorageUtil.getFilePath(context, username);
        Log.i("FILE_PATH", file.getAbsolutePath());
        // Shows the small blue background while loading and the avatar if the file cannot be
        // loaded; the default memory caching applies.
        Picasso.with(context).load(new File(file.getAbsolutePath()))
                .placeholder(R.drawable.blue_bg_small)
                .error(R.drawable.avatar)
                .into(iv);
    }

    public Drawable getPortraitFromDisk(Context context) {
        Drawable drawable;
        String username = commonPref.getCurrentUsername();
        // With no current username, the default avatar is returned without touching the disk.
        if (TextUtils.isEmpty(username))
            drawable = ContextCompat.getDrawable(context, R.drawable.avatar);
        else {
            File file = StorageUtil.getFilePath(context, username);
            Log.i("FILE_PATH", file.getAbsolutePath());
            // Decoded at a 200×200 target size; a null bitmap, for a missing or undecodable file,
            // falls back to the avatar.
            Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFile(file.getAbsolutePath(), 200, 200);
            if (bitmap == null)
                drawable = ContextCompat.getDrawable(context, R.drawable.avatar);
            else
                drawable = new BitmapDrawable(context.getResources(), bitmap);
        }
        return drawable;
    }

    public UserBasic getSampleUser() {
        // Builds a fixed example teacher with placeholder name, netId and nickname, and saves
        // nothing.
        UserBasic sampleUser = new UserBasic();
        sampleUser.userInfo = new UserBasic.UserInfoBean();
        sampleUser.userInfo.name = "张三";
        sampleUser.userInfo.netId = "sample000001";
        sampleUser.userInfo.nickname = "示例昵称";
        sampleUser.userType = UserBasic.UserType.Teacher;
        return sampleUser;
    }

    /**
     * OkHttp interceptor that sends every request to the fixed url as a POST whose JSON body holds
     * the user id and token; for example, userId 7 and token "t" give user_id "7" and user_token
     * "t", with the id sent as a string.
     */
    private class PicassoInterceptor implements Interceptor {
        public String url;
        public String userToken;

        public int userId;

        public PicassoInterceptor(String url, int userId, String userToken) {
            this.url = url;
            this.userId = userId;
            this.userToken = userToken;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            Map<String, String> map = new HashMap<>();
            map.put("user_id", userId + "");
            map.put("user_token", userToken);
            String json = new Gson().toJson(map);
            RequestBody body = RequestBody.create(JSON, json);

            // newBuilder keeps the original request's headers; only the URL and the method and
            // body are replaced below.
            Request original = chain.request();
            // Redirect to the given url and post the user credentials as JSON
            Request.Builder requestBuilder = original.newBuilder().url(url)
                    .post(body);
            Request request = requestBuilder.build();
            return chain.proceed(request);

        }

    }
}
