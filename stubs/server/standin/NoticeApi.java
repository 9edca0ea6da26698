package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in server's notices (extra/getNotices/): the pop-ups that the app shows at start.
 */
public class NoticeApi implements Server.Api {

    /** A notice; the field names are those of the reply. */
    public static class Notice {
        public String id;
        public String type = "word";
        public String title;
        public String summary;
        public String url;
        public String image;
        public boolean is_repeat;
        public Command command;
    }

    /** What tapping a notice does: a module of the app's commands ("news", "confessionId", "club"). */
    public static class Command {
        public String module;
        public int confessionId;
        public int clubID;
    }

    /** The notices, the newest first. */
    public final List<Notice> notices = new ArrayList<>();

    @Override
    public void register(Server server) {
        server.post("extra/getNotices/", call -> {
            JsonArray list = new JsonArray();
            for (Notice notice : notices) {
                JsonObject info = new JsonObject();
                info.addProperty("page", "main");
                info.add("params", Server.GSON.toJsonTree(notice));
                list.add(info);
            }
            JsonObject data = new JsonObject();
            data.add("notice_list", list);
            return data;
        });
    }
}
