/*
 * Acts as the single data layer for the confession wall and its comments. Each network method
 * builds a request object from the current user id, the two request tokens and its own arguments,
 * sends it through WallService and returns an RxJava Observable. Calls composed with
 * NetworkHelper.defaultCall also write their results into WallPref from doOnNext, so the cache
 * changes only once a caller subscribes. The other calls only move work to the io scheduler and
 * deliver results on the Android main thread. The disk getters read WallPref and substitute empty
 * defaults, so callers never receive null.
 */
package link.xjtu.wall;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import link.xjtu.core.BaseRepository;
import link.xjtu.core.net.BaseRequest;
import link.xjtu.core.net.NetworkHelper;
import link.xjtu.core.net.Response;
import link.xjtu.user.UserRepository;
import link.xjtu.user.model.entity.UserBasic;
import link.xjtu.wall.model.CommentBaseRequest;
import link.xjtu.wall.model.CommentCreateRequest;
import link.xjtu.wall.model.CommentLikeRequest;
import link.xjtu.wall.model.CommentListRequest;
import link.xjtu.wall.model.ConfessionBaseRequest;
import link.xjtu.wall.model.ConfessionCreateRequest;
import link.xjtu.wall.model.ConfessionLikeRequest;
import link.xjtu.wall.model.ConfessionRequest;
import link.xjtu.wall.model.ReferStudentRequest;
import link.xjtu.wall.model.WallPref;
import link.xjtu.wall.model.WallService;
import link.xjtu.wall.model.entity.AcademyListResponse;
import link.xjtu.wall.model.entity.Comment;
import link.xjtu.wall.model.entity.CommentCreateResponse;
import link.xjtu.wall.model.entity.CommentItem;
import link.xjtu.wall.model.entity.CommentResponse;
import link.xjtu.wall.model.entity.Confession;
import link.xjtu.wall.model.entity.ConfessionCreateResponse;
import link.xjtu.wall.model.entity.ConfessionDetailResponse;
import link.xjtu.wall.model.entity.ConfessionItem;
import link.xjtu.wall.model.entity.ConfessionResponse;
import link.xjtu.wall.model.entity.ReferStudent;
import link.xjtu.wall.model.entity.UserItem;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WallRepository extends BaseRepository {
    private WallPref wallPref;
    private WallService wallService;
    private int status;
    /**
     * Set on the first getInstance call and returned on every later call; getUserId reads this
     * field directly, so getInstance must already have run.
     */
    public static WallRepository instance;
    /**
     * Filled by the constructor; getUserItemFromDisk reads it to build the placeholder user, so it
     * is usable only after an instance exists.
     */
    public static UserRepository userRepository;

    /**
     * Private so that instances come only from getInstance; super(context) runs first, then the
     * wall cache, the service and the user repository are set up.
     */
    private WallRepository(Context context) {
        super(context);
        wallPref = WallPref.Factory.create(context);
        wallService = WallService.Factory.create();
        userRepository = UserRepository.getInstance(context);
    }

    /**
     * Only the context passed on the first call is kept; later calls ignore their argument and
     * return the existing instance.
     */
    public static WallRepository getInstance(Context context) {
        if (instance == null) {
            instance = new WallRepository(context);
        }
        return instance;
    }

    public ArrayList<ConfessionItem> getConfessionFromDisk() {
        ArrayList<ConfessionItem> confessionList = wallPref.getConfessionList();
        // A missing cached list becomes a new empty list, so callers such as postConfession can
        // add to the result without a null check.
        if (confessionList == null) confessionList = new ArrayList<>();
        return confessionList;
    }

    public ArrayList<CommentItem> getCommentFromDisk() {
        ArrayList<CommentItem> commentList = wallPref.getCommentList();
        if (commentList == null) commentList = new ArrayList<>();
        return commentList;
    }

    public ReferStudent getReferStudentFromDisk() {
        ReferStudent referStudent = wallPref.getReferStudent();
        // With nothing cached, a default-constructed ReferStudent is returned rather than null.
        if (referStudent == null) referStudent = new ReferStudent();
        return referStudent;
    }

    public UserItem getUserItemFromDisk() {
        UserItem userItem;
        // A cached item whose userId is "0" counts the same as no item. Example: with no wall id
        // stored yet, each call builds UserItem("0", nickname, portrait, false) from the user
        // profile and writes it back, so profile changes show up. Once a real id is cached, the
        // stored item is returned unchanged.
        if (wallPref.getUserItem() == null || wallPref.getUserItem().userId.equals("0")) {
            UserBasic.UserInfoBean userFromDisk = userRepository.getUserFromDisk().userInfo;
            userItem = new UserItem("0", userFromDisk.nickname, userFromDisk.portrait, false);
            wallPref.setUserItem(userItem);
        } else {
            userItem = wallPref.getUserItem();
        }
        return userItem;
    }

    public String getUserId() {
        // Reads through the static instance rather than this; the result stays "0" until a real
        // wall id has been cached.
        UserItem userItem = instance.getUserItemFromDisk();
        return userItem.userId;
    }

    public Observable<ConfessionResponse> getConfessionList(String ts, int size, String communityId, String optionId) {
        Observable observable;
        // The tokens and the current user id are read here, while the Observable is assembled and
        // before any subscription. An exception at this point becomes Observable.error, so it
        // reaches the caller's onError instead of being thrown.
        try {
            observable = wallService.getConfessionList(new ConfessionRequest(commonPref.getCurrentUserId(), getRequestToken(), getNewRequestToken(), ts, size, communityId, optionId))
                    .compose(NetworkHelper.defaultCall(context))
                    .doOnNext(confessionResponse -> {
                        Log.d("confessionItem", confessionResponse.confessionItemList.toString());
                        // The page just fetched replaces the whole cached confession list; earlier
                        // pages are not merged into it.
                        wallPref.setConfessionList(confessionResponse.confessionItemList);
                    });
        } catch (Exception e) {
            observable = Observable.error(e);

        }
        return observable;
    }

    public Observable<ConfessionDetailResponse> getConfessionDetail(String confessionId) {
        Observable observable;
        try {
            observable = wallService.getConfessionDetail(new ConfessionBaseRequest(commonPref.getCurrentUserId(), getRequestToken(), getNewRequestToken(), confessionId))
                    .compose(NetworkHelper.defaultCall(context))
                    .doOnNext(confessionDetailResponse -> {
                        Log.d("confessionItem:!!!!!", confessionDetailResponse.confeessionItem.toString() + "hhhhh");
                        // Caches the single fetched confession separately from the list.
                        wallPref.setConfessionDetail(confessionDetailResponse.confeessionItem);
                    });
        } catch (Exception e) {
            observable = Observable.error(e);
        }
        return observable;
    }

    public Observable<CommentResponse> getCommentList(String confessionId, String ts, int size) {
        Observable observable;
        try {
            observable = wallService.getCommentList(new CommentListRequest(commonPref.getCurrentUserId(), getRequestToken(), getNewRequestToken(), confessionId, ts, size))
                    .compose(NetworkHelper.defaultCall(context))
                    .doOnNext(commentResponse -> {
                        // The fetched page replaces the cached comment list, as with confessions.
                        wallPref.setCommentList(commentResponse.commentList);
                        Log.d("commentList:", commentResponse.commentList.toString());
                    });
        } catch (Exception e) {
            observable = Observable.error(e);
        }
        return observable;
    }


    /**
     * Like calls skip defaultCall and have no doOnNext, so nothing is cached and the raw Response
     * reaches the subscriber.
     */
    public Observable<Response> confessionLike(String confessionId, boolean like) {
        Observable<Response> observable;
        try {
            // The request is built once for this log and again for the call below, so both token
            // getters run twice.
            Log.d("request:", new ConfessionLikeRequest(commonPref.getCurrentUserId(), getRequestToken(), getNewRequestToken(), confessionId, like).toString());
            observable = wallService.confessionLike(new ConfessionLikeRequest(commonPref.getCurrentUserId(), getRequestToken(), getNewRequestToken(), confessionId, like))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } catch (Exception e) {
            observable = Observable.error(e);
        }
        return observable;
    }

    public Observable<Response> commentLike(String commentId, boolean like) {
        Observable<Response> observable;
        try {
            observable = wallService.commentLike(new CommentLikeRequest(commonPref.getCurrentUserId(), getRequestToken(), getNewRequestToken(), commentId, like))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } catch (Exception e) {
            observable = Observable.error(e);
        }
        return observable;
    }

    /**
     * On success, the created confession returned by the server is appended to the cached list.
     * Example: a cache of 3 items becomes 4, and an empty cache becomes a list holding just the
     * new item.
     */
    public Observable<ConfessionCreateResponse> postConfession(String communityId, String optionId, String content, ReferStudent referStudent) {
        Observable observable;
        try {
            // The Confession is built as content, referStudent, communityId, optionId, which is a
            // different order from this method's parameters.
            observable = wallService.postConfession(new ConfessionCreateRequest(commonPref.getCurrentUserId(),getRequestToken(),getNewRequestToken() , new Confession(content, referStudent, communityId, optionId)))
                    .compose(NetworkHelper.defaultCall(context))
                    .doOnNext(confessionCreateResponse -> {
                        ConfessionItem newConfessionItem = confessionCreateResponse.confeessionItem;
                        ArrayList<ConfessionItem> confessionItemList = getConfessionFromDisk();
                        confessionItemList.add(newConfessionItem);
                        wallPref.setConfessionList(confessionItemList);
                    });
        } catch (Exception e) {
            observable = Observable.error(e);
        }
        return observable;
    }

    public Observable<Response> deleteConfession(String confessionId) {
        Observable<Response> observable;
        try {
            // Deleting a confession does not remove it from the cached list.
            observable = wallService.deleteConfession(new ConfessionBaseRequest(commonPref.getCurrentUserId(), getRequestToken(), getNewRequestToken(), confessionId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } catch (Exception e) {
            observable = Observable.error(e);
        }
        return observable;
    }

    public Observable<CommentCreateResponse> postComment(String confessionId, String content, String replyTo, boolean is_confessBoy) {
        Observable observable;
        try {
            // The comment is sent with the reply target and the is_confessBoy flag as given; the
            // empty doOnNext means the cached comment list is left as it was.
            observable = wallService.postComment(new CommentCreateRequest(commonPref.getCurrentUserId(),getRequestToken(),getNewRequestToken(), new Comment(confessionId, content, replyTo, is_confessBoy)))
                    .compose(NetworkHelper.defaultCall(context))
                    .doOnNext(commentCreateResponse -> {
                    });
        } catch (Exception e) {
            observable = Observable.error(e);
        }
        return observable;

    }

    public Observable<Response> readConfession(String confessionId) {
        Observable<Response> observable;
        try {
            // This method calls the service's viewConfession endpoint. Like the other
            // scheduler-only calls, nothing is cached.
            observable = wallService.viewConfession(new ConfessionBaseRequest(commonPref.getCurrentUserId(), getRequestToken(), getNewRequestToken(), confessionId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } catch (Exception e) {
            observable = Observable.error(e);
        }
        return observable;
    }

    public Observable<Object> deleteComment(String commentId) {
        Observable observable;
        try {
            // The cached comment list is not updated after a delete.
            // The service gives a raw Response, so the call is composed through the raw type.
            observable = ((Observable) wallService.deleteComment(new CommentBaseRequest(commonPref.getCurrentUserId(), getRequestToken(), getNewRequestToken(), commentId)))
                    .compose(NetworkHelper.defaultCall(context));
        } catch (Exception e) {
            observable = Observable.error(e);
        }
        return observable;
    }

    public Observable<AcademyListResponse> getAcademyList() {
        Observable observable;
        try {
            observable = wallService.getAcademyList(new BaseRequest(commonPref.getCurrentUserId(), getRequestToken(), getNewRequestToken()))
                    .compose(NetworkHelper.defaultCall(context))
                    .doOnNext(academyListResponse -> {
                        // Only the academy list from the response is kept in WallPref.
                        wallPref.setAcademyList(academyListResponse.academyList);
                    });
        } catch (Exception e) {
            observable = Observable.error(e);
        }
        return observable;
    }

    public Observable<Response> acceptConfession(String confessionId) {
        Observable<Response> observable;
        try {
            // Accepting a confession goes out without any cache change; the subscriber sees the
            // raw Response.
            observable = wallService.acceptConfession(new ConfessionBaseRequest(commonPref.getCurrentUserId(), getRequestToken(), getNewRequestToken(), confessionId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

        } catch (Exception e) {
            observable = Observable.error(e);
        }
        return observable;
    }

    public Observable<Response> referStudent(String confessionId, ReferStudent referStudent) {
        Observable<Response> observable;
        try {
            // The ReferStudent object is passed through unchanged inside the request, next to the
            // confession id.
            observable = wallService.referStudent(new ReferStudentRequest(commonPref.getCurrentUserId(), getRequestToken(), getNewRequestToken(), confessionId, referStudent))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } catch (Exception e) {
            observable = Observable.error(e);
        }
        return observable;
    }

    public String getUserAvatar() {
        // Goes through getUserItemFromDisk, so while no real wall id is cached, this read also
        // rewrites the cached user item from the profile.
        return getUserItemFromDisk().userAvatar;
    }

    @Override
    public void clear() {
        // Empties only the wall cache; the singleton instance and the static userRepository stay
        // in place.
        wallPref.clear();
    }
}
