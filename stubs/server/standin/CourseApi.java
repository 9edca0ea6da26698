package standin;

import com.google.gson.annotations.SerializedName;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's endpoints of this area (see Server): the current teaching week, computed
 * from the term's start date, and each user's timetable (a few plain sample courses for a user who
 * has none yet).
 */
public class CourseApi implements Server.Api {
    /** One course of a timetable, as the app's course.model.entity.Course reads it. */
    public static class Course {
        @SerializedName("course_name") public String name;
        @SerializedName("teachers") public List<String> teachers;
        @SerializedName("course_time") public String time;
        @SerializedName("week_day") public String weekDay;
        @SerializedName("week_time") public String weeks;
        @SerializedName("classroom") public String classroom;

        public Course(String name, String teacher, String weekDay, String time, String weeks, String classroom) {
            this.name = name;
            this.teachers = new ArrayList<>(Arrays.asList(teacher));
            this.weekDay = weekDay;
            this.time = time;
            this.weeks = weeks;
            this.classroom = classroom;
        }
    }

    public static final String[] WEEK_DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /** The Monday of week 1; at first the Monday four weeks before this one (week 5 now). */
    public LocalDate termStart = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(4);
    private final Map<Integer, List<Course>> timetables = new HashMap<>();

    @Override
    public void register(Server server) {
        server.post("campusInfo/getCurrentWeek/", call -> {
            call.user();
            Map<String, Integer> data = new HashMap<>();
            data.put("current_week", currentWeek());
            return data;
        });
        server.post("stuInfo/getStuCurriculumTable/", call -> {
            List<List<Course>> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                days.add(new ArrayList<>());
            }
            for (Course course : timetable(call.user().id)) {
                days.get(Arrays.asList(WEEK_DAYS).indexOf(course.weekDay)).add(course);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("courseList", days);
            return data;
        });
    }

    /** The teaching week of today: 1 in the term's first week (and before it). */
    public int currentWeek() {
        return (int) Math.max(1, ChronoUnit.DAYS.between(termStart, LocalDate.now()) / 7 + 1);
    }

    /** The user's timetable, which the server keeps and a test may change. */
    public List<Course> timetable(int userId) {
        return timetables.computeIfAbsent(userId, id -> new ArrayList<>(Arrays.asList(
                new Course("线性代数", "赵老师", "周一", "第1~2节", "9-16周", "主楼A-102"),
                new Course("高等数学", "王老师", "周一", "第1~2节", "1-8周", "主楼A-101"),
                new Course("大学英语", "李老师", "周二", "第3~4节", "1-16周", "外文楼B-204"),
                new Course("程序设计", "张老师", "周三", "第5~6节", "1-8周(单)", "东2-305"),
                new Course("大学物理", "刘老师", "周四", "第1~2节", "2-16周(双)", "主楼C-112"),
                new Course("体育", "陈老师", "周五", "第3~4节", "1-16周", "体育馆"))));
    }
}
