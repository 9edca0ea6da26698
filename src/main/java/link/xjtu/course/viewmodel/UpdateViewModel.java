/*
 * Backs a course-edit form whose lists and fields are static, so every instance shares and
 * overwrites the same state. The constructor refills the choices: week types, then start and end
 * weeks 1 to 16, each list headed by a prompt entry. getWeekList and getWeekSet turn a week range
 * plus a type into odd weeks, even weeks or all weeks, as labels or as integers. The click
 * handlers only log.
 */
package link.xjtu.course.viewmodel;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.view.View;

import com.orhanobut.logger.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import link.xjtu.core.BaseViewModel;

public class UpdateViewModel extends BaseViewModel {
    /**
     * Source-only marker for int parameters that take TYPE_SINGLE, TYPE_DOUBLE or TYPE_ALL; the
     * compiler discards it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UpdateWeekType{}
    public static final int TYPE_SINGLE = 0x00;
    public static final int TYPE_DOUBLE = 0x01;
    public static final int TYPE_ALL = 0x02;
    /**
     * Static, so these lists outlive any one instance and are shared by all of them.
     */
    public static ObservableArrayList<String> weekList = new ObservableArrayList<>();
    public static ObservableArrayList<String> startList = new ObservableArrayList<>();
    public static ObservableArrayList<String> endList = new ObservableArrayList<>();
    public static ObservableField<String> courseName = new ObservableField<>();
    public static ObservableField<String> weekTime = new ObservableField<>();
    public static ObservableField<String> teacher = new ObservableField<>();
    public static ObservableField<String> location = new ObservableField<>();
    public static int startWeek = 0;
    private static int endWeek = 0;
    public static int type = TYPE_ALL;

    public UpdateViewModel(Context context) {
        super(context);
        // Clearing first stops each new instance from appending a second copy of the entries.
        weekList.clear();
        startList.clear();
        endList.clear();
        weekList.add("单周");
        weekList.add("双周");
        weekList.add("全部");
        startList.add("起始周数");
        // With the prompt at index 0, week n sits at index n of startList and endList.
        startList.addAll(getWeekList(1,16,TYPE_ALL));
        endList.add("结束周数");
        endList.addAll(getWeekList(1,16,TYPE_ALL));
    }

    public void onClickConform(View view){
        Logger.i("Type : " + type + ",Start: " + startWeek + ",End: " + endWeek);
    }

    public void onClickTimePicker(View view){
        Logger.d("Click Time Picker");
    }

    public static List<String> getWeekList(int start, int end, @UpdateWeekType int type) {
        int step = 1;
        switch (type) {
            case TYPE_SINGLE:
                // Single weeks round start up and end down to odd numbers; 1 to 16 becomes 1, 3,
                // ..., 15, eight entries.
                start = start % 2 == 0 ? start + 1 : start;
                end = end % 2 == 0 ? end - 1 : end;
                step = 2;
                break;
            case TYPE_DOUBLE:
                // Double weeks round start up and end down to even numbers; 1 to 16 becomes 2, 4,
                // ..., 16.
                start = start % 2 == 0 ? start : start + 1;
                end = end % 2 == 0 ? end : end - 1;
                step = 2;
                break;
            case TYPE_ALL:
            // Any other type value is treated as all weeks.
            default:
                break;
        }
        //第 1 周
        List<String> list = new ArrayList<>(10);
        // If rounding leaves start above end, for example single weeks from 2 to 2, the list comes
        // back empty.
        for (int i = start; i <= end; i += step) {
            list.add("第 " + i + " 周");
        }
        return list;
    }

    public static Set<Integer> getWeekSet(int start, int end, @UpdateWeekType int type) {
        int step = 1;
        switch (type) {
            case TYPE_SINGLE:
                start = start % 2 == 0 ? start + 1 : start;
                end = end % 2 == 0 ? end - 1 : end;
                step = 2;
                break;
            case TYPE_DOUBLE:
                start = start % 2 == 0 ? start : start + 1;
                end = end % 2 == 0 ? end : end - 1;
                step = 2;
                break;
            case TYPE_ALL:
            default:
                break;
        }
        Set<Integer> set = new HashSet<>();
        // Uses the same rounding as getWeekList, so for equal arguments the set holds the numbers
        // behind those labels.
        for (int i = start; i < end + 1; i += step) {
            set.add(i);
        }
        return set;
    }

}
