/*
 * Holds the form fields that the layout's TextWatchers keep in step with the screen and that the
 * edit activity fills in edit mode. onClickAdd checks the name, then takes the update path when
 * visiable is set and the add path otherwise. Results travel as ArrangementEvent on RxBus: ADD
 * carries the new arrangement, while UPDATE and DELETE carry the list position. The constructor
 * defaults the date to now and subscribes to CourseEvent. The context must be a BaseActivity,
 * because binding and finishing cast it.
 */
package link.xjtu.arrangement.viewmodel;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.Calendar;

import link.xjtu.arrangement.ArrangementRepository;
import link.xjtu.arrangement.model.entity.Arrangement;
import link.xjtu.arrangement.model.entity.ArrangementAddResponse;
import link.xjtu.arrangement.model.entity.ArrangementUpdateResponse;
import link.xjtu.arrangement.model.event.ArrangementEvent;
import link.xjtu.arrangement.model.event.CourseEvent;
import link.xjtu.arrangement.view.ArrangementCourseActivity;
import link.xjtu.core.BaseViewModel;
import link.xjtu.core.RxBus;
import link.xjtu.core.view.BaseActivity;

import rx.functions.Action1;

/**
 * Holds the edit screen's form state and saves it. Adding waits for the server to return a new id
 * and editing for its reply. Deleting posts its event and finishes at once.
 */
public class ArrangementEditViewModel extends BaseViewModel {
    /**
     * Server id of the arrangement being edited; it stays unset in add mode.
     */
    public String id;
    /**
     * True selects the update path in onClickAdd; the activity sets it from the launch extras.
     */
    public boolean visiable;


    //编辑界面当前编辑的手动添加实例属性，初始化选为当前日期
    public String name;
    /**
     * Defaults to now in the same pattern the activity writes, so saving without opening the
     * pickers still sends a time.
     */
    public String date;
    /**
     * Defaults to empty so an add without a typed location still sends a non-null value.
     */
    public String locale = "";
    public int status;
    /**
     * Receives course names from CourseEvent; onClickAdd builds its own Arrangement from the name
     * field instead of reading this one.
     */
    public Arrangement arrangement = new Arrangement();


    /**
     * Row index from the launching list, echoed in UPDATE and DELETE events so receivers can
     * locate the row.
     */
    public int position;

    ArrangementRepository repository;

    public ArrangementEditViewModel(Context context) {
        super(context);
        repository = ArrangementRepository.getInstance(context);
        date = DateFormat.format("yyy-MM-dd HH:mm", Calendar.getInstance()).toString();
        // Subscribing in the constructor ties the subscription to the activity's lifetime through
        // bindUntilEvent.
        getName();

    }

    public TextWatcher getCourseEditTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Takes the whole current text on each change, so name always matches the field,
                // including "" after clearing, which onClickAdd rejects.
                name = s.toString();
                Logger.d("Name: %s", name);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }
    public TextWatcher getDateEditTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also catches the text the pickers write into the date field, so date tracks
                // dialog choices too.
                date = s.toString();
                Logger.d("Name: %s", date);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }
    public TextWatcher getLocaleEditTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                locale = s.toString();
                Logger.d("Name: %s", locale);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }


    public void onClickCourse(View view) {
        // The course screen returns its choice as a CourseEvent, not as an activity result.
        context.startActivity(ArrangementCourseActivity.newIntent(context));
    }

    //订阅选择界面发出的CourseEvent，记录选中的科目
    public void getName() {
        RxBus
                .getDefault()
                .toObserverable(CourseEvent.class)
                .compose(((BaseActivity) context).<CourseEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<CourseEvent>() {
                    @Override
                    public void call(CourseEvent courseEvent) {
                        arrangement.arrangeName = courseEvent.course;
                    }
                });
    }

    /**
     * =====================================
     * UI监听处理区
     * =====================================
     */
    public void onClickAdd() {
        // isEmpty catches both a null name, never typed in add mode, and an emptied field.
        if (TextUtils.isEmpty(name)) {
            showSnackBar("考试科目不能为空呦~");
        } else {
            // Edit posts event type 2 with the row position and finishes once the server replies.
            if (visiable) {
                // A fresh local object keeps the form values apart from the arrangement field fed
                // by CourseEvent.
                Arrangement arrangement = new Arrangement();
                arrangement.arrangeName = name;
                arrangement.arrangeTime = date;
                arrangement.arrangeLocale = locale;
                arrangement.arrangeId = id;
                arrangement.arrangeId = update(arrangement);
            } else {
                // The progress dialog is cancelled in both the success callback and addError, so
                // it never outlives either outcome.
                showProgressDialog("正在添加中", "请稍等");
                add(name, date, locale);
            }
        }
    }
    public void onClickDelete(View v){
        // Deleting does not wait for any reply: the repository call's int result goes to status,
        // the DELETE event is posted and the screen closes.
        ArrangementEvent event=new ArrangementEvent(ArrangementEvent.DELETE);
        status = delete(id);
        event.setPosition(position);
        RxBus.getDefault().post(event);
        ((BaseActivity) context).finish();
    }

    /**
     * The parameters are final so the reply callback can build the new Arrangement from them
     * together with the server's id.
     */
    private void add(final String name, final String date, final String locale) {
        repository
                .getArrangementId(name, date, locale)
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<ArrangementAddResponse>() {
                    @Override
                    public void call(ArrangementAddResponse arrangementAddResponse) {
                        Arrangement arrangementAdd=new Arrangement();
                        arrangementAdd.arrangeName = name;
                        arrangementAdd.arrangeTime = date;
                        arrangementAdd.arrangeLocale = locale;
                        arrangementAdd.arrangeId = arrangementAddResponse.arrangeId;
                        cancelProgressDialog();
                        // ADD carries the full arrangement, including the server-assigned id, so
                        // the list can show it without reloading.
                        ArrangementEvent  event=new ArrangementEvent(ArrangementEvent.ADD,arrangementAdd);
                        RxBus.getDefault().post(event);
                        ((BaseActivity) context).finish();
                    }
                }, addError);
    }

    /**
     * Sends the edited fields with the current arrangeId. A reply sets id, posts event type 2 and
     * finishes; failures go to onError.
     */
    private String update(Arrangement arrangement) {

        // The request goes out with the current id; the reply's id replaces it only inside the
        // callback.
        repository.getArrangementUpdate(
                arrangement.arrangeId,
                arrangement.arrangeName,
                arrangement.arrangeTime,
                arrangement.arrangeLocale
        )
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<ArrangementUpdateResponse>() {
                    @Override
                    public void call(ArrangementUpdateResponse arrangementUpdateResponse) {
                        id=arrangementUpdateResponse.arrangeId;
                        arrangement.arrangeId = id;
                        ArrangementEvent event=new ArrangementEvent(ArrangementEvent.UPDATE,position,arrangement);
                        RxBus.getDefault().post(event);
                        ((BaseActivity) context).finish();
                    }
                }, onError);
        return id;
    }
    private int delete(String id) {
        // Returns the repository's int result straight away; onClickDelete stores it in status.
        return repository.getDelete(
                id
        );
    }



    /**
     * On a failed add, this logs the class and exception, closes the progress dialog and shows a
     * snackbar; the screen stays open with the form intact.
     */
    public Action1<Throwable> addError = new Action1<Throwable>() {
        @Override
        public void call(Throwable e) {

            Logger.e(e, "Class: %s\nError:  %s\n%s\n", ArrangementEditViewModel.this.getClass()
                    .getSimpleName(), e.getClass()
                    .getName(), e.getMessage());
            cancelProgressDialog();
            showSnackBar("好像添加失败啦");
        }
    };
}
