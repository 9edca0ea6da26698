/*
 * Edits one timetable course or creates a new one, using text fields plus two three-column
 * pickers, one for the week range and one for weekday plus start and end period. onCreateView
 * builds both pickers' data, fills the form from the Parcel argument if one is given, and installs
 * listeners. The pickers write the shared string fields and labels. The submit handler reads the
 * labels back, validates them, copies them into course and saves it through CourseRepository,
 * choosing update or add by isUpdate. RxBus events tell other screens to refresh, and a dismiss
 * event closes any open picker.
 */
package link.xjtu.course.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;

import link.xjtu.R;
import link.xjtu.core.RxBus;
import link.xjtu.core.view.BaseFragment;
import link.xjtu.course.CourseRepository;
import link.xjtu.course.model.entity.Course;
import link.xjtu.course.model.event.CourseEvent;
import link.xjtu.course.model.event.FragmentUpdateEvent;
import link.xjtu.course.model.event.OptionsViewDimissEvent;

import org.parceler.Parcels;

import rx.functions.Action1;

public class UpdateFragment extends BaseFragment {

    private Button submit;

    private EditText edit_course_name;
    private EditText edit_teacher;
    private EditText edit_course_location;
    private TextView edit_course_day;

    public static final String EXTRA_COURSE = "course";
    public static final String EXTRA_COURSE_UUID = "COURSE_ID";
    public static final String EXTRA_COURSE_WEEKDAY = "COURSE_WEEKDAY";

    /**
     * True only when an existing, non-empty course came in through the arguments, so submit calls
     * updateCourse instead of addCourse.
     */
    private boolean isUpdate;
    private Course course;
    /**
     * Snapshot cloned before any edits, because course is changed in place on submit and the
     * repository needs the old values to find the stored entry.
     */
    private Course originCourse;
    private Menu mOptionsMenu;

    /**
     * Scratch values shared between the picker listeners and the submit handler; submit overwrites
     * most of them from the on-screen text.
     */
    String teacher;
    String classRoom;
    String weekDay;
    String courseName;
    ArrayList<String> teachers;
    String weekTime;
    String courseTime;

    /**
     * 周数选择器
     */
    private TextView edit_course_week;
    OptionsPickerView pvOptions;
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * Per-column data for the week picker: column 1 is the odd/even choice, and columns 2 and 3
     * are the start and end week, each 16 entries.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * 上课时间選擇器；
     */
    OptionsPickerView pvOptions_day;
    private ArrayList<String> options1Items_day = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items_day = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items_day = new ArrayList<>();


    public static UpdateFragment newInstance(Course course) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_COURSE, Parcels.wrap(course));
        UpdateFragment fragment = new UpdateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without arguments getArguments() is null, so onCreateView starts from a blank Course and
     * submit adds it.
     */
    public static UpdateFragment newInstance() {
        UpdateFragment fragment = new UpdateFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.curriculum_old_update_fragment, container, false);
        Bundle bundle = getArguments();
        setHasOptionsMenu(true);

        setupToolBar(R.string.curriculum_title);

        edit_course_week = (TextView) view.findViewById(R.id.course_time_week);
        edit_course_day = (TextView) view.findViewById(R.id.course_time_day);
        edit_course_name = (EditText) view.findViewById(R.id.course_name);
        edit_teacher = (EditText) view.findViewById(R.id.course_teacher_name);
        // The field stays editable; a click only shows a toast asking for several teachers to be
        // separated by commas.
        edit_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "多个老师用逗号分开", Toast.LENGTH_SHORT).show();
            }
        });
        edit_course_location = (EditText) view.findViewById(R.id.course_location);

        register();
        submit = (Button) view.findViewById(R.id.confirm);
        pvOptions = new OptionsPickerView<>(getContext());
        pvOptions_day = new OptionsPickerView<>(getContext());

        /**
         * 周数选择器
         */

        options1Items.add(new OddOrEvenBean(3).getPickerViewText());
        options1Items.add(new OddOrEvenBean(1).getPickerViewText());
        options1Items.add(new OddOrEvenBean(0).getPickerViewText());
        options2Items.add(getoptionsItemStr());
        options2Items.add(getoptionsItemStr());
        options2Items.add(getoptionsItemStr());

        // One shared 16-row list used as the end-week column for every choice in the first column,
        // so any start and end pair can be picked.
        ArrayList<ArrayList<String>> option3Items_1 = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            option3Items_1.add(getoptionsItemStr());
        }
        options3Items.add(option3Items_1);
        options3Items.add(option3Items_1);
        options3Items.add(option3Items_1);

        /**
         * 上课时间选择器
         */
        ArrayList<String> options2Items_day_01 = new ArrayList<>();
        // Start periods 1 to 10; the same list is reused for all seven weekdays.
        for (int i = 1; i < 11; i++) {
            options2Items_day_01.add(Integer.toString(i));
        }
        //init the options3Items_day
        ArrayList<ArrayList<String>> options3Items_day_01 = new ArrayList<>();
        // For start period i, the end column offers only i+1 to 11, so the end is always after the
        // start; start 3 gives 4 to 11.
        for (int i = 1; i < 11; i++) {
            ArrayList<String> options3_temp = new ArrayList<>();
            for (int j = i + 1; j < 12; j++) {
                options3_temp.add(Integer.toString(j));
            }
            options3Items_day_01.add(options3_temp);
        }
        for (int i = 0; i < 7; i++) {
            //add the week day
            options1Items_day.add(new WeekDays(i).getPickerViewText());
            options2Items_day.add(options2Items_day_01);
            options3Items_day.add(options3Items_day_01);
        }

        pvOptions_day.setPicker(options1Items_day, options2Items_day, options3Items_day, true);
        pvOptions_day.setTitle("选择上课时间");
        pvOptions_day.setCyclic(false);
        // Opens on Monday, period 1 to 2.
        pvOptions_day.setSelectOptions(0,0,0);

        if (bundle != null) {
            course = Parcels.unwrap(bundle.getParcelable(EXTRA_COURSE));
            if (course != null) {
                originCourse = course.clone();
                isUpdate = true;
                // An empty course is treated as new: the delete menu is hidden and submit adds
                // rather than updates.
                if (course.isEmpty()) {
                    setHasOptionsMenu(false);
                    isUpdate = false;
                }
            }

            Logger.d("Origin " + originCourse);
            edit_course_name.setText(course.courseName);
            edit_teacher.setText(course.getTeachers());
            edit_course_location.setText(course.classroom);
            // Shows a prompt with no space when both parts are unset. The submit handler relies on
            // the space to split day from period.
            edit_course_day.setText(course.weekDay == null && course.courseTime == null ? "点击添加上课时间" :
                    course.weekDay + " " + course.courseTime);
            edit_course_week.setText(course.weekTime == null ? "(全周)1-17周" : course.weekTime);

            Logger.i("course" + course);
        } else {
            course = new Course();
        }


        /**
         * 上课时间选择器
         */
        pvOptions_day.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // Example: options1=2, options2=2, options3=0 gives weekDay "周三" and courseTime
                // "第3~4节", because the end list for start 3 begins at 4.
                UpdateFragment.this.weekDay = options1Items_day.get(options1);
                UpdateFragment.this.courseTime = "第" + options2Items_day.get(options1).get(options2)
                        + "~" + options3Items_day.get(options1).get(options2).get(options3) + "节";
                edit_course_day.setText(weekDay + " " + courseTime);
            }
        });
        /**
         * 周数选择器
         */
        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        pvOptions.setTitle("选择起止周数");
        // The first column does not wrap; the start and end week columns do.
        pvOptions.setCyclic(false, true, true);
        // Default selection is week 1 to 2 with no odd/even mark.
        pvOptions.setSelectOptions(0, 0, 1);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                //返回的分别是三个级别的选中位置
                String oddOrEven = "";
                // An end week before the start week is rejected, and the picker is reset and shown
                // again.
                if (options3 < options2) {
                    Toast.makeText(getActivity().getApplicationContext(), "选择有误",
                            Toast.LENGTH_LONG).show();
                    pvOptions.setSelectOptions(0, 0, 1);
                    pvOptions.show();
                } else {
                    // Maps the first column by index: 0 adds no mark, 1 adds "(单)", and any other
                    // value adds "(双)".
                    if (options1 == 0)
                        oddOrEven = "";
                    else if (options1 == 1)
                        oddOrEven = "(单)";
                    else
                        oddOrEven = "(双)";
                    // Indices are 0-based, so options1=1, options2=2, options3=5 gives "(单)3-6周".
                    weekTime = oddOrEven + (options2 + 1) + "-" +
                            (options3 + 1) + "周";
                    edit_course_week.setText(weekTime);
                }
            }
        });

        xml_Bind();
        return view;
    }

    private void register() {
        // On each OptionsViewDimissEvent, any open picker is dismissed; the subscription goes
        // through defaultRegister.
        RxBus.getDefault().toObserverable(OptionsViewDimissEvent.class)
                .compose(this.<OptionsViewDimissEvent>defaultRegister())
                .subscribe(new Action1<OptionsViewDimissEvent>() {
                    @Override
                    public void call(OptionsViewDimissEvent optionsViewDimissEvent) {
                        onBackForward();
                    }
                });
    }

    private void xml_Bind() {

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                teacher = edit_teacher.getText().toString();
                classRoom = edit_course_location.getText().toString();
                courseName = edit_course_name.getText().toString();
                // Values are read from the labels, so the default week text counts as filled in.
                weekTime = edit_course_week.getText().toString();
                String s = edit_course_day.getText().toString();
                // The day label has the form "weekday period". If it has no space, str[1] throws
                // and the exception is caught after weekDay is set, so courseTime keeps its
                // earlier value. That value is null until a time is picked, which makes checkInput
                // reject the form.
                try {
                    String[] str = s.split(" ");
                    weekDay = str[0];
                    courseTime = str[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (checkInput(teacher, classRoom, courseName, weekDay, weekTime, courseTime)) {
                    // Splits on either the ASCII or the full-width comma; a name with neither
                    // becomes a one-element list.
                    if (teacher.contains("，")||teacher.contains(",")) {
                        String[] teacherArray = teacher.split(",|，");
                        course.teachers = Arrays.asList(teacherArray);
                    }else {
                        ArrayList<String> teachers= new ArrayList<String>();
                        teachers.add(teacher);
                        course.teachers = teachers;
                    }
                    course.classroom = classRoom;
                    course.courseName = courseName;
                    course.weekDay = weekDay;
                    course.weekTime = weekTime;
                    course.courseTime = courseTime;

                    CourseRepository repository = CourseRepository.getInstance(getContext());
                    if (isUpdate) {
                        // The unmodified clone identifies the stored record, and course carries
                        // the new values.
                        repository.updateCourse(originCourse, course);

                    } else {
                        repository.addCourse(course);
                    }
                    Logger.d(String.valueOf(course) + ",\norigin:" + String.valueOf(originCourse));


                    // Posted only after a successful save, so a failed validation leaves the
                    // screen in place.
                    RxBus.getDefault().post(new FragmentUpdateEvent(null,2));
                }
            }
        });

        edit_course_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions.show();
            }
        });

        edit_course_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions_day.show();
            }
        });
    }


    private boolean checkInput(String teacherName, String courseLocation, String courseName, String weekDay, String
            weekTime, String courseTime) {
        boolean result = false;
        // Fields are checked in a fixed order, and only the first missing one gets a toast, so the
        // user sees one message per attempt.
        if (TextUtils.isEmpty(courseName))
            Toast.makeText(getContext(), "没有填写课程名称哦～", Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(courseLocation))
            Toast.makeText(getContext(), "没有填写上课地点哦～", Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(teacherName))
            Toast.makeText(getContext(), "没有填写任课老师哦～", Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(weekTime))
            Toast.makeText(getContext(), "没有填写课程周数哦～", Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(weekDay) || TextUtils.isEmpty(courseTime))
            Toast.makeText(getContext(), "没有填写上课时间哦~", Toast.LENGTH_SHORT).show();
        else
            result = true;
        return result;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        mOptionsMenu = menu;
        inflater.inflate(R.menu.curriculum_update_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Deletion runs only after the dialog is confirmed. It removes the current course, then
        // posts a CourseEvent and a FragmentUpdateEvent. The negative button does nothing.
        if (item.getItemId() == R.id.action_delete) {
            new AlertDialog.Builder(getContext())
                    .setTitle("确认")
                    .setMessage("确认要删除嘛？")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            CourseRepository courseRepository = CourseRepository.getInstance(getContext());
                            courseRepository.removeCourse(course);

                            RxBus.getDefault().post(new CourseEvent());
                            RxBus.getDefault().post(new FragmentUpdateEvent(null,2));
                        }
                    }).setNegativeButton("取消！", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            }).create().show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 用来初始化周数选择器中的选填项；
     *
     * @return 返回给定形式的string列表
     */
    public ArrayList<String> getoptionsItemStr() {
        // Sixteen fixed labels. Each call returns a new list, which onCreateView adds as one
        // column of the week picker.
        ArrayList<String> optionsItemStr = new ArrayList<>();
        optionsItemStr.add("第一周");
        optionsItemStr.add("第二周");
        optionsItemStr.add("第三周");
        optionsItemStr.add("第四周");
        optionsItemStr.add("第五周");
        optionsItemStr.add("第六周");
        optionsItemStr.add("第七周");
        optionsItemStr.add("第八周");
        optionsItemStr.add("第九周");
        optionsItemStr.add("第十周");
        optionsItemStr.add("第十一周");
        optionsItemStr.add("第十二周");
        optionsItemStr.add("第十三周");
        optionsItemStr.add("第十四周");
        optionsItemStr.add("第十五周");
        optionsItemStr.add("第十六周");
        return optionsItemStr;
    }

    /**
     * Safe to call with neither picker open, because each dismiss is guarded by isShowing().
     */
    public void onBackForward() {
        if (pvOptions.isShowing()) {
            pvOptions.dismiss();
        }
        if (pvOptions_day.isShowing()) {
            pvOptions_day.dismiss();
        }
    }
}
