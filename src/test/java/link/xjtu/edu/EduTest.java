/*
 * Exercises the teaching-affairs screens under Robolectric by signing in, tapping drawer rows on
 * the main screen and following the activity each opens: grades, course evaluation, library login
 * and loans, free classrooms and an older web page of free rooms. The server data in api is
 * fetched before each test and edited mid-test to change what later requests return, which lets
 * tests tell cached content from fresh content. A rule pins the default time zone to the
 * westernmost one and restores it afterwards, and nextDay() jumps to the easternmost, so
 * date-based caching and day counts can be checked as one local day passes.
 */
package link.xjtu.edu;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import link.xjtu.AppTest;
import link.xjtu.R;
import link.xjtu.core.net.Response;
import link.xjtu.core.util.DESBase64Util;
import link.xjtu.databinding.EduEvalDetailFragmentBinding;
import link.xjtu.databinding.EduLibActivityBinding;
import link.xjtu.databinding.EduLibLoginActiviyBinding;
import link.xjtu.databinding.EduRoomActivityBinding;
import link.xjtu.edu.model.EduPref;
import link.xjtu.edu.view.AvaiRoomActivity;
import link.xjtu.edu.view.EduActivity;
import link.xjtu.edu.view.EvalListFragment;
import link.xjtu.edu.view.LibActivity;
import link.xjtu.edu.view.LibLoginActivity;
import link.xjtu.edu.view.OldAvilableRoomActivity;
import link.xjtu.edu.viewmodel.RoomViewModel;
import link.xjtu.main.view.MainActivity;
import standin.EduApi;
import standin.Server;
import standin.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 1200dp tall screen lets more list and drawer rows be laid out at once, so getChildAt reaches
 * them without scrolling.
 */
@Config(qualifiers = "h1200dp")
public class EduTest extends AppTest {
    /**
     * Server-side data for the edu endpoints, fetched in setUp and changed by tests between
     * requests.
     */
    private EduApi api;

    /** The tests start in the last time zone to reach a date; nextDay() moves to one a day or two ahead. */
    @Rule
    public final ExternalResource lastZone = new ExternalResource() {
        // Captured when the rule is created, before before() changes it, so after() can put it
        // back.
        private final TimeZone zone = TimeZone.getDefault();

        @Override
        protected void before() {
            // Etc/GMT+12 is UTC-12, since the Etc names invert the sign, the last offset to start
            // a calendar day.
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
        }

        @Override
        protected void after() {
            TimeZone.setDefault(zone);
        }
    };

    @Before
    public void setUp() {
        api = server.api(EduApi.class);
    }

    private static void nextDay() {
        // Etc/GMT-14 is UTC+14, 26 hours ahead of UTC-12, so the local date moves forward by one
        // day, or by two late in the UTC-12 day.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"));
    }

    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /** Clicks the main screen's drawer row with this title and follows the screen it opens. */
    private static <T extends Activity> T open(MainActivity main, String title) {
        RecyclerView drawer = (RecyclerView) main.findViewById(R.id.rv_drawer);
        for (int i = 0; i < drawer.getChildCount(); i++) {
            // texts() collects a row's strings, so a row matches when any of them equals the
            // title; the first match is clicked and the activity it starts is returned.
            if (texts(drawer.getChildAt(i)).contains(title)) {
                drawer.getChildAt(i).performClick();
                settle();
                return next(main);
            }
        }
        throw new AssertionError("No drawer row " + title);
    }

    private static <T extends Activity> T open(String title) {
        return open(main(), title);
    }

    /** Pulls the list down as the user does: the refresh layout calls its listener. */
    private static <T extends ViewDataBinding> T binding(Activity activity) {
        // The layout's root is the content frame's first child, and DataBindingUtil returns the
        // binding made when that view was inflated.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static List<String> shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static String title(Activity activity) {
        return ((android.support.v7.app.AppCompatActivity) activity).getSupportActionBar().getTitle().toString();
    }

    @Test
    public void gradesShowTheCacheFirstThenTheServersBySemesterAndRefreshOnPull() {
        Users.User user = signIn();
        EduActivity grades = open("成绩查询");
        RecyclerView list = (RecyclerView) grades.findViewById(R.id.rv_grade);
        await("grades", () -> texts(list).contains("数据结构"));
        assertEquals("成绩查询", title(grades));
        // Semesters come newest first, each a header line followed by course and score pairs.
        assertEquals(Arrays.asList("2016-2017 1", "数据结构", "90", "概率统计", "73", "2015-2016 2", "大学物理", "81",
                "2015-2016 1", "高等数学", "92", "程序设计基础", "88"), texts(list));

        // A newer semester added on the server lets the next open tell the cached list, which
        // lacks it, from the server's answer.
        api.scores(user).add(Arrays.asList(EduApi.score("2016-2017", "2", "操作系统", "COMP301", 3, "85")));
        RecyclerView list2;
        synchronized (Server.class) { // the server answers once the cached list is checked
            list2 = (RecyclerView) open("成绩查询").findViewById(R.id.rv_grade);
            await("cached grades", () -> texts(list2).contains("数据结构"));
            assertFalse(texts(list2).contains("操作系统"));
        }
        // Once the server's answer arrives, the new semester heads the list.
        await("server's grades", () -> texts(list2).get(0).equals("2016-2017 2"));
        assertEquals(Arrays.asList("2016-2017 2", "操作系统", "85", "2016-2017 1"), texts(list2).subList(0, 4));

        // A stored score changed to 95 on the server shows up only after a pull refresh.
        api.scores(user).get(0).get(0).addProperty("score", "95");
        pull((SwipeRefreshLayout) list2.getParent());
        await("refreshed grades", () -> texts(list2).contains("95"));
    }

    @Test
    public void evaluationRefusesBadFormsAndASubmittedCourseIsMarkedEvaluated() {
        Users.User user = signIn();
        EduActivity eval = open("教学评价");
        RecyclerView list = (RecyclerView) eval.findViewById(R.id.rv_eval_list);
        await("courses", () -> texts(list).contains("王老师"));
        assertEquals("教学质量评价", title(eval));
        // Row 0 is the notification; each course row then gives its title with evaluation count,
        // the teacher and a status label.
        assertEquals(Arrays.asList(api.notification, "数据结构(已评教0次)", "王老师", "去评教~",
                "大学物理实验(已评教1次)", "李老师", "去评教~", "程序设计基础(已评教3次)", "赵老师", "已评教~",
                "高等数学(已评教4次)", "钱老师", "已结课~"), texts(list));

        // Child 1 is the first course, since child 0 holds the notification.
        list.getChildAt(1).findViewById(R.id.btn_edu_eval_detail).performClick();
        settle();
        EduEvalDetailFragmentBinding form = DataBindingUtil.getBinding(
                eval.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView());
        assertEquals(Arrays.asList("数据结构", "王老师", "讲授清晰，重点突出", "作业批改认真", "课堂气氛活跃"),
                texts(form.getRoot()).subList(0, 5));
        // Checks run in order: general comment, teacher comment, all full marks, then any zero
        // rating; each submit below clears one check to reach the next.
        clickSubmit(form);
        assertEquals("综合评价还没填写哦", String.valueOf(form.tilEvalGeneral.getError()));
        form.tilEvalGeneral.getEditText().setText("条理清楚");
        clickSubmit(form);
        assertEquals("教师评价还没填写哦", String.valueOf(form.tilEvalTeacher.getError()));
        form.tilEvalTeacher.getEditText().setText("认真负责");
        clickSubmit(form);
        assertTrue(shown(eval).contains("不能全部为满分哦"));
        RatingBar third = (RatingBar) form.rvEvalDetailRating.getChildAt(2).findViewById(R.id.eval_rating_bar);
        // A zero rating counts as unrated, and the message names that item.
        third.setRating(0);
        clickSubmit(form);
        assertTrue(shown(eval).contains("还没评价: '课堂气氛活跃'"));
        // Rating 4 leaves the scores 5, 5, 4, which passes every check and is sent as [5,5,4].
        third.setRating(4);
        clickSubmit(form);

        await("marked course", () -> texts(list).contains("数据结构(已评教1次)"));
        assertEquals(Arrays.asList("数据结构(已评教1次)", "王老师", "已评教~"), texts(list.getChildAt(1)));
        assertEquals("[5,5,4]", api.submitted.get(0).get("score").toString());
        assertEquals("已评教", api.evaluations(user).get(0).get("status").getAsString());
        // After submitting, the container shows the list fragment again, with the course's count
        // raised to 1 and its status changed.
        assertTrue(eval.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof EvalListFragment);
    }

    @Test
    public void libraryLoginRefusesAWrongPasswordAndAGoodOneOpensTheBooks() {
        signIn();
        MainActivity main = main();
        LibLoginActivity login = open(main, "图书馆");
        EduLibLoginActiviyBinding form = binding(login);
        form.libUsername.setText("1001234");
        form.libPassword.setText("library");
        form.loginButton.performClick();
        // The refusal is shown and the repository reports no library login.
        await("refusal", () -> shown(login).contains(Response.MSG_LIB_PWD_ERROR));
        assertFalse(EduRepository.getInstance(login).isLibLogin());

        form.libPassword.setText("library1");
        form.loginButton.performClick();
        // A good password finishes the login activity after it starts LibActivity, which next()
        // returns.
        await("books", login::isFinishing);
        LibActivity lib = next(login);
        assertTrue(texts(lib.findViewById(R.id.book_recycler)).contains("算法导论"));
        // With the login kept, the same drawer row now opens the books screen directly.
        Activity again = open(main, "图书馆");
        assertTrue(again instanceof LibActivity);
    }

    @Test
    public void libraryBooksShowTheCacheThenTheServersOnPullWithDaysLeftFromToday() {
        signIn();
        // A library login kept as the login page keeps it, with no list cached yet.
        EduPref pref = EduPref.Factory.create(RuntimeEnvironment.getApplication());
        pref.setLibUsername("1001234");
        pref.setLibPwd(DESBase64Util.encodeInfo("library1"));
        MainActivity main = main();
        LibActivity lib = open(main, "图书馆");
        EduLibActivityBinding screen = binding(lib);
        // With a login but no cached list, the toolbar shows the no-account title until a pull.
        assertEquals("未查询到当前账户信息", screen.collapsingToolbar.getTitle().toString());

        pull(screen.swipeContainer);
        await("books", () -> texts(screen.bookRecycler).contains("算法导论"));
        assertEquals("借阅数:2  欠费:￥0.30", screen.collapsingToolbar.getTitle().toString());
        LocalDate today = LocalDate.now();
        // Each book gives title, due date, then days left counted from today: due in 12 days shows
        // 剩余12天, due 3 days ago shows 逾期3天.
        assertEquals(Arrays.asList("算法导论", today.plusDays(12).toString(), "剩余12天",
                "深入理解计算机系统", today.minusDays(3).toString(), "逾期3天"), texts(screen.bookRecycler));

        nextDay();
        // The server's loans become one book due in 7 days in the later zone, so the reopened
        // screen shows the cached pair until a pull swaps in the new list.
        api.books.get("1001234").clear();
        api.addBook("1001234", "编译原理", "TP314/A26", LocalDate.now().plusDays(7));
        LibActivity again = open(main, "图书馆");
        EduLibActivityBinding cached = binding(again);
        assertEquals("借阅数:2  欠费:￥0.30", cached.collapsingToolbar.getTitle().toString());
        assertEquals("算法导论", texts(cached.bookRecycler).get(0));
        pull(cached.swipeContainer);
        await("next day's books", () -> texts(cached.bookRecycler).contains("编译原理"));
        assertEquals("借阅数:1  欠费:￥0.00", cached.collapsingToolbar.getTitle().toString());
        // Index 2 is the first book's days label, after its title and due date.
        assertEquals("剩余7天", texts(cached.bookRecycler).get(2));

        // a book due today is not overdue yet
        api.addBook("1001234", "操作系统", "TP316/A12", LocalDate.now());
        pull(cached.swipeContainer);
        await("today's book", () -> texts(cached.bookRecycler).contains("操作系统"));
        // The label sits two texts after the title.
        assertEquals("剩余0天", texts(cached.bookRecycler).get(texts(cached.bookRecycler).indexOf("操作系统") + 2));
    }

    @Test
    public void freeRoomsShowEachBuildingsFreePeriodsFetchedOncePerDay() {
        signIn();
        AvaiRoomActivity rooms = open("空闲教室");
        assertEquals(Arrays.asList("A楼", "B楼", "C楼", "D楼"), texts(((EduRoomActivityBinding) binding(rooms)).viewpagertab));
        RecyclerView a = roomList(rooms, 0);
        // Row 0 is a header with today's local date; rooms start at row 1.
        assertEquals("今日空闲教室 " + LocalDate.now(), texts(a.getChildAt(0)).get(0));
        // A room row gives its name, then nine periods: 1 to 8 and the evening one.
        assertEquals(Arrays.asList("A101", "1", "2", "3", "4", "5", "6", "7", "8", "晚"), texts(a.getChildAt(1)));
        assertEquals(Arrays.asList("3", "7"), free(a.getChildAt(1)));
        assertEquals(Arrays.asList("1", "5", "晚"), free(a.getChildAt(2)));
        // Row 4 is the tip, after room rows 1 to 3.
        assertEquals(RoomViewModel.ROOM_TIP, texts(a.getChildAt(4)).get(0));
        assertEquals(Arrays.asList("4", "8"), free(roomList(rooms, 3).getChildAt(1)));

        // A101 now has every period marked 1, yet reopening on the same day still shows 3 and 7,
        // as rooms are fetched once per day; after nextDay() all 9 show free.
        api.buildings.get(0).getAsJsonArray("classroom").set(0, EduApi.room("A101", 1, 1, 1, 1, 1, 1, 1, 1, 1));
        assertEquals(Arrays.asList("3", "7"), free(roomList(open("空闲教室"), 0).getChildAt(1)));
        nextDay();
        assertEquals(9, free(roomList(open("空闲教室"), 0).getChildAt(1)).size());
    }

    @Test
    public void olderFreeRoomScreenLoadsThePageThatTheServerNames() {
        OldAvilableRoomActivity old = Robolectric.buildActivity(OldAvilableRoomActivity.class).setup().get();
        WebView page = (WebView) old.findViewById(R.id.web_view);
        await("page", () -> shadowOf(page).getLastLoadedUrl() != null);
        // The page URL is the base from the xjtu.server system property plus the idle-classroom
        // path.
        assertEquals(System.getProperty("xjtu.server") + "campusInfo/idleClassroom/", shadowOf(page).getLastLoadedUrl());
    }

    /** The room list of the tab at this index, once it shows its rows. */
    private static RecyclerView roomList(AvaiRoomActivity rooms, int tab) {
        EduRoomActivityBinding screen = binding(rooms);
        // Selecting the tab and settling makes the pager create that page's fragment, whose view
        // holds the list.
        screen.viewpager.setCurrentItem(tab);
        settle();
        View page = ((FragmentPagerItemAdapter) screen.viewpager.getAdapter()).getPage(tab).getView();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.dl_room_recycler_view);
        // More than one child means the header plus at least one room row.
        await("rooms", () -> list.getChildCount() > 1);
        return list;
    }

    /** The periods a room row shows free (white on the free background). */
    private static List<String> free(View row) {
        List<String> free = new ArrayList<>();
        ViewGroup group = (ViewGroup) row;
        // Child 0 is the room name, so period cells start at 1.
        for (int i = 1; i < group.getChildCount(); i++) {
            TextView period = (TextView) group.getChildAt(i);
            // A period counts as free only when its text colour is exactly this value.
            if (period.getCurrentTextColor() == 0xDEFFFFFF) {
                free.add(period.getText().toString());
            }
        }
        return free;
    }

    private static void clickSubmit(EduEvalDetailFragmentBinding form) {
        ArrayList<View> buttons = new ArrayList<>();
        // The submit button is found by its label inside the form, and the first match is clicked.
        form.getRoot().findViewsWithText(buttons, "提交评教", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        settle();
    }
}
