/*
 * Builds the seven date labels of the shown Monday-to-Sunday week and keeps them in step as the
 * user moves between weeks, and loads and syncs the stored course lists. The constructor reads
 * today's date and sets February's length for the year. It then fills daysInWeek and weekInfo,
 * including weeks that start in the previous month or run into the next. Finally it loads courses
 * from disk off the main thread and posts a CourseEvent. changeDate shifts the labels by whole
 * weeks through day-of-year arithmetic, with month, dayOfMonth and daysInWeek as the state it
 * reads and updates.
 */
package link.xjtu.course.viewmodel;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;

import com.orhanobut.logger.Logger;

import java.util.Calendar;
import java.util.List;

import link.xjtu.core.BaseViewModel;
import link.xjtu.core.RxBus;
import link.xjtu.core.view.BaseActivity;
import link.xjtu.course.CourseRepository;
import link.xjtu.course.model.entity.Course;
import link.xjtu.course.model.event.CourseEvent;
import link.xjtu.course.model.event.CourseFragmentUpdateSelfEvent;
import link.xjtu.course.model.event.CourseUpdateEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseViewModel extends BaseViewModel {
    //星期信息后缀
    private static final String[] WEEK_INFO_POSTFIX = new String[]{"\r\nMon", "\r\nTue", "\r\nWed", "\r\nThu", "\r\nFri", "\r\nSat", "\r\nSun"};
    //当前月份
    public ObservableField<String> currMonth = new ObservableField<>("1月");
    //存储每月对应的天数
    private int[] daysInMonth = new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    // 365, or 366 in a leap year, where February has 29 days
    private int daysInYear;
    //存储周几下标对应的天数
    private int[] daysInWeek = new int[7];
    // 周信息数据源
    public ObservableArrayList<String> weekInfo = new ObservableArrayList<>();
    //当前周几
    public ObservableField<Integer> currWeekDay = new ObservableField<>();
    //具体时间类
    private Calendar mCalendar;
    //课程的核心仓库
    private CourseRepository repository;
    //记录当前时间的月X
    private int month, dayOfMonth, weekDay;

    public CourseViewModel(Context context) {
        super(context);
        //初始化
        repository = CourseRepository.getInstance(context);
        mCalendar = Calendar.getInstance();
        // The maximum DAY_OF_YEAR is 366 only in a leap year, which sets February to 29 days.
        daysInYear = mCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
        daysInMonth[1] = daysInYear == 366 ? 29 : 28;
        //注册rxbus监听事件
        register();
        //记录月份
        month = mCalendar.get(Calendar.MONTH) + 1;
        currMonth.set(month + "月");
        //记录周几、当前日期
        dayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH);
        // Shifts Calendar's Sunday-first numbering so weekDay runs 1 for Monday to 7 for Sunday.
        weekDay = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (weekDay == 0) weekDay = 7;
        //设置当前周几
        currWeekDay.set(weekDay);
        //对上周进行填充时间
        if (dayOfMonth < weekDay) {
            // The week began in the previous month; for example, Wednesday the 2nd (weekDay 3)
            // needs one earlier day.
            int lastMonth = weekDay - dayOfMonth;
            int i;
            for (i = 0; i < lastMonth; i++) {
                //上个月的天数
                daysInWeek[i] = daysInMonth[(month + 10) % 12] - (lastMonth - i) + 1;
                // (month + 10) % 12 indexes the previous month's length; for Wednesday 2 March in
                // a common year, index 0 gets 28 - 1 + 1 = 28.
                weekInfo.add(daysInWeek[i] + WEEK_INFO_POSTFIX[i]);
            }
            daysInWeek[i] = 1;
            weekInfo.add("01" + WEEK_INFO_POSTFIX[i]);
            // The remaining days are 2 up to at most 7, so a single "0" prefix gives two-digit
            // labels.
            for (int j = 2; i < 7; j++, i++) {
                daysInWeek[i] = j;
                weekInfo.add("0" + daysInWeek[i] + WEEK_INFO_POSTFIX[i]);
            }
            currMonth.set(month + "月");
        } else {
            //如果不是跨月就填充7天
            if (dayOfMonth - weekDay + 6 < daysInMonth[month - 1]) {
                // Sunday's date, dayOfMonth - weekDay + 7, still fits in the month, so Monday's
                // date plus the index gives every day.
                for (int i = 0; i < 7; i++) {
                    daysInWeek[i] = dayOfMonth - weekDay + i + 1;
                    // Single-digit days get a leading zero so every label has two digits.
                    if (daysInWeek[i] < 10) {
                        weekInfo.add(i, "0" + daysInWeek[i] + WEEK_INFO_POSTFIX[i]);
                    } else {
                        weekInfo.add(i, daysInWeek[i] + WEEK_INFO_POSTFIX[i]);
                    }
                }
            } else {//夸月了
                // Starts from Monday's date; for Thursday 29 April, Monday is 26, indexes 0 to 4
                // get 26 to 30, index 5 gets 1 and index 6 gets 2.
                int i = dayOfMonth - weekDay + 1;
                for (int j = 0; i < daysInMonth[month - 1] + 1; i++, j++) {
                    daysInWeek[j] = i;
                    // Subtracting Monday's date from i gives the position in the week.
                    weekInfo.add(i + WEEK_INFO_POSTFIX[i - (dayOfMonth - weekDay + 1)]);
                }
                //记录下一个月初的天数
                daysInWeek[i - (dayOfMonth - weekDay + 1)] = 1;
                weekInfo.add("01" + WEEK_INFO_POSTFIX[i - (dayOfMonth - weekDay + 1)]);
                //填充本周剩余天数
                i = 1;
                // The first free index comes right after the 1st; the days there continue from 2.
                for (int j = daysInMonth[month - 1] - (dayOfMonth - weekDay) + 1; j < 7; j++, i++) {
                    daysInWeek[j] = i + 1;
                    weekInfo.add("0" + daysInWeek[j] + WEEK_INFO_POSTFIX[j]);
                }
            }
        }
        //获取本地课程，然后整理
        Observable.defer(() -> Observable.just(repository.getCourseListFromDisk()))
                .compose(operaCourse())
                .subscribe(lists -> {
                    // The subscriber runs on the main thread, so the repository is updated before
                    // the CourseEvent is posted to RxBus.
                    repository.setCourseList(lists);
                    //share courses by RxBus
                    RxBus.getDefault().post(new CourseEvent());
                }, throwable -> {
                    throwable.printStackTrace();
                    showSnackBar("出错了！");
                });
    }

    /**
     * Reads from disk on the io scheduler and delivers on the main thread. A null or empty result
     * is filtered out, but toList still emits on completion, so the subscriber then gets an empty
     * list.
     */
    private Observable.Transformer<List<List<Course>>, List<List<Course>>> operaCourse() {
        return tObservable -> tObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(list -> list != null && list.size() != 0)
                .flatMap(Observable::from)
                .toList();
    }

    public void register() {
        // context must be a BaseActivity, or this cast throws ClassCastException.
        RxBus.getDefault().toObserverable(CourseUpdateEvent.class)
                .compose(((BaseActivity) context).defaultRegister())
                .subscribe(event -> {
                    switch (event.event) {
                        default:
                            break;
                    }
                });
    }

    public void syncCourses() {
        if (repository.needUpdate()) {
            repository.clear();
        }
        // mergeDelayError holds back an error until both sources finish, so the toast and update
        // event follow only when neither fails, and any error is just logged.
        Observable.mergeDelayError(repository.getCurrWeek(), repository.getCurriculum())
                .subscribe(o -> Logger.d("onNext"),
                        throwable -> Logger.e(throwable, "onerror"),
                        () -> {
                            showToast("已同步");
                            RxBus.getDefault().post(new CourseFragmentUpdateSelfEvent());
                        });
    }

    /**
     * Order matters: getNewMonth and setDaysInNewWeek read the old month and dayOfMonth, so those
     * fields change only after all seven days are shifted. setDaysInNewWeek counts the week's
     * dates from its first month, the one before month when the week spans two months and
     * dayOfMonth lies in the later one.
     */
    public void changeDate(int currWeek, int newWeek) {
        int weekStep = newWeek - currWeek;
        if (weekStep != 0) {
            int newMonth = getNewMonth(month, weekStep);
            // (month + 10) % 12 + 1 is the previous month number, so January gives 12 and March
            // gives 2.
            int firstMonth = (daysInWeek[6] < 7 && dayOfMonth < 7) ? (month + 10) % 12 + 1 : month;
            currMonth.set(newMonth + "月");
            for (int i = 0; i < 7; i++) {
                setDaysInNewWeek(firstMonth, i, weekStep);
            }
            month = newMonth;
            // Reads the new date at today's weekday index, so the next call shifts from the same
            // weekday.
            dayOfMonth = daysInWeek[weekDay - 1];
        }
    }

    /**
     * Converts the date to a day of year, shifts it by weekStep weeks and converts back. It wraps
     * only once over the year's days, so |weekStep*7| must stay below 365.
     */
    private void setDaysInNewWeek(int month, int index, int weekStep) {
        int days = 0;
        int i = 0;
        for (; i < month - 1; i++) {
            days += daysInMonth[i];
        }
        // In a week spanning two months, days below 7 are in the later month; for Mon 28 Feb to
        // Sun 6 Mar, Friday gives 31 + 28 + 4 = 63.
        if (daysInWeek[6] < 7 && daysInWeek[index] < 7) {
            days += daysInMonth[month - 1];
        }
        days += daysInWeek[index] + weekStep * 7;
        // Wrapping into the previous or next year uses the current year's length.
        if (days <= 0) {
            days += daysInYear;
        }
        if (days > daysInYear) {
            days -= daysInYear;
        }
        // Subtracts month lengths until the remainder fits; continuing the example, a step of 1
        // turns 70 into 11, so Friday becomes the 11th.
        for (i = 0; days > daysInMonth[i]; i++) {
            days -= daysInMonth[i];
        }
        daysInWeek[index] = days;
        if (daysInWeek[index] < 10) {
            weekInfo.set(index, "0" + daysInWeek[index] + WEEK_INFO_POSTFIX[index]);
        } else {
            weekInfo.set(index, daysInWeek[index] + WEEK_INFO_POSTFIX[index]);
        }
    }

    /**
     * Returns the 1-based month reached by moving dayOfMonth weekStep weeks; from 28 January with
     * a step of 1, day 35 becomes 4 and the result is 2.
     */
    private int getNewMonth(int month, int weekStep) {
        int newMonth;
        int days = 0;
        int i = 0;
        for (; i < month - 1; i++) {
            days += daysInMonth[i];
        }
        days += dayOfMonth + weekStep * 7;
        if (days <= 0) {
            days += daysInYear;
        }
        if (days > daysInYear) {
            days -= daysInYear;
        }
        i = 1;
        // Starting i at 1 makes the stopping value the month number itself.
        for (; days > daysInMonth[i - 1]; i++) {
            days -= daysInMonth[i - 1];
        }
        newMonth = i;
        return newMonth;
    }
}
