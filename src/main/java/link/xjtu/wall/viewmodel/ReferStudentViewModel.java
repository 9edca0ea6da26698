/*
 * Backs a form where the user types a student's name and class and picks an academy from a number
 * picker that is shown and hidden on demand. The text watchers copy every change into private
 * fields. onSelect toggles the picker and copies its selection into academyText. confirm builds a
 * ReferStudent from those values, saves it to WallPref, optionally sends it through
 * WallRepository, and broadcasts it on RxBus. getAcademyList loads academy names from the
 * repository, appends the placeholder entry, and stores the list in WallPref.
 */
package link.xjtu.wall.viewmodel;

import android.content.Context;
import android.databinding.ObservableField;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;

import link.xjtu.core.BaseViewModel;
import link.xjtu.core.RxBus;
import link.xjtu.core.view.BaseActivity;
import link.xjtu.wall.WallRepository;
import link.xjtu.wall.model.WallPref;
import link.xjtu.wall.model.entity.ReferStudent;
import link.xjtu.wall.model.event.WallEvent;

public class ReferStudentViewModel extends BaseViewModel{
    /**
     * Holds a View visibility constant, GONE or VISIBLE, for the academy picker; init starts it at
     * GONE.
     */
    public ObservableField<Integer> numberPickerVisibility = new ObservableField<>();
    public ObservableField<String> nameText = new ObservableField<>();
    public ObservableField<String> academyText = new ObservableField<>();
    public ObservableField<String> classText = new ObservableField<>();

    /**
     * Set from the server response of the refer request in confirm; it stays at the int default 0
     * until a response arrives, or when no request is sent.
     */
    public int status;//返回提交状态
    public WallRepository repository;
    public WallPref pref;
    public String confessionId;
    public ArrayList<String> academyList;
    private ReferStudent referStudent;
    private String confessionName;
    private String confessionClass;
    /**
     * True while the picker is shown; onSelect flips it, so taps alternate between opening the
     * picker and committing its value.
     */
    private boolean academyPicked;
    public NumberPickerView numberPickerView;

    public ReferStudentViewModel(Context context, NumberPickerView numberPickerView,String confessionId) {
        super(context);
        repository = WallRepository.getInstance(context);
        pref = WallPref.Factory.create(context);
        this.confessionId=confessionId;
        this.numberPickerView=numberPickerView;
        init();

    }
    public TextWatcher getNameEditTextWatcher(){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The whole current text replaces the stored name on every change. After the box
                // is cleared the field holds an empty string, which confirm rejects like null.
                confessionName= new String(charSequence.toString());
                Log.d("confessionName","onTextChanged: "+confessionName);
            }

            @Override
            public void afterTextChanged(Editable charSequence) {

            }
        };
    }
    public TextWatcher getClassEditTextWatcher(){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Works like the name watcher. If the user never types here, confessionClass stays
                // null, and confirm turns that into an empty string.
                confessionClass= new String(charSequence.toString());
                Log.d("confessionClass","onTextChanged: "+confessionClass);
            }

            @Override
            public void afterTextChanged(Editable charSequence) {

            }
        };
    }
    /**
     * Sets the starting form state: picker hidden, academy placeholder text, empty ReferStudent.
     */
    private void init() {
        numberPickerVisibility.set(View.GONE);
        academyPicked = false;
        // This placeholder doubles as a sentinel. confirm sends an empty academy while academyText
        // still equals it, and getAcademyList appends it to the list so it can be picked again.
        academyText.set("学院未知");
        referStudent=new ReferStudent();
    }

    public void onSelect(View view) {
        // Example: the first tap shows the picker. The second tap hides it and copies the picker's
        // current entry, say the third academy, into academyText.
        if(!academyPicked) {
            numberPickerVisibility.set(View.VISIBLE);
            academyPicked = true;
        }else {
            numberPickerVisibility.set(View.GONE);
            academyText.set(numberPickerView.getContentByCurrValue());
            academyPicked = false;
        }
    }

    public ArrayList<String> getAcademyList() {

        Log.d("academy:","start");
        repository
                .getAcademyList()
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    academyList = response.academyList;
                    // The placeholder is appended after the server's entries, so it is last in the
                    // list and matches the sentinel checked in confirm.
                    academyList.add("学院未知");
                    pref.setAcademyList(academyList);
                    Log.d("academy:",response.academyList.toString());
                },onError);

        // Returns the field as it stands when subscribe returns; the response handler also stores
        // the list in WallPref.
        return academyList;
    }
    public void confirm(){
        // A null name means the watcher never fired, and an empty one means the box was cleared.
        // Both stop the submit with a message, and nothing is stored or posted.
        if (confessionName==null || confessionName.isEmpty()){
            showSnackBar("姓名不能为空哦");
        }else {
            if (academyText.get().equals("学院未知")){
                referStudent=new ReferStudent(confessionName,"",confessionClass);
            }else {
                referStudent=new ReferStudent(confessionName,academyText.get(),confessionClass);
            }
            // A class that was never typed leaves confessionClass null, so it is set to an empty
            // string before saving.
            if (referStudent.studentClass==null) {
                referStudent.studentClass="";
            }
            pref.setReferStudent(referStudent);

            Log.d("referStudent:",confessionId+referStudent.toString());
            // An id of "0" skips the server request. The student is still saved to WallPref, and
            // the event below is still posted.
            if(!confessionId.equals("0")){
                repository
                        .referStudent(confessionId,referStudent)
                        .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(response -> {
                            status=response.status;
                            Log.d("referStudent:",""+status);
                        },onError);
            }
            // Posted without waiting on the server response, so listeners get the student whether
            // or not a request was sent.
            RxBus.getDefault().post(new WallEvent(WallEvent.AFTER_REFER_STUDENT,referStudent));
        }
    }


}
