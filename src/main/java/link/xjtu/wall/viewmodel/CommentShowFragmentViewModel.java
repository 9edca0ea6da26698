/*
 * Backs a data-bound screen that shows one wall confession and its comment thread. It fills
 * observable fields from a ConfessionItem, pages comments from WallRepository into an inner
 * RecyclerView adapter, and sends likes, comments, deletes and read/accept calls back through the
 * repository. The constructor calls prepareData, which either shows the given item and loads the
 * first comment page, or, when the item's id is "0", fetches the confession by the passed id and
 * runs init again once it arrives. setupRV must run before any comment response arrives, because
 * refresh and onLoadMoreRequested write into adapter. The paging cursor and count are shared by
 * refresh and load-more, and most requests are bound to the hosting BaseActivity's destroy event,
 * so context has to be a BaseActivity.
 */
package link.xjtu.wall.viewmodel;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.thefinestartist.utils.content.ContextUtil;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import link.xjtu.R;
import link.xjtu.core.BaseViewModel;
import link.xjtu.core.RxBus;
import link.xjtu.core.util.TimeUtils;
import link.xjtu.core.view.BaseActivity;
import link.xjtu.user.UserRepository;
import link.xjtu.wall.WallRepository;
import link.xjtu.wall.model.LikeHelper;
import link.xjtu.wall.model.WallPref;
import link.xjtu.wall.model.entity.CommentCreateResponse;
import link.xjtu.wall.model.entity.CommentItem;
import link.xjtu.wall.model.entity.ConfessionDetailResponse;
import link.xjtu.wall.model.entity.ConfessionItem;
import link.xjtu.wall.model.entity.ReferStudent;
import link.xjtu.wall.model.entity.UserItem;
import link.xjtu.wall.model.event.WallEvent;

/**
 * Acts as the adapter's load-more listener, so the adapter calls onLoadMoreRequested when the list
 * scrolls near its end.
 */
public class CommentShowFragmentViewModel extends BaseViewModel implements BaseQuickAdapter.RequestLoadMoreListener {
    public CommentShowAdapter adapter;
    public ObservableField<String> referName = new ObservableField<>();
    public ObservableField<String> confessionContent = new ObservableField<>();
    public ObservableField<String> hintText = new ObservableField<>();
    public ObservableField<String> editText = new ObservableField<>();
    public ObservableField<String> readCount = new ObservableField<>();
    public ObservableField<String> likeCount = new ObservableField<>();
    public ObservableField<String> likeText = new ObservableField<>();
    public ObservableField<String> readText = new ObservableField<>();
    public ObservableField<String> timeText = new ObservableField<>();
    public ObservableBoolean isRefreshing = new ObservableBoolean();
    public ObservableField<Integer> likeViewVisibility = new ObservableField<>();
    public ObservableField<Integer> emptyViewVisibility = new ObservableField<>();
    public ObservableField<Integer> fullViewVisibility = new ObservableField<>();
    public ObservableField<Integer> referStudentVisibility = new ObservableField<>();
    public ObservableField<Boolean> checked = new ObservableField<>();

    /**
     * Field initializers run after super(context) returns, so the inherited context is already set
     * when Picasso and the drawables are built here.
     */
    public Picasso picasso = Picasso.with(context);
    private ArrayList<String> likeAvatar = new ArrayList<>();
    private ArrayList<ImageView> avatarImageView = new ArrayList<>();
    /**
     * Index 0 is the liked icon and index 1 the unliked one; LikeHelper.status and the row
     * binder's isLike ? 0 : 1 both index into this array.
     */
    public Drawable[] icons = {context.getResources().getDrawable(R.drawable.like),
            context.getResources().getDrawable(R.drawable.unlike)};
    public WallRepository repository;
    public UserRepository userRepository;
    /**
     * currentSize counts the comments loaded so far and also serves as a generation marker for
     * load-more; sinceId is the id of the last loaded comment and is sent as the paging cursor,
     * with "0" meaning the first page.
     */
    private int currentSize = 0;
    private String sinceId = "0";
    private String content;
    public ConfessionItem confessionItem;
    public WallPref pref;
    private InputMethodManager inputMethodManager;
    private boolean onlyAuthor;
    /**
     * The comment being replied to; onSubmit sends its id as the parent, or "0" when it is null.
     */
    private CommentItem referCommentItem;
    public ReferStudent referStudent;
    private UserItem referUserItem;
    private final static int PAGE_SIZE = 10;
    /**
     * refresh's doOnTerminate sets the flag back to false on both success and error.
     */
    public SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> {
        isRefreshing.set(true);
        refresh();
    };


    /**
     * Copies every edit into content, which is what onSubmit posts; the bound editText field is
     * only written here, to clear the box after a submit.
     */
    public TextWatcher getCommentEditTextWatcher() {
        return new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                Log.i("onTextChanged", "onTextChanged");
                content = s.toString();
            }
        };
    }

    /**
     * The repositories and pref are assigned before prepareData, because init writes to pref and
     * refresh and getConfessionItemDetail call repository.
     */
    public CommentShowFragmentViewModel(Context context, ConfessionItem confessionItem, ArrayList<ImageView> avatarImageView,String id) {
        super(context);
        repository = WallRepository.getInstance(context);
        userRepository = UserRepository.getInstance(context);
        pref = WallPref.Factory.create(context);
        this.avatarImageView = avatarImageView;
        this.confessionItem = confessionItem;
        prepareData(id);
    }

    /**
     * An id of "0" marks a placeholder item. init still runs first, so the placeholder's fields
     * are shown until the detail response replaces confessionItem.
     */
    public void prepareData(String id) {
        init();
        if (confessionItem.id.equals("0")) {
            getConfessionItemDetail(id);//调用repository获取详情
        } else {
            refresh();
        }
    }

    /**
     * Resets every view field from confessionItem. It runs once from prepareData and again after a
     * detail fetch, so it must stay safe to repeat.
     */
    private void init() {
        confessionContent.set(confessionItem.content);

        if (!confessionItem.referStudent.studentName.equals("")) {
            referStudentVisibility.set(View.VISIBLE);
            ReferStudent rs = confessionItem.referStudent;
            String s = rs.studentName;
            // Prefixes class and then academy, which gives "academy class name"; for example name
            // N, class C and academy A produce "To: A C N".
            if (rs.studentClass!=null) s=rs.studentClass+" "+s;
            if (rs.studentAcademy!=null) s=rs.studentAcademy+" "+s;
            referName.set("To: "+s);
        } else referStudentVisibility.set(View.GONE);
        onlyAuthor = false;
        readCount.set("" + confessionItem.readCount);
        likeText.set("等 " + confessionItem.likeCount + " 人觉得赞");
        likeCount.set("" + confessionItem.likeCount);
        readText.set("浏览 " + confessionItem.readCount + " 次");
        timeText.set(TimeUtils.exchangeTime(confessionItem.timestamp));
        if (confessionItem.likeUsers != null && confessionItem.likeUsers.size() != 0) {
            likeViewVisibility.set(View.VISIBLE);
            likeAvatar = confessionItem.likeUsers;
            // Fills one avatar slot per liker and then hides the slots up to three; for example,
            // two likers load slots 0 and 1 and hide slot 2.
            int i = 0;
            for (; i < likeAvatar.size(); i++) {
                picasso.load(likeAvatar.get(i)).fit().into(avatarImageView.get(i));
            }
            for (; i < 3; i++) {
                avatarImageView.get(i).setVisibility(View.GONE);
            }
        } else {
            likeViewVisibility.set(View.GONE);
        }
        emptyViewVisibility.set(View.VISIBLE);
        fullViewVisibility.set(View.GONE);
        checked.set(false);
        // Clears any refer student left in pref each time the screen is initialised.
        pref.setReferStudent(null);
        // Marks the confession as read only when the viewer is its target and has not accepted it
        // yet.
        if ((confessionItem.relation).equals("target") && !confessionItem.isAccepted) readConfession();
        referCommentItem = null;
        content = "";
        // Cached here for removeRefer, which skips the keyboard call when this is null.
        inputMethodManager = (InputMethodManager) ContextUtil.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void setupRV(RecyclerView rv) {
        adapter = new CommentShowAdapter(new ArrayList<CommentItem>());
        adapter.openLoadAnimation();
        // Turns on load-more with PAGE_SIZE as the page length, and this view model is registered
        // as the callback for it.
        adapter.openLoadMore(PAGE_SIZE, true);
        adapter.setOnLoadMoreListener(this);
        rv.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        int size = currentSize;
        repository.getCommentList(confessionItem.id, sinceId, PAGE_SIZE)
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                // drop responses that arrive after the list was refreshed or extended
                .filter(response -> size == currentSize)
                .subscribe((list) -> {
                    // Only a full page suggests more comments exist; for example, a page of 7
                    // passes false and the adapter stops asking.
                    boolean more = list.commentList.size() == PAGE_SIZE;
                    adapter.notifyDataChangedAfterLoadMore(list.commentList, more);
                    if (list.commentList.size() > 0) {
                        // An empty page leaves the cursor where it was.
                        sinceId = list.commentList.get(list.commentList.size() - 1).id;
                    }
                    // Growing currentSize makes the filter drop any other load-more response whose
                    // snapshot was taken before this one.
                    currentSize += list.commentList.size();
                }, onError);
    }

    public void refresh() {
        // Always starts from cursor "0" and replaces the adapter data. currentSize is then reset
        // to the page length, so a pending load-more whose snapshot differs (for example 20
        // against a new 10) is filtered out.
        repository.getCommentList(confessionItem.id, "0", PAGE_SIZE)
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .doOnTerminate(() -> isRefreshing.set(false))
                .subscribe((list) -> {
                    adapter.setNewData(list.commentList);
                    Log.d("commentList",list.commentList.toString());
                    if (list.commentList.size() > 0) {
                        sinceId = list.commentList.get(list.commentList.size() - 1).id;
                        // Switches between the empty view and the full list according to whether
                        // the first page has any comments.
                        emptyViewVisibility.set(View.GONE);
                        fullViewVisibility.set(View.VISIBLE);
                    } else {
                        emptyViewVisibility.set(View.VISIBLE);
                        fullViewVisibility.set(View.GONE);
                    }
                    currentSize = list.commentList.size();
                }, onError);
    }
    //根据id获取详情
    public void getConfessionItemDetail(String id) {
        repository.getConfessionDetail(id)
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((ConfessionDetailResponse response)->{
                    // The response field name is used as it stands. The fetched item is saved to
                    // pref, the fields are rebuilt by init, and the COMMENT_SHOW_FRESH event is
                    // posted for listeners.
                    confessionItem = response.confeessionItem;
                    pref.setConfessionDetail(confessionItem);
                    init();
                    RxBus.getDefault().post(new WallEvent(WallEvent.COMMENT_SHOW_FRESH));
                }, onError);
    }
    //设置已读，调用repository读取
    public void readConfession() {
        repository.readConfession(confessionItem.id)
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((BaseResponse)-> {
                    Log.d("readConfession:", BaseResponse.status + "   " + BaseResponse.message);
                }, onError);
    }

    /**
     * Sends the accept request for the given id; the response body is ignored and only errors go
     * to onError.
     */
    public void acceptConfession(String sid) {
        repository.acceptConfession(sid)
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((BaseResponse) -> {}, onError);
    }
    //给表白点赞
    public void like(View view) {
        // Authors cannot like their own confession, so the tap only shows a message.
        if ((confessionItem.relation).equals("author"))
            showSnackBar("不能给自己点赞哦~");
        else {
            ImageButton imageButton = (ImageButton) view.findViewById(R.id.like_button);
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(300);
            imageButton.startAnimation(scaleAnimation);

            // The count returned by changeStatus is stored, and the helper's status picks the
            // icon. isLike is flipped after that, so the request below sends !isLike, which is the
            // state before the tap.
            LikeHelper likeHelper = new LikeHelper(confessionItem.isLike, confessionItem.likeCount);
            confessionItem.likeCount = likeHelper.changeStatus();
            confessionItem.isLike = !confessionItem.isLike;
            imageButton.setImageDrawable(icons[likeHelper.status]);
            if (!confessionItem.isLike) {
                // After an unlike leaving three or fewer likes, the user's avatar is removed and
                // the three slots are redrawn. Slots past the list that is left are hidden, e.g.
                // 3 → 2 loads slots 0 and 1 and hides slot 2.
                if (confessionItem.likeCount <= 3) {
                    likeAvatar.remove(repository.getUserAvatar());
                    if (confessionItem.likeUsers != null) {
                        likeViewVisibility.set(View.VISIBLE);
                        likeAvatar = confessionItem.likeUsers;
                        for (int i = 0; i < 3; i++) {
                            if (i < likeAvatar.size())
                                picasso.load(likeAvatar.get(i)).fit().into(avatarImageView.get(i));
                            else avatarImageView.get(i).setVisibility(View.GONE);
                        }
                    } else {
                        likeViewVisibility.set(View.GONE);
                    }
                }
            } else {
                // After a like, a new count of 1 to 3 places the user's avatar in slot count - 1;
                // for example, a count of 2 fills slot 1.
                if (confessionItem.likeCount < 4) {
                    likeViewVisibility.set(View.VISIBLE);
                    likeAvatar.add(repository.getUserAvatar());
                    avatarImageView.get(confessionItem.likeCount - 1).setVisibility(View.VISIBLE);
                    picasso.load(repository.getUserAvatar()).fit().into(avatarImageView.get(confessionItem.likeCount - 1));
                }
            }
            repository.confessionLike(confessionItem.id, !confessionItem.isLike)
                    .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe((BaseResponse) -> {}, onError);
            // Both labels are rebuilt from the updated count so the text matches the like state
            // just changed.
            likeText.set("等 " + confessionItem.likeCount + " 人觉得赞");
            likeCount.set("" + confessionItem.likeCount);
        }
    }
    //提交评论
    public void onSubmit(View view) {
        // content comes from the TextWatcher, so text made only of spaces passes this check.
        if (content.equals("")) {
            showSnackBar("评论不能为空哦~");
        } else {
            // The cast unboxes checked, which init sets to false, so it must not be null when this
            // runs.
            onlyAuthor = (boolean) checked.get();
            Log.d("onlyAuthor:", onlyAuthor + " ");
            hideKeyboardFrom(context, view);
            editText.set("");
            emptyViewVisibility.set(View.GONE);
            fullViewVisibility.set(View.VISIBLE);
            String s = "0";
            if (referCommentItem != null) s = referCommentItem.id;
            repository.postComment(confessionItem.id, content, s, onlyAuthor)
                    .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe((CommentCreateResponse response) -> {
                        CommentItem commentItem = response.commentItem;
                        // The new comment is put at the top. The reply target and hint are cleared
                        // only on success, so a failed post keeps them.
                        adapter.add(0, commentItem);
                        adapter.notifyDataSetChanged();
                        referCommentItem = null;
                        referUserItem = null;
                        hintText.set("");
                        // Viewers who are not the author keep their comment's user in pref.
                        if (!(confessionItem.relation).equals("author")) pref.setUserItem(response.commentItem.user);
                    }, onError);
        }
    }

    /**
     * Drops the reply target and its hint, and hides the keyboard if the manager was cached by
     * init.
     */
    public void removeRefer(View view) {
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        referCommentItem = null;
        hintText.set("");
    }

    public void onDelete() {
        AlertDialog a = new AlertDialog.Builder(context).create();
        a.setTitle("确认");
        a.setMessage("确定要删除嘛？");
        a.setCancelable(true);
        // The CONFESSION_SHOW event and the toast run as soon as the delete request is sent, not
        // when it completes.
        a.setButton(AlertDialog.BUTTON_POSITIVE, "确认", (DialogInterface dialog1, int which) -> {
            repository.deleteConfession(confessionItem.id)
                    .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe((BaseResponse) -> {}, onError);
            WallEvent wallEvent = new WallEvent(WallEvent.CONFESSION_SHOW);
            RxBus.getDefault().post(wallEvent);
            Toast.makeText(context, "删除成功！", Toast.LENGTH_SHORT).show();
        });
        a.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", (dialog12, which) -> a.cancel());
        a.show();
    }

    public void referStudent(View view) {
        // Posts the confession id on the bus so another component can handle picking a student.
        RxBus.getDefault().post(new WallEvent(WallEvent.REFER_STUDENT,confessionItem.id));
    }


    /**
     * Uses the context passed in rather than the cached manager; HIDE_NOT_ALWAYS leaves a keyboard
     * that was opened explicitly.
     */
    public void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    //评论adaper
    class CommentShowAdapter extends BaseQuickAdapter<CommentItem> {
        CommentShowAdapter(ArrayList<CommentItem> data) {
            super(R.layout.comment_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CommentItem item) {
            // Any exception thrown while binding is caught and printed, so the row may be left
            // only partly bound.
            try{
            helper.setText(R.id.comment_time, TimeUtils.exchangeTime(item.timestamp));
            helper.setText(R.id.like_number, item.likeCount + "");
            helper.setText(R.id.comment_mode, item.remark);
                        helper.setText(R.id.user_name,item.user.userName);
            picasso.load(item.user.userAvatar).fit().into((ImageView) helper.getView(R.id.user_image));
            ImageView imageView = (ImageView) helper.getView(R.id.vagur_image);
            if (item.type.equals("mosaic")) imageView.setVisibility(View.VISIBLE);
            else imageView.setVisibility(View.GONE);
            // A referUser id of "0" means the comment is not a reply. Otherwise the text becomes
            // "回复" + name + "：" + content, and the span starting at 2 skips the two-character
            // prefix; for example, a three-letter name is coloured from index 2 to 5.
            if (!item.referUser.userId.equals("0")) {
                SpannableStringBuilder builder = new SpannableStringBuilder("回复" + item.referUser.userName + "：" + item.content);
                ForegroundColorSpan foregroungColoSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent));
                builder.setSpan(foregroungColoSpan, 2, item.referUser.userName.length() + 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.content, builder);
            } else {
                Log.d("aaa", item.content);
                helper.setText(R.id.content, item.content);
            }
            helper.setImageDrawable(R.id.like_button, icons[item.isLike ? 0 : 1]);

            // Tapping the text sets the reply target, the same as option 1 in the row menu.
            helper.setOnClickListener(R.id.content, view -> {
                hintText.set("回复:" + item.user.userName);
                referCommentItem = item;
                referUserItem = item.user;
                Log.d("refer:", item.user.toString());
            });


            helper.setOnClickListener(R.id.like_button, view -> {
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(300);
                view.startAnimation(scaleAnimation);

                like(helper, item, view);

            });

            helper.setOnClickListener(R.id.comment_item, view -> {
                // Picks the menu resource. Others' comments, seen by a viewer who is not the
                // author, use the wall_dialog arrays, and every other case uses the my_wall_dialog
                // arrays; each has a like and an unlike variant chosen by isLike.
                if (!(item.user.userId).equals(repository.getUserId()) && !(confessionItem.relation).equals("author")) {
                    if (item.isLike) alertDialog(item, helper, view, R.array.wall_dialog_like);
                    else alertDialog(item, helper, view, R.array.wall_dialog_unlike);
                } else {
                    if (item.isLike) alertDialog(item, helper, view, R.array.my_wall_dialog_like);
                    else alertDialog(item, helper, view, R.array.my_wall_dialog_unlike);
                }
            });}catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void like(BaseViewHolder helper, CommentItem item, View view) {
        // Blocks liking one's own comment. Otherwise it updates the bound row views directly,
        // without notifying the adapter.
        if ((item.user.userId).equals(repository.getUserId()))
            showSnackBar("不能给自己点赞哦~");
        else {
            LikeHelper likeHelper = new LikeHelper(item.isLike, item.likeCount);
            item.likeCount = likeHelper.changeStatus();
            item.isLike = !item.isLike;
            helper.setText(R.id.like_number, item.likeCount + "");
            helper.setImageDrawable(R.id.like_button, icons[likeHelper.status]);
            // As with the confession like, !item.isLike here is the state before the tap.
            repository.commentLike(item.id, !item.isLike)
                    .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe((BaseResponse) -> {}, onError);
        }
    }

    public void delete(CommentItem item) {
        // This request is not bound to the activity lifecycle. The visible list is rebuilt from
        // the disk copy whether or not the server call succeeds.
        repository.deleteComment(item.id)
                .subscribe((Object) -> {}, onError);
        ArrayList<CommentItem> commentItemArrayList = repository.getCommentFromDisk();
        for (CommentItem commentItem : commentItemArrayList) {
            if (commentItem.id.equals(item.id)) {
                commentItemArrayList.remove(commentItem);
                // Breaking right after the removal keeps the for-each loop from stepping on past a
                // changed list, which would throw a ConcurrentModificationException.
                break;
            }
        }
        // The adapter and pref both get the same list with the matching id removed.
        adapter.setNewData(commentItemArrayList);
        pref.setCommentList(commentItemArrayList);
    }

    public void alertDialog(CommentItem item, BaseViewHolder helper, View view, int resId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(resId, (dialoge, which) -> {
            // Menu positions map to like (0), reply (1) and delete (2). Any other position does
            // nothing, and the array resource decides which of these options are offered.
            switch (which) {
                case 0:
                    like(helper, item, view);
                    break;
                case 1:
                    hintText.set("回复:" + item.user.userName);
                    referCommentItem = item;
                    referUserItem = item.user;
                    break;
                case 2:
                    delete(item);
                    break;
            }
        });
        builder.setCancelable(true).create().show();
    }
}
