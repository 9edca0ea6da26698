package link.xjtu.course;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.Calendar;
import java.util.TimeZone;

import link.xjtu.AppTest;
import link.xjtu.R;
import link.xjtu.core.RxBus;
import link.xjtu.main.model.event.CardListEvent;
import link.xjtu.main.view.MainActivity;
import standin.CourseApi;

import static org.robolectric.Shadows.shadowOf;

/** What the timetable and arrangement tests share: the app's start, the drawer and the clock. */
abstract class AreaTest extends AppTest {
    private final TimeZone zone = TimeZone.getDefault();

    /** AppTest's reset nulls CourseRepository's table of period times too: put it back. */
    @Before
    public void restorePeriodTimes() {
        int month = Calendar.getInstance().get(Calendar.MONTH);
        String times = month > 3 && month < 9
                ? "8:00 8:50 9:00 9:50 10:10 11:00 11:10 12:00 14:30 15:20 15:30 16:20 16:40 17:30 17:40 18:30 19:40 20:30 20:40 21:30 21:40 22:30"
                : "8:00 8:50 9:00 9:50 10:10 11:00 11:10 12:00 14:00 14:50 15:00 15:50 16:10 17:00 17:10 18:00 19:10 20:00 20:10 21:00 21:10 22:00";
        String[] split = times.split(" ");
        int[][] table = new int[split.length][];
        for (int i = 0; i < split.length; i++) {
            String[] time = split[i].split(":");
            table[i] = new int[]{Integer.parseInt(time[0]), Integer.parseInt(time[1])};
        }
        ReflectionHelpers.setStaticField(CourseRepository.class, "classTimes", table);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Makes it about hour o'clock here (by the default time zone), in week 5 of the term. */
    void at(int hour) {
        int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours((hour - utc + 36) % 24 - 12)));
        server.api(CourseApi.class).termStart =
                LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(4);
    }

    /** "yyyy-MM-dd HH:mm" of the given time, days from today. */
    static String day(int days, String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()) + " " + time;
    }

    /** The app's start for the signed-in user, with the cards the sign-in page sets up. */
    MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RxBus.getDefault().post(CardListEvent.DEFAULT_CARD_LIST_EVENT);
        return main;
    }

    /** Clicks the drawer's item of that title and returns the screen it opens. */
    <T extends Activity> T open(MainActivity main, String title) {
        RecyclerView drawer = (RecyclerView) main.findViewById(R.id.rv_drawer);
        for (int i = 0; i < drawer.getChildCount(); i++) {
            if (texts(drawer.getChildAt(i)).contains(title)) {
                drawer.getChildAt(i).performClick();
            }
        }
        return AreaTest.<T>nextController(main).get();
    }

    /** Starts the activity that the given one asked for last, keeping its controller. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> nextController(Activity from) {
        await("a screen started", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity((Class<T>) ReflectionHelpers.loadClass(
                from.getClassLoader(), intent.getComponent().getClassName()), intent).setup();
    }

    /** Waits until the screen finishes itself, then ends it as the system does. */
    static void closed(ActivityController<?> controller) {
        await("the screen finished", () -> controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    /** The child of the list that shows the text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
