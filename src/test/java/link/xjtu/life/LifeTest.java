package link.xjtu.life;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import link.xjtu.AppTest;
import link.xjtu.R;
import link.xjtu.core.RxBus;
import link.xjtu.main.model.ItemTypeList;
import link.xjtu.main.model.MainCardItem;
import link.xjtu.main.model.event.CardListEvent;
import link.xjtu.main.view.MainActivity;
import standin.LifeApi;
import standin.Users;

public class LifeTest extends AppTest {
    private Users.User user;

    /** The main screen of a student who just signed in (the sign-in page posts the card list). */
    private MainActivity main() {
        user = signIn();
        LifeApi life = server.api(LifeApi.class);
        life.card(user).balance = 52.3;
        life.net(user).months.get(5).inflow = 12.5 * 1024;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RxBus.getDefault().post(CardListEvent.DEFAULT_CARD_LIST_EVENT);
        settle();
        RecyclerView cards = (RecyclerView) main.findViewById(R.id.rv_main);
        cards.scrollToPosition(ItemTypeList.DEFAULT_ITEM_TYPE_LIST.list.indexOf(MainCardItem.LIFE));
        return main;
    }

    private static String text(Activity activity, int id) {
        TextView view = (TextView) activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void lifeCardShowsTheUsersBalanceAndFlow() {
        MainActivity main = main();
        await("life card", () -> "金额(元)\n52.30".equals(text(main, R.id.tv_life_card_balance))
                && "流量(GB)\n12.50".equals(text(main, R.id.tv_life_card_stu_flow)));
    }
}
