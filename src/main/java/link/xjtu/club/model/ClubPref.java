/*
 * Stores one ClubList per club type in Android preferences through the Treasure library.
 * Factory.create installs a Gson converter before fetching the instance, because the store's get
 * and set throw when no converter factory is set. It passes clubType to Treasure as the
 * preferences name.
 */
package link.xjtu.club.model;

import android.content.Context;

import com.baoyz.treasure.Clear;
import com.baoyz.treasure.Preferences;
import com.baoyz.treasure.Treasure;

import link.xjtu.club.model.entity.ClubList;
import link.xjtu.core.GsonConverterFactory;

@Preferences public interface ClubPref {

  class Factory {
    public static ClubPref create(Context context, String clubType) {
      Treasure.setConverterFactory(new GsonConverterFactory());
      return Treasure.get(context.getApplicationContext(), ClubPref.class, clubType);
    }
  }

  void setClub(ClubList clubList);

  ClubList getClub();

  @Clear void clear();
}
