/*
 * Declares the cached lecture and news lists, which are kept in preferences so they can be shown
 * before fresh data arrives; Factory gets the implementation through Treasure.
 */
package link.xjtu.digest.model;

import android.content.Context;

import com.baoyz.treasure.Clear;
import com.baoyz.treasure.Preferences;
import com.baoyz.treasure.Treasure;

import link.xjtu.digest.model.entity.LectureList;
import link.xjtu.digest.model.entity.NewsList;

/**
 * 数据优先展示的pref
 *
 */
@Preferences
public interface DigestPref {

    void setLectureList(LectureList lectureList);

    LectureList getLectureList();

    void setNewsList(NewsList newsList);

    NewsList getNewsList();

    @Clear public void clear();

    class Factory {
        /**
         * Passes the application context, so the returned object does not hold an Activity.
         */
        public static DigestPref create(Context context) {
            return Treasure.get(context.getApplicationContext(), DigestPref.class);
        }
    }
}
