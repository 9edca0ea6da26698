package link.xjtu.course;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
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
