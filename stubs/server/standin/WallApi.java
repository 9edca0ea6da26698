package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The stand-in server's endpoints of this area (see Server): the confession wall of the
 * communities (wall/*) and the academy list (campusInfo/getAcademyList/). Confessions and
 * comments are anonymous to other users; each answer is computed for the user who asks
 * (is_like, relation, comments only the author may see).
 */
public class WallApi implements Server.Api {
    /** Seconds a user must wait between two confessions. */
    public static final long POST_INTERVAL = 60;
    /** Likes plus comments that make a confession hot. */
    public static final int HOT = 5;

    public static class Option {
        public String id;
        public String title;
        public boolean allowPost;
        public boolean allowReferStudent;

        Option(String id, String title, boolean allowPost, boolean allowReferStudent) {
            this.id = id;
            this.title = title;
            this.allowPost = allowPost;
            this.allowReferStudent = allowReferStudent;
        }
    }

    public static class Community {
        public String id;
        public String image;
        public String tintColor;
        public final List<Option> options = new ArrayList<>();

        Community(String id, String image, String tintColor) {
            this.id = id;
            this.image = image;
            this.tintColor = tintColor;
        }
    }

    public static class Confession {
        public int id;
        /** The user who posted it; 0 for the sample confessions. */
        public int authorId;
        public String communityId;
        public String optionId;
        public String content;
        public long timestamp;
        public String bgColor = "ffffff";
        public String textColor = "000000";
        public String bottomColor = "666666";
        public String referName = "";
        public String referAcademy = "";
        public String referClass = "";
        public boolean accepted;
        /** Whether the target has opened it (viewConfession). */
        public boolean targetViewed;
        public final Set<Integer> likes = new LinkedHashSet<>();
        public final Set<Integer> readers = new LinkedHashSet<>();
    }

    public static class Comment {
        public int id;
        public int confessionId;
        public int userId;
        public String content;
        public int referCommentId;
        public boolean onlyAuthor;
        public long timestamp;
        /** Whether the confession's author has seen it (opened the confession since). */
        public boolean seenByAuthor;
        public final Set<Integer> likes = new LinkedHashSet<>();
    }

    public final List<Community> communities = new ArrayList<>();
    public final List<Confession> confessions = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<String> academies = new ArrayList<>(Arrays.asList(
            "电子与信息学部", "机械工程学院", "能源与动力工程学院", "管理学院", "人文社会科学学院"));
    private Users users;
    private MessageApi messages;
    private int nextConfessionId = 1;
    private int nextCommentId = 1;

    public WallApi() {
        // The club page shows the communities in this order; "1" is the app's default community.
        Community lost = new Community("2", null, "3f51b5");
        lost.options.add(new Option("4", "失物招领", true, false));
        communities.add(lost);
        Community wall = new Community("1", null, "f05181");
        wall.options.add(new Option("1", "表白", true, true));
        wall.options.add(new Option("2", "吐槽", true, false));
        wall.options.add(new Option("3", "公告", false, false));
        communities.add(wall);

        long now = System.currentTimeMillis() / 1000;
        for (int i = 1; i <= 12; i++) {
            Confession c = add(0, "1", "1", "第" + i + "条表白：今天在图书馆看到你了", now - (13 - i) * 3600);
            if (i % 3 == 0) {
                c.bgColor = "fce4ec";
                c.textColor = "880e4f";
                c.bottomColor = "ad1457";
            }
        }
        Confession named = confessions.get(confessions.size() - 1);
        named.referName = "李四";
        named.referAcademy = "管理学院";
        named.referClass = "管理41";
        add(0, "1", "2", "食堂的队排得太长了", now - 1800);
        add(0, "2", "4", "在主楼捡到一张校园卡", now - 600);
    }

    /** Adds a confession as if the user had posted it, and returns it. */
    public Confession add(int authorId, String communityId, String optionId, String content, long timestamp) {
        Confession c = new Confession();
        c.id = nextConfessionId++;
        c.authorId = authorId;
        c.communityId = communityId;
        c.optionId = optionId;
        c.content = content;
        c.timestamp = timestamp;
        confessions.add(c);
        return c;
    }

    /** Adds a comment as if the user had posted it, and returns it. */
    public Comment comment(int userId, int confessionId, String content, int referCommentId, boolean onlyAuthor) {
        Confession confession = confession(confessionId);
        Comment comment = new Comment();
        comment.id = nextCommentId++;
        comment.confessionId = confessionId;
        comment.userId = userId;
        comment.content = content;
        comment.referCommentId = referCommentId;
        comment.onlyAuthor = onlyAuthor;
        comment.timestamp = System.currentTimeMillis() / 1000;
        comment.seenByAuthor = confession == null || confession.authorId == userId;
        comments.add(comment);
        if (confession != null) {
            tell(confession, comment);
        }
        return comment;
    }

    /**
     * Puts a new comment into the messages: of the writer of the comment it replies to ("回复了你"),
     * and of the confession's author ("评论了你的表白") unless the reply already went there; never
     * into the commenter's own.
     */
    private void tell(Confession confession, Comment comment) {
        Users.User from = users.byId(comment.userId);
        Comment referred = findComment(comment.referCommentId);
        Users.User replied = referred == null ? null : users.byId(referred.userId);
        Users.User author = users.byId(confession.authorId);
        String id = String.valueOf(confession.id);
        if (from == null) {
            return;
        }
        if (replied != null && replied.id != from.id) {
            messages.interaction(replied, from, "回复了你", id, confession.content,
                    replied.nickname != null ? replied.nickname : replied.name, comment.content);
        }
        if (author != null && author.id != from.id && author != replied) {
            messages.interaction(author, from, "评论了你的表白", id, confession.content, null, comment.content);
        }
    }

    public Confession confession(int id) {
        for (Confession c : confessions) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    public Comment findComment(int id) {
        for (Comment c : comments) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /** The communities as the club feed lists them (community_list of integrate/feed/). */
    public JsonArray communityList() {
        JsonArray list = new JsonArray();
        for (Community community : communities) {
            JsonObject o = new JsonObject();
            o.addProperty("community_id", community.id);
            o.addProperty("image", community.image);
            o.addProperty("tint_color", community.tintColor);
            JsonArray options = new JsonArray();
            for (Option option : community.options) {
                JsonObject p = new JsonObject();
                p.addProperty("option_id", option.id);
                p.addProperty("title", option.title);
                p.addProperty("allow_post", option.allowPost);
                p.addProperty("allow_refer_student", option.allowReferStudent);
                options.add(p);
            }
            o.add("option_list", options);
            list.add(o);
        }
        return list;
    }

    @Override
    public void register(Server server) {
        users = server.users;
        messages = server.api(MessageApi.class);
        server.post("wall/getConfessionList/", this::list);
        server.post("wall/getConfessionDetail/", call -> {
            Users.User user = call.user();
            Confession c = mine(call, "confession_id");
            c.readers.add(user.id);
            seen(user, c);
            JsonObject data = new JsonObject();
            data.add("confession", json(c, user));
            return data;
        });
        server.post("wall/postConfession/", this::post);
        server.post("wall/like/", this::like);
        server.post("wall/postComment/", this::postComment);
        server.post("wall/viewConfession/", call -> {
            Users.User user = call.user();
            Confession c = mine(call, "confession_id");
            if (isTarget(c, user)) {
                c.targetViewed = true;
            }
            c.readers.add(user.id);
            return new JsonObject();
        });
        server.post("wall/getConfessionCommentList/", this::commentList);
        server.post("wall/referStudent/", call -> {
            Users.User user = call.user();
            Confession c = mine(call, "confession_id");
            if (c.authorId != user.id) {
                throw new Status(Status.PARAMS_ERROR, "只有作者可以提醒TA");
            }
            JsonObject student = object(call, "refer_student");
            if (student == null || text(student, "name").isEmpty()) {
                throw new Status(Status.PARAMS_ERROR, "参数错误: refer_student");
            }
            c.referName = text(student, "name");
            c.referAcademy = text(student, "academy");
            c.referClass = text(student, "class");
            c.accepted = false;
            c.targetViewed = false;
            return new JsonObject();
        });
        server.post("wall/deleteConfession/", call -> {
            Users.User user = call.user();
            Confession c = mine(call, "confession_id");
            if (c.authorId != user.id) {
                throw new Status(Status.PARAMS_ERROR, "只能删除自己的表白");
            }
            confessions.remove(c);
            comments.removeIf(comment -> comment.confessionId == c.id);
            return new JsonObject();
        });
        server.post("wall/deleteComment/", call -> {
            Users.User user = call.user();
            Comment comment = findComment(call.intParam("comment_id", 0));
            if (comment == null) {
                throw new Status(203, "当前评论不存在");
            }
            Confession c = confession(comment.confessionId);
            if (comment.userId != user.id && (c == null || c.authorId != user.id)) {
                throw new Status(Status.PARAMS_ERROR, "不能删除别人的评论");
            }
            comments.remove(comment);
            return new JsonObject();
        });
        server.post("wall/acceptConfession/", call -> {
            Users.User user = call.user();
            Confession c = mine(call, "confession_id");
            if (!isTarget(c, user)) {
                throw new Status(Status.PARAMS_ERROR, "只有被表白的人可以接受");
            }
            c.accepted = true;
            c.targetViewed = true;
            return new JsonObject();
        });
        server.post("campusInfo/getAcademyList/", call -> {
            JsonObject data = new JsonObject();
            JsonArray list = new JsonArray();
            academies.forEach(list::add);
            data.add("academy_list", list);
            return data;
        });
    }

    private Object list(Call call) throws Status {
        Users.User user = call.user();
        String communityId = call.param("community_id") == null ? "1" : call.param("community_id");
        String optionId = call.param("option_id");
        int sinceId = call.intParam("since_id", 0);
        int count = call.intParam("count", 10);
        JsonArray list = new JsonArray();
        // Newest first; a page starts below since_id (0: from the newest).
        for (int i = confessions.size() - 1; i >= 0 && list.size() < count; i--) {
            Confession c = confessions.get(i);
            if (c.communityId.equals(communityId) && (optionId == null || c.optionId.equals(optionId))
                    && (sinceId == 0 || c.id < sinceId)) {
                list.add(json(c, user));
            }
        }
        JsonObject data = new JsonObject();
        data.add("confession_list", list);
        data.add("message", message(user));
        return data;
    }

    /**
     * The user's new messages: confessions naming the user that the user has not opened, and
     * comments of others on the user's confessions that the user has not seen.
     */
    private JsonObject message(Users.User user) {
        int count = 0;
        JsonArray avatars = new JsonArray();
        for (Confession c : confessions) {
            if (isTarget(c, user) && !c.targetViewed) {
                count++;
            }
        }
        Set<Integer> from = new LinkedHashSet<>();
        for (Comment comment : comments) {
            Confession c = confession(comment.confessionId);
            if (c != null && c.authorId == user.id && !comment.seenByAuthor) {
                count++;
                from.add(comment.userId);
            }
        }
        for (int id : from) {
            Users.User sender = users.byId(id);
            avatars.add(sender == null ? null : sender.portrait);
        }
        JsonObject message = new JsonObject();
        message.addProperty("count", count);
        message.add("users", avatars);
        return message;
    }

    private Object post(Call call) throws Status {
        Users.User user = call.user();
        JsonObject body = object(call, "confession");
        String content = body == null ? "" : text(body, "content").trim();
        if (content.isEmpty()) {
            throw new Status(Status.PARAMS_ERROR, "参数错误: content");
        }
        String communityId = text(body, "community_id").isEmpty() ? "1" : text(body, "community_id");
        Community community = null;
        for (Community each : communities) {
            if (each.id.equals(communityId)) {
                community = each;
            }
        }
        Option option = null;
        if (community != null) {
            for (Option each : community.options) {
                if (each.id.equals(text(body, "option_id"))) {
                    option = each;
                }
            }
        }
        if (option == null || !option.allowPost) {
            throw new Status(Status.PARAMS_ERROR, "这里不能发布");
        }
        long now = System.currentTimeMillis() / 1000;
        for (Confession c : confessions) {
            if (c.authorId == user.id && now - c.timestamp < POST_INTERVAL) {
                throw new Status(Status.PARAMS_ERROR, "发布太频繁");
            }
        }
        Confession c = add(user.id, communityId, option.id, content, now);
        JsonObject student = body.has("refer_student") && body.get("refer_student").isJsonObject()
                ? body.getAsJsonObject("refer_student") : null;
        if (student != null && option.allowReferStudent) {
            c.referName = text(student, "name");
            c.referAcademy = text(student, "academy");
            c.referClass = text(student, "class");
        }
        JsonObject data = new JsonObject();
        data.add("confession", json(c, user));
        return data;
    }

    private Object like(Call call) throws Status {
        Users.User user = call.user();
        boolean cancel = Boolean.parseBoolean(call.param("is_cancel"));
        Set<Integer> likes;
        int ownerId;
        if (call.param("confession_id") != null) {
            Confession c = mine(call, "confession_id");
            likes = c.likes;
            ownerId = c.authorId;
        } else {
            Comment comment = findComment(call.intParam("comment_id", 0));
            if (comment == null) {
                throw new Status(203, "当前评论不存在");
            }
            likes = comment.likes;
            ownerId = comment.userId;
        }
        if (ownerId == user.id) {
            throw new Status(Status.PARAMS_ERROR, "不能给自己点赞哦~");
        }
        if (cancel) {
            likes.remove(user.id);
        } else {
            likes.add(user.id);
        }
        return new JsonObject();
    }

    private Object postComment(Call call) throws Status {
        Users.User user = call.user();
        JsonObject body = object(call, "comment");
        if (body == null) {
            throw new Status(Status.PARAMS_ERROR, "参数错误: comment");
        }
        Confession c = confession(intOf(text(body, "confession_id")));
        if (c == null) {
            throw new Status(Status.PARAMS_ERROR, "表白不存在");
        }
        String content = text(body, "content").trim();
        if (content.isEmpty()) {
            throw new Status(Status.PARAMS_ERROR, "评论不能为空哦~");
        }
        int refer = intOf(text(body, "refer_comment_id"));
        if (refer != 0 && findComment(refer) == null) {
            throw new Status(203, "当前评论不存在");
        }
        boolean onlyAuthor = body.has("only_author") && body.get("only_author").getAsBoolean();
        Comment comment = comment(user.id, c.id, content, refer, onlyAuthor);
        JsonObject data = new JsonObject();
        data.add("comment", json(comment, c, user));
        return data;
    }

    private Object commentList(Call call) throws Status {
        Users.User user = call.user();
        Confession c = mine(call, "confession_id");
        int sinceId = call.intParam("since_id", 0);
        int count = call.intParam("count", 10);
        if (sinceId == 0) {
            c.readers.add(user.id);
            seen(user, c);
        }
        JsonArray list = new JsonArray();
        for (int i = comments.size() - 1; i >= 0 && list.size() < count; i--) {
            Comment comment = comments.get(i);
            if (comment.confessionId == c.id && (sinceId == 0 || comment.id < sinceId) && visible(comment, c, user)) {
                list.add(json(comment, c, user));
            }
        }
        JsonObject data = new JsonObject();
        data.add("comment_list", list);
        return data;
    }

    /** The author who opens the confession has seen its comments. */
    private void seen(Users.User user, Confession c) {
        if (c.authorId == user.id) {
            for (Comment comment : comments) {
                if (comment.confessionId == c.id) {
                    comment.seenByAuthor = true;
                }
            }
        }
    }

    /** A comment for the author only is seen by the confession's author and its writer. */
    private static boolean visible(Comment comment, Confession c, Users.User user) {
        return !comment.onlyAuthor || comment.userId == user.id || c.authorId == user.id;
    }

    /** The user that the confession names: same name, and same academy when one is given. */
    private boolean isTarget(Confession c, Users.User user) {
        return !c.referName.isEmpty() && c.referName.equals(user.name)
                && (c.referAcademy.isEmpty() || c.referAcademy.equals(user.academy));
    }

    private JsonObject json(Confession c, Users.User user) {
        JsonObject o = new JsonObject();
        int commentCount = 0;
        for (Comment comment : comments) {
            if (comment.confessionId == c.id && visible(comment, c, user)) {
                commentCount++;
            }
        }
        o.addProperty("id", String.valueOf(c.id));
        o.addProperty("content", c.content);
        o.addProperty("is_hot", c.likes.size() + commentCount >= HOT);
        o.addProperty("is_like", c.likes.contains(user.id));
        o.addProperty("is_accepted", c.accepted);
        o.addProperty("timestamp", c.timestamp);
        o.addProperty("relation", c.authorId == user.id ? "author" : isTarget(c, user) ? "target" : "default");
        o.addProperty("read_count", c.readers.size());
        o.addProperty("comment_count", commentCount);
        JsonObject style = new JsonObject();
        style.addProperty("bg_color", c.bgColor);
        style.addProperty("text_color", c.textColor);
        style.addProperty("bottom_color", c.bottomColor);
        o.add("style", style);
        o.addProperty("like_count", c.likes.size());
        JsonObject student = new JsonObject();
        student.addProperty("name", c.referName);
        // A part that was not given is null (the app leaves it out of the "To:" line).
        student.addProperty("academy", c.referAcademy.isEmpty() ? null : c.referAcademy);
        student.addProperty("class", c.referClass.isEmpty() ? null : c.referClass);
        o.add("refer_student", student);
        JsonArray likeUsers = new JsonArray();
        // The first three likers' avatars (null for none), as the detail shows three.
        for (int id : c.likes) {
            Users.User liker = users.byId(id);
            if (likeUsers.size() < 3) {
                likeUsers.add(liker == null ? null : liker.portrait);
            }
        }
        o.add("like_users", likeUsers);
        return o;
    }

    private JsonObject json(Comment comment, Confession c, Users.User user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(comment.id));
        o.addProperty("type", comment.onlyAuthor ? "mosaic" : "normal");
        o.addProperty("remark", comment.userId == c.authorId ? "作者" : comment.onlyAuthor ? "仅作者可见" : "");
        o.addProperty("content", comment.content);
        o.addProperty("is_like", comment.likes.contains(user.id));
        o.addProperty("timestamp", comment.timestamp);
        o.addProperty("like_count", comment.likes.size());
        o.add("user", userItem(users.byId(comment.userId), comment.userId, c));
        Comment referred = findComment(comment.referCommentId);
        o.add("refer_user", referred == null ? userItem(null, 0, c)
                : userItem(users.byId(referred.userId), referred.userId, c));
        return o;
    }

    private JsonObject userItem(Users.User user, int id, Confession c) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", String.valueOf(id));
        o.addProperty("nickname", user == null ? (id == 0 ? "" : "同学" + id)
                : user.nickname != null ? user.nickname : user.name);
        o.addProperty("avatar", user == null ? null : user.portrait);
        o.addProperty("is_target", user != null && isTarget(c, user));
        return o;
    }

    /** The confession that the call's field names. */
    private Confession mine(Call call, String field) throws Status {
        Confession c = confession(call.intParam(field, 0));
        if (c == null) {
            throw new Status(Status.PARAMS_ERROR, "表白不存在");
        }
        return c;
    }

    private static JsonObject object(Call call, String name) {
        if (call.json == null || !call.json.has(name)) {
            return null;
        }
        JsonElement value = call.json.get(name);
        return value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static int intOf(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
