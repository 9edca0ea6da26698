/*
 * Robolectric tests of the timetable screen, opened from the first home card once the timetable
 * and the current week are on disk. The grid shows each course as name@room; openTimetable sets
 * the shared user field that the sync test uses to change that user's server timetable. The tests
 * check which courses are drawn and greyed in the shown week, today's day label, week switching
 * with its dates and month, syncing with the server while keeping a course added on the device,
 * and adding, editing and deleting a course through the form and its pickers. The course data
 * comes from the test server's default timetable.
 */
package link.xjtu.course;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import link.xjtu.R;
import link.xjtu.course.model.entity.Course;
import link.xjtu.course.view.CourseActivity;
import link.xjtu.main.view.MainActivity;
import standin.CourseApi;
import standin.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseTest extends AreaTest {

    Users.User user;

    /** Signs in, starts the app, lets the course card fetch the timetable and opens it from the card. */
    CourseActivity openTimetable() {
        user = signIn();
        MainActivity main = start();
        // The screen reads the disk copy, so the test waits for Monday's list and for a stored
        // week above 1.
        await("the timetable and week stored", () -> repository().getCourseListFromDisk().get(0).size() > 0
                && repository().getCurrWeekFromDisk() > 1);
        RecyclerView cards = (RecyclerView) main.findViewById(R.id.rv_main);
        // The first home card opens the timetable screen.
        cards.getChildAt(0).performClick();
        CourseActivity activity = AreaTest.<CourseActivity>nextController(main).get();
        settle();
        return activity;
    }

    static CourseRepository repository() {
        return CourseRepository.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The grid's cells that show the text. */
    static List<View> cells(CourseActivity activity, String text) {
        List<View> cells = new ArrayList<>();
        GridLayout grid = (GridLayout) activity.findViewById(R.id.schedule_gridlayout);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            // Only children holding a course text view count, so the month and day labels are
            // never returned.
            if (child.findViewById(R.id.tv_curriculum_course) != null && texts(child).contains(text)) {
                cells.add(child);
            }
        }
        return cells;
    }

    static boolean grey(CourseActivity activity, String text) {
        List<View> cells = cells(activity, text);
        // Exactly one cell must show the text. Its background must be a plain colour, and it is
        // grey when that colour is course_bg9.
        assertEquals(text, 1, cells.size());
        return ((ColorDrawable) cells.get(0).getBackground()).getColor()
                == ContextCompat.getColor(activity, R.color.course_bg9);
    }

    static String label(CourseActivity activity) {
        return ((TextView) activity.findViewById(R.id.changeWeek)).getText().toString();
    }

    @Test
    public void timetableShowsTheWeekTodayAndOtherWeeksGrey() {
        CourseActivity activity = openTimetable();
        assertEquals("第5周(当前周)", label(activity));
        // week 5: the odd-week course is this week's, the even-week one grey, and the course of
        // weeks 9-16 is left out where this week's course sits
        assertFalse(grey(activity, "程序设计@东2-305"));
        assertTrue(grey(activity, "大学物理@主楼C-112"));
        assertFalse(grey(activity, "高等数学@主楼A-101"));
        assertEquals(0, cells(activity, "线性代数@主楼A-102").size());
        // the day labels follow the month label in the grid, Monday first
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        GridLayout grid = (GridLayout) activity.findViewById(R.id.schedule_gridlayout);
        for (int i = 0; i < 7; i++) {
            // Grid children 1 to 7 are the day labels; only today's label uses the
            // course_curr_week colour.
            int color = ((TextView) grid.getChildAt(i + 1)).getCurrentTextColor();
            assertEquals(i == today, color == ContextCompat.getColor(activity, R.color.course_curr_week));
        }
    }

    @Test
    public void syncFetchesTimetableAndWeekAndKeepsLocalCourses() {
        CourseActivity activity = openTimetable();
        Course own = new Course();
        own.courseName = "自习";
        own.teachers.add("本人");
        own.weekDay = "周六";
        own.courseTime = "第1~2节";
        own.weekTime = "1-16周";
        own.classroom = "图书馆";
        // This course is written only to the device's store, so its survival shows that the sync
        // keeps local courses.
        repository().addCourse(own);
        CourseApi api = server.api(CourseApi.class);
        // Moving the term start a week earlier makes the server's current week one later than
        // before.
        api.termStart = api.termStart.minusWeeks(1);
        api.timetable(user.id).add(new CourseApi.Course("数据结构", "周老师", "周五", "第5~6节", "1-16周", "东3-101"));
        CourseApi.Course noTeacher = new CourseApi.Course("形势与政策", "", "周四", "第9~10节", "1-16周", "东1-101");
        // Clearing the list gives a course with no teacher at all.
        noTeacher.teachers.clear();
        api.timetable(user.id).add(noTeacher);

        // The add menu opens a popup whose sync entry starts the fetch; the "已同步" toast marks its
        // end.
        shadowOf(activity).clickMenuItem(R.id.action_add);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_sync_course).performClick();
        await("synced", () -> "已同步".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertEquals("第6周", label(activity));
        assertEquals(1, cells(activity, "数据结构@东3-101").size());
        assertEquals(1, cells(activity, "自习@图书馆").size());
        // In week 6 the odd-week course is no longer this week's, so it turns grey.
        assertTrue(grey(activity, "程序设计@东2-305"));
        // a course that names no teacher opens with the field empty
        cells(activity, "形势与政策@东1-101").get(0).performClick();
        settle();
        assertEquals("", ((EditText) activity.findViewById(R.id.course_teacher_name)).getText().toString());
    }

    /** Picks the week in the popup of the week label. */
    static void pickWeek(CourseActivity activity, int week) {
        activity.findViewById(R.id.changeWeek).performClick();
        ListView weeks = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.weekList);
        // The popup lists weeks from 1, so week n sits at position n - 1.
        weeks.performItemClick(null, week - 1, week - 1);
        settle();
    }

    @Test
    public void pickingAnotherWeekRedrawsTheGrid() {
        CourseActivity activity = openTimetable();
        pickWeek(activity, 10);
        assertEquals("第10周", label(activity));
        // Week 10 is even, so the greying of week 5 is reversed, and the weeks 9-16 course now
        // holds the slot that Advanced Mathematics held.
        assertTrue(grey(activity, "程序设计@东2-305"));
        assertFalse(grey(activity, "大学物理@主楼C-112"));
        assertFalse(grey(activity, "线性代数@主楼A-102"));
        assertEquals(0, cells(activity, "高等数学@主楼A-101").size());
    }

    @Test
    public void weekSwitchesShowTheDatesAndMonthOfTheWeekShown() {
        CourseActivity activity = openTimetable();
        GridLayout grid = (GridLayout) activity.findViewById(R.id.schedule_gridlayout);
        // The sequence jumps back and forth and repeats weeks, so a redraw that only works when
        // stepping forward would fail.
        for (int week : new int[]{3, 5, 3, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 1}) {
            pickWeek(activity, week);
            // today's weekday in that week (this is week 5) gives the month, Monday the first date
            Calendar day = Calendar.getInstance();
            // The screen opens on week 5, so the same weekday of week n is 7 * (n - 5) days from
            // today.
            day.add(Calendar.DATE, 7 * (week - 5));
            assertEquals("week " + week, (day.get(Calendar.MONTH) + 1) + "月", ((TextView) grid.getChildAt(0)).getText().toString());
            // This steps back to that week's Monday; a Thursday gives (5 + 5) % 7 = 3 days back.
            day.add(Calendar.DATE, -((day.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            for (int i = 0; i < 7; i++, day.add(Calendar.DATE, 1)) {
                String shown = ((TextView) grid.getChildAt(i + 1)).getText().toString();
                // Each day label shows the day of the month on its first line, before "\r\n".
                assertEquals("week " + week + ": " + shown, day.get(Calendar.DATE), Integer.parseInt(shown.split("\r\n")[0]));
            }
        }
    }

    /** Confirms the picker that is showing, with its first wheel at the given position. */
    static void pick(int first) {
        // Views are gathered depth first, so "first wheel" means the first NumberPicker in that
        // order.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        for (View view : views) {
            if (view instanceof NumberPicker) {
                ((NumberPicker) view).setValue(first);
                break;
            }
        }
        for (View view : views) {
            // Every TextView reading "确定" is clicked, which confirms the dialog.
            if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
                view.performClick();
            }
        }
    }

    /**
     * Adds the view before its children, giving a pre-order list of the whole tree.
     */
    static void collect(View view, List<View> out) {
        out.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    static void type(CourseActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void addEditAndDeleteACourse() {
        CourseActivity activity = openTimetable();
        shadowOf(activity).clickMenuItem(R.id.action_add);
        // The add entry opens the course form on the same activity, so its fields are found
        // through the activity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_add_course).performClick();
        settle();
        type(activity, R.id.course_name, "数据结构");
        type(activity, R.id.course_location, "东3-101");
        activity.findViewById(R.id.confirm).performClick();
        // With no teacher entered the form shows this toast and stays open, so the same form is
        // filled further.
        assertEquals("没有填写任课老师哦～", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.course_teacher_name, "周老师,吴老师");
        activity.findViewById(R.id.course_time_day).performClick();
        // On the day picker, first wheel position 5 gives "周六"; on the week picker, position 1
        // gives the stored week text "(单)1-2周", as the asserts below check.
        pick(5);
        activity.findViewById(R.id.course_time_week).performClick();
        pick(1);
        assertEquals("周六 第1~2节", ((TextView) activity.findViewById(R.id.course_time_day)).getText().toString());
        activity.findViewById(R.id.confirm).performClick();
        settle();
        // back on the grid, drawn once each
        assertEquals(1, cells(activity, "数据结构@东3-101").size());
        // Advanced Mathematics must still be drawn once, so saving the new course did not draw the
        // grid twice.
        assertEquals(1, cells(activity, "高等数学@主楼A-101").size());
        // Index 5 of the stored lists is Saturday's, counting Monday as 0.
        assertEquals("(单)1-2周", repository().getCourseListFromDisk().get(5).get(0).weekTime);

        cells(activity, "数据结构@东3-101").get(0).performClick();
        settle();
        // Clicking a cell opens the form filled from that course, with its teachers joined by
        // commas.
        assertEquals("周老师,吴老师", ((EditText) activity.findViewById(R.id.course_teacher_name)).getText().toString());
        type(activity, R.id.course_location, "东3-202");
        activity.findViewById(R.id.confirm).performClick();
        settle();
        // Editing the room moves the course to the new text instead of adding a second cell.
        assertEquals(0, cells(activity, "数据结构@东3-101").size());
        assertEquals(1, cells(activity, "数据结构@东3-202").size());

        // deleting this week's course shows the other-week course of its slot
        cells(activity, "高等数学@主楼A-101").get(0).performClick();
        settle();
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, cells(activity, "高等数学@主楼A-101").size());
        assertTrue(grey(activity, "线性代数@主楼A-102"));
        // Monday's stored list keeps only the other-week course.
        assertEquals(1, repository().getCourseListFromDisk().get(0).size());
    }
}
