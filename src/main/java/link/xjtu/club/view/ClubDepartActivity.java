package link.xjtu.club.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import java.util.List;

import link.xjtu.R;
import link.xjtu.club.model.entity.ClubDepartment;
import link.xjtu.core.view.BaseActivity;

import org.parceler.Parcels;

/**
 * Pages through a club's departments, with one ClubDepartFragment per list entry, in list order.
 */
public class ClubDepartActivity extends BaseActivity {

    public static final String DEPART_LIST = "DEPART_LIST";
    List<ClubDepartment> departList;
    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;

    private int numPages;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ClubDepartActivity.class);
        return intent;
    }

    public static Intent newIntent(Context context, List<ClubDepartment> departments) {
        Intent intent = new Intent(context, ClubDepartActivity.class);
        // The list is wrapped with Parceler and unwrapped in onCreate under the same key.
        intent.putExtra(DEPART_LIST, Parcels.wrap(departments));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.club_depart_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);
        Log.i("bingo", "haha");
        Intent intent = getIntent();
        departList = (List<ClubDepartment>) Parcels.unwrap(intent.getParcelableExtra(DEPART_LIST));
        // The page count is fixed at creation. An empty list gives a pager with no pages.
        numPages = departList.size();
        // Instantiate a ViewPager and a PagerAdapter.
        mPager = (ViewPager) findViewById(R.id.vp_club_depart);
        // FragmentStatePagerAdapter keeps fragments only for nearby pages and saves the state of
        // the others, which suits a list of any length.
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
    }

    @Override
    public void onBackPressed() {
        if (mPager.getCurrentItem() == 0) {
            // If the user is currently looking at the first step, allow the system to handle the
            // Back button. This calls finish() on this activity and pops the back stack.
            super.onBackPressed();
        } else {
            // Otherwise, go back to the first page.
            mPager.setCurrentItem(0);
        }
    }

    /**
     * A simple pager adapter that shows one ClubDepartFragment per department, in
     * sequence.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position runs from 0 to numPages-1 and maps directly to the list index.
            return ClubDepartFragment.newInstance(departList.get(position));
        }

        @Override
        public int getCount() {
            return numPages;
        }
    }

}
