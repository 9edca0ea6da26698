/*
 * Holds a week's courses as seven per-day lists, index 0 being Monday. The constructor pads a
 * shorter or null input with empty days, so indexes 0 to 6 exist after construction.
 * getCoursesToday maps the system's day to that index, and hasCourse and addCourse pick the day
 * list from the course's own weekday. merge builds a fresh padded week by joining old and new day
 * lists and dropping duplicates.
 */
package link.xjtu.course.viewmodel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import link.xjtu.course.model.entity.Course;

import rx.Observable;

public class AllCourses {
    public List<List<Course>> coursesList;

    public AllCourses(List<List<Course>> coursesList) {
        if (coursesList == null) {
            coursesList = new ArrayList<>();
        }
        if (coursesList.size() < 7) {
            for (int i = coursesList.size(); i < 7; i++) {
                coursesList.add(new ArrayList<>(0));
            }
        }
        this.coursesList = coursesList;
    }

    public void setCoursesList(List<List<Course>> coursesList) {
        this.coursesList = coursesList;
    }

    public List<Course> getCoursesToday() {
        // Calendar numbers Sunday 1 to Saturday 7, so (d + 5) % 7 maps Monday (2) to 0 and Sunday
        // (1) to 6.
        int dayOfWeek = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        return getCoursesByDay(dayOfWeek);
    }

    public List<Course> getCoursesByDay(int dayOfWeek) {
        // An index outside 0 to 6 yields a new empty list instead of an IndexOutOfBoundsException.
        return (dayOfWeek < 7 && dayOfWeek >= 0) ? coursesList.get(dayOfWeek) : new ArrayList<>();
    }

    public static List<List<Course>> merge(List<List<Course>> oldCoursesList, List<List<Course>> newCoursesList) {
        List<List<Course>> lists = new ArrayList<>();
        // The loop follows newCoursesList, so oldCoursesList needs at least as many days;
        // distinct() relies on Course equality, and these synchronous streams add each day's list
        // before the next iteration.
        for (int i = 0; i < newCoursesList.size(); i++) {
            Observable<Course> o1 = Observable.from(oldCoursesList.get(i));
            Observable<Course> o2 = Observable.from(newCoursesList.get(i));
            Observable.concat(o1, o2)
                    .distinct()
                    .toList()
                    .subscribe(courses -> {
                        System.out.println(courses);
                        lists.add(courses);
                    }, Throwable::printStackTrace);
            System.out.println("-------------");
        }
        // Pads the result to seven days when newCoursesList had fewer.
        if (lists.size() < 7) {
            for (int i = lists.size(); i < 7; i++) {
                lists.add(new ArrayList<>());
            }
        }
        return lists;
    }

    /**
     * 检查列表内是否有指定课程
     *
     * @param course the course waited to be compared
     * @return true if has the same
     */
    public boolean hasCourse(Course course) {
        // getWeekDay() is used as the list index, so it must be 0 to 6; matching uses
        // Course.match, not equals.
        for (Course c : coursesList.get(course.getWeekDay())) {
            if (c.match(course)) return true;
        }
        return false;
    }

    /**
     * 向列表内添加课程
     *
     * @param course 要添加的课程
     */
    public void addCourse(Course course) {
        // No duplicate check here, so calling hasCourse first is what keeps a day free of repeats.
        coursesList.get(course.getWeekDay()).add(course);
    }

}
