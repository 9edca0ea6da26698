/*
 * Runs once when the process starts: creates the shared CommonPref, initialises CipherUtils with
 * this context, and records in InfoUtils the version code, the device maker and model, and the
 * Android release. get casts any context's application context back to this class.
 */
package link.xjtu.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import link.xjtu.BuildConfig;
import link.xjtu.core.util.CipherUtils;
import link.xjtu.core.util.InfoUtils;

public class LinkApplication extends Application {
    private CommonPref commonPref;

    public static LinkApplication get(Context context) {
        return (LinkApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        commonPref = CommonPref.Factory.create(this);
        CipherUtils.init(this);
        InfoUtils.getInstance()
                .addVersionCode(String.valueOf(BuildConfig.VERSION_CODE))
                .addPhoneInfo(Build.MANUFACTURER + " " + Build.MODEL)
                .addSysVersion(Build.VERSION.RELEASE);
    }

    public CommonPref getCommonPref() {
        return commonPref;
    }
}
