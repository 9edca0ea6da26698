package link.xjtu.main;

import org.junit.Test;
import org.robolectric.Robolectric;

import link.xjtu.AppTest;
import link.xjtu.R;
import link.xjtu.main.view.MainActivity;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {
    @Test
    public void startShowsDrawerAndCards() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        System.out.println(texts(activity.findViewById(R.id.drawer_layout)));
        assertTrue(texts(activity.findViewById(R.id.rv_drawer)).contains("帮助"));
    }
}
