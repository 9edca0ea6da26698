package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The stand-in server's endpoints of this area (see Server): the link sign-in page, the CAS
 * sign-in page, the user's details, nickname and portrait, teacher functions and logout.
 */
public class UserApi implements Server.Api {
    public static final String LOGIN_PAGE = "/api/2.0/auth/login/";
    public static final String CAS_PAGE = "/login";
    static final String PORTRAIT_PATH = "/media/portrait/";
    static final String DEFAULT_PORTRAIT = PORTRAIT_PATH + "default.png";

    /** What a teacher may do in the app (given to users of type "teacher"). */
    public final List<String> teacherFunctions = new ArrayList<>(Arrays.asList("课程表", "考试安排"));
    /** The CAS sessions: session id to the hidden lt value of the form it was last shown. */
    final Map<String, String> casSessions = new HashMap<>();
    /** Uploaded portraits by the path they are served at. */
    public final Map<String, byte[]> portraits = new HashMap<>();
    private Server server;

    @Override
    public void register(Server server) {
        this.server = server;
        server.page(LOGIN_PAGE, this::loginPage);
        server.page(CAS_PAGE, this::casPage);
        server.post("stuInfo/getStuInfo/", this::getStuInfo);
        server.post("stuInfo/putStuNickName/", this::putNickname);
        server.post("stuInfo/putStuPortrait/", this::putPortrait);
        server.post("teacherInfo/getTeacherFunction/", this::getTeacherFunction);
        server.post("auth/logout/", this::logout);
        server.page(DEFAULT_PORTRAIT, (call, exchange) -> image(exchange, defaultPortrait()));
    }

    /** The address of the user's portrait: the uploaded one, or the default one for everybody. */
    public static String portrait(Users.User user) {
        return user.portrait != null ? user.portrait : System.getProperty("xjtu.server").replaceFirst("/$", "") + DEFAULT_PORTRAIT;
    }

    /**
     * The link sign-in page: a form for the net id and password. A good POST answers the Base64
     * JSON of the user (user_token RSA-encrypted) and sets the CASTGC cookie of a new ticket; a
     * wrong one shows the form again with an error.
     */
    private void loginPage(Call call, HttpExchange exchange) throws Exception {
        if (!"POST".equals(call.method)) {
            html(exchange, form(LOGIN_PAGE, null, ""));
            return;
        }
        Users.User user = server.users.check(call.param("username"), call.param("password"));
        if (user == null) {
            html(exchange, form(LOGIN_PAGE, "用户名或密码错误", ""));
            return;
        }
        JsonObject info = new JsonObject();
        info.addProperty("net_id", user.netId);
        info.addProperty("nickname", user.nickname);
        info.addProperty("name", user.name);
        info.addProperty("portrait", portrait(user));
        JsonObject basic = new JsonObject();
        basic.addProperty("user_id", user.id);
        basic.addProperty("user_token", Users.encrypt(server.users.newToken(user)));
        basic.addProperty("user_type", user.type);
        basic.add("user_info", info);
        setCookie(exchange, "CASTGC=" + server.users.newTicket(user) + "; Path=/");
        html(exchange, Base64.getEncoder().encodeToString(Server.GSON.toJson(basic).getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * The CAS sign-in page: a GET opens a session (cookie JSESSIONID) with a one-time lt; a POST
     * with that session, its lt and execution, and a good net id and password sets CASTGC.
     */
    private void casPage(Call call, HttpExchange exchange) throws Exception {
        String session = call.cookies.get("JSESSIONID");
        if (!"POST".equals(call.method) || session == null || !casSessions.containsKey(session)) {
            session = UUID.randomUUID().toString();
            setCookie(exchange, "JSESSIONID=" + session + "; Path=/");
            casForm(exchange, session, null);
            return;
        }
        String lt = casSessions.get(session);
        Users.User user = server.users.check(call.param("username"), call.param("password"));
        if (lt == null || !lt.equals(call.param("lt")) || !"e1s1".equals(call.param("execution"))
                || !"submit".equals(call.param("_eventId"))) {
            casForm(exchange, session, "登录页面已过期，请重新登录");
        } else if (user == null) {
            casForm(exchange, session, "用户名或密码错误");
        } else {
            casSessions.put(session, null);
            setCookie(exchange, "CASTGC=" + server.users.newTicket(user) + "; Path=/");
            html(exchange, "<html><body><p>登录成功</p></body></html>");
        }
    }

    private void casForm(HttpExchange exchange, String session, String error) throws Exception {
        String lt = "LT-" + UUID.randomUUID();
        casSessions.put(session, lt);
        html(exchange, form(CAS_PAGE, error, "<input type=\"hidden\" name=\"lt\" value=\"" + lt + "\">"
                + "<input type=\"hidden\" name=\"execution\" value=\"e1s1\">"
                + "<input type=\"hidden\" name=\"_eventId\" value=\"submit\">"));
    }

    private static String form(String action, String error, String hidden) {
        return "<html><head><meta charset=\"utf-8\"><title>登录</title></head><body>"
                + (error == null ? "" : "<p class=\"error\">" + error + "</p>")
                + "<form method=\"post\" action=\"" + action + "\">"
                + "<input type=\"text\" name=\"username\" value=\"\">"
                + "<input type=\"password\" name=\"password\" value=\"\">" + hidden
                + "<input type=\"submit\" name=\"submit\" value=\"登录\">"
                + "</form></body></html>";
    }

    private Object getStuInfo(Call call) throws Status {
        Users.User user = call.user();
        JsonObject info = new JsonObject();
        info.addProperty("stu_id", user.stuId);
        info.addProperty("name", user.name);
        info.addProperty("college", user.college);
        info.addProperty("academy", user.academy);
        info.addProperty("major", user.major);
        JsonObject data = new JsonObject();
        data.add("user_info", info);
        return data;
    }

    private Object putNickname(Call call) throws Status {
        Users.User user = call.user();
        String nickname = call.required("nickname").trim();
        if (nickname.isEmpty()) {
            throw new Status(Status.PARAMS_ERROR, "昵称不能为空");
        }
        user.nickname = nickname;
        return new JsonObject();
    }

    /** Keeps the uploaded file and serves it at a new address, which becomes the user's portrait. */
    private Object putPortrait(Call call) throws Status {
        Users.User user = call.user();
        byte[] file = call.files.get("portrait");
        if (file == null || file.length == 0) {
            throw new Status(Status.PARAMS_ERROR, "参数错误: portrait");
        }
        String path = PORTRAIT_PATH + user.id + "-" + UUID.randomUUID() + ".png";
        portraits.put(path, file);
        server.page(path, (c, exchange) -> image(exchange, portraits.get(path)));
        user.portrait = System.getProperty("xjtu.server").replaceFirst("/$", "") + path;
        JsonObject data = new JsonObject();
        data.addProperty("portrait", user.portrait);
        return data;
    }

    private Object getTeacherFunction(Call call) throws Status {
        Users.User user = call.user();
        if (!"teacher".equals(user.type)) {
            throw new Status(Status.PARAMS_ERROR, "仅限教师使用");
        }
        JsonObject data = new JsonObject();
        data.add("functions", Server.GSON.toJsonTree(teacherFunctions));
        return data;
    }

    /** Ends the token of the request: using it again answers "login expired". */
    private Object logout(Call call) throws Status {
        server.users.expire(call.user());
        return new JsonObject();
    }

    private static void image(HttpExchange exchange, byte[] bytes) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A plain grey square, the portrait of users who have not uploaded one. */
    private static byte[] defaultPortrait() throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, 0x9E9E9E);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void html(HttpExchange exchange, String body) throws Exception {
        Server.send(exchange, 200, "text/html; charset=utf-8", body);
    }

    /**
     * Adds a Set-Cookie header spelt as servers send it. The JDK server would write "Set-cookie",
     * which the JDK's HttpURLConnection (used under Robolectric), unlike Android's, does not find
     * under "Set-Cookie". Needs --add-opens jdk.httpserver/com.sun.net.httpserver (pom.xml).
     */
    @SuppressWarnings("unchecked")
    static void setCookie(HttpExchange exchange, String cookie) throws ReflectiveOperationException {
        Field field = Headers.class.getDeclaredField("map");
        field.setAccessible(true);
        Map<String, List<String>> headers = (Map<String, List<String>>) field.get(exchange.getResponseHeaders());
        headers.computeIfAbsent("Set-Cookie", key -> new ArrayList<>()).add(cookie);
    }
}
