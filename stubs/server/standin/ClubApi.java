package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's endpoints of this area (see Server): the clubs with their departments and
 * activities, the articles, and the front page's headlines, special and communities, which the
 * front page, the category lists, the club details and the search are computed from.
 */
public class ClubApi implements Server.Api {

    public static class Department {
        public String name, introduction, image;
    }

    /** A club's departments: "native" pages in the app, or a "web" page at url. */
    public static class Departments {
        public String type = "native";
        public String url = "";
        public List<Department> departments = new ArrayList<>();
    }

    public static class Activity {
        public String name, title, introduction, image;
    }

    public static class Club {
        public int id;
        /** ClubType 1..8 of the app (0 lists all). */
        public int category;
        public String name, type, summary, title, introduction, locale, shareUrl = "", applyUrl = "";
        /** "native" opens the club's detail, "web" its url. */
        public String showType = "native";
        public String url = "";
        public boolean allowApply;
        public final List<String> images = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();
        public Departments department = new Departments();
        public final List<Activity> activities = new ArrayList<>();
    }

    public static class Article {
        public String title, url;

        Article(String title, String url) {
            this.title = title;
            this.url = url;
        }
    }

    public static class Headline {
        public String image, title, type, url;
        public int club_id;
    }

    public static class Community {
        public String community_id, image, tint_color;
        public List<Map<String, Object>> option_list = new ArrayList<>();
    }

    public final List<Club> clubs = new ArrayList<>();
    public final List<Article> articles = new ArrayList<>();
    public final List<Headline> headlines = new ArrayList<>();
    public final List<Community> communities = new ArrayList<>();
    public String specialTitle = "新生专题";
    /** The articles of the special, from articles. */
    public final List<Article> special = new ArrayList<>();
    public int hottestId;
    public String searchText = "协会";

    public ClubApi() {
        Club volunteers = club(1, "青年志愿者协会", "志愿公益", "服务社会，奉献青春", "兴庆校区");
        volunteers.title = "校优秀社团";
        volunteers.titles.add("校优秀社团");
        volunteers.introduction = "组织支教、敬老和校园服务活动。";
        volunteers.shareUrl = "https://link.xjtu.edu.cn/club/share/1";
        volunteers.applyUrl = "https://link.xjtu.edu.cn/club/apply/1";
        volunteers.allowApply = true;
        volunteers.department.departments.add(department("支教部", "每周去附近小学上课。"));
        volunteers.department.departments.add(department("外联部", "联系校外的服务单位。"));
        volunteers.activities.add(activity("周末支教", "每周六", "去附近小学上一节课。"));
        volunteers.activities.add(activity("敬老院探访", "每月一次", "陪老人聊天。"));

        Club robots = club(2, "机器人协会", "科学技术", "一起造机器人", "创新港");
        robots.title = "竞赛常胜";
        robots.introduction = "参加各类机器人竞赛。";
        robots.department.type = "web";
        robots.department.url = "https://link.xjtu.edu.cn/club/robots/departments";

        Club photos = club(3, "摄影协会", "文艺体育", "用镜头记录校园", "兴庆校区");
        photos.showType = "web";
        photos.url = "https://link.xjtu.edu.cn/club/photos";

        Club debate = club(4, "辩论队", "人文理论", "以理服人", "雁塔校区");
        debate.titles.add("辩论赛冠军");
        Club startup = club(5, "创业协会", "创新创业", "从一个想法开始", "曲江校区");
        startup.titles.add("创业大赛组织者");
        hottestId = volunteers.id;

        Article guide = article("社团招新指南", "https://link.xjtu.edu.cn/article/1");
        Article fair = article("百团大战时间表", "https://link.xjtu.edu.cn/article/2");
        article("摄影协会作品展", "https://link.xjtu.edu.cn/article/3");
        special.add(guide);
        special.add(fair);

        headlines.add(headline("社团招新开始了", "article", guide.url, 0));
        headlines.add(headline("走近青年志愿者协会", "club", "", volunteers.id));

        Community wall = new Community();
        wall.community_id = "2";
        wall.image = media("community/1.png");
        wall.tint_color = "3f51b5";
        Map<String, Object> option = new LinkedHashMap<>();
        option.put("title", "表白墙");
        option.put("allow_refer_student", true);
        option.put("allow_post", true);
        option.put("option_id", "1");
        wall.option_list.add(option);
        communities.add(wall);
    }

    @Override
    public void register(Server server) {
        server.post("integrate/feed/", call -> {
            Map<String, Object> feed = new LinkedHashMap<>();
            feed.put("community_list", communities);
            feed.put("headlines", headlines);
            Club hottest = byId(hottestId);
            feed.put("hottest", hottest == null ? null : item(hottest));
            Map<String, Object> special = new LinkedHashMap<>();
            special.put("title", specialTitle);
            special.put("urls", this.special);
            feed.put("special", special);
            feed.put("search_text", searchText);
            return feed;
        });
        server.post("clubInfo/getClubList/", call -> {
            int type = call.intParam("type", 0);
            int begin = call.intParam("begin", -1);
            int num = call.intParam("num", -1);
            if (begin < 0 || num < 0) {
                throw new Status(Status.PARAMS_ERROR, "参数错误: begin, num");
            }
            List<Object> page = new ArrayList<>();
            for (Club club : clubs) {
                if (type == 0 || club.category == type) {
                    if (begin > 0) {
                        begin--;
                    } else if (page.size() < num) {
                        page.add(item(club));
                    }
                }
            }
            return single("clubs", page);
        });
        server.post("clubInfo/getClubDetail/", call -> {
            Club club = club(call);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("club_id", club.id);
            detail.put("name", club.name);
            detail.put("title", club.title);
            detail.put("summary", club.summary);
            detail.put("introduction", club.introduction);
            detail.put("images", club.images);
            detail.put("locale", club.locale);
            detail.put("type", club.type);
            detail.put("share_url", club.shareUrl);
            detail.put("apply_url", club.applyUrl);
            detail.put("is_allow_apply", club.allowApply);
            detail.put("department", club.department);
            return detail;
        });
        server.post("activity/getClubDefaultActivities/", call -> single("activities", club(call).activities));
        server.post("integrate/search/", call -> {
            String keyword = call.param("keyword") == null ? "" : call.param("keyword").trim();
            List<Article> foundArticles = new ArrayList<>();
            List<Object> foundClubs = new ArrayList<>();
            if (!keyword.isEmpty()) {
                for (Article article : articles) {
                    if (article.title.contains(keyword)) {
                        foundArticles.add(article);
                    }
                }
                for (Club club : clubs) {
                    if (club.name.contains(keyword) || club.summary.contains(keyword) || club.type.contains(keyword)) {
                        foundClubs.add(item(club));
                    }
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("articles", foundArticles);
            result.put("clubs", foundClubs);
            return result;
        });
    }

    /** Adds a club of the given ClubType to the sample data. */
    public Club club(int category, String name, String type, String summary, String locale) {
        Club club = new Club();
        club.id = clubs.size() + 1;
        club.category = category;
        club.name = name;
        club.type = type;
        club.summary = summary;
        club.locale = locale;
        club.images.add(media("club/" + club.id + ".png"));
        clubs.add(club);
        return club;
    }

    public Article article(String title, String url) {
        Article article = new Article(title, url);
        articles.add(article);
        return article;
    }

    public Club byId(int id) {
        for (Club club : clubs) {
            if (club.id == id) {
                return club;
            }
        }
        return null;
    }

    private Club club(Call call) throws Status {
        Club club = byId(call.intParam("club_id", -1));
        if (club == null) {
            throw new Status(Status.PARAMS_ERROR, "没有这个社团");
        }
        return club;
    }

    /** A club as the lists, the front page and the search show it. */
    private static Map<String, Object> item(Club club) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("club_id", club.id);
        item.put("name", club.name);
        item.put("summary", club.summary);
        item.put("images", club.images);
        item.put("type", club.type);
        item.put("locale", club.locale);
        item.put("titles", club.titles);
        item.put("share_url", club.shareUrl);
        item.put("show_type", club.showType);
        item.put("url", club.url);
        return item;
    }

    private static Map<String, Object> single(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    private static Department department(String name, String introduction) {
        Department department = new Department();
        department.name = name;
        department.introduction = introduction;
        department.image = media("department/" + name.hashCode() + ".png");
        return department;
    }

    private static Activity activity(String name, String title, String introduction) {
        Activity activity = new Activity();
        activity.name = name;
        activity.title = title;
        activity.introduction = introduction;
        activity.image = media("activity/" + name.hashCode() + ".png");
        return activity;
    }

    private static Headline headline(String title, String type, String url, int clubId) {
        Headline headline = new Headline();
        headline.title = title;
        headline.type = type;
        headline.url = url;
        headline.club_id = clubId;
        headline.image = media("headline/" + title.hashCode() + ".png");
        return headline;
    }

    /** Pictures are addressed on this server (which has none: the app shows its own placeholders). */
    private static String media(String path) {
        return System.getProperty("xjtu.server", "https://link.xjtu.edu.cn/") + "media/" + path;
    }
}
