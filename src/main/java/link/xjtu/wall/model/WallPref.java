/*
 * Declares the wall's local cache as getter and setter pairs: confession and comment lists, one
 * confession's detail, the academy list, a ReferStudent, the user item and a draft post text, plus
 * a clear-all. Factory.create registers a Gson-based converter factory and then gets an instance
 * from Treasure.
 */
package link.xjtu.wall.model;

import android.content.Context;

import com.baoyz.treasure.Clear;
import com.baoyz.treasure.Preferences;
import com.baoyz.treasure.Treasure;

import java.util.ArrayList;

import link.xjtu.core.GsonConverterFactory;
import link.xjtu.wall.model.entity.CommentItem;
import link.xjtu.wall.model.entity.ConfessionItem;
import link.xjtu.wall.model.entity.ReferStudent;
import link.xjtu.wall.model.entity.UserItem;

/**本地存储
 *
 */
@Preferences
public interface WallPref {

    //表白主页数据的序列化
    void setConfessionList(ArrayList<ConfessionItem> confessionList);

    ArrayList<ConfessionItem> getConfessionList();

    //评论页数据的序列化
    void setCommentList(ArrayList<CommentItem> commentList);

    ArrayList<CommentItem> getCommentList();

    //某个表白具体详情
    void setConfessionDetail(ConfessionItem confessionItem);

    ConfessionItem getConfessionDetail();

    //学院列表
    void setAcademyList(ArrayList<String> academyList);

    ArrayList<String> getAcademyList();

    //某个表白正在破案
    void setReferStudent(ReferStudent referStudent);

    ReferStudent getReferStudent();

    //用户个人信息
    void setUserItem(UserItem userItem);

    UserItem getUserItem();

    //发帖
    void setConfessionContent(String content);

    String getConfessionContent();

    //清除全部本地数据
    @Clear
    void clear();

    class Factory {
        public static WallPref create(Context context) {
            // The converter factory is set before get is called; object-valued entries are turned
            // to and from strings through it.
            Treasure.setConverterFactory(new GsonConverterFactory());
            // The application context is passed so that the instance does not hold on to a
            // shorter-lived Activity context.
            return Treasure.get(context.getApplicationContext(), WallPref.class);


        }
    }

}
