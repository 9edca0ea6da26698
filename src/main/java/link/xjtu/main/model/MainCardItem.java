/*
 * Defines the int codes, 0 through 7, that tag each kind of main-screen card. The nested Type
 * annotation has source retention, so it only lets lint check int values against the codes it
 * lists, and nothing of it remains at runtime.
 */
package link.xjtu.main.model;

import android.support.annotation.IntDef;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MainCardItem extends MultiItemEntity {
    public static final int OTHER = 0;
    public static final int COURSE = 1;
    public static final int DIGEST_NEWS = 2;
    public static final int DIGEST_LECTURE = 3;
    public static final int LIFE = 4;
    public final static int LIB = 5;
    public final static int USER_LOGIN = 6;
    public final static int ARRANGEMENT = 7;

    @IntDef({OTHER, COURSE, DIGEST_NEWS, DIGEST_NEWS, DIGEST_LECTURE, LIFE, LIB, USER_LOGIN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }
}
