/*
 * Hosts a single fragment, picked once in onCreate from the "start_fragment" extra and added under
 * the tag "other_activity", and answers that fragment's callbacks through the listener interfaces
 * it implements. News and lecture callbacks start XJTUInfoActivity with a "fragment" code (1 or 3)
 * plus URL and title extras. The CAS login, library login and book list callbacks start
 * OtherActivity again with start_fragment 2, 9 or 8. Picking an image goes out with request code 1
 * and comes back in onActivityResult, which finds the hosted fragment by its tag to refresh a
 * UserFragment's avatar. uploadNickname shows the progressDialog field and then sends the nickname
 * either on a background thread or as a queued request; finishWithResult, finishWithResultAndClose
 * and dismissAndFinish all end the screen with RESULT_OK.
 */
package link.xjtu.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;

import link.xjtu.R;
import link.xjtu.fragment.AboutFragment;
import link.xjtu.fragment.ActivityFinishListener;
import link.xjtu.fragment.AvilableRoomFragment;
import link.xjtu.fragment.BooksListFragment;
import link.xjtu.fragment.CampusCardCarryFragment;
import link.xjtu.fragment.CampusCardNavigator;
import link.xjtu.fragment.CollectorFragment;
import link.xjtu.fragment.CollectorListener;
import link.xjtu.fragment.GradeFragment;
import link.xjtu.fragment.LectureOpenListener;
import link.xjtu.fragment.LibLoginListener;
import link.xjtu.fragment.LoginCasFragment;
import link.xjtu.fragment.LoginLibFragment;
import link.xjtu.fragment.NewsLectureListener;
import link.xjtu.fragment.NicknameListener;
import link.xjtu.fragment.UserFragment;
import link.xjtu.helper.UserSession;
import link.xjtu.network.ApiClient;
import link.xjtu.util.UiUtils;

import org.json.JSONObject;

/**
 * 其它功能的承载Activity,将每部分功能封装在一个Fragment中
 * 没有任何负责的转发功能,仅仅负责Fragment间的消息转发
 */
public class OtherActivity extends AppCompatActivity
        implements CollectorListener, NewsLectureListener, CampusCardNavigator, LectureOpenListener,
        LibLoginListener, NicknameListener, ActivityFinishListener
{
    /**
     * Replaced by a new dialog on each uploadNickname call; there it is dismissed when no request
     * could be built, otherwise it is still showing when uploadNickname returns.
     */
    ProgressDialog progressDialog;
    /**
     * Set only in onCreate and only after a fragment was added, so for an unknown start_fragment
     * it stays null; uploadNickname fetches its own ApiClient instead of reading this field.
     */
    ApiClient apiClient;
    /**
     * Built with this activity while the instance is constructed, before onCreate runs.
     */
    Handler handler = new MainHandler(this);

    /**
     * 关闭进度框,以RESULT_OK结束并播放退出动画
     *
     * @param activity 要结束的activity
     * @param dialog   进度框,可为null
     */
    static void dismissAndFinish(OtherActivity activity, ProgressDialog dialog)
    {
        // A null dialog is allowed, and cancel is only called on one still showing, so a dialog
        // that is already closed is left alone.
        if (dialog != null && dialog.isShowing())
        {
            dialog.cancel();
        }
        // The result has to be set before finish so that the calling activity receives RESULT_OK.
        activity.setResult(RESULT_OK);
        activity.finish();
        // Called right after finish so that the given enter and exit animations replace the
        // default transition.
        activity.overridePendingTransition(2131034122, 2131034123);
    }

    /**
     * 集体转发打开新闻的消息到XJTUInfoActivity
     *
     * @param url   新闻URL
     * @param title 新闻标题
     */
    @Override
    public final void openNewsDetail(String url, String title)
    {
        // XJTUInfoActivity.onCreate reads "fragment" 1 as a news detail and looks up "news_url"
        // and "news_title", so these keys must stay in step with it; a null or empty url makes it
        // fall back to the news list.
        Intent intent = new Intent(this, XJTUInfoActivity.class);
        intent.putExtra("fragment", 1);
        intent.putExtra("news_url", url);
        intent.putExtra("news_title", title);
        startActivity(intent);
    }

    /**
     * Same pattern as openNewsDetail but with "fragment" 3, which XJTUInfoActivity turns into a
     * lecture detail from "lecture_url" and "lecture_title", or into the lecture list when the URL
     * is null or empty.
     */
    @Override
    public final void openLectureDetail(String url, String title)
    {
        Intent intent = new Intent(this, XJTUInfoActivity.class);
        intent.putExtra("fragment", 3);
        intent.putExtra("lecture_url", url);
        intent.putExtra("lecture_title", title);
        startActivity(intent);
    }

    /**
     * 转发到绑定activity
     */
    @Override
    public final void openCasLogin()
    {
        // Starts a fresh OtherActivity on top of this one; its onCreate maps 2 to
        // LoginCasFragment.
        Intent intent = new Intent(getApplicationContext(), OtherActivity.class);
        intent.putExtra("start_fragment", 2);
        startActivity(intent);
    }

    @Override
    public final void openLibLogin()
    {
        // Like openCasLogin, but onCreate maps 9 to LoginLibFragment.
        Intent intent = new Intent(getApplicationContext(), OtherActivity.class);
        intent.putExtra("start_fragment", 9);
        startActivity(intent);
    }

    /**
     * 打开EvalActivity
     */
    @Override
    public final void openEvaluation()
    {
        startActivity(new Intent(getApplicationContext(), EvalActivity.class));
    }

    /**
     * 关闭当前界面并重新打开图书列表
     */
    @Override
    public final void openBooksList()
    {
        // finish is called first so this instance leaves the stack, and the new OtherActivity with
        // start_fragment 8 shows a freshly created BooksListFragment in its place.
        finish();
        Intent intent = new Intent(this, OtherActivity.class);
        intent.putExtra("start_fragment", 8);
        startActivity(intent);
    }

    /**
     * 选择图片,结果在onActivityResult中接收
     */
    @Override
    public final void pickImage()
    {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        // Request code 1 is the value onActivityResult checks, so changing one means changing the
        // other.
        startActivityForResult(intent, 1);
    }

    /**
     * 接受来自imagePickerActivity的返回,刷新头像
     *
     * @param requestCode 请求请求码
     * @param resultCode  结果响应码
     * @param data        数据载体
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        new StringBuilder("req:").append(requestCode).append(",result:").append(resultCode).append(",data:").append(data);
        //头像上传
        if (requestCode == 1)
        {
            // Any result for request code 1 gets here, whatever resultCode is. The fragment is
            // looked up by the tag onCreate gave it, and the instanceof test skips the refresh
            // when this screen hosts anything other than a UserFragment.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("other_activity");
            if (fragment != null && fragment instanceof UserFragment)
            {
                UserFragment userFragment = (UserFragment) fragment;
                // The flag is set on the fragment, then the avatar bitmap is reloaded from the
                // fragment's prefs and shown in its avatar view.
                userFragment.avatarUpdated = true;
                Bitmap bitmap = userFragment.prefs.loadAvatarBitmap();//bitmap to set
                userFragment.avatar.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * 按照start_fragment载入对应的Fragment
     *
     * @param savedInstanceState 包
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Everything below runs inside a catch for NullPointerException; one thrown anywhere is
        // logged with its stack trace, and the activity stays open with whatever had been set up
        // by then.
        try
        {
            PushAgent mPushAgent = PushAgent.getInstance(this);
            mPushAgent.onAppStart();
            setContentView(R.layout.activity_fragment_holder);
            //状态栏颜色与Actionbar一致
            UiUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
            // Defaults to 0 when the extra is absent, and 0 or any value outside 1 to 9 leaves
            // fragment null. For example, start_fragment 7 creates a GradeFragment, while 0 shows
            // the toast and adds nothing.
            int mode = getIntent().getIntExtra("start_fragment", 0);
            new StringBuilder().append(mode).append(":EXTRA");
            Fragment fragment = null;
            switch (mode)
            {
                case 1:
                    fragment = new UserFragment();
                    break;
                case 2:
                    fragment = new LoginCasFragment();
                    break;
                case 3:
                    fragment = new CampusCardCarryFragment();
                    break;
                case 4:
                    fragment = new AboutFragment();
                    break;
                case 5:
                    fragment = new CollectorFragment();
                    break;
                case 6:
                    fragment = new AvilableRoomFragment();
                    break;
                case 7:
                    fragment = new GradeFragment();
                    break;
                case 8:
                    fragment = new BooksListFragment();
                    break;
                case 9:
                    fragment = new LoginLibFragment();
                    break;
                default:
                    break;
            }
            // With no fragment only a toast is shown; the container stays empty and apiClient is
            // not set.
            if (fragment == null)
            {
                //TODO 待细化此处的不定信息
                Toast.makeText(this, "有一个错误发生了,而我,并不知道,我要干什么", Toast.LENGTH_SHORT).show();
            }
            else
            {
                //开始事务,添加Fragment,不加入回退栈
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.fragment_container, fragment, "other_activity")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .commit();
                apiClient = ApiClient.getInstance(getApplicationContext());
            }

        } catch (NullPointerException e)
        {
            Log.e("NullPointException", "NullPointException in OtherActivity");
            e.printStackTrace();
        }

    }

    /**
     * 处理Actionbaritem响应,主要是向上导航
     *
     * @param item ActionBar item
     * @return 状态
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean isHandled;
        switch (item.getItemId())
        {
            //向左推出
            case android.R.id.home:
                new StringBuilder("menu-").append(item.getTitle());
                // The Up button is routed through onBackPressed, so it behaves like the back key.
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
    protected void onResume()
    {
        super.onResume();
        com.umeng.a.b.b(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        com.umeng.a.b.a(this);
    }

    /**
     * 以RESULT_OK结束
     */
    @Override
    public final void finishWithResult()
    {
        // Unlike dismissAndFinish, this plays no exit animation and touches no dialog.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void finishWithResultAndClose()
    {
        // Same steps as finishWithResult: set RESULT_OK, then finish.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void uploadNickname(boolean notify)
    {
        // uid, token and nickname are read once from the session, and the same values feed both
        // upload paths.
        UserSession userSession = UserSession.getInstance(this);
        String uid = userSession.getUserId();
        String token = userSession.getToken();
        String nickname = userSession.getNickname();
        new StringBuilder().append(nickname).append(",").append(uid).append(",").append(token);

        // A new dialog is created and shown on every call, before either path starts.
        progressDialog = new ProgressDialog(this);
        UiUtils.showProgressDialog(progressDialog, "正在更新", "请稍等~");

        if (notify)
        {
            // With notify true the upload runs on a new thread that is handed this activity and
            // the three values; this method returns at once with the dialog still showing.
            new Thread(new NicknameUpdateTask(this, uid, token, nickname)).start();
        }
        else
        {
            ApiClient client = ApiClient.getInstance(this);
            NicknameSuccessListener successListener = new NicknameSuccessListener(this);
            NicknameErrorListener errorListener = new NicknameErrorListener(this);
            // request stays null unless uid and token are both non-empty and buildUserToken gives
            // a non-null value; for example, an empty uid goes straight to the dismiss below.
            com.a.a.a.n request = null;
            if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token))
            {
                String url = client.baseUrl + "/stuInfo/putStuNickName/";
                // Capacity 3 matches the three keys put into it.
                Map<String, String> params = new HashMap<>(3);
                params.put("user_id", uid);
                String userToken = client.buildUserToken(token);
                if (userToken != null)
                {
                    params.put("user_token", userToken);
                    params.put("nickname", nickname);
                    JSONObject jsonRequest = new JSONObject(params);
                    // The map becomes a JSON body for the stuInfo/putStuNickName path under
                    // baseUrl, and both listeners were built with this activity.
                    request = new com.a.a.a.n(url, jsonRequest, successListener, errorListener);
                }
            }
            else
            {
                new StringBuilder("Some param is Null").append(uid).append(",").append(token);
            }
            if (request != null)
            {
                client.addToRequestQueue(request);
            }
            else
            {
                // Closes the dialog at once when nothing was queued, so it is not left showing.
                progressDialog.dismiss();
            }
        }
    }
}
