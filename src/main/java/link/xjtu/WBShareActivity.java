package link.xjtu;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 微博分享Activity
 */
public class WBShareActivity extends WBShareCallBackActivity {

}
