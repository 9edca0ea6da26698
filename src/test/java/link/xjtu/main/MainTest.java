/*
 * Drives MainActivity under Robolectric to check the drawer, the drawer header, the cards and
 * logout, both signed out and after signIn(). Each test builds its activity with start(), which
 * runs setup() and then settles, so views are filled before they are looked up. Rows are found by
 * their shown text through texts(), except the card list, which is read by position. The login
 * made by signIn() is read when the next activity starts, so tests build a second activity after
 * signing in instead of reusing the first one.
 */
package link.xjtu.main;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import link.xjtu.AppTest;
import link.xjtu.R;
import link.xjtu.core.CommonPref;
import link.xjtu.core.RxBus;
import link.xjtu.course.view.CourseActivity;
import link.xjtu.digest.view.DigestActivity;
import link.xjtu.life.view.LifeActivity;
import link.xjtu.main.model.event.CardListEvent;
import link.xjtu.edu.view.LibLoginActivity;
import link.xjtu.main.model.ItemTypeList;
import link.xjtu.main.model.event.DrawerEvent;
import link.xjtu.main.view.HelpActivity;
import link.xjtu.main.view.MainActivity;
import link.xjtu.user.UserRepository;
import link.xjtu.user.model.entity.UserBasic;
import link.xjtu.user.view.LoginActivity;
import standin.LifeApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTest {
    /**
     * Drawer labels, in order, for a signed-out user. The whole list is compared, so a row that is
     * added, removed or reordered fails every test that uses it.
     */
    private static final List<String> DEFAULT_DRAWER = Arrays.asList("校园卡充值", "图书馆", "帮助", "设置");

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /**
     * Only the drawer rows attached as children are searched, so a row scrolled out of view is not
     * found. A miss throws instead of returning null, unlike header().
     */
    private static View drawerRow(MainActivity activity, String title) {
        RecyclerView drawer = (RecyclerView) activity.findViewById(R.id.rv_drawer);
        for (int i = 0; i < drawer.getChildCount(); i++) {
            if (texts(drawer.getChildAt(i)).contains(title)) {
                return drawer.getChildAt(i);
            }
        }
        throw new AssertionError("No drawer row " + title);
    }

    /** The drawer header's view that shows the text, or null. */
    private static View header(MainActivity activity, String text) {
        // The header is taken to be the avatar's parent, so only the avatar's sibling views are
        // searched.
        ViewGroup header = (ViewGroup) activity.findViewById(R.id.item_avatar).getParent();
        for (int i = 0; i < header.getChildCount(); i++) {
            if (texts(header.getChildAt(i)).contains(text)) {
                return header.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void headerSignsInAndOutWhetherOrNotThePortraitLoads() {
        MainActivity loggedOut = start();
        header(loggedOut, "登录").performClick();
        settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        signIn();
        UserRepository users = UserRepository.getInstance(loggedOut);
        UserBasic basic = users.getUserFromDisk();
        // Sets the portrait to a file on the server that the test expects not to load, so the
        // avatar should end up with its error drawable. The wait below only checks that some
        // drawable is set.
        basic.userInfo.portrait = System.getProperty("xjtu.server") + "media/portrait/none.png";
        users.saveUserBasic(basic);
        // A new activity is built so that it reads the saved user basic with the changed portrait.
        MainActivity student = start();
        ImageView avatar = (ImageView) student.findViewById(R.id.item_avatar);
        awaitTicking("the error drawable", () -> avatar.getDrawable() != null);
        header(student, "退出").performClick();
        settle();
        // The log-out row only opens a confirmation dialog. The user is kept until its positive
        // button is pressed, as in logoutAsksThenForgetsTheUser.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确认要退出嘛？"));
    }

    @Test
    public void startShowsDrawerAndCards() {
        MainActivity activity = start();
        assertEquals("西交Link", activity.getSupportActionBar().getTitle());
        assertEquals(DEFAULT_DRAWER, texts(activity.findViewById(R.id.rv_drawer)));
        assertTrue(texts(activity.findViewById(R.id.rv_main)).contains("登录后查看课程、校园卡和日程"));
    }

    @Test
    public void drawerFollowsTheLoginAndChecksIt() {
        MainActivity loggedOut = start();
        drawerRow(loggedOut, "帮助").performClick();
        settle();
        assertTrue(next(loggedOut) instanceof HelpActivity);
        drawerRow(loggedOut, "校园卡充值").performClick();
        settle();
        assertTrue(texts(loggedOut.getWindow().getDecorView()).contains("您还没有登录哦！"));

        signIn();
        MainActivity student = start();
        // Once signed in, the first six rows are the student entries, followed by the card top-up
        // row, which is also shown to a signed-out user.
        assertEquals(Arrays.asList("课程表", "空闲教室", "成绩查询", "教学评价", "日程", "校园卡充值"),
                texts(student.findViewById(R.id.rv_drawer)).subList(0, 6));
        drawerRow(student, "图书馆").performClick();
        settle();
        assertTrue(next(student) instanceof LibLoginActivity);
    }

    /**
     * The 1400dp height lets all four cards be laid out as children at once, so the count of 4 and
     * getChildAt(0) to getChildAt(2) work.
     */
    @Test
    @Config(qualifiers = "h1400dp")
    public void cardsRefreshFromTheServerAndOpenTheirScreens() {
        // Sets the balance on the signed-in user's card on the server. The card shows it with two
        // decimals, so 88.5 appears as 88.50.
        server.api(LifeApi.class).card(signIn()).balance = 88.5;
        MainActivity activity = start();
        // Posting the default card list event on the bus starts the refresh that loads the cards
        // from the server.
        RxBus.getDefault().post(CardListEvent.DEFAULT_CARD_LIST_EVENT);
        RecyclerView cards = (RecyclerView) activity.findViewById(R.id.rv_main);
        await("the cards", () -> texts(cards).containsAll(Arrays.asList("校园新闻 1", "金额(元)\n88.50"))
                && texts(cards).stream().anyMatch(text -> text.startsWith("学术讲座")));
        assertEquals(4, cards.getChildCount());

        // Card positions: 0 opens the course screen, 1 holds the news "more" button, and 2 is the
        // campus card, whose balance opens the transfer page.
        cards.getChildAt(0).performClick();
        settle();
        assertTrue(next(activity) instanceof CourseActivity);
        cards.getChildAt(2).findViewById(R.id.tv_life_card_balance).performClick();
        settle();
        assertEquals(LifeActivity.TRANSFER_PAGE, shadowOf(activity).getNextStartedActivity().getIntExtra(LifeActivity.EXTRA_TYPE, -1));
        cards.getChildAt(1).findViewById(R.id.btn_main_news_more).performClick();
        settle();
        assertTrue(next(activity) instanceof DigestActivity);
    }

    @Test
    public void logoutAsksThenForgetsTheUser() {
        signIn();
        MainActivity activity = start();
        // Posting UNLOGIN on the bus opens the same confirmation dialog as the header's log-out
        // row.
        RxBus.getDefault().post(new DrawerEvent(DrawerEvent.UNLOGIN));
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(DEFAULT_DRAWER, texts(activity.findViewById(R.id.rv_drawer)));
        // After confirming, the card types go back to the signed-out list and the current user id
        // becomes 0.
        assertEquals(ItemTypeList.UNLOGIN_ITEM_TYPE_LIST.list, MainRepository.getInstance(activity).getCardTypeList());
        assertEquals(0, CommonPref.Factory.create(activity).getCurrentUserId());
        assertFalse(texts(activity.findViewById(R.id.rv_main)).isEmpty());
    }
}
