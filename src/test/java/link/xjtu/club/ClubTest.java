/*
 * Drives the club screens under Robolectric against the server that AppTest resets before each
 * test. Most tests start MainActivity through main(), which waits until the club feed has loaded.
 * They act on visible text with click() and menu(), then check the Intents each screen starts with
 * opened() or next(). find() and click() walk the view tree depth-first and skip GONE views.
 * AppTest's await() and settle() pump the main looper while network replies arrive. fill() runs
 * the join page's injected script in Rhino against FORM and reports what it filled in.
 */
package link.xjtu.club;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.mozilla.javascript.Scriptable;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import im.delight.android.webview.AdvancedWebView;
import link.xjtu.AppTest;
import link.xjtu.R;
import link.xjtu.club.model.ClubEvent;
import link.xjtu.club.view.ClubActivity;
import link.xjtu.club.view.ClubDepartActivity;
import link.xjtu.club.view.ClubResultActivity;
import link.xjtu.club.view.ClubWebActivity;
import link.xjtu.core.RxBus;
import link.xjtu.core.net.Response;
import link.xjtu.core.view.BaseGridView;
import link.xjtu.core.view.DraggableGridView;
import link.xjtu.main.view.MainActivity;
import link.xjtu.user.UserRepository;
import link.xjtu.wall.view.WallActivity;
import standin.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClubTest extends AppTest {
    /**
     * Base of every URL asserted in these tests.
     */
    private static final String SITE = "https://link.xjtu.edu.cn/";

    /**
     * Each click starts one activity, and opened() takes that Intent off the queue, so every click
     * must be followed by its own check in this order.
     */
    @Test
    public void frontPageShowsTheFeedAndOpensEachTarget() {
        MainActivity main = main();
        View page = main.findViewById(R.id.fragment_container);
        assertTrue(texts(page).containsAll(Arrays.asList("社团招新开始了", "走近青年志愿者协会", "志愿公益", "学生组织",
                "青年志愿者协会", "校优秀社团", "服务社会，奉献青春", "兴庆校区")));
        click(page, "社团招新开始了");
        assertEquals(SITE + "article/1", opened(main, ClubWebActivity.class).getStringExtra(ClubWebActivity.URL));
        click(page, "走近青年志愿者协会");
        assertEquals(1, opened(main, ClubActivity.class).getIntExtra(ClubActivity.CLUB_ID, 0));
        DraggableGridView specials = (DraggableGridView) page.findViewById(R.id.club_drag_grid);
        // The feed is expected to show two special tiles, and the second one leads to article 2.
        assertEquals(2, specials.getChildCount());
        specials.getChildAt(1).performClick();
        assertEquals(SITE + "article/2", opened(main, ClubWebActivity.class).getStringExtra(ClubWebActivity.URL));
        click(page, "本周最热");
        Intent hottest = opened(main, ClubActivity.class);
        assertEquals(100, hottest.getIntExtra(ClubActivity.CLUB_TYPE, 0));
        assertEquals(1, hottest.getIntExtra(ClubActivity.CLUB_ID, 0));
        ((BaseGridView) page.findViewById(R.id.club_type_gridview)).performItemClick(null, 2, 2);
        assertEquals(3, opened(main, ClubActivity.class).getIntExtra(ClubActivity.CLUB_TYPE, 0));
        RecyclerView communities = (RecyclerView) page.findViewById(R.id.community_list);
        // Tapping the first community's image opens WallActivity and leaves that community's id
        // and tint colour in OptionListUtil, which the last two assertions read.
        communities.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.community_image).performClick();
        opened(main, WallActivity.class);
        assertEquals("2", OptionListUtil.getInstance().getCommunityId());
        assertEquals("3f51b5", OptionListUtil.getInstance().getTintColor());
    }

    @Test
    public void categoryTabsListClubsPageByPageAndOpenThem() {
        MainActivity main = main();
        ((BaseGridView) main.findViewById(R.id.club_type_gridview)).performItemClick(null, 1, 1);
        ClubActivity clubs = next(main);
        ViewPager pager = (ViewPager) clubs.findViewById(R.id.club_viewpager);
        // Category grid position 1 opens the pager on tab 2. That tab is expected to list the
        // robot club and not the volunteer association.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Arrays.asList("全部", "志愿公益", "科学技术", "文艺体育", "人文理论", "创新创业", "信息传媒", "自律互助",
                "学生组织"), texts(clubs.findViewById(R.id.club_viewpagertab)));
        FragmentPagerItemAdapter tabs = (FragmentPagerItemAdapter) pager.getAdapter();
        await("the science clubs", () -> texts(tabs.getPage(2).getView()).contains("机器人协会"));
        assertFalse(texts(tabs.getPage(2).getView()).contains("青年志愿者协会"));
        click(clubs.findViewById(R.id.club_viewpagertab), "全部");
        RecyclerView all = (RecyclerView) tabs.getPage(0).getView().findViewById(R.id.club_list);
        // Scrolling to the last row inside the wait lets the list ask for its next page. Five
        // items means both pages of the full list have arrived.
        await("two pages of all clubs", () -> {
            all.scrollToPosition(all.getAdapter().getItemCount() - 1);
            return ((BaseQuickAdapter<?>) all.getAdapter()).getData().size() == 5;
        });
        // A club with a web address opens ClubWebActivity, while 创业协会 shows its detail in this
        // activity's own fragment container.
        click(all, "摄影协会");
        assertEquals(SITE + "club/photos", opened(clubs, ClubWebActivity.class).getStringExtra(ClubWebActivity.URL));
        click(all, "创业协会");
        View detail = clubs.findViewById(R.id.fragment_container);
        await("the club's detail", () -> texts(detail).contains("从一个想法开始"));
    }

    @Test
    public void detailShowsTheClubAndOpensDepartmentsJoinAndShare() {
        ClubActivity club = hottest(main());
        View page = club.findViewById(R.id.fragment_container);
        assertTrue(texts(page).containsAll(Arrays.asList("青年志愿者协会", "校优秀社团", "服务社会，奉献青春")));
        // The join button of an open club has this blue background; the closed club in the next
        // test shows grey instead.
        assertEquals(Color.rgb(35, 187, 234), ((ColorDrawable) find(page, "加入我们").getBackground()).getColor());
        click(page, "部门介绍");
        ClubDepartActivity departments = next(club);
        ViewPager pages = (ViewPager) departments.findViewById(R.id.vp_club_depart);
        assertEquals(2, pages.getAdapter().getCount());
        assertTrue(texts(pages).containsAll(Arrays.asList("支教部", "每周去附近小学上课。")));
        click(page, "加入我们");
        Intent join = opened(club, ClubWebActivity.class);
        assertEquals(SITE + "club/apply/1", join.getStringExtra(ClubWebActivity.URL));
        assertEquals("INJECTION", join.getStringExtra(ClubWebActivity.WEB_TYPE));
        // The share item is picked only after these two permissions are granted, so the share path
        // runs with both present.
        shadowOf(club.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        menu(club, R.id.my_awesome_toolbar, R.id.action_share);
        assertEquals("青年志愿者协会期待你的加入", ShareAction.getLastOpened().getTitle());
        assertEquals(SITE + "club/share/1", ShareAction.getLastOpened().getTargetUrl());
    }

    @Test
    public void closedClubSaysSoHasNoShareAndOpensItsWebDepartments() {
        MainActivity main = main();
        // Posting DIRECT_TO_CLUB_DETAIL with club 2 asks MainActivity to open that club. Idling
        // the main looper delivers the event before next() looks for the started activity.
        RxBus.getDefault().post(new ClubEvent(ClubEvent.DIRECT_TO_CLUB_DETAIL, 2));
        shadowOf(Looper.getMainLooper()).idle();
        ClubActivity club = next(main);
        View page = club.findViewById(R.id.fragment_container);
        await("the detail", () -> texts(page).contains("竞赛常胜"));
        assertEquals(Color.rgb(169, 169, 169), ((ColorDrawable) find(page, "加入我们").getBackground()).getColor());
        click(page, "加入我们");
        // The refusal appears in a snackbar, so it is searched in the whole decor view rather than
        // in the page.
        await("the snackbar", () -> texts(club.getWindow().getDecorView()).contains("该社团目前还未开放在线报名功能"));
        menu(club, R.id.my_awesome_toolbar, R.id.action_share);
        assertEquals("该社团暂未开启分享哦", ShadowToast.getTextOfLatestToast());
        click(page, "部门介绍");
        Intent departments = opened(club, ClubWebActivity.class);
        assertEquals(SITE + "club/robots/departments", departments.getStringExtra(ClubWebActivity.URL));
    }

    @Test
    public void detailThatFailsToLoadShowsTheErrorAndItsButtonsDoNothing() {
        MainActivity main = main();
        // Club 99 makes the detail request fail with the params error message, which the screen
        // shows.
        RxBus.getDefault().post(new ClubEvent(ClubEvent.DIRECT_TO_CLUB_DETAIL, 99));
        shadowOf(Looper.getMainLooper()).idle();
        ClubActivity club = next(main);
        await("the error", () -> texts(club.getWindow().getDecorView()).contains(Response.MSG_PARAMS_ERROR));
        menu(club, R.id.my_awesome_toolbar, R.id.action_share);
        click(club.findViewById(R.id.fragment_container), "部门介绍");
        // After a failed load neither the share item nor the departments entry reacts: no toast is
        // shown and no activity is started.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(club).getNextStartedActivity());
    }

    @Test
    public void activityListShowsTheActivitiesAndBackReturnsToTheDetail() {
        ClubActivity club = hottest(main());
        View page = club.findViewById(R.id.fragment_container);
        click(page, "社团活动");
        await("the activities", () -> texts(page).containsAll(Arrays.asList("周末支教", "每周六", "去附近小学上一节课。",
                "敬老院探访")));
        // The first back press leaves the activity list and brings back the detail's description.
        // Only the second press finishes the activity.
        club.onBackPressed();
        settle();
        assertFalse(club.isFinishing());
        assertTrue(texts(page).contains("组织支教、敬老和校园服务活动。"));
        club.onBackPressed();
        assertTrue(club.isFinishing());
    }

    @Test
    public void clubWithoutActivitiesShowsTheEmptyViewAndBackReturnsToTheTabs() {
        MainActivity main = main();
        ((BaseGridView) main.findViewById(R.id.club_type_gridview)).performItemClick(null, 1, 1);
        ClubActivity clubs = next(main);
        View tab = ((FragmentPagerItemAdapter) ((ViewPager) clubs.findViewById(R.id.club_viewpager)).getAdapter())
                .getPage(2).getView();
        await("the science clubs", () -> texts(tab).contains("机器人协会"));
        click(tab, "机器人协会");
        View page = clubs.findViewById(R.id.fragment_container);
        await("the detail", () -> texts(page).contains("竞赛常胜"));
        click(page, "社团活动");
        // rv_club_activity is looked up again on each try, so the wait covers both its inflation
        // and its switch to GONE.
        await("the empty view", () -> page.findViewById(R.id.rv_club_activity) != null
                && page.findViewById(R.id.rv_club_activity).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.club_empty_view).getVisibility());
        clubs.onBackPressed();
        settle();
        assertTrue(texts(page).contains("竞赛常胜"));
        // This ClubActivity was opened on the tab list, so back from the detail hides the fragment
        // container and returns to the tabs instead of finishing.
        clubs.onBackPressed();
        assertEquals(View.GONE, page.getVisibility());
        assertFalse(clubs.isFinishing());
    }

    @Test
    public void searchFromTheClubPageListsArticlesAndClubsAndANewSearchReplacesThem() {
        MainActivity main = main();
        menu(main, R.id.my_awesome_toolbar, R.id.action_search);
        ClubResultActivity result = next(main);
        DraggableGridView tiles = (DraggableGridView) result.findViewById(R.id.club_drag_grid);
        RecyclerView clubs = (RecyclerView) result.findViewById(R.id.club_list);
        // The first search is expected to give one article tile and four clubs. Searching 招新 then
        // gives no clubs and keeps one tile, which opens article 1.
        await("the results", () -> clubs.getAdapter().getItemCount() == 4);
        assertEquals(1, tiles.getChildCount());
        assertTrue(texts(clubs).containsAll(Arrays.asList("青年志愿者协会", "机器人协会", "摄影协会", "创业协会")));
        menu(result, R.id.toolbar, R.id.action_search);
        // A null text makes find() return the first EditText inside the search view, which is its
        // query field.
        EditText query = (EditText) find(result.findViewById(R.id.search_view), null);
        query.setText("招新");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("the new results", () -> clubs.getAdapter().getItemCount() == 0);
        assertEquals(1, tiles.getChildCount());
        tiles.getChildAt(0).performClick();
        assertEquals(SITE + "article/1", opened(result, ClubWebActivity.class).getStringExtra(ClubWebActivity.URL));
    }

    @Test
    public void joinPageFillsTheFormWithTheStoredUser() {
        Users.User user = signIn();
        user.college = "电信学院";
        user.major = "计算机科学与技术";
        user.academy = "彭康书院";
        ClubActivity club = hottest(main());
        // the start fetched and stored the user's details
        await("the details", () -> "彭康书院".equals(UserRepository.getInstance(club).getUserInfoFromDisk().academy));
        click(club.findViewById(R.id.fragment_container), "加入我们");
        // The join page opened from the detail is the same apply address that the detail test
        // checks in its Intent.
        ClubWebActivity web = next(club);
        AdvancedWebView view = (AdvancedWebView) web.findViewById(R.id.web_view);
        assertEquals(SITE + "club/apply/1", shadowOf(view).getLastLoadedUrl());
        // onPageFinished is called on the view's WebViewClient by hand, so the activity evaluates
        // its script, which getLastEvaluatedJavascript then returns.
        shadowOf(view).getWebViewClient().onPageFinished(view, SITE + "club/apply/1");
        // The six values are entries 1 to 4, whether the second select option (彭康书院) ended up
        // selected, and whether the .published block was hidden.
        assertEquals("张三|2150000001|电信学院|计算机科学与技术|true|true", fill(shadowOf(view).getLastEvaluatedJavascript()));
    }

    /** A form of the kind the join pages have, with a jQuery-like $ over it. */
    private static final String FORM = "var form = {'.field': [{'data-api-code': '1', text: '姓名'},"
            + " {'data-api-code': '2', text: '你的学号'}, {'data-api-code': '3', text: '学院：'},"
            + " {'data-api-code': '4', text: '所学专业'}, {'data-api-code': '5', text: '书院'}],"
            + " '#entry_1': [{tag: 'input'}], '#entry_2': [{tag: 'input'}], '#entry_3': [{tag: 'input'}],"
            + " '#entry_4': [{tag: 'input'}], '#entry_5': [{tag: 'select', children: [{text: '仲英书院'}, {text: '彭康书院'}]}],"
            + " '.published': [{}]};\n"
            + "function $(x) { var all = typeof x == 'string' ? form[x] || [] : x instanceof Array ? x : [x], one = all[0] || {};\n"
            + " return {each: function (f) { all.forEach(function (e) { f.call(e); }); },\n"
            + "  attr: function (k, v) { if (v === undefined) return one[k]; one[k] = v; },\n"
            + "  text: function () { return one.text; }, is: function (tag) { return one.tag == tag; },\n"
            + "  val: function (v) { one.value = v; }, children: function () { return $(one.children || []); },\n"
            + "  hide: function () { all.forEach(function (e) { e.hidden = true; }); }}; }\n";

    /** Runs the script on FORM and tells what it filled in. */
    private static String fill(String script) {
        // Rhino needs a Context entered on this thread, and it is exited in finally even when a
        // script throws.
        org.mozilla.javascript.Context js = org.mozilla.javascript.Context.enter();
        try {
            // Level -1 makes Rhino interpret the script instead of compiling it into classes.
            js.setOptimizationLevel(-1);
            Scriptable scope = js.initStandardObjects();
            // FORM and the page script share one scope, so the second evaluation reads the values
            // the script left on the form object.
            js.evaluateString(scope, FORM + script, "form", 1, null);
            return String.valueOf(js.evaluateString(scope, "[form['#entry_1'][0].value, form['#entry_2'][0].value,"
                    + " form['#entry_3'][0].value, form['#entry_4'][0].value, form['#entry_5'][0].children[1].selected,"
                    + " form['.published'][0].hidden].join('|')", "result", 1, null));
        } finally {
            org.mozilla.javascript.Context.exit();
        }
    }

    /**
     * Waits for the volunteer association on the club page, so every test that uses this starts
     * with the feed loaded.
     */
    private MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("the club page", () -> texts(main.findViewById(R.id.fragment_container)).contains("青年志愿者协会"));
        return main;
    }

    /** Opens the hottest club's detail from the club page. */
    private static ClubActivity hottest(MainActivity main) {
        // Waits until the detail's description shows before returning, so callers can click its
        // buttons right away.
        click(main.findViewById(R.id.fragment_container), "本周最热");
        ClubActivity club = next(main);
        await("the detail", () -> texts(club.findViewById(R.id.fragment_container)).contains("组织支教、敬老和校园服务活动。"));
        return club;
    }

    private static Intent opened(Activity from, Class<? extends Activity> type) {
        // getNextStartedActivity removes the Intent it returns, so each call checks the next
        // Intent not yet checked. Null means nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Picks the item of the activity's toolbar menu. */
    private static void menu(Activity activity, int toolbar, int item) {
        // settle() first gives the toolbar time to get its menu; the item must exist before
        // performIdentifierAction runs it, and the idle then runs what the item posted.
        settle();
        Menu menu = ((Toolbar) activity.findViewById(toolbar)).getMenu();
        assertNotNull(menu.findItem(item));
        menu.performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks what shows the text (or, for a null text, the first EditText). */
    private static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        // The text usually sits in a TextView inside a clickable row, so the search climbs to the
        // nearest ancestor that has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() == View.GONE) {
            return null;
        }
        // With a null text the first EditText matches; otherwise a TextView matches only when its
        // whole text is equal. Children are searched in order, so the first match in layout order
        // wins.
        if (text == null ? view instanceof EditText
                : view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
