/*
 * Checks screens reached from MainActivity by posting MainEvent on the RxBus: the about and
 * settings page, the help page, and two web-view screens. start() here does not settle, unlike
 * MainTest's start(), so tests that post an event settle before they read the activity it started.
 * The web-view tests check the URL a WebView shadow last loaded instead of any rendered page.
 */
package link.xjtu.main;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import link.xjtu.AppTest;
import link.xjtu.R;
import link.xjtu.activity.WebViewActivity;
import link.xjtu.core.RxBus;
import link.xjtu.core.view.HZQWebView;
import link.xjtu.core.view.HZQWebViewActivity;
import link.xjtu.main.model.ItemTypeList;
import link.xjtu.main.model.event.MainEvent;
import link.xjtu.main.view.HelpActivity;
import link.xjtu.main.view.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTest {
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void settingsShowVersionAndClearTheCache() {
        signIn();
        MainActivity main = start();
        // The card list is first set to the signed-out one, so the cache clear below can be seen
        // to bring back the default list.
        MainRepository.getInstance(main).setItemTypeList(ItemTypeList.UNLOGIN_ITEM_TYPE_LIST.list);
        RxBus.getDefault().post(new MainEvent(MainEvent.SETTING));
        settle();
        AppCompatActivity about = next(main);
        View content = about.findViewById(android.R.id.content);
        // The app name and version are separated by two spaces in the shown text.
        assertTrue(texts(content).containsAll(Arrays.asList("西交Link  V3.0.0", "清空缓存", "检查更新", "联系我们")));

        ((RecyclerView) about.findViewById(R.id.about_recycler)).getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // Clearing the cache from the first about row, once confirmed, resets the stored card
        // types to DEFAULT_ITEM_TYPE_LIST.
        assertEquals(ItemTypeList.DEFAULT_ITEM_TYPE_LIST.list, MainRepository.getInstance(main).getCardTypeList());
    }

    @Test
    public void helpLoadsTheHelpPage() {
        MainActivity main = start();
        RxBus.getDefault().post(new MainEvent(MainEvent.HELP));
        settle();
        HelpActivity help = next(main);
        assertEquals("https://help.example/web/help/", shadowOf((WebView) help.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void inAppPageSharesItsTitleAndLink() {
        MainActivity main = start();
        new HZQWebView.Builder(main).show("https://news.example/1", HZQWebViewActivity.class);
        HZQWebViewActivity page = next(main);
        // Location and storage permissions are granted before the share click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE");
        // A bare View with the share menu id is passed to onClick, so the page reacts as if its
        // share item had been tapped.
        View share = new View(page);
        share.setId(R.id.menuShareVia);
        page.onClick(share);
        assertEquals("https://news.example/1", ShareAction.getLastOpened().getTargetUrl());
        assertEquals("分享来自西交Link", ShareAction.getLastOpened().getText());
    }

    @Test
    public void builtInBrowserOpensItsPage() {
        // WebViewActivity reads the extras "url" and "title": the title goes to the action bar and
        // the url is loaded into the web view.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://news.example/2").putExtra("title", "新闻");
        WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("新闻", browser.getSupportActionBar().getTitle());
        assertEquals("https://news.example/2", shadowOf((WebView) browser.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
