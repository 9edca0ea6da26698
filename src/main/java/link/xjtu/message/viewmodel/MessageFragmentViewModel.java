/*
 * Drives the message list screen: paging, pull-to-refresh, per-item rendering and replying to
 * interaction messages. setupRV creates the adapter, starts the first page request and then builds
 * the reply listener, so it must run before the listener is used. Pages are cursor-based: sinceId
 * holds the id of the last item received and is passed to the next load-more request. refreshCount
 * and currentSize together let a load-more response notice that a refresh or another load-more was
 * applied while it was in flight. Row clicks either post a MessageEvent on RxBus or open
 * DigestActivity.
 */
package link.xjtu.message.viewmodel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.thefinestartist.utils.content.ContextUtil;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;

import link.xjtu.R;
import link.xjtu.club.OptionListUtil;
import link.xjtu.core.BaseViewModel;
import link.xjtu.core.RxBus;
import link.xjtu.core.util.TimeUtils;
import link.xjtu.core.view.BaseActivity;
import link.xjtu.core.view.BaseReplyView.BaseReplyItem;
import link.xjtu.digest.model.entity.DigestItem;
import link.xjtu.digest.view.DigestActivity;
import link.xjtu.main.model.MainPref;
import link.xjtu.message.MessageRepository;
import link.xjtu.message.model.TagHelper;
import link.xjtu.message.model.entity.MessageItem;
import link.xjtu.message.model.entity.Tag;
import link.xjtu.message.model.event.MessageEvent;

public class MessageFragmentViewModel extends BaseViewModel implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Fixed page size used by the adapter's load-more setup and by the has-more check; it is
     * separate from pageSize.
     */
    public static final int PAGE_SIZE = 10;

    public View.OnClickListener listener;

    /**
     * Used only for the first page; the constructor overwrites it from preferences with a floor of
     * 10, so a preference of 5 gives 10 and 20 stays 20.
     */
    public static int pageSize = 10;

    /**
     * Running total of items appended by load-more; never reset by refresh.
     */
    private int currentSize = 0;
    public ObservableBoolean isRefreshing = new ObservableBoolean();
    public ObservableField<Integer> replyVisibility = new ObservableField<>();
    public ObservableField<Integer> rvVisibility = new ObservableField<>();
    public ObservableField<Integer> emptyDataVisibility = new ObservableField<>();
    /**
     * Incremented on each refresh so load-more responses that started earlier are discarded.
     */
    private int refreshCount = 0;
    /**
     * Field initializers run after super(context), so the inherited context is already available
     * here.
     */
    public Picasso picasso = Picasso.with(context);
    /**
     * The spinner flag is cleared by refresh's doOnTerminate, whether the request succeeds or
     * fails.
     */
    public SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> {
        isRefreshing.set(true);
        refresh();
    };

    public MessageRepository messageRepository;
    public MessageAdapter adapter;
    public BaseReplyItem replyItem;
    public MainPref mainPref;
    /**
     * Id of the last item received, used as the cursor for load-more; stays null until a non-empty
     * page arrives.
     */
    public String sinceId;
    /**
     * Id of the message being replied to, set by a row's reply button and read by the submit
     * listener.
     */
    public String messageId;
    private InputMethodManager inputMethodManager;

    private ArrayList<String> type = new ArrayList<>();

    public MessageFragmentViewModel(Context context, BaseReplyItem baseReplyItem) {
        super(context);
        messageRepository = MessageRepository.getInstance(context);
        mainPref = MainPref.Factory.create(context);
        replyItem = baseReplyItem;
        type.add("confession");
        inputMethodManager = (InputMethodManager) ContextUtil.getSystemService(Context.INPUT_METHOD_SERVICE);
        pageSize = mainPref.getMessageCount();
        if(pageSize<10) {
            pageSize = 10;
        }
        // The empty-state view stays visible until a request returns at least one message.
        emptyDataVisibility.set(View.VISIBLE);
        rvVisibility.set(View.GONE);
        replyVisibility.set(View.GONE);
    }

    /**
     * Builds the submit listener. Empty content only shows a snackbar. Otherwise the reply is sent
     * to messageId and the keyboard is hidden at once, without waiting for the response. A
     * successful response clears the text and hides the reply box.
     */
    private void init() {
        listener = v -> {
            if (replyItem.content.equals("")) {
                showSnackBar("回复不能为空哦");
            } else {
                messageRepository.replyMessage(replyItem.content, messageId)
                        .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(response -> {
                            replyItem.content = "";
                            replyVisibility.set(View.GONE);
                        }, onError);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                }
            }
        };
    }

    public void setupRV(RecyclerView rv) {
        adapter = new MessageAdapter(new ArrayList<>());
        adapter.openLoadAnimation();
        adapter.openLoadMore(PAGE_SIZE,true);
        adapter.setOnLoadMoreListener(this);
        // "0" requests the newest page; the subscription is bound to the activity's DESTROY event,
        // which requires the context to be a BaseActivity.
        messageRepository.getMessgeList("0", pageSize)
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    if(!response.messageList.isEmpty()) {
                        emptyDataVisibility.set(View.GONE);
                        rvVisibility.set(View.VISIBLE);
                        adapter.setNewData(response.messageList);
                        adapter.notifyDataSetChanged();
                        sinceId = response.messageList.get(response.messageList.size() - 1).id;
                    }
                }, onError);
        rv.setAdapter(adapter);
        // The listener is created only here, after the first request has been started.
        init();
    }

    /**
     * Reloads the first page with a fixed count of 10, not pageSize. An empty response leaves the
     * current list on screen.
     */
    public void refresh() {
        refreshCount++;
        messageRepository
                .getMessgeList("0", 10)
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .doOnTerminate(() -> isRefreshing.set(false))
                .subscribe(response -> {
                    if(!response.messageList.isEmpty()) {
                        emptyDataVisibility.set(View.GONE);
                        rvVisibility.set(View.VISIBLE);
                        adapter.setNewData(response.messageList);
                        adapter.notifyDataSetChanged();
                        sinceId = response.messageList.get(response.messageList.size() - 1).id;
                    }
                }, onError);
    }

    @Override
    public void onLoadMoreRequested() {
        // Captured before the request, so the filter below can tell whether another load-more
        // response or a refresh was applied first.
        int expectedSize = currentSize;
        int expectedRefresh = refreshCount;
        messageRepository.getMessgeList(sinceId, 10)
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                // drop results of a load that was superseded by another one
                .filter(list -> expectedSize == currentSize && expectedRefresh == refreshCount)
                .subscribe(list -> {
                    // A full page means more may follow: 10 items keep load-more on, while 7 end
                    // it.
                    boolean isHasMore = list.messageList.size() == PAGE_SIZE;
                    adapter.notifyDataChangedAfterLoadMore(list.messageList, isHasMore);
                    if (!list.messageList.isEmpty()) {
                        // An empty page leaves the cursor unchanged.
                        sinceId = list.messageList.get(list.messageList.size() - 1).id;
                    }
                    currentSize += list.messageList.size();
                }, onError);
    }

    /**
     * Binds each MessageItem to the shared message_item layout, switching between the interaction
     * and text sections by messageType.
     */
    class MessageAdapter extends BaseQuickAdapter<MessageItem> {

        MessageAdapter(ArrayList<MessageItem> data) {
            super(R.layout.message_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageItem item) {
            // For a messageType other than "interaction" or "text", neither branch runs and t
            // stays null when passed to TagHelper.
            TextView t = null;
            switch (item.messageType) {
                case ("interaction"): {
                    picasso.load(item.user.userAvatar)
                            .fit()
                            .into((ImageView) helper.getView(R.id.user_image));
                    helper.setVisible(R.id.confession_message, true);
                    helper.setVisible(R.id.news_message, false);
                    helper.setText(R.id.user_name, item.user.userName + " ");
                    helper.setText(R.id.user_action, item.operation);
                    helper.setText(R.id.message_time, TimeUtils.exchangeTime(item.timestamp));
                    t = helper.getView(R.id.confession_tag);

                    helper.setText(R.id.confession_content, item.referContent);
                    if (item.content != null) {
                        helper.setVisible(R.id.message_comment, true);
                        if (item.referName != null) {
                            SpannableStringBuilder style = new SpannableStringBuilder("回复" + item.referName + "：" + item.content);
                            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent));
                            // The highlight starts at index 2, just after the two-character prefix
                            // "回复", and covers the referName; for a referName "ab", the span
                            // covers [2,4).
                            style.setSpan(span, 2, 2 + item.referName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            helper.setText(R.id.message_comment, style);
                        } else {
                            helper.setText(R.id.message_comment, item.content);
                        }
                    } else helper.setVisible(R.id.message_comment, false);
                    if (item.allowReply) {
                        helper.setVisible(R.id.reply, true);
                        // Tapping reply records this item's id as the reply target and reveals the
                        // reply box; the submit listener then sends to that id.
                        helper.setOnClickListener(R.id.reply, v -> {
                            replyVisibility.set(View.VISIBLE);
                            messageId = item.id;
                        });
                    } else {
                        helper.setVisible(R.id.reply, false);
                    }
                    break;
                }
                case ("text"): {
                    helper.setVisible(R.id.news_message, true);
                    helper.setVisible(R.id.confession_message, false);
                    helper.setText(R.id.news_title, item.title);
                    helper.setText(R.id.news_content, item.content);
                    helper.setText(R.id.news_time, TimeUtils.exchangeTime(item.timestamp));
                    helper.setText(R.id.news_source, item.source);
                    t = helper.getView(R.id.news_tag);
                    break;
                }
            }
            // Confession rows set the option tint and post a MessageEvent carrying the confession
            // id; news rows open DigestActivity with the item's title, url and formatted time;
            // other modules do nothing.
            helper.setOnClickListener(R.id.message_item, v -> {
                if (item.command.module.equals("confession")) {
                    OptionListUtil.getInstance().setTintColor("FF4081");
                    MessageEvent event = new MessageEvent(item.command.confessionId);
                    RxBus.getDefault().post(event);
                } else if (item.command.module.equals("news")) {
                    DigestItem digestItem = new DigestItem(item.title, item.command.url, TimeUtils.exchangeTime(item.timestamp));
                    context.startActivity(DigestActivity.newIntent(context, 1, digestItem));
                }
            });
            // A missing tag is replaced by an empty Tag stored on the item, so TagHelper always
            // receives a Tag object.
            if(item.tag == null){
                item.tag = new Tag();
            }
            TagHelper tagHelper = new TagHelper(t,item.tag);
            tagHelper.setTag();
        }
    }

}
