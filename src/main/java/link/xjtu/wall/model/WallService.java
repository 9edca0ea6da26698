/*
 * Declares the wall's Retrofit HTTP API. Every call is a POST whose JSON body is one of the
 * request classes, and each returns an RxJava Observable of the server's Response wrapper. That
 * wrapper is typed with a payload class where one is declared and left raw elsewhere.
 * Factory.create builds the implementation through the inherited BaseRetrofitFactory.
 */
package link.xjtu.wall.model;

import link.xjtu.core.net.BaseRequest;
import link.xjtu.core.net.BaseRetrofitFactory;
import link.xjtu.core.net.Response;
import link.xjtu.wall.model.entity.AcademyListResponse;
import link.xjtu.wall.model.entity.CommentCreateResponse;
import link.xjtu.wall.model.entity.CommentResponse;
import link.xjtu.wall.model.entity.ConfessionCreateResponse;
import link.xjtu.wall.model.entity.ConfessionDetailResponse;
import link.xjtu.wall.model.entity.ConfessionResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface WallService {
    @POST("wall/getConfessionList/")
    Observable<Response<ConfessionResponse>> getConfessionList(@Body ConfessionRequest confessionRequest);

    @POST("wall/getConfessionDetail/")
    Observable<Response<ConfessionDetailResponse>> getConfessionDetail(@Body ConfessionBaseRequest request);

    @POST("wall/postConfession/")
    Observable<Response<ConfessionCreateResponse>> postConfession(@Body ConfessionCreateRequest request);

    /**
     * Confession likes and comment likes post to the same wall/like/ path; only the body differs,
     * with confession_id here and comment_id in commentLike.
     */
    @POST("wall/like/")
    Observable<Response> confessionLike(@Body ConfessionLikeRequest request);

    @POST("wall/postComment/")
    Observable<Response<CommentCreateResponse>> postComment(@Body CommentCreateRequest request);

    @POST("wall/like/")
    Observable<Response> commentLike(@Body CommentLikeRequest request);

    /**
     * Sends the same ConfessionBaseRequest body as the detail, delete and accept calls, and
     * declares no payload type.
     */
    @POST("wall/viewConfession/")
    Observable<Response> viewConfession(@Body ConfessionBaseRequest request);

    @POST("wall/getConfessionCommentList/")
    Observable<Response<CommentResponse>> getCommentList(@Body CommentListRequest request);

    /**
     * The only endpoint outside wall/; it takes a bare BaseRequest with just the user fields.
     */
    @POST("campusInfo/getAcademyList/")
    Observable<Response<AcademyListResponse>> getAcademyList(@Body BaseRequest request);

    @POST("wall/referStudent/")
    Observable<Response> referStudent(@Body ReferStudentRequest request);

    @POST("wall/deleteConfession/")
    Observable<Response> deleteConfession(@Body ConfessionBaseRequest request);

    @POST("wall/deleteComment/")
    Observable<Response> deleteComment(@Body CommentBaseRequest request);

    @POST("wall/acceptConfession/")
    Observable<Response> acceptConfession(@Body ConfessionBaseRequest request);

    class Factory extends BaseRetrofitFactory {
        public static WallService create() {
            // Passes the interface class to the create(Class) inherited from BaseRetrofitFactory.
            return create(WallService.class);
        }
    }
}
