/*
 * Describes, as an annotated interface, a SharedPreferences store for the cached timetable and the
 * current week, which reads as 1 when unset. Callers get an instance through the nested factory,
 * which installs a Gson converter so the timetable can be stored as text.
 */
package link.xjtu.course.model;

import android.content.Context;

import com.baoyz.treasure.Clear;
import com.baoyz.treasure.Default;
import com.baoyz.treasure.Preferences;
import com.baoyz.treasure.Treasure;

import link.xjtu.core.GsonConverterFactory;
import link.xjtu.course.model.entity.CourseResponse;

/**
 * 使用SP存储课表与当前周
 */
@Preferences
public interface CoursePref {

  /**
   * 获取课表
   *
   * @return 课表实体
   */
  CourseResponse getCurriculum();

  /**
   * 保存课表
   */
  void setCurriculum(CourseResponse curriculum);

  /**
   * 获取当前周
   */
  @Default("1") int getCurrWeek();

  /**
   * 保存当前周
   */
  void setCurrWeek(int currWeek);

  // 清空Shared Preference
  @Clear void clear();

  // 工厂方法
  class Factory {
    public static CoursePref create(Context context) {
      // The converter is registered before the store is built, because the implementation's
      // timetable accessors throw when they hold no converter.
      Treasure.setConverterFactory(new GsonConverterFactory());
      // The application context keeps the store from holding on to a short-lived Activity.
      return Treasure.get(context.getApplicationContext(), CoursePref.class);
    }
  }
}
