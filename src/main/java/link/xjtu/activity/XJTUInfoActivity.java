/*
 * Hosts the school news and lecture screens in the R.id.hostActivity container. onCreate chooses
 * the first fragment from the "fragment" extra: 0 or missing gives the news list, 1 a news detail,
 * 2 the lecture list and 3 a lecture detail, with a list as the fallback when the URL is null or
 * empty, and any other value gives an ErrorFragment. The openNewsDownload, openLectureDetail and
 * openNewsDetail callbacks replace the container with a new detail fragment and push a back stack
 * entry, which onBackPressed later discards. currentSection records the chosen code, and onResume
 * turns it into the action bar title and folds it to 1 or 2.
 */
package link.xjtu.activity;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.umeng.message.PushAgent;

import link.xjtu.R;
import link.xjtu.fragment.ErrorFragment;
import link.xjtu.fragment.LectureDetailFragment;
import link.xjtu.fragment.LectureListFragment;
import link.xjtu.fragment.NewsDetailFragment;
import link.xjtu.fragment.NewsDownloadFragment;
import link.xjtu.fragment.NewsListFragment;
import link.xjtu.model.Collector;
import link.xjtu.util.UiUtils;

/**
 * 承载学校信息的Activity
 */
public class XJTUInfoActivity extends AppCompatActivity implements HostActivity {
    /**
     * The platform FragmentManager, assigned in onCreate; every transaction in this class goes
     * through getSupportFragmentManager instead.
     */
    private FragmentManager fragmentManager;
    /**
     * Stays -1 until onCreate matches a code. For an unknown code it remains -1, and onResume then
     * leaves the title unchanged.
     */
    private int currentSection = -1;

    @Override
    public final void openNewsDownload(String urlPath) {
        //实例化一个新闻详情界面
        Fragment newFragment = new NewsDownloadFragment();
        // The id is cut from the path by removing the "/campusInfo/getNews/" prefix and then every
        // slash, so "/campusInfo/getNews/123/" gives "123"; both replace calls remove all
        // occurrences, not only the first.
        Bundle bundle = new Bundle(2);
        //截取出主键
        String newsID = urlPath
                .replace("/campusInfo/getNews/", "")
                .replace("/", "");
        System.out.println(newsID);
        bundle.putString("id", newsID);
        //加入参数
        newFragment.setArguments(bundle);
        //开始执行事务
        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.hostActivity, newFragment)
                .commit();
    }

    /**
     * 打开讲座详情
     *
     * @param url   URL
     * @param title Title
     */
    @Override
    public final void openLectureDetail(String url, String title) {
        //实例化一个详情界面
        Fragment newFragment = new LectureDetailFragment();
        // LectureDetailFragment gets the same keys onCreate uses in case 3. The builder calls take
        // effect together at commit, so the addToBackStack before replace still records this
        // replace, and back then returns to the fragment underneath.
        Bundle bundle = new Bundle(2);
        bundle.putString("lecture_url", url);
        bundle.putString("lecture_title", title);
        //加入参数
        newFragment.setArguments(bundle);
        //开始执行事务
        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.hostActivity, newFragment)
                .commit();
    }

    /**
     * 打开新闻详情
     */
    @Override
    public final void openNewsDetail(Collector collector) {
        //实例化一个新闻详情界面
        Fragment newFragment = new NewsDetailFragment();
        // collector must be non-null. Its url, title and originUrl go under the same three keys
        // onCreate uses in case 1, and Bundle(2) is only an initial size that grows to fit the
        // third key.
        Bundle bundle = new Bundle(2);
        bundle.putString("news_url", collector.url);
        bundle.putString("news_title", collector.title);
        bundle.putString("news_origin_url", collector.originUrl);
        //加入参数
        newFragment.setArguments(bundle);
        //开始执行事务
        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.hostActivity, newFragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // super pops one entry or finishes. The loop then empties what is left on the support manager,
        // so back never steps through several details.
        super.onBackPressed();
        //后退的当下,抛弃此前所有的fragment记录
        while (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // popBackStackImmediate pops right away, so the count in the loop condition drops on
            // each pass and the loop ends.
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * 可处理传来的新闻URL地址
     *
     * @param savedInstanceState 包
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        setContentView(R.layout.activity_with_fragment);
        fragmentManager = getFragmentManager();

        //状态栏颜色与Actionbar一致
        UiUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        //配置 Toolbar 对ActionBar的颜色
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // getSupportActionBar below and in onResume relies on this toolbar being installed first.
        setSupportActionBar(toolbar);
        //向左推出的ActionbarItem
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //取得打开此新闻界面的消息携带的新闻URL,如果存在,则转而载入那个URL的新闻
        Fragment fragment = null;
        Intent intent = getIntent();

        // A missing extra reads as 0, so starting this activity without extras shows the news
        // list.
        switch (intent.getIntExtra("fragment", 0)) {

            case 2:
                //加载预告列表
                fragment = new LectureListFragment();
                currentSection = 2;
                break;

            case 0:
                //加载新闻列表
                fragment = new NewsListFragment();
                currentSection = 0;
                break;

            case 1:
                // A null or empty news_url still gives the news list, but currentSection becomes
                // 1, which onResume handles the same way as 0.
                String url = intent.getStringExtra("news_url");
                if (url == null || url.isEmpty()) {
                    fragment = new NewsListFragment();
                } else {
                    //实例化一个新闻详情界面
                    fragment = new NewsDetailFragment();
                    Bundle bundle = new Bundle(2);
                    bundle.putString("news_url", url);
                    bundle.putString("news_title", intent.getStringExtra("news_title"));
                    bundle.putString("news_origin_url", intent.getStringExtra("news_origin_url"));
                    //加入参数
                    fragment.setArguments(bundle);
                }
                currentSection = 1;
                break;
            case 3:
                //加载预告详情
                url = intent.getStringExtra("lecture_url");
                if (url == null || url.isEmpty()) {
                    //防止异常,跳转到普通lecture列表
                    fragment = new LectureListFragment();
                } else {
                    fragment = new LectureDetailFragment();
                    Bundle bundle = new Bundle(2);
                    bundle.putString("lecture_url", url);
                    bundle.putString("lecture_title", intent.getStringExtra("lecture_title"));
                    fragment.setArguments(bundle);
                }
                currentSection = 3;
                break;

            default:
                // currentSection is not set here, so it keeps -1.
                fragment = new ErrorFragment();
                break;
        }
        // Unlike the open methods, this replace is not put on the back stack, so back from the
        // first fragment ends the activity.
        getSupportFragmentManager()
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.hostActivity, fragment)
                .commit();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //已经收拾到onbackpressed了,不会出现在fragment中
        boolean isHandled;
        switch (item.getItemId()) {
            case android.R.id.home:
                new StringBuilder("menu-").append(item.getTitle());
                // Up goes through onBackPressed, so it pops a detail or finishes the activity,
                // just like the back key.
                onBackPressed();
                isHandled = true;
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
                break;
        }
        return isHandled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        new StringBuilder().append(currentSection).append(",onResume()");
        com.umeng.a.b.b(this);
        // Codes 0 and 1 become 1 and codes 2 and 3 become 2, after the matching title is set. For
        // example, a start with code 3 shows "讲座预告" and leaves currentSection at 2, while -1
        // matches no case and nothing changes.
        switch (currentSection) {
            case 0:
            case 1:
                getSupportActionBar().setTitle(R.string.title_news);
                currentSection = 1;
                break;
            case 2:
            case 3:
                getSupportActionBar().setTitle("讲座预告");
                currentSection = 2;
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        com.umeng.a.b.a(this);
    }
}
