/*
 * Robolectric tests of the arrangement screens, driven through the helpers of AreaTest and a test
 * server whose event lists the tests fill and read directly. A list test checks that the stored
 * list shows first, that the server's events then replace it with countdowns and colours, and that
 * pull-to-refresh works. An edit test adds, renames and deletes an event and checks the server,
 * the disk copy and the list after each step. Other tests cover a failed delete, taking a course
 * name from the stored timetable, and the home cards. Most tests need signIn before start, so the
 * app starts signed in.
 */
package link.xjtu.course;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import link.xjtu.R;
import link.xjtu.arrangement.ArrangementRepository;
import link.xjtu.arrangement.model.ArrangementPref;
import link.xjtu.arrangement.model.entity.Arrangement;
import link.xjtu.arrangement.view.ArrangementEditActivity;
import link.xjtu.arrangement.view.ArrangementShowActivity;
import link.xjtu.core.RxBus;
import link.xjtu.main.model.ItemTypeList;
import link.xjtu.main.model.event.CardListEvent;
import link.xjtu.main.view.MainActivity;
import standin.ArrangementApi;
import standin.CourseApi;
import standin.Server;
import standin.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArrangementTest extends AreaTest {

    static RecyclerView list(ArrangementShowActivity show) {
        return (RecyclerView) show.findViewById(R.id.rv_arrangement_show);
    }

    /**
     * Reads the repository's disk copy, which the tests compare with the server's list after each
     * round trip.
     */
    static List<Arrangement> stored() {
        return ArrangementRepository.getInstance(RuntimeEnvironment.getApplication()).getArrangementFromDisk();
    }

    /** The list that an earlier visit of the list screen stored. */
    static void storeEarlier(String time) {
        // The id "9" matches none of the server's events, so this row shows only until the
        // server's list replaces the stored one.
        ArrayList<Arrangement> earlier = new ArrayList<>();
        earlier.add(new Arrangement("9", "期中考试", "东2-305", time));
        ArrangementPref.Factory.create(RuntimeEnvironment.getApplication()).setArrangementList(earlier);
    }

    static int color(View row, int id) {
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void listShowsStoredThenServerEventsWithCountdownsAndRefreshes() {
        // Sets the default zone so local time is about six o'clock, and starts the term four
        // Mondays back. For example, at 20:00 UTC the offset is (6 - 20 + 36) % 24 - 12 = +10. The
        // later day(...) calls then count days in that zone.
        at(6);
        Users.User user = signIn();
        ArrangementApi api = server.api(ArrangementApi.class);
        List<ArrangementApi.Event> events = api.events(user.id);
        // These events fall two days ahead, ten days ahead and one day past, so the list has a
        // near, a far and an ended row.
        api.add(events, "线性代数考试", day(2, "12:30"), "主楼B-201");
        api.add(events, "英语四级", day(10, "09:00"), "外文楼");
        api.add(events, "体育测试", day(-1, "09:00"), "体育馆");
        storeEarlier(day(1, "08:00"));
        MainActivity main = start();
        ArrangementShowActivity show;
        // Holding the lock keeps the server's answer back, so these asserts see only the one row
        // read from disk.
        synchronized (Server.class) { // the stand-in answers nothing meanwhile
            show = open(main, "日程");
            assertEquals(1, list(show).getAdapter().getItemCount());
            assertTrue(texts(list(show)).contains("期中考试"));
        }
        await("the server's events", () -> row(list(show), "线性代数考试") != null);
        View soon = row(list(show), "线性代数考试");
        // From six o'clock to 12:30 two days later, the countdown shows the whole days left.
        assertEquals("2", ((TextView) soon.findViewById(R.id.arra_item_deadline)).getText().toString());
        assertTrue(texts(soon).contains("还剩"));
        // The near event's countdown colour must differ from the far event's colour checked on the
        // next line.
        assertEquals(0xFFE80A2F, color(soon, R.id.arra_item_deadline));
        assertEquals(0xFF26A9DD, color(row(list(show), "英语四级"), R.id.arra_item_deadline));
        View past = row(list(show), "体育测试");
        assertTrue(texts(past).contains("已结束"));
        assertEquals(0xFFBDBDBD, color(past, R.id.arra_item_name));
        // The disk copy holds the server's three events, not four, so the earlier stored row was
        // replaced, not kept beside them.
        assertEquals(3, stored().size());

        // The fourth event is added after the list loaded, so it can only appear through a
        // refresh.
        api.add(events, "数据库考试", day(20, "09:00"), "中2-2205");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) show.findViewById(R.id.swipe_container);
        // Held under the lock, the pull cannot complete, so the spinner must still be showing
        // after the queued work runs.
        synchronized (Server.class) {
            pull(swipe);
            settle();
            assertTrue(swipe.isRefreshing());
        }
        // Once the lock is released, the reload must both bring in the fourth row and turn off the
        // spinner.
        await("the list reloaded", () -> list(show).getAdapter().getItemCount() == 4 && !swipe.isRefreshing());
    }

    /** Opens the date field's pickers and confirms the day, days from today, at the time shown. */
    static void pickDate(ArrangementEditActivity edit, int days) {
        // The date picker is a dialog fragment that exists only after the queued work runs, so
        // each click is followed by settle.
        edit.findViewById(R.id.arra_edit_date).performClick();
        settle();
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, days);
        DatePickerDialog dates = (DatePickerDialog) edit.getFragmentManager().findFragmentByTag("Datepickerdialog");
        dates.onDayOfMonthSelected(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dates.getDialog().findViewById(R.id.ok).performClick();
        settle();
        // Confirming the date opens a time picker, which is confirmed without a change, so the
        // field keeps the picker's current time.
        TimePickerDialog times = (TimePickerDialog) edit.getFragmentManager().findFragmentByTag("Timepickerdialog");
        times.getDialog().findViewById(R.id.ok).performClick();
        settle();
    }

    static EditText field(Activity edit, int id) {
        return (EditText) edit.findViewById(id);
    }

    @Test
    public void addEditAndDeleteReachServerStoredListAndListScreen() {
        Users.User user = signIn();
        List<ArrangementApi.Event> events = server.api(ArrangementApi.class).events(user.id);
        ArrangementShowActivity show = open(start(), "日程");
        settle();
        // The add button opens the edit screen empty; its controller is kept so the test can end
        // it once the screen finishes.
        show.findViewById(R.id.main_add).performClick();
        ActivityController<ArrangementEditActivity> adding = nextController(show);
        ArrangementEditActivity edit = adding.get();
        // With no name the screen shows a message and stays open, which the next line checks in
        // the whole window's text.
        shadowOf(edit).clickMenuItem(R.id.action_finish);
        settle();
        assertTrue(texts(edit.getWindow().getDecorView()).contains("考试科目不能为空呦~"));
        field(edit, R.id.arra_edit_name).setText("数据库考试");
        field(edit, R.id.arra_edit_locale).setText("中2-2205");
        pickDate(edit, 3);
        String time = field(edit, R.id.arra_edit_date).getText().toString();
        // Only the date part is fixed, because the time comes from the time picker's default.
        assertTrue(time, time.startsWith(day(3, "")));
        shadowOf(edit).clickMenuItem(R.id.action_finish);
        closed(adding);
        assertEquals(1, events.size());
        ArrangementApi.Event added = events.get(0);
        // Joining the three fields lets one assert show all of them when any one differs.
        assertEquals("数据库考试|" + time + "|中2-2205", added.name + "|" + added.time + "|" + added.locale);
        // The stored item carries the id the server gave, so a later edit or delete can name the
        // same event.
        assertEquals(events.get(0).id, stored().get(0).arrangeId);
        settle();

        // Clicking a row opens the same edit screen filled with that event, which here updates the
        // event instead of adding one.
        row(list(show), "数据库考试").performClick();
        ActivityController<ArrangementEditActivity> editing = nextController(show);
        field(editing.get(), R.id.arra_edit_name).setText("数据库期末考试");
        shadowOf(editing.get()).clickMenuItem(R.id.action_finish);
        closed(editing);
        assertEquals("数据库期末考试", events.get(0).name);
        assertEquals("数据库期末考试", stored().get(0).arrangeName);
        settle();
        // The old name must be gone, so the row was renamed and not added as a second row.
        assertNull(row(list(show), "数据库考试"));

        row(list(show), "数据库期末考试").performClick();
        ActivityController<ArrangementEditActivity> deleting = nextController(show);
        deleting.get().findViewById(R.id.arra_edit_delete).performClick();
        closed(deleting);
        // The server and the disk copy are emptied after the screen closes, so the test polls for
        // both instead of checking once.
        await("deleted", () -> events.isEmpty() && stored().isEmpty());
        settle();
        assertEquals(0, list(show).getAdapter().getItemCount());
        ArrayList<View> empty = new ArrayList<>();
        // The empty-list image is found by its content description, which must equal the
        // arrangement_empty string.
        show.getWindow().getDecorView().findViewsWithText(empty, show.getString(R.string.arrangement_empty),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals("the empty list's image shows", 1, empty.size());
    }

    @Test
    public void failedDeleteKeepsTheEvent() {
        Users.User user = signIn();
        ArrangementApi api = server.api(ArrangementApi.class);
        api.add(api.events(user.id), "数据库考试", day(3, "09:00"), "中2-2205");
        // Every delete request to this path now throws on the server, so the app's delete call
        // fails.
        server.post("stuInfo/event/deleteEvent/", call -> {
            throw new IllegalStateException("the server is down");
        });
        ArrangementShowActivity show = open(start(), "日程");
        await("the list loaded", () -> row(list(show), "数据库考试") != null);
        row(list(show), "数据库考试").performClick();
        ActivityController<ArrangementEditActivity> deleting = nextController(show);
        // an exception that reaches the main thread's handler ends the app on a device
        List<Throwable> crashes = new ArrayList<>();
        // The handler collects exceptions that would otherwise end the test thread, and the
        // finally block removes it so later tests keep the default behaviour.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            deleting.get().findViewById(R.id.arra_edit_delete).performClick();
            closed(deleting);
            settle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        // Comparing with an empty list makes a failure print the collected exceptions.
        assertEquals(new ArrayList<>(), crashes);
        // After the failed delete the event stays on the server and in the disk copy.
        assertEquals(1, api.events(user.id).size());
        assertEquals(1, stored().size());
    }

    @Test
    public void pickACourseNameFromTheTimetable() {
        signIn();
        MainActivity main = start();
        // The name picker reads the stored timetable, so the test waits until the course card has
        // fetched it and Monday's list is not empty.
        await("the timetable stored", () -> CourseTest.repository().getCourseListFromDisk().get(0).size() > 0);
        ArrangementShowActivity show = open(main, "日程");
        show.findViewById(R.id.main_add).performClick();
        ArrangementEditActivity edit = next(show);
        // This button opens a list of the stored course names; a click on one closes that screen
        // and fills the name field.
        edit.findViewById(R.id.arra_edit_name_choose).performClick();
        ActivityController<?> courses = nextController(edit);
        RecyclerView names = (RecyclerView) courses.get().findViewById(R.id.rvArrangementShowCurriculum);
        assertEquals(6, names.getAdapter().getItemCount());
        row(names, "大学英语").performClick();
        assertTrue(courses.get().isFinishing());
        assertEquals("大学英语", field(edit, R.id.arra_edit_name).getText().toString());
    }

    @Test
    @Config(qualifiers = "h1000dp") // room for both cards
    public void homeCardsShowTheNextCourseAndTheNearestEvent() {
        at(6);
        Users.User user = signIn();
        List<CourseApi.Course> timetable = server.api(CourseApi.class).timetable(user.id);
        timetable.clear();
        // (DAY_OF_WEEK + 5) % 7 turns Calendar's Sunday-first 1 to 7 into 0 for Monday through 6
        // for Sunday; a Wednesday gives (4 + 5) % 7 = 2. With the clock at six, this course in
        // periods 1 to 2 is today's next course.
        timetable.add(new CourseApi.Course("早读", "孙老师",
                CourseApi.WEEK_DAYS[(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7],
                "第1~2节", "1-16周", "图书馆"));
        ArrangementApi api = server.api(ArrangementApi.class);
        api.add(api.events(user.id), "英语四级", day(10, "09:00"), "外文楼");
        api.add(api.events(user.id), "数据库考试", day(3, "09:00"), "中2-2205");
        // The nearest event is the server's three-day one, not the stored five-day one or the
        // ten-day one, so the card must use the server's list.
        storeEarlier(day(5, "08:00"));
        MainActivity main = start();
        // This event asks the home list to show the card types 1 and 7.
        RxBus.getDefault().post(new CardListEvent(new ItemTypeList(new Integer[]{1, 7}), CardListEvent.DATA_CHANGE));
        RecyclerView cards = (RecyclerView) main.findViewById(R.id.rv_main);
        await("the cards", () -> texts(cards).containsAll(Arrays.asList("早读", "图书馆", "数据库考试", "3")));
    }
}
