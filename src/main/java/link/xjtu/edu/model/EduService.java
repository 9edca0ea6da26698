/*
 * Retrofit declares the education endpoints as RxJava Observables; each call is a POST, and where
 * a body is given the request object is serialized as that body. Most responses come wrapped in
 * the shared Response type, while getOldAvailRoom reads the idle-classroom endpoint as a bare
 * AvailResponse.
 */
package link.xjtu.edu.model;

import link.xjtu.core.net.BaseRequest;
import link.xjtu.core.net.BaseRetrofitFactory;
import link.xjtu.core.net.Response;
import link.xjtu.edu.model.entity.AvailResponse;
import link.xjtu.edu.model.entity.BookResponse;
import link.xjtu.edu.model.entity.EvalResponse;
import link.xjtu.edu.model.entity.RoomResponse;
import link.xjtu.edu.model.entity.ScoreResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface EduService {
    @POST("stuInfo/getStuScore/")
    Observable<Response<ScoreResponse>> getStuScore(@Body BaseRequest request);

    @POST("stuInfo/library/")
    Observable<Response<BookResponse>> loginLib(@Body LibLoginRequest request);

    /* 旧的教室预告 */
    @POST("campusInfo/getIdleClassroom/")
    Observable<AvailResponse> getOldAvailRoom();

    /**
     * Uses the same path as getOldAvailRoom, but the reply is read as a Response wrapping
     * RoomResponse.
     */
    @POST("campusInfo/getIdleClassroom/")
    Observable<Response<RoomResponse>> getDLAvailableRoom();

    @POST("stuInfo/getTeacherEvaluations/")
    Observable<Response<EvalResponse>> getEvalItems(@Body BaseRequest request);

    @POST("stuInfo/postTeacherEvaluation/")
    Observable<Response<Object>> postEval(@Body EvalRequest request);

    /**
     * Both creators hand EduService.class to the inherited create methods; the second one also
     * passes the api string along.
     */
    class Factory extends BaseRetrofitFactory {
        public static EduService create() {
            return create(EduService.class);
        }

        public static EduService create(String api) {
            return create(EduService.class, api);
        }
    }
}
