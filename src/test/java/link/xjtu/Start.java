package link.xjtu;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import link.xjtu.main.view.MainActivity;

/**
 * The start: runs the launcher activity against the stand-in server and prints what the main
 * screen shows, on a screen tall enough for all its cards (see README). Not one of the tests.
 */
public class Start extends AppTest {
    @Test
    @Config(qualifiers = "h1400dp")
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        System.out.println("Drawer: " + texts(activity.findViewById(R.id.rv_drawer)));
        RecyclerView cards = (RecyclerView) activity.findViewById(R.id.rv_main);
        for (int i = 0; i < cards.getChildCount(); i++) {
            System.out.println("Card: " + texts(cards.getChildAt(i)));
        }
        System.out.println("Club page: " + texts(activity.findViewById(R.id.fragment_container)));
    }
}
