/*
 * Retrofit interface for the four event endpoints, each a POST whose JSON body is one of the
 * request classes and whose reply arrives as an RxJava Observable wrapping the shared Response
 * envelope. Factory hands construction to BaseRetrofitFactory.
 */
package link.xjtu.arrangement.model;

import link.xjtu.arrangement.model.entity.ArrangementAddResponse;
import link.xjtu.arrangement.model.entity.ArrangementResponse;
import link.xjtu.arrangement.model.entity.ArrangementUpdateResponse;
import link.xjtu.core.net.BaseRequest;
import link.xjtu.core.net.BaseRetrofitFactory;
import link.xjtu.core.net.Response;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ArrangementService {

    @POST("stuInfo/event/getEvents/")
    Observable<Response<ArrangementResponse>> getArrangementList(@Body BaseRequest baseRequest);

    @POST("stuInfo/event/deleteEvent/")
    Observable<Response> getArrangementDelete(@Body ArrangementDeleteRequest arrangementDeleteRequest);

    @POST("stuInfo/event/updateEvent/")
    Observable<Response<ArrangementUpdateResponse>> getArrangementUpdate(@Body ArrangementUpdateRequest arrangementUpdateRequest);

    @POST("stuInfo/event/addEvent/")
    Observable<Response<ArrangementAddResponse>> getArrangementAdd(@Body ArrangementAddRequest arrangementAddRequest);


    class Factory extends BaseRetrofitFactory{
        public static ArrangementService create() {
            return create(ArrangementService.class);
        }
    }
}
