/*
 * Keeps a student's weekly timetable as seven per-day course lists, one per weekday, held in
 * memory by an AllCourses and persisted through CoursePref. The constructor loads the saved lists
 * into memory. A network fetch merges the fetched lists with the saved ones before storing both,
 * and manual add, update and remove calls rewrite the saved copy after each change. A
 * period-to-clock-time table, chosen once by month, lets the class find today's running or next
 * course for the current teaching week. Instances come only from getInstance, so every caller
 * shares the same memory and preference state.
 */
package link.xjtu.course;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import link.xjtu.core.BaseRepository;
import link.xjtu.core.RxBus;
import link.xjtu.core.net.BaseRequest;
import link.xjtu.core.net.NetworkException;
import link.xjtu.core.net.NetworkHelper;
import link.xjtu.core.net.Response;
import link.xjtu.course.model.CoursePref;
import link.xjtu.course.model.CourseService;
import link.xjtu.course.model.entity.Course;
import link.xjtu.course.model.entity.CourseResponse;
import link.xjtu.course.model.entity.CurrWeekResponse;
import link.xjtu.course.viewmodel.AllCourses;
import link.xjtu.user.model.LoginEvent;

import rx.Observable;

public class CourseRepository extends BaseRepository {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile CourseRepository instance = null;
    private CoursePref coursePref;
    private CourseService service = CourseService.Factory.create();
    private AllCourses mAllCourses;
    /**
     * Set by the needUpdate subscription when the server's week number is lower than the saved
     * one, which is read as a new semester having started.
     */
    private boolean isAnotherSemester = false;
    private boolean failed = false;
    /**
     * Scratch slot written from inside the synchronous Rx chains of findNextCourse and
     * findCurrentCourse and reset to null at the start of each.
     */
    private Course currentCourse = null;
    /**
     * Each pair of rows is one period: row (n-1)*2 is the {hour, minute} start of period n and row
     * (n-1)*2+1 its end, so this table covers periods 1 to 11.
     */
    static int[][] winterClassTimes = {
            {8, 0}, {8, 50}, //first! (1)
            {9, 0}, {9, 50},
            {10, 10}, {11, 0},
            {11, 10}, {12, 0},
            {14, 00}, {14, 50}, //afternoon first! (5)
            {15, 0}, {15, 50},
            {16, 10}, {17, 0},
            {17, 10}, {18, 0},
            {19, 10}, {20, 0}, //at night first! (9)
            {20, 10}, {21, 0},
            {21, 10}, {22, 0},
            };

    /**
     * Same layout as the winter table; from period 5 on the times are later, for example period 5
     * starts at 14:30 instead of 14:00.
     */
    static int[][] summerClassTimes = {
            {8, 0}, {8, 50}, //first! (1)
            {9, 0}, {9, 50},
            {10, 10}, {11, 0},
            {11, 10}, {12, 0},
            {14, 30}, {15, 20}, //afternoon first! (5)
            {15, 30}, {16, 20},
            {16, 40}, {17, 30},
            {17, 40}, {18, 30},
            {19, 40}, {20, 30}, //at night first! (9)
            {20, 40}, {21, 30},
            {21, 40}, {22, 30},
    };
    /**
     * Fixed once when the class loads, so an app process kept alive across the seasonal boundary
     * keeps the old table.
     */
    static int [][] classTimes;

    static{
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based (January is 0), so values 4 to 8 select the summer table
        // for May through September; for example June gives 5.
        int currentSeason = calendar.get(Calendar.MONTH);
        System.out.println(currentSeason);
        if(currentSeason > 3 && currentSeason < 9)classTimes = summerClassTimes;
        else classTimes = winterClassTimes;
    }

    private CourseRepository(Context context) {
        super(context);
        coursePref = CoursePref.Factory.create(context);
        // Seeds memory from the saved curriculum so the accessors below return data before any
        // network call.
        mAllCourses = new AllCourses(getCourseListFromDisk());
    }

    public static CourseRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (CourseRepository.class) {
                if (instance == null)
                    instance = new CourseRepository(context);
            }
        }
        return instance;
    }

    /**
     * Emits the fetched day lists after setCourseList has merged them with saved courses and
     * stored them. A failure while building the request comes back as an error Observable instead
     * of being thrown.
     */
    public Observable<List<List<Course>>> getCurriculum() {
        try {
            return service.getCurriculum(new BaseRequest(commonPref.getCurrentUserId(),
                    getRequestToken(), getNewRequestToken()))
                    .compose(NetworkHelper.<CourseResponse>defaultCall(context))
                    .doOnNext(result -> setCourseList(result.courseDayList))
                    .map(result -> result.courseDayList);
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    //get the course list with 7 items without modifying the sp cached
    public List<List<Course>> getCourseListFromDisk() {
        List<List<Course>> coursesList;
        //get the courses_sp and return it, or return empty ones
        if (coursePref.getCurriculum() == null) {
            coursesList = new ArrayList<>(7);
            for (int i = 0; i < 7; i++) {
                coursesList.add(new ArrayList<>(0));
            }
        } else {
            Logger.d("List : " + coursePref.getCurriculum().courseDayList);
            coursesList = coursePref.getCurriculum().courseDayList;
        }

        return coursesList;
    }

    public List<List<Course>> getCourseList() {
        return mAllCourses.coursesList;
    }

    public List<Course> getCoursesByDay(int dayOfWeek) {
        return mAllCourses.getCoursesByDay(dayOfWeek);
    }

    public List<Course> getCoursesToday() {
        return mAllCourses.getCoursesToday();
    }

    public void updateCourse(Course oldCourse, Course newCourse) {
        // Nothing changes when the edit leaves the course matching its old version.
        if (oldCourse.match(newCourse)) return;

        // Works on the saved curriculum and needs one to exist, since getCurriculum() is
        // dereferenced directly.
        List<List<Course>> coursesList = coursePref.getCurriculum().courseDayList;

        for (int i = 0; i < coursesList.size(); i++)
            for (int j = 0; j < coursesList.get(i).size(); j++)
                if (coursesList.get(i).get(j).match(oldCourse)) {
                    // The j-- after removal keeps the index on the element that shifted into slot
                    // j, so adjacent matches are also removed.
                    coursesList.get(i).remove(j--);
                }

        // getWeekDay() is used directly as the list index, so it must fall within the day lists'
        // range.
        coursesList.get(newCourse.getWeekDay()).add(newCourse);

        // Points memory at the same lists that are then saved, keeping memory and preferences in
        // step.
        mAllCourses.coursesList = coursesList;

        CourseResponse courseResponse = new CourseResponse();
        courseResponse.courseDayList = coursesList;
        coursePref.setCurriculum(courseResponse);
    }
    //加载课表的时候会调用这个方法
    public void setCourseList(List<List<Course>> courseList) {
        //compare to the course list cached from the disk, and also add the addCourse
        CourseResponse curriculum = coursePref.getCurriculum();
        // Cached courses are merged only when at least one saved course is non-empty; otherwise
        // the fetched list replaces the saved one as is.
        if (curriculum != null && curriculum.courseDayList != null && !isEmpty(curriculum.courseDayList)) {//不为空的情况
            List<List<Course>> cachedList = coursePref.getCurriculum().courseDayList;//cachedList是原先存着的
            // Day i of the fetched list must exist for every saved day. Saved courses absent from
            // that day, judged by match(), are appended, so locally added courses survive a
            // refresh.
            for (int i = 0; i < cachedList.size(); i++) {
                List<Course> coursesInOneDay = courseList.get(i);
                for (Course cachedCourse : cachedList.get(i)) {
                    if (!contains(coursesInOneDay, cachedCourse)) {
                        coursesInOneDay.add(cachedCourse);
                    }
                }
            }
        }

        CourseResponse courseResponse = new CourseResponse();
        courseResponse.courseDayList = courseList;
        mAllCourses.setCoursesList(courseResponse.courseDayList);
        coursePref.setCurriculum(courseResponse);
    }

    /**
     * True when every day is null, empty or holds only courses whose isEmpty() is true; an empty
     * outer list also gives true.
     */
    private boolean isEmpty(List<List<Course>> coursesList) {
        boolean empty = true;
        for (List<Course> coursesOneDay : coursesList) {
            if (!isEmptyList(coursesOneDay)) {
                empty = false;
            }
        }

        return empty;
    }

    private boolean isEmptyList(List<Course> coursesOneDay) {
        boolean empty = true;
        if (coursesOneDay != null && coursesOneDay.size() > 0) {
            for (Course item : coursesOneDay) {
                if (!item.isEmpty()) {
                    empty = false;
                    break;
                }
            }
        }

        return empty;
    }

    /**
     * Membership is decided by Course.match rather than equals.
     */
    private boolean contains(List<Course> courses, Course course) {
        for (Course item : courses) {
            if (item.match(course))
                return true;
        }
        return false;
    }

    public void addCourse(Course course) {
        // Adds only when AllCourses reports no equal course, but the curriculum is saved either
        // way.
        if (!mAllCourses.hasCourse(course)) {
            mAllCourses.addCourse(course);
        }

        CourseResponse courseResponse = new CourseResponse();
        courseResponse.courseDayList = mAllCourses.coursesList;
        coursePref.setCurriculum(courseResponse);
    }

    /**
     * Same backward-step removal as in updateCourse, applied to the in-memory lists, which are
     * then saved as the new curriculum.
     */
    public void removeCourse(Course course) {
        for (int i = 0; i < mAllCourses.coursesList.size(); i++)
            for (int j = 0; j < mAllCourses.coursesList.get(i).size(); j++)
                if (mAllCourses.coursesList.get(i).get(j).match(course)) {
                    mAllCourses.coursesList.get(i).remove(j--);
                }

        CourseResponse courseResponse = new CourseResponse();
        courseResponse.courseDayList = mAllCourses.coursesList;
        coursePref.setCurriculum(courseResponse);
    }

    /**
     * Prefers a running course, then the next one today, and otherwise returns a placeholder
     * course with fixed text, so the result is never null.
     */
    public Course getCurrOrNextCourse() {
        Course course = findCurrentCourse();

        if (course == null) {
            course = findNextCourse();
            Logger.d("Course Next " + course);
        }

        if (course == null) {
            course = new Course();
            course.courseName = "没有课哦！";
            course.teachers = new ArrayList<>();
            course.teachers.add("Enjoy IT");
            course.classroom = "Just";
        }

        Logger.d("Course " + course);
        return course;
    }

    /**
     * Emits the current teaching week and saves it for getCurrWeekFromDisk; request-building
     * failures become an error Observable.
     */
    public Observable<Integer> getCurrWeek() {
        try {
            return service.getCurrWeek(new BaseRequest(commonPref.getCurrentUserId(),
                    getRequestToken(), getNewRequestToken()))
                    .compose(NetworkHelper.<CurrWeekResponse>defaultCall(context))
                    .map(result -> result.currWeek)
                    .doOnNext(currWeek -> coursePref.setCurrWeek(currWeek));
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    public int getCurrWeekFromDisk() {
        return coursePref.getCurrWeek();
    }

    /**
     * Returns true at once when no valid week (below 1) or no day lists are saved. Otherwise it
     * starts a week request and returns the current isAnotherSemester. For example, a saved week
     * of 18 and a fetched week of 2 set it to true and store 2.
     */
    public boolean needUpdate() {
        if (coursePref.getCurrWeek() < 1
                || coursePref.getCurriculum() == null
                || coursePref.getCurriculum().courseDayList == null
                || coursePref.getCurriculum().courseDayList.size() == 0)
            return true;

        service.getCurrWeek(new BaseRequest(commonPref.getCurrentUserId(),
                getRequestToken(), getNewRequestToken()))
                .compose(NetworkHelper.<CurrWeekResponse>defaultCall(context))
                .map(result -> result.currWeek)
                .subscribe(currWeek -> {
                    // The comparison must run before setCurrWeek overwrites the saved week.
                    isAnotherSemester = (currWeek < coursePref.getCurrWeek());
                    coursePref.setCurrWeek(currWeek);
                }, throwable -> Logger.e(throwable,"xyz_course_update_error"), () -> Logger.d("success!"));

        return isAnotherSemester;
    }


    /**
     * Returns today's earliest course, by start period, that starts after the current minute and
     * is taught in the saved teaching week, or null when there is none.
     */
    public Course findNextCourse(){
        System.out.println("start");
        // Reset so a stale result from an earlier call is not returned when nothing matches.
        currentCourse = null;
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(calendar.HOUR_OF_DAY);
        int min = calendar.get(calendar.MINUTE);
        // Minutes since midnight, for example 14:30 gives 870.
        int currentTime = getTime(hour,min);
        System.out.println(hour+","+min);

        // Find the first course of this week today that starts after now
        Observable.just(getCourseListFromDisk())
                .map(data -> {
                    System.out.println(data.toString());
                    return data;
                })
                .map(dataset -> {
                    Calendar c = Calendar.getInstance();
                    // DAY_OF_WEEK is 1 for Sunday to 7 for Saturday; adding 5 and taking modulo 7
                    // maps Monday to 0 and Sunday to 6, matching the day list order.
                    int weekDay = c.get(Calendar.DAY_OF_WEEK)+5;
                    List<Course> dayList = dataset.get(weekDay%7);
                    // Sorts the day list in place by start period so that first() yields the
                    // earliest qualifying course.
                    Collections.sort(dayList,(a,b)->{
                        return a.getCourseTime()[0]-b.getCourseTime()[0];
                    });
                    return dayList;
                })
                .flatMap(Observable::from)
                .filter(a->{
                    int courseLevelStart = a.getCourseTime()[0];
                    // For example a course of periods 5 to 6 reads row 8, the start of period 5.
                    int courseTimeStart[] =classTimes[(courseLevelStart-1)*2];
                    int realCourseTimeStart = getTime(courseTimeStart[0],courseTimeStart[1]);
                    return currentTime<realCourseTimeStart && a.getWeekTimeSet().contains(getCurrWeekFromDisk());
                })
                .first()
                .subscribe(t-> {
                    currentCourse = t;}, throwable -> System.out.println("Error: Can't Find Next Course"), () -> System.out.println("Finished"));
        return currentCourse;
    }
    /**
     * Returns a course of today in the saved teaching week whose start-to-end period span contains
     * the current minute, or null.
     */
    public Course findCurrentCourse(){
        System.out.println("start");
        currentCourse = null;
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(calendar.HOUR_OF_DAY);
        int min = calendar.get(calendar.MINUTE);

        int currentTime = getTime(hour,min);
        System.out.println(hour+","+min);

        // Find the course of this week today that is running now
        Observable.just(getCourseListFromDisk())
                .map(data -> {
                    System.out.println(data.toString());
                    return data;
                })
                .map(dataset->{
                    Calendar c = Calendar.getInstance();
                    int weekDay = c.get(Calendar.DAY_OF_WEEK)+5;
                    List<Course> dayList = dataset.get(weekDay%7);
                    return dayList;
                })
                .flatMap(Observable::from)
                .filter(a->{
                    if(a.getWeekTimeSet().contains(getCurrWeekFromDisk()))return true;
                    return false;
                })
                .filter(a->
                        {
                    int courseLevelStart = a.getCourseTime()[0];
                    int courseTimeStart[] =classTimes[(courseLevelStart-1)*2];

                            int courseLevelEnd = a.getCourseTime()[1];
                            // The end period selects the odd row. For example periods 5 to 6 in
                            // winter run from row 8 (14:00, 840 minutes) to row 11 (15:50, 950
                            // minutes).
                            int courseTimeEnd[] = classTimes[(courseLevelEnd-1)*2+1];

                    int realCourseTimeStart = getTime(courseTimeStart[0],courseTimeStart[1]);
                    int realCourseTimeEnd = getTime(courseTimeEnd[0],courseTimeEnd[1]);
                    System.out.println(courseTimeStart[0]+","+courseTimeStart[1]+" "+",Time "+realCourseTimeStart+"\n"+courseTimeEnd[0]+","+courseTimeEnd[1]+" ,Time "+realCourseTimeEnd);
                            // The start minute counts as running; the end minute itself does
                            // not.
                            return currentTime>=realCourseTimeStart && currentTime<realCourseTimeEnd;
                        }
                        )
                .first()
                .subscribe(t-> {
                            currentCourse = t;}, throwable -> System.out.println("Error: Can't Find Course"), () -> System.out.println("Finished"));
        return currentCourse;
    }
    /**
     * Converts a clock time to minutes since midnight, folding hours into 0 to 23 and minutes into
     * 0 to 59, so results range from 0 to 1439.
     */
    static int getTime(int hour,int min){
        return Math.abs(hour%24)*60+Math.abs(min%60);
    }

    /**
     * Embedded JSON response with the same envelope the service returns; getSampleCurriculum
     * parses it.
     */
    public static String s = "{\"status\":200,\"data\":{\"courseList\":[[{\"teachers\":[\"张伟\"],\"course_name\":\"操作系统实验\",\"week_time\":\"4-15周\",\"classroom\":\"北小楼\",\"course_time\":\"第5~6节\",\"week_day\":\"周一\"},{\"teachers\":[\"李娜\"],\"course_name\":\"编译原理\",\"week_time\":\"4-15周\",\"classroom\":\"中3 3323\",\"course_time\":\"第1~2节\",\"week_day\":\"周一\"},{\"teachers\":[\"李娜\"],\"course_name\":\"软件体系结构\",\"week_time\":\"4-11周\",\"classroom\":\"中3 3310\",\"course_time\":\"第3~4节\",\"week_day\":\"周一\"}],[{\"teachers\":[\"王芳\"],\"course_name\":\"软件系统分析与设计\",\"week_time\":\"4-15周\",\"classroom\":\"主楼D 406\",\"course_time\":\"第5~6节\",\"week_day\":\"周二\"},{\"teachers\":[\"刘洋\"],\"course_name\":\"计算机网络（双语）\",\"week_time\":\"4-15周\",\"classroom\":\"西2东342\",\"course_time\":\"第1~2节\",\"week_day\":\"周二\"},{\"teachers\":[\"陈静\"],\"course_name\":\"软件测试\",\"week_time\":\"4-11周\",\"classroom\":\"中2 3225\",\"course_time\":\"第3~4节\",\"week_day\":\"周二\"}],[{\"teachers\":[\"李娜\"],\"course_name\":\"软件体系结构\",\"week_time\":\"4-11周\",\"classroom\":\"中3 3310\",\"course_time\":\"第1~2节\",\"week_day\":\"周三\"},{\"teachers\":[\"李娜\"],\"course_name\":\"编译原理\",\"week_time\":\"4-15周\",\"classroom\":\"中3 3323\",\"course_time\":\"第3~4节\",\"week_day\":\"周三\"},{\"teachers\":[\"赵磊\"],\"course_name\":\"数据库系统\",\"week_time\":\"4-15周\",\"classroom\":\"中2 2205\",\"course_time\":\"第5~6节\",\"week_day\":\"周三\"}],[{\"teachers\":[\"王芳\"],\"course_name\":\"软件系统分析与设计\",\"week_time\":\"4-15周\",\"classroom\":\"主楼D 406\",\"course_time\":\"第1~2节\",\"week_day\":\"周四\"},{\"teachers\":[\"刘洋\"],\"course_name\":\"计算机网络（双语）\",\"week_time\":\"4-15周\",\"classroom\":\"西2东342\",\"course_time\":\"第3~4节\",\"week_day\":\"周四\"}],[{\"teachers\":[\"赵磊\"],\"course_name\":\"数据库系统\",\"week_time\":\"4-15周\",\"classroom\":\"中2 2205\",\"course_time\":\"第1~2节\",\"week_day\":\"周五\"},{\"teachers\":[\"陈静\"],\"course_name\":\"软件测试\",\"week_time\":\"4-11周\",\"classroom\":\"中2 3225\",\"course_time\":\"第3~4节\",\"week_day\":\"周五\"}],[],[]]}}";

    /**
     * Parses the embedded JSON with Gson, then applies the status rules used for live calls: 200
     * yields the data, 300 posts a LoginEvent before failing, and any other status fails with a
     * NetworkException.
     */
    public static Observable<List<List<Course>>> getSampleCurriculum() {
        Type type = new TypeToken<Response<CourseResponse>>(){}.getType();
        Response<CourseResponse> response = new Gson().fromJson(s, type);
        return Observable.just(response).flatMap(result -> {
            //noinspection unchecked
            if (result.status == 200)
                return Observable.just(result.data);
            if (result.status == 300) {
                RxBus.getDefault().post(new LoginEvent());
                return Observable.error(new NetworkException(result.status, result.message));
            }
            return Observable.error(new NetworkException(result.status, result.message));
        })
                .map(result -> result.courseDayList);
    }


    @Override
    public void clear() {
        coursePref.clear();
    }
}
