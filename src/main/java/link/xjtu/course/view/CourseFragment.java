/*
 * Draws a weekly timetable into a grid layout, one colored view per course block, and offers a
 * bottom popup to sync or add courses. Redrawing is driven by RxBus events: a CourseEvent or
 * WeekChangedEvent sets the current week, clears all drawn views and the slot table, reloads every
 * course from disk, marks the slots of this week's courses, then draws each course. Courses held
 * this week get cycling colors. Courses outside the week are drawn grey, but only where no course
 * of this week sits in any of their periods. Tapping a course or the add entry posts a
 * FragmentUpdateEvent carrying that course.
 */
package link.xjtu.course.view;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import link.xjtu.R;
import link.xjtu.core.RxBus;
import link.xjtu.core.view.BaseFragment;
import link.xjtu.course.CourseRepository;
import link.xjtu.course.model.entity.Course;
import link.xjtu.course.model.event.CourseEvent;
import link.xjtu.course.model.event.FragmentUpdateEvent;
import link.xjtu.course.model.event.WeekChangedEvent;
import link.xjtu.course.viewmodel.CourseViewModel;
import link.xjtu.databinding.CourseFragmentBinding;

import rx.Observable;

/**
 * Acts as its own click listener for the three popup entries.
 */
public class CourseFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = CourseFragment.class.getCanonicalName();

    CourseFragmentBinding binding;

    private CourseViewModel viewModel;

    private PopupWindow popupWindow;

    private Menu mAddCourseMenu;


    /**
     * Views drawn for each course, keyed by the course's hashCode; a course with several blocks
     * collects several views here so removeAllCourseView can take them all off the grid.
     */
    Map<Integer, List<View>> coursesViewMap = new HashMap<>();
    /**
     * Color given to each course hash, so later blocks of the same course reuse the color of its
     * first block.
     */
    Map<Integer, Integer> colorMap = new HashMap<>();
    private int itemWidth;//每门课程的宽度
    private int itemHeight;//每门课程的高度
    /**
     * Number of distinct this-week courses colored so far; picks the next color from the cycle of
     * eight and goes back to 0 on every redraw.
     */
    private int courseCount = 0;

    /**
     * -1 means no week chosen yet, so onCreateView reads it from disk; a value set through
     * setCurrWeek before that is kept.
     */
    private int currWeek = -1;

    /**
     * Slot table of 7 weekdays by 11 periods, set to 1 where a course of the current week sits;
     * read when deciding whether to draw an off-week course.
     */
    private int allTime[][] = new int[7][11];

    private final int COLOR_TYPE_SUM = 8;
    /**
     * Eight cycling colors plus one more at index 8 for courses not held in the current week.
     */
    int[] colors = new int[COLOR_TYPE_SUM + 1];
    /**
     * Modes for addCourse: NORMAL takes the next cycling color, GREY takes colors[8].
     */
    private final int NORMAL = 0;
    private final int GREY = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Once per fragment: onCreateView runs again when the fragment comes back from the back
        // stack, and a second pair of handlers would draw every course twice.
        register();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initColors();
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Eight equal columns and twelve equal rows of the screen; e.g. a 1080 px wide screen
        // gives 135 px per course column.
        itemWidth = metric.widthPixels / 8;
        itemHeight = metric.heightPixels / 12;

        if (currWeek == -1) {
            currWeek = CourseRepository.getInstance(getActivity()).getCurrWeekFromDisk();
        }

        // Without this, onCreateOptionsMenu is not called and the add menu does not show.
        setHasOptionsMenu(true);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        binding = DataBindingUtil.inflate(inflater, R.layout.course_fragment, container, false);
        // A new view model is made each time the view is built; onDestroy releases the one held by
        // the binding.
        viewModel = new CourseViewModel(getContext());
        binding.setViewModel(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        mAddCourseMenu = menu;
        inflater.inflate(R.menu.course_add_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            openPopupWindow();
        }
        return super.onOptionsItemSelected(item);
    }

    private void openPopupWindow() {
        // A fresh popup is built each time unless one is already showing, so tapping add again
        // while it is open does nothing.
        if (popupWindow == null || !popupWindow.isShowing()) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.course_sync_popupwindow, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable together with focusable and outside-touchable lets a tap
            // outside the popup, or the back key, dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.PopupWindow);
            popupWindow.showAtLocation(getView(), Gravity.BOTTOM,0,0);
            // Every way of closing the popup, including the three entries in onClick, ends here
            // and lifts the dimming.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
            setOnPopupViewClick(view);
            // Dims the whole activity window behind the popup.
            setBackgroundAlpha(0.5f);
        }
    }

    private void setOnPopupViewClick(View view) {
        TextView tv_sync_course = (TextView) view.findViewById(R.id.tv_sync_course);
        TextView tv_add_course = (TextView) view.findViewById(R.id.tv_add_course);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_sync_course.setOnClickListener(this);
        tv_add_course.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    /**
     * Sets the alpha of the activity window: 0.5 dims it, 1 restores it.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * A value set before onCreateView replaces the week read from disk; the field is also the old
     * week passed to changeDate on the next WeekChangedEvent.
     */
    public void setCurrWeek(int currWeek) {
        this.currWeek = currWeek;
    }

    public int getCurrWeek() {
        return currWeek;
    }

    private void register() {
        // CourseEvent with week 0 means use the week stored on disk; any other value is the week
        // to show. currWeek must be set and the old drawing cleared before slots are marked and
        // courses drawn against it.
        RxBus.getDefault().toObserverable(CourseEvent.class)
                .compose(defaultRegister())
                .doOnNext(courseEvent -> {
                    this.currWeek = (courseEvent.week == 0) ? CourseRepository.getInstance(getActivity()).getCurrWeekFromDisk() : courseEvent.week;
                    this.removeAllCourseView();
                })
                .map(courseEvent -> CourseRepository.getInstance(getContext()).getCourseListFromDisk())
                .flatMap(this::markCourseTimes)
                .subscribe(courses -> {
                    for (Course course : courses) this.dealWithCourse(course);
                });

        // changeDate receives the old week before currWeek is replaced by the new one; the grid is
        // then rebuilt for the new week.
        RxBus.getDefault().toObserverable(WeekChangedEvent.class)
                .compose(defaultRegister())
                .doOnNext(weekChangedEvent -> {
                    viewModel.changeDate(currWeek, weekChangedEvent.newWeek);
                    this.currWeek = weekChangedEvent.newWeek;
                    this.removeAllCourseView();
                })
                .map(weekChangedEvent -> CourseRepository.getInstance(getContext()).getCourseListFromDisk())
                .flatMap(this::markCourseTimes)
                .subscribe(courses -> {
                    for (Course course : courses) this.dealWithCourse(course);
                });
    }

    /**
     * Marks the slots of all this week's courses before any course is drawn, so that an off-week
     * course is left out wherever a course of this week sits, whatever their order.
     */
    private Observable<List<Course>> markCourseTimes(List<List<Course>> lists) {
        // Courses whose start period is after their end are dropped here, so they are neither
        // marked nor drawn; toList emits a single list only after every course has been marked.
        return Observable.from(lists)
                .flatMap(Observable::from)
                .filter(course -> course.getCourseTime()[0] <= course.getCourseTime()[1])
                .doOnNext(course -> this.initCourseTime(course))
                .toList();
    }

    /**
     * Resets all that a redraw builds: slot table, grid views, both maps and the color counter, so
     * each redraw starts coloring from colors[0].
     */
    private void removeAllCourseView() {
        //清除时间
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 11; j++) {
                allTime[i][j] = 0;
            }
        }
        //移除视图
        for (Map.Entry<Integer, List<View>> entry : coursesViewMap.entrySet()) {
            for (View view : entry.getValue()) {
                binding.scheduleGridlayout.removeView(view);
            }
        }
        coursesViewMap.clear();
        colorMap.clear();
        courseCount = 0;
    }

    private void initCourseTime(Course course) {
        // Only courses held in the current week mark slots. Periods are 1-based: periods 3 to 4 on
        // weekday 1 set allTime[1][2] and allTime[1][3].
        if (course.getWeekTimeSet().contains(currWeek)) {
            int rows[] = course.getCourseTime();
            int col = course.getWeekDay() + 1;
            for (int i = rows[0]; i < rows[1] + 1; i++) {
                allTime[col - 1][i - 1] = 1;
            }
        }
    }

    private void dealWithCourse(Course course) {
        int rows[] = course.getCourseTime();
        int col = course.getWeekDay() + 1;
        // An off-week course is skipped whole if any one of its periods is taken by a this-week
        // course, otherwise drawn grey; this-week courses are drawn without checking the table.
        if (!course.getWeekTimeSet().contains(currWeek)) {
            for (int i = rows[0]; i < rows[1] + 1; i++) {
                if (allTime[col - 1][i - 1] == 1) {
                    return;
                }
            }
            System.out.println("add course gray " + course.toString() + course.getWeekTimeSet().toString());
            addCourse(rows[0], rows[1], col, course, GREY);
        } else {
            System.out.println("add course normal " + course.toString() + course.getWeekTimeSet().toString());
            addCourse(rows[0], rows[1], col, course, NORMAL);
        }
    }

    /**
     * Places one view spanning the course's periods, with period p on grid row p and weekday d on
     * column d+1; e.g. periods 3 to 5 give a row span starting at 3 of length 3 and a height of 3
     * item heights.
     */
    private void addCourse(int rowStart, int rowEnd, int col, Course course, int mode) {
        String courseName = course.courseName;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.course_list_item, null, false);
        ((TextView) view.findViewById(R.id.tv_curriculum_course)).setText(courseName + "@" + course.classroom);
        GridLayout.LayoutParams param = new GridLayout.LayoutParams();
        param.columnSpec = GridLayout.spec(col, 1);
        param.rowSpec = GridLayout.spec(rowStart, rowEnd - rowStart + 1);
        param.setGravity(0x77);
        param.setMargins(2, 2, 2, 2);
        param.width = itemWidth;
        param.height = itemHeight * (rowEnd - rowStart + 1);
        binding.scheduleGridlayout.addView(view, param);
        // Tapping a drawn course posts it with the same event and second argument that the popup's
        // add entry uses for a new empty course.
        view.setOnClickListener(v -> {
            RxBus.getDefault().post(new FragmentUpdateEvent(course, 1));
        });

        // A course already drawn (same hashCode) adds its view to the existing list and reuses the
        // stored color, whatever mode this call has.
        if (coursesViewMap.containsKey(course.hashCode())) {
            coursesViewMap.get(course.hashCode()).add(view);
            view.setBackgroundColor(colorMap.get(course.hashCode()));
        } else {
            List<View> list = new ArrayList<>(3);
            list.add(view);
            coursesViewMap.put(course.hashCode(), list);

            switch (mode) {
                case NORMAL:
                    // Cycles the eight colors: the ninth distinct this-week course, at courseCount
                    // 8, gets colors[0] again.
                    colorMap.put(course.hashCode(), colors[courseCount % 8]);
                    view.setBackgroundColor(colors[courseCount % 8]);
                    courseCount++;
                    break;
                // Grey courses don't advance courseCount, so they don't shift the colors of
                // this-week courses.
                case GREY:
                    coursesViewMap.put(course.hashCode(), list);
                    colorMap.put(course.hashCode(), colors[8]);
                    view.setBackgroundColor(colors[8]);
                    break;
            }
        }
    }

    /**
     * Reads the colors from resources through the fragment's context; onCreateView calls it each
     * time the view is built.
     */
    private void initColors() {
        colors[0] = ContextCompat.getColor(getContext(), R.color.course_bg1);
        colors[1] = ContextCompat.getColor(getContext(), R.color.course_bg2);
        colors[2] = ContextCompat.getColor(getContext(), R.color.course_bg3);
        colors[3] = ContextCompat.getColor(getContext(), R.color.course_bg4);
        colors[4] = ContextCompat.getColor(getContext(), R.color.course_bg5);
        colors[5] = ContextCompat.getColor(getContext(), R.color.course_bg6);
        colors[6] = ContextCompat.getColor(getContext(), R.color.course_bg7);
        colors[7] = ContextCompat.getColor(getContext(), R.color.course_bg8);
        colors[8] = ContextCompat.getColor(getContext(), R.color.course_bg9);//非本周课程
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding and its view model exist only after onCreateView has run, hence the null
        // checks.
        if (binding != null &&
                binding.getViewModel() != null) {
            binding.getViewModel().destroy();
        }
    }

    @Override
    public void onClick(View view) {
        // Each entry dismisses the popup, and the dismiss listener then restores the window alpha.
        switch (view.getId()) {
            case R.id.tv_sync_course:
                Toast.makeText(getActivity(), "正在同步课表，请勿离开", Toast.LENGTH_SHORT).show();
                viewModel.syncCourses();
                popupWindow.dismiss();
                break;
            case R.id.tv_add_course:
                // An empty Course is posted the same way a tapped course is, with the same second
                // argument 1.
                Course course = new Course();
                RxBus.getDefault().post(new FragmentUpdateEvent(course, 1));
                popupWindow.dismiss();
                break;
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
        }
    }
}
