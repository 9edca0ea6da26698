/*
 * Declares an activity that takes all its behaviour from the imported WXCallbackActivity and adds
 * nothing.
 */
package link.xjtu.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
