/*
 * Implements ClubPref over SharedPreferences by turning the ClubList into a string with the
 * converter factory and keeping it under the key club.
 */
package link.xjtu.club.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.baoyz.treasure.Converter;

import link.xjtu.club.model.entity.ClubList;

public class ClubPref__Treasure implements ClubPref {


  private SharedPreferences mPreferences;
  private SharedPreferences mConfigPreferences;
  private Converter.Factory mConverterFactory;

  public ClubPref__Treasure(Context context, Converter.Factory factory) {
    // Mode 0 is private. This constructor uses the file clubpref, while the named constructor
    // below keeps a separate file per name, such as clubpref_ followed by the club type.
    mPreferences = context.getSharedPreferences("clubpref", 0);
    mConverterFactory = factory;
  }

  public ClubPref__Treasure(Context context, Converter.Factory factory, String name) {
    mConverterFactory = factory;
    mPreferences = context.getSharedPreferences("clubpref_"+name, 0);
  }

  @Override public void setClub(ClubList club) {
    // This check runs before any other work, so a missing converter fails with this message rather
    // than somewhere inside convert.
    if (mConverterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    Converter<ClubList, String> converter = mConverterFactory.fromType(ClubList.class);
    String v = converter.convert(club);
    mPreferences.edit().putString("club", v).apply();
  }

  @Override public ClubList getClub() {
    if (mConverterFactory == null) {
      throw new NullPointerException("You need set ConverterFactory Object. :D");
    }
    Converter<String, ClubList> converter = mConverterFactory.toType(ClubList.class);
    // With nothing saved this is null, and the null string goes to the converter as it is.
    String v = mPreferences.getString("club", null);
    return converter.convert(v);
  }


  /**
   * Clears every key in this file, not only club; apply writes asynchronously.
   */
  @Override public void clear() {
    mPreferences.edit().clear().apply();
  }
}
