/*
 * Shows free classrooms as four swipeable tabs, one per building, with a RoomListFragment on each
 * page. onCreate binds the layout, then sets up the toolbar, then the pager; the pager step needs
 * the binding made first. Each tab's fragment gets an argument bundle that holds its building
 * index under BUILDING_INDEX_KEY. RoomListFragment reads that index back to choose what it shows.
 */
package link.xjtu.edu.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import link.xjtu.R;
import link.xjtu.databinding.EduRoomActivityBinding;

public class AvaiRoomActivity extends AppCompatActivity {

    /**
     * Argument key shared with RoomListFragment; both sides must use this constant for the index
     * to arrive.
     */
    public final static String BUILDING_INDEX_KEY = "BUILDING_INDEX";

    private EduRoomActivityBinding eduRoomActivityBinding;

    private FragmentPagerItemAdapter adapter;


    /**
     * Plain explicit intent with no extras, since the building is chosen through the tabs.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, AvaiRoomActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        eduRoomActivityBinding = DataBindingUtil.setContentView(this, R.layout.edu_room_activity);
        initToolbar();
        initTabAndViewpager();

    }


    private void initToolbar() {
        Toolbar myToolbar = (Toolbar) eduRoomActivityBinding.getRoot().findViewById(R.id.my_awesome_toolbar);
        myToolbar.setTitle("空闲教室");

        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initTabAndViewpager() {
        // Tab order fixes the index: the second tab (titleB) gets index 1, so on every page the
        // position equals the building index.
        adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(getApplicationContext())
                .add(R.string.titleA, RoomListFragment.class, new Bundler().putInt(BUILDING_INDEX_KEY, 0).get())
                .add(R.string.titleB, RoomListFragment.class, new Bundler().putInt(BUILDING_INDEX_KEY, 1).get())
                .add(R.string.titleC, RoomListFragment.class, new Bundler().putInt(BUILDING_INDEX_KEY, 2).get())
                .add(R.string.titleD, RoomListFragment.class, new Bundler().putInt(BUILDING_INDEX_KEY, 3).get())
                .create());

        if (eduRoomActivityBinding.viewpager != null) {
            eduRoomActivityBinding.viewpager.setAdapter(adapter);
        }

        // Links the tab strip to the pager, so tapping a tab switches pages and swiping moves the
        // highlighted tab.
        eduRoomActivityBinding.viewpagertab.setViewPager(eduRoomActivityBinding.viewpager);


        // The page listener is set on the tab layout rather than the pager; only page selection
        // has a body.
        eduRoomActivityBinding.viewpagertab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                adapter.getPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


}
