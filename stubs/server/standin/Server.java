package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server (the link.xjtu.edu.cn API, versions 1.0 and 2.0, its sign-in
 * page and the CAS sign-in page), which can't be had here: a small HTTP server on this machine
 * that keeps its data in memory and computes each answer from it. start() runs it on a free
 * port and points the app's "xjtu.server" setting at it.
 */
public final class Server {

    /** An endpoint of the API: returns the reply's data, or throws Status for another status. */
    public interface Endpoint {
        Object handle(Call call) throws Exception;
    }

    /** A raw page (sign-in forms): writes its own answer. */
    public interface Page {
        void handle(Call call, HttpExchange exchange) throws Exception;
    }

    /** One area of the API: registers its endpoints on a fresh server state. */
    public interface Api {
        void register(Server server);
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static HttpServer http;
    private static String address;
    private static volatile Server current;

    public final Users users = new Users();
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, Page> pages = new ConcurrentHashMap<>();
    private final Map<Class<?>, Api> apis = new ConcurrentHashMap<>();

    private Server() {
        List<Api> all = Arrays.asList(new UserApi(), new NoticeApi(), new CourseApi(), new ArrangementApi(),
                new DigestApi(), new EduApi(), new LifeApi(), new MessageApi(), new ClubApi(), new WallApi());
        for (Api api : all) {
            apis.put(api.getClass(), api);
            api.register(this);
        }
    }

    /** Starts the server once per run and returns its address, e.g. "http://127.0.0.1:4711/". */
    public static synchronized String start() throws IOException {
        if (http == null) {
            current = new Server();
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/", Server::dispatch);
            http.setExecutor(Executors.newCachedThreadPool());
            http.start();
            address = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        }
        System.setProperty("xjtu.server", address);
        return address;
    }

    /** Forgets everything the server keeps: its users and every area's data. */
    public static synchronized Server reset() {
        current = new Server();
        return current;
    }

    public static Server get() {
        return current;
    }

    /** The area object of the given class, to add or read its data from a test or the start. */
    @SuppressWarnings("unchecked")
    public <T extends Api> T api(Class<T> type) {
        return (T) apis.get(type);
    }

    /** Serves path (e.g. "campusInfo/getNewsList/") under both API versions, 1.0 and 2.0. */
    public void post(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Serves a raw page at an absolute path such as "/login". */
    public void page(String path, Page page) {
        pages.put(path, page);
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        Server server = current;
        String path = exchange.getRequestURI().getPath();
        try {
            Call call = new Call(server, exchange);
            synchronized (Server.class) {
                Page page = server.pages.get(path);
                if (page != null) {
                    page.handle(call, exchange);
                    return;
                }
                String apiPath = path.replaceFirst("^/api/[0-9.]+/", "");
                Endpoint endpoint = server.endpoints.get(apiPath);
                if (apiPath.equals(path) || endpoint == null) {
                    send(exchange, 404, "text/plain", "No such endpoint: " + path);
                    return;
                }
                JsonObject reply = new JsonObject();
                try {
                    Object data = endpoint.handle(call);
                    if (call.ticket != null) {
                        server.users.takeTicket(call);
                    }
                    reply.addProperty("status", 200);
                    reply.addProperty("message", "");
                    reply.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
                } catch (Status status) {
                    reply.addProperty("status", status.status);
                    reply.addProperty("message", status.getMessage());
                    reply.addProperty("notice", status.notice);
                    reply.add("data", new JsonObject());
                }
                reply.addProperty("token_did_update", call.tokenDidUpdate);
                send(exchange, 200, "application/json; charset=utf-8", reply.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
