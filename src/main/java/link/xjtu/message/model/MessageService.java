/*
 * Retrofit interface for the three message endpoints; each one POSTs its request object as the
 * JSON body and emits the server's Response wrapper through an RxJava Observable.
 */
package link.xjtu.message.model;

import link.xjtu.core.net.BaseRequest;
import link.xjtu.core.net.BaseRetrofitFactory;
import link.xjtu.core.net.Response;
import link.xjtu.message.model.entity.MessageCountResponse;
import link.xjtu.message.model.entity.MessageListResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MessageService {
    @POST("message/getMessageCount/ ")
    Observable<Response<MessageCountResponse>> getMessageCount(
            @Body BaseRequest baseRequest
    );

    @POST("message/getMessageList/ ")
    Observable<Response<MessageListResponse>> getMessageList(
            @Body MessageListRequest messageListRequest
    );

    @POST("message/replyMessage/ ")
    Observable<Response<Object>> getMessageReply(
            @Body MessageReplyRequest messageReplyRequest
    );

    /**
     * Nested so callers can write MessageService.Factory.create(); the static create inherited
     * from BaseRetrofitFactory does the actual proxy construction for this interface.
     */
    class Factory extends BaseRetrofitFactory {
        public static MessageService create() {
            return create(MessageService.class);
        }


    }


}
