/*
 * Retrofit interface fetching notices as RxJava observables. Both calls hit the same path, GET
 * without a body and POST carrying a BaseRequest; Factory hands the interface class to the
 * inherited create.
 */
package link.xjtu.dialog.model;

import link.xjtu.core.net.BaseRequest;
import link.xjtu.core.net.BaseRetrofitFactory;
import link.xjtu.core.net.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface DialogService {
    @GET("extra/getNotices/")
    Observable<Response<DialogList>> getDialogList();

    @POST("extra/getNotices/")
    Observable<Response<DialogList>> getDialogListWithToken(@Body BaseRequest request);

    class Factory extends BaseRetrofitFactory {
        public static DialogService create() {
            return create(DialogService.class);
        }
    }
}
