package standin;

/**
 * A reply of the stand-in server with a status other than 200 (see the app's core.net.Response).
 */
public class Status extends Exception {
    public static final int UNLOGIN = 300;
    public static final int LIB_PWD_ERROR = 301;
    public static final int LOGIN_EXPIRE = 302;
    public static final int PARAMS_ERROR = 400;
    public static final int MESSAGE = 205;

    public final int status;
    public final String notice;

    public Status(int status, String message) {
        this(status, message, null);
    }

    public Status(int status, String message, String notice) {
        super(message);
        this.status = status;
        this.notice = notice;
    }
}
