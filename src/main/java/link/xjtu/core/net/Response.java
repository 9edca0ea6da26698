/*
 * Generic envelope that Gson fills from each API reply, plus the table of status codes and the
 * text shown for them. The status, message, data, token_did_update, notice and url fields match
 * the reply's keys by name. NetworkException.getMessage() turns a status into text through
 * getMsg(), which reads the parallel arrStatus and arrMsg arrays.
 */
package link.xjtu.core.net;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Response<T> {

    @NetworkStatus
    public int status;

    /**
     * Empty rather than null when a reply has no message key.
     */
    public String message = "";

    public T data;

    /**
     * Set by the server on success when the user's token changed; NetworkHelper then calls
     * resetToken().
     */
    public boolean token_did_update = false;
    public String notice;
    public String url;

    @Override
    public String toString() {
        return "Response{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", token_did_update=" + token_did_update +
                ", notice=" + notice +
                ", url=" + url +
                '}';
    }

    // 网络状态码

    /**
     * 204 跳转
     */
    public static final int STATUS_URL = 204;
    public static final String MSG_URL = "正在打开网页，请稍候...";

    /**
     * 205 自定义字段
     */
    public static final int STATUS_MESSAGE = 205;
    public static final String MSG_MESSAGE = "自定义字段";


    /**
     * 300 未登录
     */
    public static final int STATUS_UNLOGIN = 300;
    public static final String MSG_UNLOGIN = "未登录，需要重登录"; // 未登录则跳转至登录界面

    /**
     * 301 图书馆密码错误
     */
    public static final int STATUS_LIB_PWD_ERROR = 301;
    public static final String MSG_LIB_PWD_ERROR = "图书馆密码错误(账号不是net id哦）";

    /**
     * 302 登录过期，请重新登录
     */
    public static final int STATUS_LOGIN_EXPIRE = 302;
    public static final String MSG_LOGIN_EXPIRE = "身份验证已经过期，请重新登录";

    /**
     * 400 参数错误/服务器出错
     */
    public static final int STATUS_PARAMS_ERROR = 400;
    public static final String MSG_PARAMS_ERROR = "出现差错"; // 内部错误 不应该出现

    /**
     * 401 网络错误
     */
    public static final int STATUS_NETWORK_ERROR = 401;
    public static final String MSG_NETWORK_ERROR = "请检查网络连接"; // 给用户提示 检查网络连接

    /**
     * 404 API不再使用
     */
    public static final int STATUS_API_DEPRECATED = 404;
    public static final String MSG_API_DEPRECATED = "此功能在旧版上已经不提供支持,请安装新版本";

    /**
     * 500 服务器错误
     */
    public static final int STATUS_SERVER_CRASH = 500;
    public static final String MSG_SERVER_CRASH = "服务器错误！"; // 服务器出现故障

    /**
     * 203 评论不存在
     */
    public static final int STATUS_UNEXISTED = 203;
    public static final String MES_UNEXIET = "当前评论不存在";


    // 正常状态码
    public static final int STATUS_SUCCESS = 200;
    public static final String MSG_SUCCESS = "获取成功";

    /**
     * Source-only annotation limiting status to these codes for lint checks; Gson still stores
     * whatever number arrives, so unlisted codes fall to the default branches.
     */
    @IntDef({
            STATUS_UNEXISTED,
            STATUS_SUCCESS,
            STATUS_UNLOGIN,
            STATUS_URL,
            STATUS_MESSAGE,
            STATUS_NETWORK_ERROR,
            STATUS_PARAMS_ERROR,
            STATUS_SERVER_CRASH,
            STATUS_API_DEPRECATED,
            STATUS_LIB_PWD_ERROR,
            STATUS_LOGIN_EXPIRE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetworkStatus {
    }

    /**
     * arrStatus and arrMsg are parallel: the message for arrStatus[i] is arrMsg[i], so both must
     * gain or lose entries at the same position.
     */
    static final int[] arrStatus = {
            STATUS_SUCCESS,
            STATUS_URL,
            STATUS_MESSAGE,
            STATUS_UNLOGIN,
            STATUS_LIB_PWD_ERROR,
            STATUS_LOGIN_EXPIRE,
            STATUS_PARAMS_ERROR,
            STATUS_NETWORK_ERROR,
            STATUS_API_DEPRECATED,
            STATUS_SERVER_CRASH,
            STATUS_UNEXISTED
    };

    static final String[] arrMsg = {
            MSG_SUCCESS,
            MSG_URL,
            MSG_MESSAGE,
            MSG_UNLOGIN ,
            MSG_LIB_PWD_ERROR,
            MSG_LOGIN_EXPIRE,
            MSG_PARAMS_ERROR,
            MSG_NETWORK_ERROR,
            MSG_API_DEPRECATED,
            MSG_SERVER_CRASH,
            MES_UNEXIET
    };

    /**
     * Linear search returning the first matching message: getMsg(302) stops at index 5 and returns
     * MSG_LOGIN_EXPIRE, while an unlisted code such as 999 returns an empty string.
     */
    public static String getMsg(int status) {
        String msg = "";
        for (int i = 0; i < arrStatus.length; i++) {
            if (status == arrStatus[i]) {
                msg = arrMsg[i];
                break;
            }
        }
        return msg;
    }

    /**
     * Returns its argument unchanged, with no lookup or validation.
     */
    public static int getStatus(int status) {
        return status;
    }
}
