/*
 * Loads pages of confessions for the current community and option from the wall repository and
 * shows them in a RecyclerView through the inner adapter, while observable fields drive the empty
 * placeholder, the new-message banner and the post button. The constructor's init() and then
 * setupRV() each call refresh(), and refresh's callback writes into the adapter that setupRV()
 * creates. Paging keeps two values: sinceId, the id of the last loaded item, and currentSize, the
 * number of items loaded. Clicks are published as WallEvents on the RxBus, and a like updates the
 * row at once before the request is sent.
 */
package link.xjtu.wall.viewmodel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;

import link.xjtu.R;
import link.xjtu.club.OptionListUtil;
import link.xjtu.club.model.entity.OptionList;
import link.xjtu.core.BaseViewModel;
import link.xjtu.core.RxBus;
import link.xjtu.core.util.TimeUtils;
import link.xjtu.core.view.BaseActivity;
import link.xjtu.message.MessageRepository;
import link.xjtu.message.model.TagHelper;
import link.xjtu.message.model.entity.Tag;
import link.xjtu.wall.WallRepository;
import link.xjtu.wall.model.LikeHelper;
import link.xjtu.wall.model.WallPref;
import link.xjtu.wall.model.entity.ConfessionItem;
import link.xjtu.wall.model.entity.ReferStudent;
import link.xjtu.wall.model.entity.Style;
import link.xjtu.wall.model.event.WallEvent;

public class ConfessionShowFragmentViewModel extends BaseViewModel implements BaseQuickAdapter.RequestLoadMoreListener {

    public ObservableBoolean isRefreshing = new ObservableBoolean();
    public ObservableField<Integer> messageVisibility = new ObservableField<>();
    public ObservableField<Integer> postButtonVisibility = new ObservableField<>();
    public ObservableField<Integer> emptyData = new ObservableField<>();
    public ObservableField<Integer> rvVisibility = new ObservableField<>();
    public ObservableField<String> messageText = new ObservableField<>();
    public OptionList optionList;
    public ArrayList<String> avatar = new ArrayList<>();
    public ArrayList<ImageView> avatarList;
    public ConfessionShowAdapter adapter;
    public WallRepository repository;
    public MessageRepository messageRepository;
    /**
     * Index 0 is the liked icon and index 1 the not-liked icon, which is how convert() picks them.
     * Field initializers run after super(context), so context is already set here.
     */
    public Drawable[] iconsWithStyle = {context.getResources().getDrawable(R.drawable.like_color), context.getResources().getDrawable(R.drawable.unlike_color)};
    public Drawable[] iconsWithoutStyle = {context.getResources().getDrawable(R.drawable.like), context.getResources().getDrawable(R.drawable.unlike)};
    public Picasso picasso = Picasso.with(context);
    /**
     * Used as the request size and also as the test for more data: only a full page of 10 means
     * another page may exist.
     */
    private static final int PAGE_SIZE = 10;
    private int messageCount = 0;
    /**
     * Kept as a String and compared by reference in onLoadMoreRequested, so every reassignment
     * makes a new object. Even equal text, such as a refresh that produces a new "10", counts as a
     * change.
     */
    private String currentSize = "0";
    /**
     * A value of "0" asks the repository for the first page.
     */
    private String sinceId = "0";

    public WallPref pref;

    public ConfessionShowFragmentViewModel(Context context, ArrayList<ImageView> avatarList) {
        super(context);
        repository = WallRepository.getInstance(context);
        messageRepository = MessageRepository.getInstance(context);
        pref = WallPref.Factory.create(context);
        this.avatarList = avatarList;
        init();
    }

    /**
     * Sets the post button from allowPost, resets the view to its empty state and clears the
     * stored referred student, then fetches the first page.
     */
    private void init() {
        optionList = OptionListUtil.getInstance().getOptionList();
        if (OptionListUtil.getInstance().getOptionList().allowPost) {
            postButtonVisibility.set(View.VISIBLE);
        } else {
            postButtonVisibility.set(View.GONE);
        }
        messageVisibility.set(View.GONE);
        emptyData.set(View.VISIBLE);
        rvVisibility.set(View.GONE);
        messageText.set(null);
        pref.setReferStudent(null);
        refresh();
    }

    /**
     * Starts the adapter with an empty list and registers this object so that reaching the end of
     * the list calls onLoadMoreRequested, then fetches the first page again so the new adapter
     * gets filled.
     */
    public void setupRV(RecyclerView recyclerView) {
        adapter = new ConfessionShowAdapter(new ArrayList<>());
        adapter.openLoadAnimation();
        adapter.openLoadMore(PAGE_SIZE, true);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        refresh();
    }

    /**
     * Turns on the spinner for a swipe; doOnTerminate in refresh() turns it off on both success
     * and error.
     */
    public SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> {
        isRefreshing.set(true);
        refresh();
    };

    /**
     * Always asks from sinceId "0" and replaces the adapter's data. The placeholder stays visible
     * if the response is empty.
     */
    public void refresh() {
        emptyData.set(View.VISIBLE);
        rvVisibility.set(View.GONE);
        // context must be a BaseActivity for this cast, and the subscription ends when that
        // activity is destroyed.
        repository.getConfessionList("0", PAGE_SIZE, OptionListUtil.getInstance().getCommunityId(), OptionListUtil.getInstance().getOptionList().optionId)
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .doOnTerminate(() -> isRefreshing.set(false))
                .subscribe(response -> {
                    Logger.d("on next");
                    adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                    adapter.setNewData(response.confessionItemList);
                    adapter.notifyDataSetChanged();

                    // Resets the paging cursor. For example, a page of 10 items sets sinceId to
                    // the tenth item's id and currentSize to "10", and an empty page sets them
                    // back to "0".
                    sinceId = response.confessionItemList.isEmpty() ? "0" : response.confessionItemList.get(response.confessionItemList.size() - 1).id;
                    currentSize = "" + response.confessionItemList.size();
                    this.messageCount = response.messageResponse.count;

                    this.avatar = response.messageResponse.users;

                    if (!response.confessionItemList.isEmpty()) {
                        emptyData.set(View.GONE);
                        rvVisibility.set(View.VISIBLE);
                    }

                    if (messageCount != 0) {
                        messageVisibility.set(View.VISIBLE);
                        messageText.set(messageCount + "条新消息");
                    } else {
                        messageVisibility.set(View.GONE);
                    }

                    // There are three avatar slots, so avatarList needs at least three views. With
                    // 2 user URLs, slots 0 and 1 load images and slot 2 is hidden.
                    for (int i = 0; i < 3; i++) {
                        if (avatar.size() > i) {
                            avatarList.get(i).setVisibility(View.VISIBLE);
                            picasso.load(avatar.get(i)).fit().into(avatarList.get(i));
                        } else {
                            avatarList.get(i).setVisibility(View.GONE);
                        }
                    }
                }, onError);
    }

    @Override
    public void onLoadMoreRequested() {
        // Captures the reference that the filter below compares against.
        String requiredSize = currentSize;
        repository.getConfessionList(sinceId, PAGE_SIZE, OptionListUtil.getInstance().getCommunityId(),
                OptionListUtil.getInstance().getOptionList().optionId)
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                // drops responses that arrive after the list was refreshed or extended meanwhile
                .filter(confessionResponse -> requiredSize == currentSize)
                .subscribe(response -> {
                    boolean hasMore;
                    // For example, 10 items sets hasMore true and 7 sets it false, which tells the
                    // adapter to stop asking for more.
                    if (response.confessionItemList.size() == PAGE_SIZE) hasMore = true;
                    else hasMore = false;
                    Log.d("onNext:", hasMore + response.confessionItemList.toString());
                    adapter.notifyDataChangedAfterLoadMore(response.confessionItemList, hasMore);
                    if (!response.confessionItemList.isEmpty()) {
                        // An empty page leaves the cursor where it was.
                        sinceId = response.confessionItemList.get(response.confessionItemList.size() - 1).id;
                    }
                    // For example, "10" plus 7 new items gives "17". The new String object also
                    // makes any load-more response still in flight fail the filter.
                    currentSize = String.valueOf(Integer.parseInt(currentSize) + response.confessionItemList.size());
                }, onError);
    }

    /**
     * Publishes the event only; whatever subscribes to the RxBus does the navigation.
     */
    public void onClickMessage(View view) {
        RxBus.getDefault().post(new WallEvent(WallEvent.MESSAGE));
    }

    public void onClickAdd(View view) {
        WallEvent event = new WallEvent(WallEvent.CREATE_CONFESSION);
        RxBus.getDefault().post(event);
    }

    /**
     * Binds each ConfessionItem into the confession_show_item layout, and handles card and like
     * clicks per row.
     */
    class ConfessionShowAdapter extends BaseQuickAdapter<ConfessionItem> {
        private TagHelper tagHelper;

        ConfessionShowAdapter(ArrayList<ConfessionItem> confessionItems) {
            super(R.layout.confession_show_item, confessionItems);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ConfessionItem confessionItem) {
            // A default Style is put in place so the style reads below don't dereference null.
            if (confessionItem.style == null) {
                confessionItem.style = new Style();
            }

            // Colors are six hex digits without alpha, and the "ff" prefix makes them opaque ARGB.
            // For example, "ff0000" becomes "#ffff0000", opaque red. Color.parseColor throws
            // IllegalArgumentException on a malformed value.
            baseViewHolder.setBackgroundColor(R.id.confession_item, Color.parseColor("#ff" + confessionItem.style.bgColor));
            baseViewHolder.setTextColor(R.id.refer_name, Color.parseColor("#ff" + confessionItem.style.textColor));
            baseViewHolder.setTextColor(R.id.content, Color.parseColor("#ff" + confessionItem.style.textColor));
            baseViewHolder.setTextColor(R.id.comment_text, Color.parseColor("#ff" + confessionItem.style.bottomColor));
            baseViewHolder.setTextColor(R.id.time, Color.parseColor("#ff" + confessionItem.style.bottomColor));
            baseViewHolder.setTextColor(R.id.comment_number, Color.parseColor("#ff" + confessionItem.style.bottomColor));
            baseViewHolder.setTextColor(R.id.like_number, Color.parseColor("#ff" + confessionItem.style.bottomColor));

            baseViewHolder.setText(R.id.content, confessionItem.content);
            baseViewHolder.setText(R.id.comment_number, "" + confessionItem.commentCount);
            baseViewHolder.setText(R.id.time, TimeUtils.exchangeTime(confessionItem.timestamp));
            baseViewHolder.setText(R.id.like_number, "" + confessionItem.likeCount);

            Drawable[] icons;
            // A plain white background gets the uncolored icons, and every other background gets
            // the colored ones.
            if (confessionItem.style.bgColor.equals("ffffff")) {
                icons = iconsWithoutStyle;
            } else {
                icons = iconsWithStyle;
            }

            if (confessionItem.isLike) {
                baseViewHolder.setImageDrawable(R.id.like_button, icons[0]);
            } else {
                baseViewHolder.setImageDrawable(R.id.like_button, icons[1]);
            }

            // The class is prepended first and then the academy, so academy "A", class "C" and
            // name "N" give "To: A C N". A null part is left out.
            if (!confessionItem.referStudent.studentName.equals("")) {
                baseViewHolder.setVisible(R.id.refer_name, true);
                ReferStudent referStudent = confessionItem.referStudent;
                String referText = referStudent.studentName;
                if (referStudent.studentClass != null) {
                    referText = referStudent.studentClass + " " + referText;
                }
                if (referStudent.studentAcademy != null) {
                    referText = referStudent.studentAcademy + " " + referText;
                }
                baseViewHolder.setText(R.id.refer_name, "To: " + referText);
            } else {
                baseViewHolder.setVisible(R.id.refer_name, false);
            }

            if (confessionItem.isHot) {
                baseViewHolder.setVisible(R.id.hot, true);
            } else {
                baseViewHolder.setVisible(R.id.hot, false);
            }

            TextView textView = baseViewHolder.getView(R.id.confession_show_tag);
            // The tag is rebuilt on every bind, so a recycled row never keeps an older item's tag.
            confessionItem.tag = new Tag();
            if (confessionItem.isAccepted) {
                confessionItem.tag = confessionItem.tag.acceptedTag();
            }
            tagHelper = new TagHelper(textView, confessionItem.tag);
            tagHelper.setTag();

            // The clicked item goes with the event, so the subscriber can open its comments.
            baseViewHolder.setOnClickListener(R.id.confession_item, view -> {
                WallEvent event = new WallEvent(WallEvent.GET_CONFESSION_COMMENT, confessionItem);
                RxBus.getDefault().post(event);
            });
            ImageButton button = baseViewHolder.getView(R.id.like_button);
            button.setOnClickListener((view) -> {
                // An item whose relation is "author" can't be liked by the same user. The snackbar
                // says so instead of sending a request.
                if (confessionItem.relation.equals("author")) {
                    showSnackBar("不能给自己点赞哦~");
                } else {
                    // The count, icon and isLike change locally before the request is sent.
                    LikeHelper likeHelper = new LikeHelper(confessionItem.isLike, confessionItem.likeCount);
                    confessionItem.likeCount = likeHelper.changeStatus();
                    button.setImageDrawable(icons[likeHelper.status]);
                    confessionItem.isLike = !confessionItem.isLike;
                    baseViewHolder.setText(R.id.like_number, "" + confessionItem.likeCount);
                    // A value of 1 is Animation.RELATIVE_TO_SELF, so the button grows to 110%
                    // around its own center over 500 ms.
                    ScaleAnimation animation = new ScaleAnimation(1.0F, 1.1F, 1.0F, 1.1F, 1, 0.5F, 1, 0.5F);
                    animation.setDuration(500L);
                    button.startAnimation(animation);
                    // Because isLike was flipped above, !isLike is the state from before the
                    // click, and that is the value passed. The response is ignored, and a failure
                    // goes to onError without undoing the local change.
                    repository.confessionLike(confessionItem.id, !confessionItem.isLike)
                            .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(response -> {
                            }, onError);
                }
            });
        }
    }
}
