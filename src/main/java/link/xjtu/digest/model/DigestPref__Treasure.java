/*
 * Implements DigestPref on a private SharedPreferences file. Each list is turned into a string by
 * the converter factory before it is stored, and turned back when it is read. Every getter and
 * setter needs mConverterFactory set, or it throws NullPointerException; clear needs no converter.
 * Writes use apply, so they return before the disk write finishes.
 */
package link.xjtu.digest.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.baoyz.treasure.Converter;

import link.xjtu.digest.model.entity.LectureList;
import link.xjtu.digest.model.entity.NewsList;

public class DigestPref__Treasure implements DigestPref {

	private SharedPreferences mPreferences;
	private SharedPreferences mConfigPreferences;
	private Converter.Factory mConverterFactory;

	public DigestPref__Treasure(Context context, Converter.Factory converterFactory) {
		mPreferences = context.getSharedPreferences("digestpref", Context.MODE_PRIVATE);
		mConverterFactory = converterFactory;
	}

	/**
	 * With a name such as "user1", the data goes to the file "digestpref_user1", kept apart from
	 * the default "digestpref" file.
	 */
	public DigestPref__Treasure(Context context, Converter.Factory converterFactory, String name) {
		mConverterFactory = converterFactory;
		mPreferences = context.getSharedPreferences("digestpref_" + name, Context.MODE_PRIVATE);
	}
	

	public void setLectureList(LectureList lectureList) {
		if (mConverterFactory == null)
			throw new NullPointerException("You need set ConverterFactory Object. :D");
		Converter<LectureList, String> converter = mConverterFactory.fromType(LectureList.class);
		String datarawData = converter.convert(lectureList);
		mPreferences.edit().putString("lecturelist", datarawData).apply();
	}

	public LectureList getLectureList() {
		if (mConverterFactory == null)
			throw new NullPointerException("You need set ConverterFactory Object. :D");
		Converter<String, LectureList> converter = mConverterFactory.toType(LectureList.class);
		// A missing key hands null to the converter; what comes back in that case depends on the
		// converter.
		return converter.convert(mPreferences.getString("lecturelist", null));
	}

	public void setNewsList(NewsList newsList) {
		if (mConverterFactory == null)
			throw new NullPointerException("You need set ConverterFactory Object. :D");
		Converter<NewsList, String> converter = mConverterFactory.fromType(NewsList.class);
		String datarawData = converter.convert(newsList);
		mPreferences.edit().putString("newslist", datarawData).apply();
	}

	public NewsList getNewsList() {
		if (mConverterFactory == null)
			throw new NullPointerException("You need set ConverterFactory Object. :D");
		Converter<String, NewsList> converter = mConverterFactory.toType(NewsList.class);
		return converter.convert(mPreferences.getString("newslist", null));
	}

	public void clear() {
		// Removes every key in this preference file, both lists included.
		mPreferences.edit().clear().apply();
	}
}
