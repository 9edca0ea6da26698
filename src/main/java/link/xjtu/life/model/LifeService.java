/*
 * Declares the Retrofit endpoints for the balance, today's consumption record and flow. Each one
 * posts a JSON request body and returns an Observable of a Response wrapper, and Factory builds
 * the implementation through the inherited BaseRetrofitFactory create.
 */
package link.xjtu.life.model;

import link.xjtu.core.net.BaseRequest;
import link.xjtu.core.net.BaseRetrofitFactory;
import link.xjtu.core.net.Response;
import link.xjtu.life.model.entity.BalanceResponse;
import link.xjtu.life.model.entity.DailyCountResponse;
import link.xjtu.life.model.entity.StuFlowResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface LifeService {
    @POST("stuInfo/getStuBalance/")
    Observable<Response<BalanceResponse>> getBalance(@Body BaseRequest request);

    @POST("stuInfo/getStuTodayConsumeRecord/")
    Observable<Response<DailyCountResponse>> getTodayRecord(@Body BaseRequest request);

    /**
     * Only this endpoint takes StuFlowRequest, which adds password and detail flags to the base
     * request.
     */
    @POST("stuInfo/getStuFlow/")
    Observable<Response<StuFlowResponse>> getStuFlow(@Body StuFlowRequest request);

    class Factory extends BaseRetrofitFactory {

        public static LifeService create() {
            return create(LifeService.class);
        }
    }
}
