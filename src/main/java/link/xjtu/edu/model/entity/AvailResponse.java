/*
 * Holds the old idle-classroom reply: a status, a message and a list of URL entries.
 */
package link.xjtu.edu.model.entity;

import java.util.List;

public class AvailResponse {
    public int status;
    public String message;
    public List<AvailUrl> data;

    public String getCurrUrl() {
        // Returns the first entry's url, or an empty string when data is null or empty; for
        // example, a list of two entries yields the first entry's url.
        return data == null || data.size() == 0 ? "" : data.get(0).url;
    }

    @Override
    public String toString() {
        return "AvailResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    class AvailUrl {
        public String url;

        @Override
        public String toString() {
            return "AvailUrl{" +
                    "url='" + url + '\'' +
                    '}';
        }
    }
}
