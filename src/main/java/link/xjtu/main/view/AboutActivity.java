package link.xjtu.main.view;

import android.os.Bundle;

import link.xjtu.core.view.BaseActivity;

/**
 * Hosts the about and settings page (AboutFragment), opened from the drawer.
 */
public class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new AboutFragment())
                    .commit();
        }
    }
}
