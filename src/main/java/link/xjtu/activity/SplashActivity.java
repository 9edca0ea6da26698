/*
 * Shows the splash layout and nothing more; this activity has no logic of its own.
 */
package link.xjtu.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import link.xjtu.R;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }
}
