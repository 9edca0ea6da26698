/*
 * Declares the typed preference store for the education module: plain string settings such as the
 * library username and password, the date and a notification, plus cached response objects kept as
 * strings through a converter. EduPref__Treasure supplies the concrete methods, and Factory.create
 * installs a Gson-based converter before obtaining an instance.
 */
package link.xjtu.edu.model;

import android.content.Context;

import com.baoyz.treasure.Clear;
import com.baoyz.treasure.Preferences;
import com.baoyz.treasure.Treasure;

import link.xjtu.core.GsonConverterFactory;
import link.xjtu.edu.model.entity.BookResponse;
import link.xjtu.edu.model.entity.EvalItemList;
import link.xjtu.edu.model.entity.RoomResponse;
import link.xjtu.edu.model.entity.ScoreResponse;
import link.xjtu.edu.model.entity.Target;

@Preferences
public interface EduPref {
    @Clear
    void clear();

    String getLibPwd();
    void setLibPwd(String password);

    String getLibUsername();
    void setLibUsername(String userName);

    BookResponse getBookResponse();
    void setBookResponse(BookResponse bookResponse);

    ScoreResponse getScoreList();
    void setScoreList(ScoreResponse scoreList);

    RoomResponse getAviRoomToday();
    void setAviRoomToday(RoomResponse roomResponse);

    String getDateToday();
    void setDateToday(String date);

    EvalItemList getEvalItems();
    void setEvalItems(EvalItemList evalItems);

    Target getEvalTarget();
    void setEvalTarget(Target target);

    void setNotification(String notification);
    String getNotification();

    class Factory {
        public static EduPref create(Context context) {
            // The converter is installed first because the object-valued accessors throw a
            // NullPointerException when no converter factory is present.
            Treasure.setConverterFactory(new GsonConverterFactory());
            return Treasure.get(context, EduPref.class);
        }
    }
}
