/*
 * Carries a target screen code and an optional digest item, so a receiver can route the user to
 * the digest list, a digest detail page or the login page.
 */
package link.xjtu.digest.model;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import link.xjtu.digest.model.entity.DigestItem;

/**
 * 用于导流用户至信息提要某个页面的event
 *
 */
public class DigestEvent {

    public static final int DIRECT_TO_DIGEST_LIST = 1;
    public static final int DIRECT_TO_DIGEST_DETAIL = 2;
    public static final int DIRECT_TO_LOGIN = 4;

    /**
     * Limits int values marked DirectTo to these three constants; with SOURCE retention, lint does
     * the check and the annotation is gone at runtime.
     */
    @IntDef({DIRECT_TO_DIGEST_LIST, DIRECT_TO_DIGEST_DETAIL, DIRECT_TO_LOGIN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DirectTo {

    }

    public DigestEvent(@DirectTo int direct, DigestItem item) {
        this.item = item;
        this.direct = direct;
    }

    public int direct;
    public DigestItem item;

    @Override
    public String toString() {
        return "DigestEvent{" +
                "direct=" + direct +
                ", item=" + item +
                '}';
    }
}
