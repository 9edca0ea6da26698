package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The stand-in server's endpoints of this area (see Server): each user's messages (news notices
 * and interactions on confessions), unread until listed; a reply to an interaction is kept on it
 * and reaches the other user as a new message. A user's inbox starts with a welcome notice.
 */
public class MessageApi implements Server.Api {

    public static class Message {
        public int id;
        public int to;
        /** "text" (a notice) or "interaction". */
        public String type;
        public long timestamp;
        public String title;
        public String source;
        public String url;
        public String tag;
        public String operation;
        public String referName;
        public String referContent;
        public String content;
        public boolean allowReply;
        public String confessionId;
        public int fromId;
        public String fromName;
        public String fromAvatar;
        public boolean read;
        public final List<String> replies = new ArrayList<>();
    }

    private final List<Message> messages = new ArrayList<>();
    private final Set<Integer> started = new HashSet<>();
    private int nextId = 1;

    @Override
    public void register(Server server) {
        server.post("message/getMessageCount/", this::count);
        server.post("message/getMessageList/", this::list);
        server.post("message/replyMessage/", this::reply);
    }

    /** The user's messages, newest first. */
    public synchronized List<Message> inbox(Users.User user) {
        if (started.add(user.id)) {
            news(user, "欢迎使用消息中心", "表白墙的评论和回复、学校的通知都会出现在这里", "西交Link",
                    "https://link.xjtu.edu.cn/web/help/");
        }
        List<Message> inbox = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).to == user.id) {
                inbox.add(messages.get(i));
            }
        }
        return inbox;
    }

    /** A notice for the user that opens a news page. */
    public synchronized Message news(Users.User to, String title, String content, String source, String url) {
        Message message = add(to);
        message.type = "text";
        message.title = title;
        message.content = content;
        message.source = source;
        message.url = url;
        message.tag = "通知";
        return message;
    }

    /**
     * An interaction on a confession: from did operation ("评论了你的表白", "回复了你") with content,
     * addressed to referName (null when not a reply).
     */
    public synchronized Message interaction(Users.User to, Users.User from, String operation, String confessionId,
                                            String confession, String referName, String content) {
        Message message = add(to);
        message.type = "interaction";
        message.operation = operation;
        message.confessionId = confessionId;
        message.referContent = confession;
        message.referName = referName;
        message.content = content;
        message.allowReply = true;
        message.fromId = from.id;
        message.fromName = from.nickname != null ? from.nickname : from.name;
        message.fromAvatar = from.portrait;
        message.tag = "表白墙";
        return message;
    }

    private Message add(Users.User to) {
        inbox(to);
        Message message = new Message();
        message.id = nextId++;
        message.to = to.id;
        message.timestamp = System.currentTimeMillis() / 1000;
        messages.add(message);
        return message;
    }

    private synchronized Object count(Call call) throws Status {
        int unread = 0;
        for (Message message : inbox(call.user())) {
            if (!message.read) {
                unread++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_count", unread);
        return data;
    }

    /** count messages older than since_id ("0": from the newest); listing marks them read. */
    private synchronized Object list(Call call) throws Status {
        Users.User user = call.user();
        int sinceId = call.intParam("since_id", 0);
        int count = call.intParam("count", 10);
        JsonArray list = new JsonArray();
        for (Message message : inbox(user)) {
            if (list.size() < count && (sinceId == 0 || message.id < sinceId)) {
                message.read = true;
                list.add(json(message));
            }
        }
        JsonObject data = new JsonObject();
        data.add("message_list", list);
        return data;
    }

    private synchronized Object reply(Call call) throws Status {
        Users.User user = call.user();
        String id = call.required("message_id");
        String content = call.required("content").trim();
        Message message = null;
        for (Message item : inbox(user)) {
            if (String.valueOf(item.id).equals(id)) {
                message = item;
            }
        }
        if (message == null) {
            throw new Status(203, "当前评论不存在");
        }
        if (!message.allowReply) {
            throw new Status(Status.PARAMS_ERROR, "这条消息不能回复");
        }
        if (content.isEmpty()) {
            throw new Status(Status.PARAMS_ERROR, "回复不能为空");
        }
        message.replies.add(content);
        Users.User other = call.server.users.byId(message.fromId);
        if (other != null) {
            interaction(other, user, "回复了你", message.confessionId, message.referContent,
                    other.nickname != null ? other.nickname : other.name, content);
        }
        return new JsonObject();
    }

    private static JsonObject json(Message message) {
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(message.id));
        item.addProperty("type", message.type);
        item.addProperty("timestamp", message.timestamp);
        JsonObject tag = new JsonObject();
        tag.addProperty("text", message.tag);
        item.add("tag", tag);
        item.addProperty("content", message.content);
        JsonObject command = new JsonObject();
        if ("text".equals(message.type)) {
            item.addProperty("title", message.title);
            item.addProperty("source", message.source);
            command.addProperty("module", "news");
            command.addProperty("url", message.url);
            command.addProperty("page_title", message.title);
        } else {
            item.addProperty("operation", message.operation);
            item.addProperty("refer_name", message.referName);
            item.addProperty("refer_content", message.referContent);
            item.addProperty("allow_reply", message.allowReply);
            command.addProperty("module", "confession");
            command.addProperty("confessionId", message.confessionId);
            JsonObject user = new JsonObject();
            user.addProperty("user_id", String.valueOf(message.fromId));
            user.addProperty("nickname", message.fromName);
            user.addProperty("avatar", message.fromAvatar);
            user.addProperty("is_target", false);
            item.add("user", user);
        }
        item.add("command", command);
        return item;
    }
}
