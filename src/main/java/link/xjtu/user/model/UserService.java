/*
 * Retrofit declaration of the user calls. Each call is a POST that returns an Rx Observable of the
 * server's Response wrapper. Factory.create builds the implementation through BaseRetrofitFactory.
 * Nothing is sent until the returned Observable is subscribed.
 */
package link.xjtu.user.model;

import java.util.List;

import link.xjtu.core.net.BaseRequest;
import link.xjtu.core.net.BaseRetrofitFactory;
import link.xjtu.core.net.Response;
import link.xjtu.user.model.entity.PortraitInfo;
import link.xjtu.user.model.entity.UserInfoRequest;
import link.xjtu.user.model.service.NicknameRequest;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface UserService {
    @POST("stuInfo/getStuInfo/")
    Observable<Response<UserInfoRequest>> getUserInfo(@Body BaseRequest request);

    @POST("stuInfo/putStuNickName/")
    Observable<Response<Object>> updateStuNickname(@Body NicknameRequest request);

    /**
     * Each element of the list becomes one part of the multipart body, so the caller builds the
     * image part and any other fields itself.
     */
    @Multipart
    @POST("stuInfo/putStuPortrait/")
    Observable<Response<PortraitInfo>> updatePortrait(@Part List<MultipartBody.Part> parts);

    @POST("teacherInfo/getTeacherFunction/")
    Observable<Response<Object>> getTeacherFunction(@Body BaseRequest request);

    @POST("auth/logout/")
    Observable<Response<Object>> logout(@Body BaseRequest request);

    class Factory extends BaseRetrofitFactory {
        public static UserService create() {
            // Delegates to the inherited static create, passing this interface.
            return create(UserService.class);
        }
    }
}
