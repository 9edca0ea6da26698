/*
 * Backs the confession-compose screen. init seeds the button visibility and label, the draft text
 * and the referred student from the community option list and WallPref. onSubmit rejects blank
 * text, otherwise posts it with the student read from disk and broadcasts the created item on
 * RxBus. addDirection toggles the referral on the shared referStudent field, pref and button
 * label.
 */
package link.xjtu.wall.viewmodel;

import android.content.Context;
import android.databinding.ObservableField;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.thefinestartist.utils.content.ContextUtil;
import com.trello.rxlifecycle.ActivityEvent;

import link.xjtu.club.OptionListUtil;
import link.xjtu.core.BaseViewModel;
import link.xjtu.core.RxBus;
import link.xjtu.core.view.BaseActivity;
import link.xjtu.databinding.ConfessionCreateFragmentBinding;
import link.xjtu.wall.WallRepository;
import link.xjtu.wall.model.WallPref;
import link.xjtu.wall.model.entity.ReferStudent;
import link.xjtu.wall.model.event.WallEvent;

import rx.functions.Action1;

public class ConfessionCreateFragmentViewModel  extends BaseViewModel {
    public ObservableField<String> referButtonText = new ObservableField<>();
    public ObservableField<Integer> referButtonVisibility = new ObservableField<>();
    public ObservableField<String> confessionContent = new ObservableField<>();
    public ConfessionCreateFragmentBinding binding;
    public WallRepository repository;
    public WallPref pref;
    /**
     * Loaded from pref in init, replaced from the repository's disk copy on submit, and set to
     * null by addDirection.
     */
    private ReferStudent referStudent;
    private InputMethodManager inputMethodManager;

    public ConfessionCreateFragmentViewModel(Context context, Boolean isRefer) {
        super(context);
        repository = WallRepository.getInstance(context);
        pref = WallPref.Factory.create(context);
        init();
    }

    private void init(){
        // The refer button is shown only when the current community's option list allows referring
        // a student.
        if(OptionListUtil.getInstance().getOptionList().allowReferStudent){
            referButtonVisibility.set(View.VISIBLE);
        }else{
            referButtonVisibility.set(View.GONE);
        }
        // Restores a draft that addDirection saved before posting REFER_STUDENT.
        if (pref.getConfessionContent() != null) {
            confessionContent.set(pref.getConfessionContent());
        }

        referStudent = pref.getReferStudent();

        // The label tracks whether a student is already stored, so addDirection's label check
        // stays consistent with it.
        if (pref.getReferStudent() != null) {
            referButtonText.set("取消提醒");
        } else {
            referButtonText.set("提醒TA");
        }

        // May be null; onSubmit checks before hiding the keyboard.
        inputMethodManager = (InputMethodManager) ContextUtil.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void onSubmit() {
        // Blank text counts as empty: "   " trims to "" and only the snack bar is shown.
        if (confessionContent.get() == null || confessionContent.get().trim().isEmpty()) {
            showSnackBar("发布内容不能为空哦~");
        } else {
            // Reads the student from disk, so a pick stored by the repository is used even if this
            // field was set earlier.
            referStudent = repository.getReferStudentFromDisk();
            // Requires context to be a BaseActivity; the request is unsubscribed when that
            // activity is destroyed.
            repository.postConfession(OptionListUtil.getInstance().getCommunityId(),
                    OptionListUtil.getInstance().getOptionList().optionId,
                    confessionContent.get().trim(), referStudent)
                    .compose(((BaseActivity)context).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe((response) -> {
                                // Success publishes the created item so subscribers can add it to
                                // their lists.
                                WallEvent event=new WallEvent(WallEvent.AFTER_CONFESSION_CREATE,response.confeessionItem);
                                RxBus.getDefault().post(event);
                            }, createError);
            // The draft is cleared right after subscribing, before any response arrives.
            pref.setConfessionContent("");
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(((BaseActivity)context).getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }

    // Toggles the referred student: clears the current one, or saves the draft and asks to pick one
    public void addDirection(View view) {
        // Either a stored student or the cancel label counts as active, so the label alone can
        // clear a pending pick.
        if (referStudent != null || "取消提醒".equals(referButtonText.get())) {
            referStudent = null;
            pref.setReferStudent(null);
            referButtonText.set("提醒TA");
        } else {
            pref.setConfessionContent(confessionContent.get());
            RxBus.getDefault().post(new WallEvent(WallEvent.REFER_STUDENT));
            referButtonText.set("取消提醒");
        }
    }

    public void announce(View view){
        RxBus.getDefault().post(new WallEvent(WallEvent.ANNOUNCE));
    }

    /**
     * Every failure of postConfession shows this same too-frequent-posting message.
     */
    public Action1<Throwable> createError = (throwable -> {
        showSnackBar("太心急了哦~表白不能太频繁");
    });
}
