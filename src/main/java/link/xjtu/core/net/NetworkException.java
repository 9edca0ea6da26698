/*
 * Unchecked error carrying a server status and raw text; getMessage() maps the status to
 * Response's fixed text, while log() prints the raw message.
 */
package link.xjtu.core.net;

import com.orhanobut.logger.Logger;

import java.util.Arrays;

public class NetworkException extends RuntimeException {

    public int status;
    public String message;

    public NetworkException(int status, String message) {
        this.status = status;
        this.message = message;
    }

    /**
     * Uses status 300, so getMessage() gives the unlogin text; e.g. params a, b log as "No Params:
     * [a, b]".
     */
    public static NetworkException getNoParamsException(String... params) {
        return new NetworkException(Response.STATUS_UNLOGIN, "No Params: " + Arrays.toString(params));
    }

    public void log() {
        Logger.e(this, status + "," + message);
    }

    @Override
    public String getMessage() {
        return Response.getMsg(status);
    }
}
