/**
 * Stand-in for the Umeng share SDK (com.umeng.socialize.media), which no registry serves: the
 * activity that the WB platform's client returns to after a share. With no platform SDK here there
 * is no result to pass on, so it closes at once.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
