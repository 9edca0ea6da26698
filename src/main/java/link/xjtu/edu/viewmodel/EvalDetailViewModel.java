/*
 * Backs the evaluation form for one EvalItem. The constructor loads the rating targets for the
 * item's type and starts every score at 5. The adapter binds one rating bar per target and writes
 * each change into scoreList, and the TextWatchers copy both comment boxes into fields.
 * onClickPost checks these values, posts them through the repository and, on success, broadcasts a
 * FinishEvalEvent that carries the course number. The context must be a BaseActivity, because the
 * request is bound to its lifecycle.
 */
package link.xjtu.edu.viewmodel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import link.xjtu.R;
import link.xjtu.core.BaseViewModel;
import link.xjtu.core.RxBus;
import link.xjtu.core.view.BaseActivity;
import link.xjtu.edu.EduRepository;
import link.xjtu.edu.model.entity.EvalItem;
import link.xjtu.edu.model.entity.Target;
import link.xjtu.edu.model.event.FinishEvalEvent;

import rx.functions.Action1;

public class EvalDetailViewModel extends BaseViewModel {
    //绑定的数据
    public ObservableField<String> teacher = new ObservableField<>();
    public ObservableField<String> courseName = new ObservableField<>();

    public ObservableBoolean isClicked = new ObservableBoolean(false);

    private String generalComment = "";
    private String teacherComment = "";
    List<String> targetList;
    /**
     * The constructor puts one score per target here, each set to 5; 12 is only the starting
     * capacity.
     */
    List<Integer> scoreList = new ArrayList<>(12);

    public ObservableField<String> generalError = new ObservableField<>();
    public ObservableField<String> teacherError = new ObservableField<>();

    private EvalItem evalItem;
    EvalDetailAdapter evalDetailAdapter;
    EduRepository repository;


    public EvalDetailViewModel(Context context, @NonNull EvalItem evalItem) {
        super(context);
        repository = EduRepository.getInstance(context);
        Target target = repository.getTargetFromDisk();
        targetList = target.getCurrTarget(evalItem.type);
        this.evalItem = evalItem;
        //初始化数据
        teacher.set(evalItem.teacher);
        courseName.set(evalItem.courseName);
        // Every target starts at full marks, so the user must lower at least one before posting,
        // because onClickPost refuses a form where every score is 5.
        for (int i = 0; i < targetList.size(); i++) {
            scoreList.add(5);
        }
    }

    public TextWatcher getTwGeneralComment() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text replaces the field on each change, so clearing the box
                // leaves an empty string and onClickPost reports that comment as missing.
                generalComment = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    public TextWatcher getTwTeacherComment() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                teacherComment = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    public void setupRV(RecyclerView recyclerView) {
        evalDetailAdapter = new EvalDetailAdapter(targetList);
        recyclerView.setAdapter(evalDetailAdapter);
    }

    /**
     * The checks run in a fixed order: general comment, then teacher comment, then scores. The
     * first failure sets its error field or shows a snackbar, and the method returns before
     * anything is sent.
     */
    public void onClickPost(View v) {
        Logger.d("%s\n %s,%s\n%s", evalItem.toString(), generalComment, teacherComment, scoreList.toString());
        if (!TextUtils.isEmpty(generalComment)) {
            if (!TextUtils.isEmpty(teacherComment)) {
                int allScore = 0;
                // A zero means a target was cleared, and the loop stops at the first one and names
                // it. Example with 12 targets all at 5: allScore is 60, which equals 12 * 5, so
                // the post is refused. Lowering one score to 4 gives 59, and the post goes
                // through.
                for (int i = 0; i < scoreList.size(); i++) {
                    allScore += scoreList.get(i);
                    if (scoreList.get(i) == 0) {
                        showSnackBar("还没评价: '" + targetList.get(i) + "'");
                        return;
                    }
                }
                if (allScore == scoreList.size() * 5) {
                    showSnackBar("不能全部为满分哦");
                    return;
                }
            } else {
                teacherError.set("教师评价还没填写哦");
                return;
            }
        } else {
            generalError.set("综合评价还没填写哦");
            return;
        }
        isClicked.set(true);
        showProgressDialog("正在评教中", "请稍等");
        repository
                .postEvalItem(evalItem.courseNum, generalComment, scoreList, teacherComment)
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1() {
                               @Override
                               public void call(Object o) {
                                   Logger.d("success");
                                   cancelProgressDialog();
                                   showSnackBar(evalItem.courseName + "评教成功");
                                   // EvalListViewModel listens for this event and marks every row
                                   // with the same courseNum as evaluated. Failures go to the
                                   // inherited onError instead.
                                   RxBus.getDefault().post(new FinishEvalEvent(evalItem.courseNum));

                               }
                           }
                        , onError);
    }


    /**
     * Binds one row per target title. No header is added, so a holder's layout position is also
     * its index into scoreList, which has the same size as targetList.
     */
    class EvalDetailAdapter extends BaseQuickAdapter<String> {
        EvalDetailAdapter(List<String> data) {
            super(R.layout.edu_eval_detail_item, data);
        }

        @Override
        protected void convert(final BaseViewHolder baseViewHolder, String s) {
            baseViewHolder.setText(R.id.eval_title, s);
            final RatingBar ratingBar = baseViewHolder.getView(R.id.eval_rating_bar);
            ratingBar.setRating(scoreList.get(baseViewHolder.getLayoutPosition()));
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // RatingBar reports a float and the cast drops any fraction, so 3.5 is stored
                    // as 3.
                    scoreList.set(baseViewHolder.getLayoutPosition(), (int) rating);
                }
            });
        }
    }
}
