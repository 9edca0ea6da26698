/*
 * Builds a form for adding or editing one course: three text fields plus two option pickers, one
 * for a week range and one for weekday and period. Called with an id and a weekday, it finds the
 * matching CourseItem in the CourseManager list for that weekday and fills the form; called
 * without arguments, it edits a new CourseItem. Picker selections write straight into
 * currentCourse. The save button validates the input and moves the course into the list for its
 * weekday. The handled options item passes the whole manager to UserSession.saveCourses and opens
 * CurriculumActivity.
 */
package link.xjtu.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import link.xjtu.R;
import link.xjtu.activity.CurriculumActivity;
import link.xjtu.helper.UserSession;
import link.xjtu.model.CourseItem;
import link.xjtu.model.CourseManager;

public class CourseInsertFragment extends Fragment {
    /**
     * Bundle keys written by newInstance(UUID, String) and read back in onCreateView.
     */
    private static final String ARG_COURSE_ID = "COURSE_ID";
    private static final String ARG_COURSE_WEEKDAY = "COURSE_WEEKDAY";
    private Menu menu;
    TextView timeView;
    TextView weekdayView;
    EditText nameEdit;
    EditText placeEdit;
    EditText teacherEdit;
    private Button saveButton;
    UserSession userHelper;

    CourseManager courseManager;
    /**
     * The course being edited; both picker listeners and the save button write into this object
     * directly.
     */
    CourseItem currentCourse;
    /**
     * The list the course was last found in or added to. Save removes the course from it before
     * adding it to the list for its current weekday.
     */
    private List<CourseItem> savedCourseList;

    String selectedName;
    String selectedWeek;
    String selectedWeekday;
    String selectedType;
    String selectedTimeRange;
    String selectedPeriod;

    OptionsPickerView timePicker;
    OptionsPickerView weekPicker;

    CourseInsertListener listener;

    /**
     * Week picker columns: week types first, then start weeks indexed by type, then end weeks
     * indexed by type and start week.
     */
    ArrayList<String> weekTypeOptions = new ArrayList<>();
    private ArrayList<ArrayList<String>> startWeekOptions = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> endWeekOptions = new ArrayList<>();
    ArrayList<String> weekNames;
    /**
     * Time picker columns: weekday labels, then a period list for each weekday index.
     */
    ArrayList<String> weekdayOptions = new ArrayList<>();
    ArrayList<ArrayList<String>> periodOptions = new ArrayList<>();

    public CourseInsertFragment() {
    }

    public static CourseInsertFragment newInstance() {
        return new CourseInsertFragment();
    }

    /**
     * Edit entry point. The no-arg newInstance leaves arguments null, which makes onCreateView
     * start from a new CourseItem instead of looking one up.
     */
    public static CourseInsertFragment newInstance(UUID id, String weekday) {
        CourseInsertFragment fragment = new CourseInsertFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_COURSE_ID, id);
        args.putSerializable(ARG_COURSE_WEEKDAY, weekday);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Checks the fields in the order name, place, teacher, week, then weekday and time together,
     * and toasts only the first gap found. The check order differs from the parameter order.
     * Returns true only when all six are non-empty; TextUtils.isEmpty counts null the same as "".
     * Example: with an empty name and an empty place, only the name toast appears.
     */
    private boolean checkInput(String teacher, String place, String name, String weekday, String week,
                               String time) {
        boolean result = false;
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getContext(), "没有填写课程名称哦～", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(place)) {
            Toast.makeText(getContext(), "没有填写上课地点哦～", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(teacher)) {
            Toast.makeText(getContext(), "没有填写任课老师哦～", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(week)) {
            Toast.makeText(getContext(), "没有填写课程周数哦～", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(weekday) && !TextUtils.isEmpty(time)) {
            result = true;
        } else {
            Toast.makeText(getContext(), "没有填写上课时间哦~", Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    /**
     * Returns a new 16-entry list of week labels on each call, so each caller gets its own list
     * instance.
     */
    private static ArrayList<String> buildWeekNames() {
        ArrayList<String> weekNames = new ArrayList<>();
        weekNames.add("第一周");
        weekNames.add("第二周");
        weekNames.add("第三周");
        weekNames.add("第四周");
        weekNames.add("第五周");
        weekNames.add("第六周");
        weekNames.add("第七周");
        weekNames.add("第八周");
        weekNames.add("第九周");
        weekNames.add("第十周");
        weekNames.add("第十一周");
        weekNames.add("第十二周");
        weekNames.add("第十三周");
        weekNames.add("第十四周");
        weekNames.add("第十五周");
        weekNames.add("第十六周");
        return weekNames;
    }

    /**
     * The host context must implement CourseInsertListener; a failed cast is rethrown with the
     * context's string in the message.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (CourseInsertListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnCourseClickListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userHelper must be set here because onCreateView reads the course manager from it.
        userHelper = UserSession.getInstance(getContext());
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.menu = menu;
        inflater.inflate(R.menu.menu_course_insert_save, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_course_insert,container,
                false);

        Bundle bundle = getArguments();
        List<CourseItem> curWeekdayList;



        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);



        weekdayView = (TextView)rootView.findViewById(R.id.course_info_weekday);
        timeView = (TextView)rootView.findViewById(R.id.course_info_time);
        nameEdit = (EditText)rootView.findViewById(R.id.course_info_name);
        placeEdit = (EditText)rootView.findViewById(R.id.course_info_place);
        teacherEdit = (EditText)rootView.findViewById(R.id.course_info_teacher);
        saveButton = (Button) rootView.findViewById(R.id.button_save);

        weekPicker = new OptionsPickerView(getContext());
        timePicker = new OptionsPickerView(getContext());

        //build week type list
        weekTypeOptions.add(new WeekTypeItem(3).getName());
        // Week types are taken from WeekTypeItem names built from 3, 1 and 0, in that order; this
        // order defines the first column's indexes.
        weekTypeOptions.add(new WeekTypeItem(1).getName());
        weekTypeOptions.add(new WeekTypeItem(0).getName());
        //start week
        startWeekOptions.add(buildWeekNames());
        // One start-week list per week type, so startWeekOptions.get(type) is valid for type
        // indexes 0 to 2.
        startWeekOptions.add(buildWeekNames());
        startWeekOptions.add(buildWeekNames());
        //end week
        ArrayList<ArrayList<String>> tmp = new ArrayList<>();
        // One end-week list per start week (16 in all), so the third column can be indexed by the
        // second column's position.
        for (int i = 0; i < 16 ; i++){
            tmp.add(buildWeekNames());
        }
        // All three week types share this single tmp instance, so their end-week tables are the
        // same object.
        endWeekOptions.add(tmp);
        endWeekOptions.add(tmp);
        endWeekOptions.add(tmp);
        //weekday
        weekdayOptions.add(new WeekdayItem(0).getName());
        weekdayOptions.add(new WeekdayItem(1).getName());
        weekdayOptions.add(new WeekdayItem(2).getName());
        weekdayOptions.add(new WeekdayItem(3).getName());
        weekdayOptions.add(new WeekdayItem(4).getName());
        weekdayOptions.add(new WeekdayItem(5).getName());
        weekdayOptions.add(new WeekdayItem(6).getName());
        //period
        ArrayList<String> tmp1 = new ArrayList<>();
        // The five period labels offered as the time picker's second column.
        tmp1.add("第1~2节");
        tmp1.add("第3~4节");
        tmp1.add("第5~6节");
        tmp1.add("第7~8节");
        tmp1.add("第9~10节");
        // The same tmp1 list is added for each of the 7 weekdays, so every weekday offers the same
        // five periods.
        for (int i = 0; i < 7; i ++){
            periodOptions.add(tmp1);
        }

        //weekday
        timePicker.setPicker(weekdayOptions,periodOptions,true);
        timePicker.setTitle("选择上课时间");
        timePicker.setCyclic(false);
        // The time picker opens on the first weekday and the first period.
        timePicker.setSelectOptions(0,0,0);

        // The argument lookup and the save handler both read weekday lists from this manager.
        courseManager = userHelper.getCourseManager();



        //deal argument
        if(bundle != null){
            // The course is found by UUID in the list for the passed weekday string; currentCourse
            // is set only when an id matches.
            UUID id = (UUID)bundle.getSerializable(ARG_COURSE_ID);
            String weekday = (String)bundle.getSerializable(ARG_COURSE_WEEKDAY);
            curWeekdayList = new ArrayList<>();
            int weekdayNum = CourseManager.weekdayToInt(weekday);
            curWeekdayList = courseManager.getCourses(weekdayNum);
            new StringBuilder(" ").append(id);
            for(CourseItem courseItem : curWeekdayList){
                if(courseItem.id.equals(id)){
                    currentCourse = courseItem;
                    nameEdit.setText(currentCourse.name);
                    placeEdit.setText(currentCourse.getPlace());
                    teacherEdit.setText(currentCourse.teacher);
                    // weekdayView actually shows the week range (course.week), and timeView shows
                    // weekday plus time. This matches what each picker writes back into them.
                    weekdayView.setText(currentCourse.week);
                    timeView.setText(currentCourse.weekday + " " +
                            currentCourse.time);
                    // The list is fetched again using the course's own weekday field, not the
                    // argument. That list becomes savedCourseList so that save can remove the
                    // course from it.
                    int courseWeekdayNum = CourseManager.weekdayToInt(currentCourse.weekday);
                    List<CourseItem> courseWeekdayList = courseManager.getCourses(courseWeekdayNum);
                    new StringBuilder().append(courseWeekdayList.toString()).append(courseWeekdayNum);
                    currentCourse.toString();
                    savedCourseList = courseWeekdayList;
                    courseWeekdayList.toString();
                    currentCourse.toString();
                    break;
                }
            }
        }else {
            // Without arguments, the form edits a new CourseItem.
            currentCourse = new CourseItem();
        }
        // options1 is the weekday index and option2 the period index within
        // periodOptions.get(options1). Weekday and time are stored as separate strings, while the
        // label joins them with two spaces.
        timePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Example: options1=2 and option2=1 gives weekdayOptions[2] + "  " + "第3~4节".
                String tx = weekdayOptions.get(options1) + "  " + periodOptions.get(options1).get(option2);
                timeView.setText(tx);
                currentCourse.time = periodOptions.get(options1).get(option2);
                currentCourse.weekday = weekdayOptions.get(options1);
            }
        });

        // Three linked columns: type, start week for that type, and end week for that type and
        // start week.
        weekPicker.setPicker(weekTypeOptions, startWeekOptions, endWeekOptions, true);
        weekPicker.setTitle("选择起止周数");
        // The type column stops at its ends; the start and end week columns wrap around.
        weekPicker.setCyclic(false, true, true);
        // The default is type 0 from week label 0 to week label 1, i.e. the first to the second
        // week.
        weekPicker.setSelectOptions(0,0,1);
        weekPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Example: (1, 2, 5) yields weekTypeOptions[1] + " " + "第三周" + "~" + "第六周".
                String tx = weekTypeOptions.get(options1)
                        + " " + startWeekOptions.get(options1).get(option2)
                        + "~" + endWeekOptions.get(options1).get(option2).get(options3);
                weekdayView.setText(tx);
                String startWeek = startWeekOptions.get(options1).get(option2);
                String endWeek = endWeekOptions.get(options1).get(option2).get(options3);
                // The week string stored on the course is built the same way as the label shown.
                currentCourse.week = weekTypeOptions.get(options1) + " "+ startWeek + "~" + endWeek;
            }
        });



        // Trims the three text fields, validates them together with the picker-set weekday, week
        // and time, then copies the text into currentCourse. This only changes the manager's
        // lists; the manager reaches saveCourses only from the options menu.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = nameEdit.getText().toString().trim();
                String place = placeEdit.getText().toString().trim();
                String teacher = teacherEdit.getText().toString().trim();

                if (checkInput(teacher, place, name,
                        currentCourse.weekday,
                        currentCourse.week,
                        currentCourse.time)) {
                    currentCourse.name = name;
                    currentCourse.teacher = teacher;
                    currentCourse.setPlace(place);
                    // savedCourseList is null for a new course on its first save, so nothing is
                    // removed; List.remove matches with CourseItem.equals.
                    if (savedCourseList != null) {
                        savedCourseList.remove(currentCourse);
                    }
                    // After this line savedCourseList points at the list the course was just added
                    // to. A second press removes the course from there first, so repeated presses
                    // do not add duplicates.
                    savedCourseList = courseManager.getCourses(
                            CourseManager.weekdayToInt(currentCourse.weekday)
                    );
                    savedCourseList.add(currentCourse);
                }
            }
        });


        // Tapping the week label opens the week picker, and tapping the time label opens the time
        // picker.
        weekdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weekPicker.show();
            }
        });
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timePicker.show();
            }
        });
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * The handled item passes the manager to UserSession.saveCourses and starts
     * CurriculumActivity; every item still reaches super afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 2131558728:
                userHelper.saveCourses(courseManager);
                startActivity(new Intent(getActivity(), CurriculumActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
