/*
 * Drives the digest screens end to end under Robolectric. Each test opens the main screen, finds
 * its news or lecture card, follows a button or row into the digest activity, and checks titles,
 * list paging, the detail page URL and sharing. Helpers build the main screen, find cards by item
 * type, wait for pages of the list to arrive and return the activity a click started. Message rows
 * and a recreated list activity are checked to reach the same detail screen.
 */
package link.xjtu.digest;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import link.xjtu.AppTest;
import link.xjtu.R;
import link.xjtu.digest.model.entity.Lecture;
import link.xjtu.digest.model.entity.NewsList;
import link.xjtu.digest.view.DigestActivity;
import link.xjtu.main.model.MainCardItem;
import link.xjtu.main.view.MainActivity;
import link.xjtu.message.model.entity.Command;
import link.xjtu.message.model.entity.MessageItem;
import link.xjtu.message.view.MessageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DigestTest extends AppTest {
    /**
     * Every detail URL asserted below starts with this, followed by a path such as
     * campusInfo/getNews/2/.
     */
    private static final String PAGE = "https://campus.example/api/1.0/";

    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /** The main screen's card of the given type (2 news, 3 lecture), laid out. */
    private static View card(MainActivity main, int type) {
        RecyclerView cards = (RecyclerView) main.findViewById(R.id.rv_main);
        // Cards are matched by item type, not position; the adapter's data holds MainCardItem
        // values.
        List<?> data = ((BaseQuickAdapter<?>) cards.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (((MainCardItem) data.get(i)).getItemType() == type) {
                // A view holder exists only once its row is laid out, so the scroll and settle
                // come first; without them findViewHolderForAdapterPosition can return null and
                // the next call throws.
                cards.scrollToPosition(i);
                settle();
                return cards.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("No card " + type);
    }

    /** The card data of the given type that a main screen reads from the cache as it is created. */
    private static MainCardItem cachedCard(int type) {
        // Only create() runs, so the card data is read right after onCreate, without the start and
        // resume steps that setup() adds.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        RecyclerView cards = (RecyclerView) main.findViewById(R.id.rv_main);
        for (Object item : ((BaseQuickAdapter<?>) cards.getAdapter()).getData()) {
            if (((MainCardItem) item).getItemType() == type) {
                return (MainCardItem) item;
            }
        }
        throw new AssertionError("No card " + type);
    }

    /** The digest list shown, once its first page of 15 is there; then scrolled to load the next. */
    private static RecyclerView listWithMore(DigestActivity digest, int total) {
        RecyclerView list = (RecyclerView) digest.findViewById(R.id.rv_digest_list);
        BaseQuickAdapter<?> adapter = (BaseQuickAdapter<?>) list.getAdapter();
        await("first page", () -> adapter.getData().size() == 15);
        settle();
        // Scrolling to the last row asks for the next page, giving 15 + 5 = 20 news or 15 + 3 = 18
        // lectures.
        list.scrollToPosition(adapter.getItemCount() - 1);
        await("next page", () -> adapter.getData().size() == total);
        // Scrolling back to the top lays out the first rows again, so callers'
        // texts(list).subList(0, n) reads them.
        list.scrollToPosition(0);
        settle();
        return list;
    }

    /** The activity the given one started last, once the posted event has been handled. */
    private static <T extends android.app.Activity> T opened(android.app.Activity from) {
        settle();
        return next(from);
    }

    private static String pageUrl(DigestActivity digest) {
        return shadowOf((android.webkit.WebView) digest.findViewById(R.id.digest_web_view)).getLastLoadedUrl();
    }

    /** Taps the second row of the news list shown and checks that its detail screen and page open. */
    private static void assertSecondRowOpensItsDetail(DigestActivity digest) {
        RecyclerView list = (RecyclerView) digest.findViewById(R.id.rv_digest_list);
        // Rows appear only once the first page arrives; child 1 is the second row, whose detail
        // path ends in 2.
        await("news", () -> list.getChildCount() > 0);
        list.getChildAt(1).performClick();
        settle();
        assertEquals("新闻详情", digest.getSupportActionBar().getTitle().toString());
        assertEquals(PAGE + "campusInfo/getNews/2/", pageUrl(digest));
    }

    @Test
    public void newsListPagesByFifteenAndKeepsTheNewestForTheCard() {
        MainActivity main = main();
        card(main, 2).findViewById(R.id.btn_main_news_more).performClick();
        DigestActivity digest = opened(main);
        RecyclerView list = listWithMore(digest, 20);
        assertEquals("校园新闻", digest.getSupportActionBar().getTitle().toString());
        // Each row yields two texts, title then date, so four texts cover the first two rows.
        assertEquals(Arrays.asList("校园新闻 1", "03-30", "校园新闻 2", "03-29"), texts(list).subList(0, 4));
        // A fresh main screen's cached news card still starts with the first item, so loading the
        // second page did not replace the newest entry.
        assertEquals("校园新闻 1", ((NewsList) cachedCard(2)).newsList.get(0).newsTitle);
    }

    @Test
    public void lectureListPagesByFifteenAndACachedLectureFillsTheCard() {
        MainActivity main = main();
        card(main, 3).findViewById(R.id.btn_main_lecture_more).performClick();
        DigestActivity digest = opened(main);
        RecyclerView list = listWithMore(digest, 18);
        assertEquals("讲座预告", digest.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("学术讲座 1", "04-29 14:30"), texts(list).subList(0, 2));
        // Lecture titles are four characters, a space and a number, so substring(5) gives the
        // number, e.g. 学术讲座 1 gives 1; at most 15 means the cached lecture comes from the first
        // page.
        String title = ((Lecture) cachedCard(3)).lectureTitle;
        assertTrue(title, Integer.parseInt(title.substring(5)) <= 15);
    }

    @Test
    public void jobFairListOpensItsListScreen() {
        DigestActivity digest = Robolectric.buildActivity(DigestActivity.class,
                DigestActivity.newIntent(RuntimeEnvironment.getApplication(), DigestActivity.JOB_FAIR_LIST)).setup().get();
        settle();
        assertEquals("信息提要", digest.getSupportActionBar().getTitle().toString());
        // The job fair list shows the generic title and no rows.
        assertEquals(0, ((RecyclerView) digest.findViewById(R.id.rv_digest_list)).getAdapter().getItemCount());
    }

    @Test
    public void listRowOpensTheDetailWhoseShareAsksPermissionsAndSharesTitleAndLink() {
        MainActivity main = main();
        card(main, 2).findViewById(R.id.btn_main_news_more).performClick();
        DigestActivity digest = opened(main);
        assertSecondRowOpensItsDetail(digest);

        ShadowActivity shadow = shadowOf(digest);
        shadow.clickMenuItem(R.id.action_share);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));
        // Both permissions are granted and the result is passed back with 0, which is
        // PackageManager.PERMISSION_GRANTED, for each, so the share goes ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        digest.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        ShareAction share = ShareAction.getLastOpened();
        // The share carries the row's title and the same URL its detail page loaded.
        assertEquals("校园新闻 2", share.getTitle());
        assertEquals(PAGE + "campusInfo/getNews/2/", share.getTargetUrl());
    }

    @Test
    public void aRecreatedListKeepsItsToolbarAndItsRowsStillOpenTheDetail() {
        ActivityController<DigestActivity> controller = Robolectric.buildActivity(DigestActivity.class,
                DigestActivity.newIntent(RuntimeEnvironment.getApplication(), DigestActivity.NEWS_LIST)).setup();
        // recreate() destroys and rebuilds the activity, so get() afterwards returns the new
        // instance, whose toolbar and rows are then checked.
        controller.recreate();
        DigestActivity digest = controller.get();
        assertSecondRowOpensItsDetail(digest);
    }

    @Test
    public void newsAndLectureCardsOpenTheirDetails() {
        // Row 0 of the news card's inner list is the first item, so its detail path ends in 1.
        MainActivity main = main();
        ((RecyclerView) card(main, 2).findViewById(R.id.rv_digest_card_list)).getChildAt(0).performClick();
        DigestActivity news = opened(main);
        assertEquals("新闻详情", news.getSupportActionBar().getTitle().toString());
        assertEquals(PAGE + "campusInfo/getNews/1/", pageUrl(news));

        View lectureCard = card(main, 3);
        // The lecture card's second text is its title; the number after its five-character prefix
        // is the detail path segment.
        String title = texts(lectureCard).get(1);
        lectureCard.findViewById(R.id.ll_digest_lecture).performClick();
        DigestActivity lecture = opened(main);
        assertEquals("讲座详情", lecture.getSupportActionBar().getTitle().toString());
        assertEquals(PAGE + "campusInfo/getLecture/" + title.substring(5) + "/", pageUrl(lecture));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void newsMessageRowOpensItsPage() {
        signIn();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        settle();
        // The message list is the message area's endpoint: the row is handed to its adapter.
        MessageItem item = new MessageItem();
        item.id = "1";
        item.messageType = "text";
        item.title = "新闻通知";
        item.timestamp = 1490000000;
        // The command names the news target and the path the row opens, so the detail URL ends in
        // campusInfo/getNews/3/.
        item.command = new Command("news", "campusInfo/getNews/3/", "新闻");
        RecyclerView rv = (RecyclerView) messages.findViewById(R.id.rv_confession_message);
        // The list is made visible and handed the single row directly, so after settling its child
        // 0 is this item.
        rv.setVisibility(View.VISIBLE);
        ((BaseQuickAdapter<MessageItem>) rv.getAdapter()).setNewData(Arrays.asList(item));
        settle();
        rv.getChildAt(0).findViewById(R.id.message_item).performClick();
        DigestActivity digest = opened(messages);
        assertEquals("新闻详情", digest.getSupportActionBar().getTitle().toString());
        assertEquals(PAGE + "campusInfo/getNews/3/", pageUrl(digest));
    }
}
