/*
 * Older free-classroom screen that shows a web page. It sets up the toolbar, then asks
 * EduRepository for a URL and loads it in the web view. The request is tied to the activity's
 * lifetime; a failure shows a short toast and prints the stack trace.
 */
package link.xjtu.edu.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.ActivityEvent;

import im.delight.android.webview.AdvancedWebView;

import link.xjtu.R;
import link.xjtu.core.view.BaseActivity;
import link.xjtu.edu.EduRepository;

public class OldAvilableRoomActivity extends BaseActivity{

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, OldAvilableRoomActivity.class);
        return intent;
    }

    /**
     * Found after setContentView; the subscriber reads it when the URL arrives.
     */
    private AdvancedWebView webView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_web_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        toolbar.setTitle("空闲教室");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);

        }

        webView = (AdvancedWebView) findViewById(R.id.web_view);

         // bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed, so a late result
         // is not loaded into the web view of a closed screen.
         EduRepository.getInstance(this).getOldAvailRoom()
         .compose(bindUntilEvent(ActivityEvent.DESTROY))
         .subscribe(s->{
             Logger.d(s);
             webView.loadUrl(s);
         },throwable -> {
             Toast.makeText(OldAvilableRoomActivity.this, "出现了错误", Toast.LENGTH_SHORT).show();
             throwable.printStackTrace();
         });
    }
}
