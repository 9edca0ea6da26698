/*
 * Hosts the club screens. A CLUB_TYPE of 100 shows one club's detail fragment in a container; any
 * other type shows a tabbed pager of club-list fragments, opened at the tab whose index equals the
 * type. After setup it listens on the RxBus for ClubEvent messages. These either swap a fragment
 * into the shared container (an activity list or a detail) or start the department or web
 * activity. Two flags set by those events, backFromActivityList and isHide, decide in
 * onBackPressed whether Back pops a fragment, hides the container or finishes.
 */
package link.xjtu.club.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.socialize.bean.SHARE_MEDIA;

import link.xjtu.R;
import link.xjtu.club.model.ClubEvent;
import link.xjtu.club.model.ClubType;
import link.xjtu.core.RxBus;
import link.xjtu.core.view.BaseFActivity;
import link.xjtu.databinding.ClubActivityBinding;

public class ClubActivity extends BaseFActivity {
    /**
     * Intent extra key for the mode or tab index; the same string is the argument key in every
     * pager page's bundle.
     */
    public static String CLUB_TYPE = "CLUB_TYPE";
    /**
     * Intent extra key for the club id; onCreate reads it only when the type is 100.
     */
    public static String CLUB_ID = "CLUB_ID";
    static String mPermissionList[] = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SYSTEM_ALERT_WINDOW
    };
    ClubActivityBinding binding;
    /**
     * Set when a club detail is shown from an event, so Back hides the container instead of
     * finishing; nothing in this class sets it back to false.
     */
    private boolean isHide = false;
    /**
     * Set when an activity list is pushed onto the container; the first Back that pops it clears
     * it again.
     */
    private boolean backFromActivityList = false;
    final SHARE_MEDIA displaylist[] = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};

    /**
     * 跳转到clubhome
     */
    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, ClubActivity.class);
        intent.putExtra(CLUB_TYPE, type);
        return intent;
    }

    /**
     * 跳转到clubdetail
     */
    public static Intent newIntent(Context context, int clubId, int type) {
        // Pass 100 as type to open the detail for clubId; with any other type onCreate ignores the
        // id and opens the pager.
        Intent intent = new Intent(context, ClubActivity.class);
        intent.putExtra(CLUB_TYPE, type);
        intent.putExtra(CLUB_ID, clubId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra gives 0, which opens the pager on its first tab.
        int clubType = intent.getIntExtra(CLUB_TYPE, 0);
        binding = DataBindingUtil.setContentView(this, R.layout.club_activity);
        Toolbar toolbar = (Toolbar) binding.getRoot().findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);
        final FrameLayout frameLayout = binding.fragmentContainer;
        //使用Fragment展示
        if (clubType == 100) {
            // Detail mode: the container is shown over the layout and the club id defaults to 0
            // when the extra is absent.
            frameLayout.setVisibility(View.VISIBLE);
            int clubId = intent.getIntExtra(CLUB_ID, 0);
            replaceFragment(new ClubDetailFragmentBuilder(clubId).build(), R.id.fragment_container);
        } else {
            // The type doubles as the starting tab index; the container is hidden so the pager is
            // what the user sees.
            initFragmentPager(clubType);
            frameLayout.setVisibility(View.GONE);
        }

        // The stream is composed with the base activity's defaultRegister(). Every event first
        // makes the container visible, including the department and web cases that only start
        // another activity. An unknown direct value leaves the container visible with nothing new
        // placed in it.
        RxBus.getDefault().toObserverable(ClubEvent.class)
                .compose(defaultRegister())
                .subscribe(clubEvent -> {
                            frameLayout.setVisibility(View.VISIBLE);
                            switch (clubEvent.direct) {
                                case ClubEvent.DIRECT_TO_CLUB_ACTIVITY:
                                    backFromActivityList = true;
                                    replaceFragment(new ClubActivityListFragmentBuilder(clubEvent.clubId).build(), R.id.fragment_container);
                                    break;
                                case ClubEvent.DIRECT_TO_CLUB_DETAIL:
                                    isHide = true;
                                    replaceFragment(new ClubDetailFragmentBuilder(clubEvent.clubId).build(), R.id.fragment_container);
                                    break;
                                case ClubEvent.DIRECT_TO_CLUB_DEPART:
                                    startActivity(ClubDepartActivity.newIntent(this, clubEvent.list));
                                    break;
                                case ClubEvent.DIRECT_TO_CLUB_WEB:
                                    startActivity(ClubWebActivity.newIntent(this, clubEvent.url, clubEvent.webType));
                                    break;
                            }
                        }
                        , throwable -> throwable.printStackTrace()
                );
    }

    //初始化viewpager
    private void initFragmentPager(int clubType) {
        // Nine pages, each a ClubListFragment given its ClubType value under CLUB_TYPE. Their
        // order is the index scheme used by setCurrentItem below. For example, type 2 opens the
        // third tab, "科学技术".
        FragmentPagerItems pages = FragmentPagerItems.with(this)
                .add("全部", ClubListFragment.class, new Bundler()
                        .putInt(CLUB_TYPE, ClubType.All.value())
                        .get())
                .add("志愿公益", ClubListFragment.class, new Bundler()
                        .putInt(CLUB_TYPE, ClubType.Welfare.value())
                        .get())
                .add("科学技术", ClubListFragment.class, new Bundler()
                        .putInt(CLUB_TYPE, ClubType.Science.value())
                        .get())
                .add("文艺体育", ClubListFragment.class, new Bundler()
                        .putInt(CLUB_TYPE, ClubType.Sport.value())
                        .get())
                .add("人文理论", ClubListFragment.class, new Bundler()
                        .putInt(CLUB_TYPE, ClubType.Human.value())
                        .get())
                .add("创新创业", ClubListFragment.class, new Bundler()
                        .putInt(CLUB_TYPE, ClubType.Practice.value())
                        .get())
                .add("信息传媒", ClubListFragment.class, new Bundler()
                        .putInt(CLUB_TYPE, ClubType.Media.value())
                        .get())
                .add("自律互助", ClubListFragment.class, new Bundler()
                        .putInt(CLUB_TYPE, ClubType.Art.value())
                        .get())
                .add("学生组织", ClubListFragment.class, new Bundler()
                        .putSerializable(CLUB_TYPE, ClubType.StuUion.value())
                        .get())
                .create();
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);
        binding.clubViewpager.setAdapter(adapter);
        // ViewPager clamps an out-of-range index to the last page, so a large type still opens a
        // valid tab.
        binding.clubViewpager.setCurrentItem(clubType);
        binding.clubViewpagertab.setViewPager(binding.clubViewpager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The drawer view model may never have been set on this binding, so it is destroyed only
        // when present.
        if (binding.getDrawerViewModel() != null) {
            binding.getDrawerViewModel().destroy();
        }
    }

    /**
     * 返回键：先处理Fragment容器，再回到第一页，最后退出
     */
    @Override
    public void onBackPressed() {
        // Container open: an activity list pops back to its detail; a detail opened from the pager
        // is hidden; one opened any other way finishes.
        if (binding.fragmentContainer.getVisibility() == View.VISIBLE) {
            if (backFromActivityList) {
                backFromActivityList = false;
                // The flag is cleared first, so a second Back falls through to the isHide or
                // finish branch.
                popFragment();
            } else if (isHide) {
                // Hiding only reveals the pager underneath; the fragment stays in the container
                // until the next event replaces it.
                binding.fragmentContainer.setVisibility(View.GONE);
            } else finish();
        } else {
            // With the container hidden, Back on a later tab jumps straight to tab 0 rather than
            // stepping back one tab.
            if (binding.clubViewpager.getCurrentItem() == 0) {
                finish();
            } else {
                binding.clubViewpager.setCurrentItem(0);
            }
        }
    }
}
