/*
 * Names the screens a click can open as int codes and carries the chosen code, plus an optional
 * digest item or confession id, to whatever handles the event. isNeedLogin tells which codes
 * require a logged-in user.
 */
package link.xjtu.main.model.event;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import link.xjtu.digest.model.entity.DigestItem;

/**
 * 用来传递使用，封装了点击后需要跳转的界面
 * 注意，这个是可以扩展的，命名趋向于 (窄<->宽) 格式
 * 例如，数字校园LifeCard 中的电费，宿舍 分别应该是 LIFE_FLOW_DIANFEI,LIFE_FLOW_SUSHE
 */
public class MainEvent {

    public final static int LOGIN = 1;
    public final static int LIFE_STU_FLOW = 2;
    public final static int LIFE_TRANSFER_SHOW = 3;
    public final static int LIFE_TRANSFER_MONEY = 4;
    public final static int CURRICULUM = 5;
    public final static int AVAILABLE_ROOM = 6;
    public final static int GRADE = 7;
    public final static int EVAL = 8;
    public final static int ARRA = 9;
    public final static int DIGEST_NEWS_LIST = 11;
    public final static int DIGEST_NEWS_DETAIL = 12;
    public final static int DIGEST_LECTURE_LIST = 13;
    public final static int DIGEST_LECTURE_DETAIL = 14;
    public final static int LIB_UNLOGIN = 21;
    public final static int LIB = 22;
    public final static int HELP = 23;
    public final static int SETTING = 25;
    public final static int CONFESSION_WALL = 26;
    public final static int UNKNOW = 0x1f;

    /**
     * 需要登录的类型
     */
    private static int[] needLoginList = {EVAL, LIFE_STU_FLOW, LIFE_TRANSFER_MONEY, LIFE_TRANSFER_SHOW, CURRICULUM, LIB, LIB_UNLOGIN, ARRA};

    /**
     * With source retention, lint checks int arguments against this set, and nothing of it remains
     * at runtime.
     */
    @IntDef({LOGIN, LIFE_STU_FLOW, LIFE_TRANSFER_SHOW, LIFE_TRANSFER_MONEY, CURRICULUM, AVAILABLE_ROOM, GRADE, EVAL, ARRA, DIGEST_NEWS_LIST, DIGEST_LECTURE_LIST, LIB_UNLOGIN, LIB, HELP, CONFESSION_WALL, UNKNOW})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }

    /**
     * The constructor sets neither payload field, so both stay null unless a caller assigns them
     * after creating the event.
     */
    public DigestItem digestItem;
    public String confessionId;

    public int type;

    public MainEvent(int type) {

        this.type = type;
    }

    /**
     * Scans needLoginList in order and stops at the first match. For example, isNeedLogin(LIB)
     * with LIB = 22 returns true, while GRADE = 7 is not in the list, so it returns false.
     */
    public static boolean isNeedLogin(int type) {
        boolean isNeedLogin = false;
        for (int i = 0; i < needLoginList.length; i++) {
            if (type == needLoginList[i]) {
                isNeedLogin = true;
                break;
            }
        }
        return isNeedLogin;
    }

    @Override
    public String toString() {
        // Prints only the type code, so two events that differ only in payload look the same in
        // logs.
        return "MainEvent{" +
                "type=" + type +
                '}';
    }
}
