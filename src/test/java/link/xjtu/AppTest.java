package link.xjtu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import link.xjtu.core.view.BaseActivity;
import link.xjtu.user.UserRepository;
import link.xjtu.user.model.entity.UserBasic;
import standin.Server;
import standin.Users;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the app under Robolectric against a fresh stand-in server, with the app's
 * singletons dropped between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final String[] SINGLETONS = {
            "link.xjtu.core.RxBus", "link.xjtu.main.MainRepository", "link.xjtu.user.UserRepository",
            "link.xjtu.course.CourseRepository", "link.xjtu.arrangement.ArrangementRepository",
            "link.xjtu.digest.DigestRepository", "link.xjtu.edu.EduRepository",
            "link.xjtu.message.MessageRepository", "link.xjtu.wall.WallRepository",
            "link.xjtu.dialog.DialogUtil", "link.xjtu.club.OptionListUtil"};

    protected Server server;

    @Before
    public void startServer() throws Exception {
        Server.start();
        server = Server.reset();
        for (String name : SINGLETONS) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)
                        && field.getType().getName().startsWith("link.xjtu.")) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        BaseActivity.eventType = 31;
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * await() that also moves the clock on, so that delayed messages of background loopers run
     * (Picasso hands its images over in batches after a delay).
     */
    public static void awaitTicking(String what, BooleanSupplier condition) {
        await(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Lets pending work of the main looper and of the network finish for a moment. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Signs a new student in on the stand-in server and stores the sign-in in the app as the
     * sign-in page's answer does.
     */
    protected Users.User signIn() {
        Users.User user = server.users.add("student01", "secret01", "张三");
        user.nickname = "小张";
        String ticket = server.users.newTicket(user);
        UserBasic basic = new UserBasic();
        basic.userId = user.id;
        basic.userType = UserBasic.UserType.Student;
        basic.userInfo = new UserBasic.UserInfoBean();
        basic.userInfo.netId = user.netId;
        basic.userInfo.name = user.name;
        basic.userInfo.nickname = user.nickname;
        UserRepository.getInstance(RuntimeEnvironment.getApplication())
                .saveNewUser(basic, server.users.newToken(user), ticket);
        return user;
    }

    /** Starts the activity that the given one starts next (waiting for it), through to resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        await("a screen started from " + from, () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Pulls a list down as the user does: the layout shows it refreshes and tells its listener. */
    public static void pull(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    /** All the text that a view tree shows, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() == View.GONE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
