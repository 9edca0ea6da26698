/*
 * Implements the course preference store on a private SharedPreferences file, saving the timetable
 * as converted text under one key and the current week as an int under another. Writes use apply,
 * so they are queued asynchronously rather than committed before the method returns, and clear
 * wipes every key in the file.
 */
package link.xjtu.course.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.baoyz.treasure.Converter;

import link.xjtu.course.model.entity.CourseResponse;

/**
 * 工厂方法 {@link CoursePref.Factory}
 */
public class CoursePref__Treasure implements CoursePref {

  private SharedPreferences mPreferences;
  private SharedPreferences mConfigPreferences;
  private Converter.Factory mConverterFactory;

  /**
   * Uses the file coursepref, while the indexed constructor uses coursepref_ plus the index, so
   * each index gets its own separate store.
   */
  public CoursePref__Treasure(Context context, Converter.Factory converterFactory) {
    mPreferences = context.getSharedPreferences("coursepref", Context.MODE_PRIVATE);
    mConverterFactory = converterFactory;
  }

  public CoursePref__Treasure(Context context, Converter.Factory converterFactory, String index) {
    mConverterFactory = converterFactory;
    mPreferences = context.getSharedPreferences("coursepref_" + index, Context.MODE_PRIVATE);
  }

  @Override public void setCurriculum(CourseResponse curriculum) {
    // Fails before touching storage when no converter was supplied.
    if (mConverterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    Converter<CourseResponse, String> convert =
            mConverterFactory.fromType(CourseResponse.class);


    String json = convert.convert(curriculum);
    mPreferences.edit().putString("curriculum", json).apply();
  }

  @Override public CourseResponse getCurriculum() {
    if (mConverterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    Converter<String, CourseResponse> convert =
            mConverterFactory.toType(CourseResponse.class);

    // A timetable that was never saved reads as null here, and what comes back then depends on how
    // the converter handles null.
    String json = mPreferences.getString("curriculum", null);

    return convert.convert(json);
  }

  @Override public void setCurrWeek(int currWeek) {
    mPreferences.edit().putInt("currweek", currWeek).apply();
  }

  @Override public int getCurrWeek() {
    // Falls back to week 1, matching the interface's declared default.
    return mPreferences.getInt("currweek", 1);
  }

  @Override public void clear() {
    mPreferences.edit().clear().apply();
  }

}
