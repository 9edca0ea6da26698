package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in server's endpoints of this area (see Server): the campus news and the lectures,
 * newest first, served a page at a time as the request's begin and num ask.
 */
public class DigestApi implements Server.Api {
    /** The news items, newest first (keys as the app's NewsItem reads them). */
    public final List<JsonObject> news = new ArrayList<>();
    /** The lectures, newest first (keys as the app's Lecture reads them). */
    public final List<JsonObject> lectures = new ArrayList<>();

    public DigestApi() {
        for (int i = 1; i <= 20; i++) {
            addNews("校园新闻 " + i, String.format("2017-03-%02d", 31 - i), i % 5 == 0);
        }
        for (int i = 1; i <= 18; i++) {
            addLecture("学术讲座 " + i, String.format("2017-04-%02d 14:30", 30 - i), "主楼 A" + (100 + i));
        }
    }

    public JsonObject addNews(String title, String date, boolean hasAccessory) {
        JsonObject item = new JsonObject();
        int id = news.size() + 1;
        item.addProperty("news_id", id);
        item.addProperty("news_title", title);
        item.addProperty("published_date", date);
        item.addProperty("has_accessory", hasAccessory);
        item.addProperty("news_url", "campusInfo/getNews/" + id + "/");
        item.addProperty("news_origin_url", "http://news.campus.example/info/" + id + ".htm");
        news.add(item);
        return item;
    }

    public JsonObject addLecture(String title, String date, String address) {
        JsonObject item = new JsonObject();
        item.addProperty("lecture_title", title);
        item.addProperty("lecture_date", date);
        item.addProperty("lecture_address", address);
        item.addProperty("lecture_url", "campusInfo/getLecture/" + (lectures.size() + 1) + "/");
        lectures.add(item);
        return item;
    }

    @Override
    public void register(Server server) {
        server.post("campusInfo/getNewsList/", call -> {
            JsonObject data = new JsonObject();
            data.add("news_list", page(news, call));
            return data;
        });
        server.post("campusInfo/getLectureList/", call -> {
            JsonObject data = new JsonObject();
            data.add("lectures", page(lectures, call));
            return data;
        });
    }

    /** The items from begin on, at most num of them. */
    private static JsonArray page(List<JsonObject> items, Call call) throws Status {
        int begin = call.intParam("begin", -1);
        int num = call.intParam("num", -1);
        if (begin < 0 || num < 0) {
            throw new Status(Status.PARAMS_ERROR, "参数错误: begin, num");
        }
        JsonArray out = new JsonArray();
        for (int i = begin; i < Math.min(items.size(), begin + num); i++) {
            out.add(items.get(i));
        }
        return out;
    }
}
