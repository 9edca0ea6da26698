package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's endpoints of this area (see Server): each student's grades and courses to
 * evaluate (a submitted evaluation marks its course evaluated), the books borrowed on a library
 * account (checked with the password the app sends RSA-encrypted), and the free classrooms of
 * four buildings (API 2.0 as data, API 1.0 as the address of a page that shows them).
 */
public class EduApi implements Server.Api {
    /** Grades of each student by user id, one list per semester (keys as the app's Score reads them). */
    public final Map<Integer, List<List<JsonObject>>> scores = new HashMap<>();
    /** Courses to evaluate of each student by user id (keys as the app's EvalItem reads them). */
    public final Map<Integer, List<JsonObject>> evaluations = new HashMap<>();
    /** The evaluations submitted, as the requests sent them. */
    public final List<JsonObject> submitted = new ArrayList<>();
    /** The questions of each course type, one score each. */
    public final JsonObject targets = new JsonObject();
    public String notification = "当前评教批次：2016-2017学年第二学期 第5周\n每门课程每周可评价一次";
    /** Library accounts: user name to password. */
    public final Map<String, String> libraryPasswords = new HashMap<>();
    /** Books borrowed by each library user (keys as the app's Book reads them; date = due date). */
    public final Map<String, List<JsonObject>> books = new HashMap<>();
    /** Fine per overdue day and book, in yuan. */
    public double finePerDay = 0.1;
    /** The buildings of the free-classroom table, each {building, classroom: [{classroom, status[9]}]}. */
    public final List<JsonObject> buildings = new ArrayList<>();

    public EduApi() {
        targets.add("理论", strings("讲授清晰，重点突出", "作业批改认真", "课堂气氛活跃"));
        targets.add("实验", strings("实验准备充分", "指导及时准确"));
        addLibraryAccount("1001234", "library1");
        LocalDate today = LocalDate.now();
        addBook("1001234", "算法导论", "TP301.6/C77", today.plusDays(12));
        addBook("1001234", "深入理解计算机系统", "TP303/B77", today.minusDays(3));
        String[] names = {"主楼A", "主楼B", "主楼C", "主楼D"};
        for (int b = 0; b < names.length; b++) {
            JsonObject building = new JsonObject();
            building.addProperty("building", names[b]);
            JsonArray rooms = new JsonArray();
            for (int r = 1; r <= 3; r++) {
                int[] status = new int[9];
                for (int p = 0; p < 9; p++) {
                    status[p] = (p + 2 * r + b) % 4 == 0 ? 1 : 0;
                }
                rooms.add(room(names[b].substring(2) + (100 * r + 1), status));
            }
            building.add("classroom", rooms);
            buildings.add(building);
        }
    }

    public void addLibraryAccount(String user, String password) {
        libraryPasswords.put(user, password);
        books.put(user, new ArrayList<>());
    }

    public JsonObject addBook(String libraryUser, String title, String callNumber, LocalDate due) {
        JsonObject book = new JsonObject();
        book.addProperty("title", title);
        book.addProperty("call_number", callNumber);
        book.addProperty("date", due.toString());
        book.addProperty("is_ordered", false);
        books.get(libraryUser).add(book);
        return book;
    }

    public static JsonObject room(String name, int... status) {
        JsonObject room = new JsonObject();
        room.addProperty("classroom", name);
        JsonArray list = new JsonArray();
        for (int s : status) {
            list.add(s);
        }
        room.add("status", list);
        return room;
    }

    /** The student's grades, a plain sample for a student seen for the first time. */
    public List<List<JsonObject>> scores(Users.User user) {
        return scores.computeIfAbsent(user.id, id -> new ArrayList<>(Arrays.asList(
                Arrays.asList(score("2015-2016", "1", "高等数学", "MATH101", 5, "92"),
                        score("2015-2016", "1", "程序设计基础", "COMP101", 3, "88")),
                Arrays.asList(score("2015-2016", "2", "大学物理", "PHYS101", 4, "81")),
                Arrays.asList(score("2016-2017", "1", "数据结构", "COMP201", 4, "90"),
                        score("2016-2017", "1", "概率统计", "MATH201", 3, "73")))));
    }

    /** The student's courses to evaluate, a plain sample for a student seen for the first time. */
    public List<JsonObject> evaluations(Users.User user) {
        return evaluations.computeIfAbsent(user.id, id -> new ArrayList<>(Arrays.asList(
                course("数据结构", "王老师", "COMP201", "理论", "未评教", 0),
                course("大学物理实验", "李老师", "PHYS102", "实验", "未评教", 1),
                course("程序设计基础", "赵老师", "COMP101", "理论", "已评教", 3),
                course("高等数学", "钱老师", "MATH101", "理论", "已结课", 4))));
    }

    public static JsonObject score(String year, String semester, String name, String code, float credit, String score) {
        JsonObject item = new JsonObject();
        item.addProperty("school_year", year);
        item.addProperty("semester", semester);
        item.addProperty("course_name", name);
        item.addProperty("course_code", code);
        item.addProperty("credit", credit);
        item.addProperty("score", score);
        item.addProperty("course_nature", "必修");
        item.addProperty("course_type", "理论");
        item.addProperty("test_nature", "正常考试");
        item.addProperty("special_reason", "");
        item.addProperty("is_valid", true);
        return item;
    }

    public static JsonObject course(String name, String teacher, String num, String type, String status, int count) {
        JsonObject item = new JsonObject();
        item.addProperty("course_name", name);
        item.addProperty("teacher", teacher);
        item.addProperty("course_num", num);
        item.addProperty("type", type);
        item.addProperty("status", status);
        item.addProperty("count", count);
        return item;
    }

    @Override
    public void register(Server server) {
        server.post("stuInfo/getStuScore/", call -> {
            JsonObject data = new JsonObject();
            data.add("score_list", Server.GSON.toJsonTree(scores(call.user())));
            return data;
        });
        server.post("stuInfo/getTeacherEvaluations/", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("notification", notification);
            data.add("teacher_evluations", Server.GSON.toJsonTree(evaluations(call.user())));
            data.add("targets", targets);
            return data;
        });
        server.post("stuInfo/postTeacherEvaluation/", this::postEvaluation);
        server.post("stuInfo/library/", call -> {
            String user = call.required("lib_username");
            String password = Users.decrypt(call.required("lib_password"));
            if (password == null || !password.equals(libraryPasswords.get(user))) {
                throw new Status(Status.LIB_PWD_ERROR, "图书馆密码错误");
            }
            // Signed in checked after the library password: a refused call must not take the new
            // token (the app reads token_did_update only from a reply of status 200).
            call.user();
            LocalDate today = LocalDate.now();
            double fine = 0;
            for (JsonObject book : books.get(user)) {
                long late = ChronoUnit.DAYS.between(LocalDate.parse(book.get("date").getAsString()), today);
                fine += Math.max(0, late) * finePerDay;
            }
            JsonObject data = new JsonObject();
            data.addProperty("book_number", String.valueOf(books.get(user).size()));
            data.addProperty("fine", String.format("%.2f", fine));
            data.add("book_list", Server.GSON.toJsonTree(books.get(user)));
            return data;
        });
        server.post("campusInfo/getIdleClassroom/", call -> {
            if (call.path.startsWith("/api/1.0/")) {
                // The older app reads the address of a page that shows the table.
                JsonObject url = new JsonObject();
                url.addProperty("url", System.getProperty("xjtu.server") + "campusInfo/idleClassroom/");
                JsonArray data = new JsonArray();
                data.add(url);
                return data;
            }
            JsonObject data = new JsonObject();
            data.addProperty("title", "今日空闲教室 " + LocalDate.now());
            JsonArray names = new JsonArray();
            for (JsonObject building : buildings) {
                names.add(building.get("building"));
            }
            data.add("buildings", names);
            data.add("distribution", Server.GSON.toJsonTree(buildings));
            return data;
        });
        server.page("/campusInfo/idleClassroom/", (call, exchange) -> {
            StringBuilder html = new StringBuilder("<html><body><h3>今日空闲教室 " + LocalDate.now() + "</h3>");
            for (JsonObject building : buildings) {
                html.append("<h4>").append(building.get("building").getAsString()).append("</h4><table>");
                for (JsonElement room : building.getAsJsonArray("classroom")) {
                    html.append("<tr><td>").append(room.getAsJsonObject().get("classroom").getAsString()).append("</td>");
                    for (JsonElement status : room.getAsJsonObject().getAsJsonArray("status")) {
                        html.append("<td>").append(status.getAsInt() == 1 ? "空" : "").append("</td>");
                    }
                    html.append("</tr>");
                }
                html.append("</table>");
            }
            Server.send(exchange, 200, "text/html; charset=utf-8", html.append("</body></html>").toString());
        });
    }

    /** Takes one score per question of the course's type, 1 to 5, and both comments. */
    private Object postEvaluation(Call call) throws Status {
        Users.User user = call.user();
        String num = call.required("course_num");
        JsonObject course = null;
        for (JsonObject item : evaluations(user)) {
            if (item.get("course_num").getAsString().equals(num)) {
                course = item;
            }
        }
        if (course == null || !course.get("status").getAsString().equals("未评教")) {
            throw new Status(Status.PARAMS_ERROR, "该课程现在不能评教");
        }
        JsonElement score = call.json == null ? null : call.json.get("score");
        int questions = targets.getAsJsonArray(course.get("type").getAsString()).size();
        if (score == null || !score.isJsonArray() || score.getAsJsonArray().size() != questions) {
            throw new Status(Status.PARAMS_ERROR, "参数错误: score");
        }
        for (JsonElement one : score.getAsJsonArray()) {
            if (one.getAsInt() < 1 || one.getAsInt() > 5) {
                throw new Status(Status.PARAMS_ERROR, "参数错误: score");
            }
        }
        if (call.required("general_comment").isEmpty() || call.required("comment").isEmpty()) {
            throw new Status(Status.PARAMS_ERROR, "评价不能为空");
        }
        course.addProperty("status", "已评教");
        course.addProperty("count", course.get("count").getAsInt() + 1);
        submitted.add(call.json);
        return new JsonObject();
    }

    private static JsonArray strings(String... texts) {
        JsonArray array = new JsonArray();
        for (String text : texts) {
            array.add(text);
        }
        return array;
    }
}
