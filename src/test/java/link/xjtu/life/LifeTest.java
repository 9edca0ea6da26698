/*
 * Checks the campus-life card on the main screen and the screens it opens under Robolectric:
 * network flow, card balance with loss status and today's records, and the transfer page with its
 * cookie and help. main() signs in, seeds the card balance and the latest month's inflow on the
 * server, builds the main screen and posts the default card list event so the cards appear, then
 * scrolls to the life card. Tests wait for the card's text, tap it and inspect the LifeActivity
 * started, using the user field that main() fills.
 */
package link.xjtu.life;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.thefinestartist.finestwebview.FinestWebViewActivity;

import java.time.YearMonth;
import java.util.Arrays;
import java.util.Locale;

import link.xjtu.AppTest;
import link.xjtu.R;
import link.xjtu.core.RxBus;
import link.xjtu.life.view.LifeActivity;
import link.xjtu.main.model.ItemTypeList;
import link.xjtu.main.model.MainCardItem;
import link.xjtu.main.model.event.CardListEvent;
import link.xjtu.main.view.MainActivity;
import standin.LifeApi;
import standin.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LifeTest extends AppTest {
    private Users.User user;

    /** The main screen of a student who just signed in (the sign-in page posts the card list). */
    private MainActivity main() {
        user = signIn();
        LifeApi life = server.api(LifeApi.class);
        life.card(user).balance = 52.3;
        // Index 5 is the latest of the six months charted; inflow is divided by 1024 for display,
        // so 12.5 * 1024 shows as 12.50.
        life.net(user).months.get(5).inflow = 12.5 * 1024;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Posting the default card list event is what fills the main screen's cards here, as the
        // sign-in page would.
        RxBus.getDefault().post(CardListEvent.DEFAULT_CARD_LIST_EVENT);
        settle();
        RecyclerView cards = (RecyclerView) main.findViewById(R.id.rv_main);
        // Scrolling to the life card's index in the default list lays out its views so
        // findViewById can reach them.
        cards.scrollToPosition(ItemTypeList.DEFAULT_ITEM_TYPE_LIST.list.indexOf(MainCardItem.LIFE));
        return main;
    }

    private static String text(Activity activity, int id) {
        TextView view = (TextView) activity.findViewById(id);
        // Returns null while the view is absent, so await conditions stay false until it appears.
        return view == null ? null : view.getText().toString();
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void lifeCardShowsTheFlowAndOpensTheNetworkUsage() {
        MainActivity main = main();
        await("life card", () -> "流量(GB)\n12.50".equals(text(main, R.id.tv_life_card_stu_flow)));
        main.findViewById(R.id.tv_life_card_stu_flow).performClick();
        LifeActivity life = next(main);
        View rows = life.findViewById(R.id.rv_life_stu_flow);
        LifeApi.Net net = server.api(LifeApi.class).net(user);
        // Outflow and charge use Locale.ROOT with two decimals, so the expected strings use a dot
        // whatever the default locale.
        await("the rows", () -> texts(rows).equals(Arrays.asList("入流量", "12.50", "出流量",
                String.format(Locale.ROOT, "%.2f", net.months.get(5).outflow / 1024), "费用",
                String.format(Locale.ROOT, "%.2f", net.months.get(5).charge), "IP地址", net.ip)));
        assertEquals("网络流量", life.getSupportActionBar().getTitle());
        LineData chart = ((LineChart) life.findViewById(R.id.chart_stu_flow)).getData();
        assertEquals(6, chart.getXVals().size());
        // YearMonth prints yyyy-MM; dropping two characters gives the chart's yy-MM label for the
        // latest month.
        assertEquals(YearMonth.now().toString().substring(2), chart.getXVals().get(5));
        // The latest point is inflow plus outflow, both divided by 1024, within 0.01.
        assertEquals(12.5 + net.months.get(5).outflow / 1024, chart.getDataSets().get(0).getYVals().get(5).getVal(), 0.01);
    }

    @Test
    public void lifeCardShowsTheBalanceAndOpensStatusRecordsAndTransfer() {
        MainActivity main = main();
        // Set after main() but before the balance screen opens, so that screen's request sees the
        // loss status.
        server.api(LifeApi.class).card(user).lossStatus = "已挂失";
        await("life card", () -> "金额(元)\n52.30".equals(text(main, R.id.tv_life_card_balance)));
        main.findViewById(R.id.tv_life_card_balance).performClick();
        LifeActivity life = next(main);
        await("the balance", () -> "52.30".equals(text(life, R.id.tv_life_balance)));
        assertEquals(" 已挂失", text(life, R.id.tv_life_card_status));
        assertTrue(life.findViewById(R.id.tv_life_card_status).isShown());
        await("today's records", () -> texts(life.findViewById(R.id.rv_life_transfer)).equals(
                Arrays.asList("07:30", "一食堂", "-4.50", "11:50", "康桥苑", "-12.00")));

        life.findViewById(R.id.btn_life_transfer).performClick();
        // The transfer button puts a web view into the same activity, whose title then changes.
        await("the transfer page", () -> life.findViewById(R.id.web_view) != null);
        assertEquals("校园卡充值", life.getSupportActionBar().getTitle());
    }

    @Test
    public void drawerOpensTheTransferPageWithTheCasCookieAndItsHelp() {
        MainActivity main = main();
        await("life card", () -> "金额(元)\n52.30".equals(text(main, R.id.tv_life_card_balance)));
        RecyclerView drawer = (RecyclerView) main.findViewById(R.id.rv_drawer);
        await("the drawer", () -> texts(drawer).contains("校园卡充值"));
        // Every row with that text is clicked; the LifeActivity it starts is then fetched.
        for (int i = 0; i < drawer.getChildCount(); i++) {
            if (texts(drawer.getChildAt(i)).contains("校园卡充值")) {
                drawer.getChildAt(i).performClick();
            }
        }
        LifeActivity life = next(main);
        WebView web = (WebView) life.findViewById(R.id.web_view);
        assertEquals("http://card.xjtu.edu.cn:8070/SynCard/Manage/Transfer", shadowOf(web).getLastLoadedUrl());
        // The CAS ticket cookie CASTGC holds the user's token for the CAS login address.
        assertEquals("CASTGC=" + user.token, CookieManager.getInstance().getCookie("https://cas.xjtu.edu.cn/login"));

        shadowOf(life).clickMenuItem(R.id.transferMoneyHelp);
        // The help menu item starts an activity; its intent is built into the web-view activity to
        // check the help address it shows.
        Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(FinestWebViewActivity.class, help).setup().get();
        assertTrue(texts(page.getWindow().getDecorView()).contains("https://link.xjtu.edu.cn/web/help/"));
    }
}
