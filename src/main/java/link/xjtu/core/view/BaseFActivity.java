package link.xjtu.core.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * An activity that shows its screens as fragments on a back stack, and refreshes them when a
 * silent re-login broadcasts "UPDATE_UI".
 */
public abstract class BaseFActivity extends BaseActivity {

    public LoginMessageReceiver loginMessageReceiver = new LoginMessageReceiver();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(LoginMessageReceiver.ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(loginMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(loginMessageReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(loginMessageReceiver);
        super.onDestroy();
    }

    /**
     * Shows the fragment in the container, on top of the back stack, tagged with its simple class
     * name.
     */
    public void replaceFragment(Fragment fragment, @IdRes int containerId) {
        String tag = fragment.getClass().getSimpleName();
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * Adds the fragment over the hidden one, so that popping shows the hidden one again.
     */
    public void addFragment(Fragment toAdd, Fragment toHide, @IdRes int containerId) {
        String tag = toAdd.getClass().getSimpleName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (toHide != null) {
            transaction.hide(toHide);
        }
        transaction.add(containerId, toAdd, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * Goes back one fragment; with none left below, the activity finishes.
     */
    public void popFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {
            finish();
        }
    }

    public void popWithoutKillActivity() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onBackPressed() {
        popFragment();
    }

    public static class LoginMessageReceiver extends BroadcastReceiver {
        static final String ACTION = "UPDATE_UI";
        static final String FRAGMENT_TYPE = "FRAGMENT_TYPE";
        private UpdateUIListener listener;

        public void setUpdateUIListener(UpdateUIListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener != null) {
                listener.update(intent.getIntExtra(FRAGMENT_TYPE, 31));
            }
        }
    }

    public interface UpdateUIListener {
        void update(int type);
    }
}
