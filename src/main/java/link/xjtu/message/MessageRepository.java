/*
 * Repository that sends the current user's message requests (the unread count, a page of the
 * message list, and a reply) through the Retrofit MessageService. Each call builds a request body
 * from the stored user id and the two tokens the base class supplies. It then hands the service
 * observable to NetworkHelper.defaultCall, which turns an Observable of Response<T> into an
 * Observable of T. One shared instance is created on first use and reused after that.
 */
package link.xjtu.message;

import android.content.Context;

import link.xjtu.core.BaseRepository;
import link.xjtu.core.net.BaseRequest;
import link.xjtu.core.net.NetworkHelper;
import link.xjtu.core.net.Response;
import link.xjtu.message.model.MessageListRequest;
import link.xjtu.message.model.MessageReplyRequest;
import link.xjtu.message.model.MessageService;
import link.xjtu.message.model.entity.MessageCountResponse;
import link.xjtu.message.model.entity.MessageListResponse;

import rx.Observable;

public class MessageRepository extends BaseRepository {

    /**
     * Filled lazily by getInstance; being public, other code can also read or replace it directly.
     */
    public static MessageRepository instance;
    private MessageService messageService;
    public int count = 0;

    private MessageRepository(Context context) {
        super(context);
        // The service proxy is built once here and reused by every request this instance makes.
        messageService = MessageService.Factory.create();
    }

    public static MessageRepository getInstance(Context context) {
        // Only the first call's context is used; later calls get the existing instance whatever
        // context they pass.
        if (instance == null) {
            instance = new MessageRepository(context);
        }
        return instance;
    }

    public Observable<MessageCountResponse> getMessageCount() {
        try {
            Observable<Response<MessageCountResponse>> observable = messageService.getMessageCount(
                    new BaseRequest(
                            commonPref.getCurrentUserId(),
                            getRequestToken(),
                            getNewRequestToken()
                    )
            );
            return observable.compose(NetworkHelper.defaultCall(context));
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    /**
     * sinceId and count go unchanged into the body as since_id and count; errors are handled the
     * same way as in getMessageCount.
     */
    public Observable<MessageListResponse> getMessgeList(String sinceId, int count) {
        try {
            Observable<Response<MessageListResponse>> observable =
                    messageService.getMessageList(
                            new MessageListRequest(
                                    commonPref.getCurrentUserId(),
                                    getRequestToken(),
                                    getNewRequestToken(),
                                    sinceId,
                                    count
                            )
                    );
            return observable.compose(NetworkHelper.defaultCall(context));
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    /**
     * id is sent as message_id with the reply text; the reply carries no typed payload, hence
     * Object.
     */
    public Observable<Object> replyMessage(String content, String id){
        try {
            return messageService.getMessageReply(
                    new MessageReplyRequest(
                            commonPref.getCurrentUserId(),
                            getRequestToken(),
                            getNewRequestToken(),
                            content,
                            id
                    )
            ).compose(NetworkHelper.defaultCall(context));
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    @Override
    public void clear() {

    }
}
