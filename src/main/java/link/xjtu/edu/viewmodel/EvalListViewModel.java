/*
 * Shows the list of courses to evaluate and keeps it in step with the detail screen. setupRV
 * installs an empty adapter and fetches the items. When there are items it adds a header with the
 * server notification, and when there are none it offers a refresh snackbar. Each row's button
 * either posts an EvalDetailEvent for that item or only explains why the course cannot be
 * evaluated. The constructor subscribes to FinishEvalEvent, and its handler uses the adapter, so
 * setupRV must run before such an event arrives.
 */
package link.xjtu.edu.viewmodel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.pelrifen.bindingsnackbar.BindingSnackbar;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import link.xjtu.R;
import link.xjtu.core.BaseViewModel;
import link.xjtu.core.RxBus;
import link.xjtu.core.view.BaseActivity;
import link.xjtu.edu.EduRepository;
import link.xjtu.edu.model.entity.EvalItem;
import link.xjtu.edu.model.entity.EvalResponse;
import link.xjtu.edu.model.event.EvalDetailEvent;
import link.xjtu.edu.model.event.FinishEvalEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EvalListViewModel extends BaseViewModel {

    EvalListAdapter evalListAdapter;
    EduRepository repository;

    public EvalListViewModel(Context context) {
        super(context);
        repository = EduRepository.getInstance(context);
        register();
    }

    public void register(){
        RxBus.getDefault().toObserverable(FinishEvalEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((BaseActivity)context).defaultRegister())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        final FinishEvalEvent event = (FinishEvalEvent) o;
                        List<EvalItem> list = evalListAdapter.getData();
                        // There is no break, so every row whose courseNum matches is switched to
                        // "已评教" and has its count raised by one. Its button turns grey when
                        // convert runs again.
                        for(int i=0;i<list.size();i++){
                            Logger.d("event : %d %s",i,list.get(i));
                            if(list.get(i).courseNum.equals(event.courseNum)){
                                EvalItem item = list.get(i);
                                item.status = "已评教";
                                item.count++;
                                evalListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    public void setupRV(RecyclerView recyclerView) {
        // The adapter starts with no data, and rows appear only once getEvalItem gets a non-empty
        // response and calls setNewData.
        evalListAdapter = new EvalListAdapter(null);
        recyclerView.setAdapter(evalListAdapter);
        getEvalItem();
    }

    private void getEvalItem(){
        ((BaseActivity) context).showLoadingView();
        repository.getEvalItem()
                .compose(((BaseActivity)context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        EvalResponse evalResponse = (EvalResponse) o;
                        // With no evaluations the loading view stays up, and an indefinite
                        // snackbar offers a refresh action that runs this same request again.
                        if (evalResponse.evaluations.size() == 0) {
                            BindingSnackbar.builder("没有数据！", Snackbar.LENGTH_INDEFINITE)
                                    .setAction("刷新", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getEvalItem();
                                        }
                                    }).build().show(snackbar);
                        } else {
                            ((BaseActivity) context).hideLoadingView();
                            // The header is added only on this non-empty path.
                            evalListAdapter.addHeaderView(getView(evalResponse.notification));
                            evalListAdapter.setNewData(evalResponse.evaluations);
                        }
                    }
                },onError);
    }

    private View getView(String notification){
        // The layout is inflated without a parent, so its root layout params are dropped; the next
        // line sets them to full width and content height.
        View headerView = ((BaseActivity)context).getLayoutInflater().inflate(R.layout.edu_eval_list_header,null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView = (TextView) headerView.findViewById(R.id.tv_edu_eval_notification);
        textView.setText(notification);
        return headerView;
    }

    /**
     * Rows are recycled, so convert sets the text, colour and click listener in every branch;
     * otherwise a row could keep the state of the item it showed before.
     */
    class EvalListAdapter extends BaseQuickAdapter<EvalItem> {

        public EvalListAdapter(List<EvalItem> data) {
            super(R.layout.edu_eval_list_item, data);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, final EvalItem evalItem){
            // The course name is shortened by getCourseNameLimitedNum(9) and followed by how many
            // times the course has been evaluated.
            viewHolder.setText(R.id.tv_edu_eval_name, evalItem.getCourseNameLimitedNum(9)+"(已评教"+evalItem.count+"次)");
            viewHolder.setText(R.id.tv_edu_eval_teacher, evalItem.teacher);
            Button button = viewHolder.getView(R.id.btn_edu_eval_detail);
            // The button's original text colours are stored in a tag on the first bind, before any
            // branch greys them, so a recycled button gets them back in the "未评教" branch.
            if (button.getTag(R.id.btn_edu_eval_detail) == null) {
                button.setTag(R.id.btn_edu_eval_detail, button.getTextColors());
            }
            Logger.d("Update : \nID:%d, %s",viewHolder.getAdapterPosition(),evalItem.toString());
            if (evalItem.status.equals("未评教")) {
                button.setText("去评教~");
                button.setTextColor((ColorStateList) button.getTag(R.id.btn_edu_eval_detail));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is sent on RxBus as an EvalDetailEvent; this class does not
                        // open the detail screen itself.
                        RxBus.getDefault().post(new EvalDetailEvent(evalItem));
                    }
                });
            } else if (evalItem.status.equals("已评教")) {
                button.setText("已评教~");
                button.setTextColor(ContextCompat.getColor(context,R.color.md_grey_700));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSnackBar("已评过教了,下星期再来评教吧");
                    }
                });
            } else {
                //已结课
                button.setText("已结课~");
                // Any status other than the two above ends up here and gets the greyed button, not
                // only the course-ended one.
                button.setTextColor(ContextCompat.getColor(context,R.color.md_grey_700));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSnackBar("本门课程已结课，不能评教啦~");
                    }
                });
            }
        }
    }
}
