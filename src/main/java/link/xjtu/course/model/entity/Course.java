/*
 * Represents one timetable course as received from JSON, with helpers that parse its text fields
 * into a period range, a set of teaching weeks and a weekday index. Equality and hashing compare
 * the descriptive fields and leave out isEdit. It is also parcelable and cloneable.
 */
package link.xjtu.course.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import link.xjtu.course.viewmodel.UpdateViewModel;
import link.xjtu.main.model.MainCardItem;

import org.parceler.Parcel;

/**
 * 课程实体
 */
@Parcel
public class Course extends MainCardItem implements Cloneable {

	/**
	 * The index order defines getWeekDay's result: 周一 maps to 0 and 周日 to 6.
	 */
	public static final String[] WEEK_CH = {"周一","周二","周三","周四","周五","周六","周日"};
	@SerializedName("course_name") public String courseName;
	@SerializedName("teachers") public List<String> teachers = new ArrayList<>();
	@SerializedName("course_time") public String courseTime;
	@SerializedName("week_day") public String weekDay;
	@SerializedName("week_time") public String weekTime;
	@SerializedName("classroom") public String classroom;
	public boolean isEdit;

	/**
	 * Joins the names by putting a comma before each one and then dropping the first comma; for
	 * example, [A, B] builds ",A,B" and returns "A,B". A null list throws.
	 */
	public String getTeachers() {
		String teacher;
		if (teachers.isEmpty()) {
			teacher = "";
		} else {
			StringBuilder sb = new StringBuilder();
			for (String t : teachers) {
				sb.append(',').append(t);
			}
			teacher = sb.deleteCharAt(0).toString();
		}
		return teacher;
	}

	public int[] getCourseTime() {
		// Strips 第 and 节 and splits on ~ or -, so 第3-4节 gives [3, 4]; a null value, a single
		// period without a separator, or non-numeric text throws.
		String[] ks = courseTime.replace("第", "").replace("节", "").split("~|-");
		int begin = Integer.parseInt(ks[0]);
		int end = Integer.parseInt(ks[1]);
		return new int[]{begin, end};
	}

	/**
	 * Each comma-separated segment is a week range with an optional odd-week (单), even-week (双) or
	 * all-week (全) marker, mapped to dualWeek 0, 1 or 2 (2 when unmarked). For example, 1-16周(单)
	 * loses its marker and 周, leaving begin 1, end 16 and dualWeek 0 for
	 * UpdateViewModel.getWeekSet.
	 */
	public Set<Integer> getWeekTimeSet() {
		Set<Integer> result;
		if (weekTime == null) {
			result = new HashSet<>();
		} else {
			String[] weekArray = weekTime.split(",");
			result = new HashSet<>();
			for (String week : weekArray) {
				int dualWeek = 2;
				if (week.contains("(单)") || week.contains("(单周)")) {
					dualWeek = 0;
					week = week.replace("(单周)", "").replace("(单)", "");
				} else if (week.contains("(双)") || week.contains("(双周)")) {
					dualWeek = 1;
					week = week.replace("(双周)", "").replace("(双)", "");
				} else if (week.contains("(全)") || week.contains("(全周)")) {
					week = week.replace("(全周)", "").replace("(全)", "");
				}
				week = week.replace("周", "");
				// Every segment must hold two numbers, so a lone week such as 5周 throws.
				String[] s = week.split("~|-");
				int begin = Integer.parseInt(s[0]);
				int end = Integer.parseInt(s[1]);
				result.addAll(UpdateViewModel.getWeekSet(begin, end, dualWeek));
			}
		}
		return result;
	}

    public class WeekTime{
	    public int begin;
	    public int end;
    }

	/**
	 * Returns weekDay's index in WEEK_CH, or -1 when it matches none; a null weekDay throws.
	 */
	public int getWeekDay() {
		int i;
		for (i = 0;i<WEEK_CH.length;i++){
			if(weekDay.equals(WEEK_CH[i])) {
			    return i;
            }
		}
		return -1;
	}


    @Override
	public String toString() {
		return "Course{" +
				"courseName='" + courseName + '\'' +
				", teachers=" + teachers +
				", courseTime='" + courseTime + '\'' +
				", weekDay='" + weekDay + '\'' +
				", weekTime='" + weekTime + '\'' +
				", classroom='" + classroom + '\'' +
				", isEdit=" + isEdit +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		// Equality covers name, period, weekday, teachers, weeks and classroom, but not isEdit.
		return match(o);
	}


	/**
	 * 根据课程名称、上课时间、星期、老师名单、上课周时间和教室匹配两个Course对象
	 *
	 * @param o Course对象
	 * @return 布尔值
	 */
	public boolean match(Object o) {
		if (this == o)
			return true;
		else if (o == null || getClass() != o.getClass())
			return false;
		else {
			Course course = (Course) o;
			// When courseName is set, each other compared field on this object must be non-null or
			// the comparison throws. Two courses whose names are both null count as equal whatever
			// their other fields hold.
			if (courseName != null) {
				return courseName.equals(course.courseName)
						&& courseTime.equals(course.courseTime)
						&& weekDay.equals(course.weekDay)
						&& teachers.equals(course.teachers)
						&& weekTime.equals(course.weekTime)
						&& classroom.equals(course.classroom);
			} else if (course.courseName != null)
				return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Hashes only name, period and weeks, a subset of match's fields, so equal courses still
		// share a hash.
		if (courseName != null) {
			return courseName.hashCode() + courseTime.hashCode() + weekTime.hashCode();
		} else return 0;
	}

	@Override
	public Course clone() {
		Course course;
		try {
			course = (Course) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			course = new Course();
		}
		return course;
	}


    /**
     * 判断当前Course是否不含任何课程信息
     *
     * @return true为不含任何信息
     */
    public boolean isEmpty() {
        // Classroom and isEdit are not checked, so a course holding only a classroom still counts
        // as empty.
        return teachers.size() == 0 && weekDay == null && weekTime == null && courseName == null && courseTime == null;
    }

}
