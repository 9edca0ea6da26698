/*
 * Stores each EduPref value in a private SharedPreferences file under a fixed lowercase key.
 * String values are read and written directly, and null is returned for a key that was never set.
 * Object values such as book, score, room and evaluation data are turned into strings by a
 * converter from the supplied factory on write, and back into objects on read, so one factory type
 * must serve both directions. Each write is committed with apply(), which updates memory at once
 * and writes to disk in the background.
 */
package link.xjtu.edu.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.baoyz.treasure.Converter;

import link.xjtu.edu.model.entity.BookResponse;
import link.xjtu.edu.model.entity.EvalItemList;
import link.xjtu.edu.model.entity.RoomResponse;
import link.xjtu.edu.model.entity.ScoreResponse;
import link.xjtu.edu.model.entity.Target;

public class EduPref__Treasure implements EduPref {
    private SharedPreferences mPreferences;
    private SharedPreferences mConfigPreferences;
    private Converter.Factory mConverterFactory;

    /**
     * Uses the shared file "edupref", so instances made with the same context see the same values.
     */
    public EduPref__Treasure(Context context, Converter.Factory converterFactory) {
        mPreferences = context.getSharedPreferences("edupref", Context.MODE_PRIVATE);
        mConverterFactory = converterFactory;
    }

    /**
     * Gives a separate file for each name; for example, prefName "x" uses "edupref_x", whose
     * values are independent of the default file.
     */
    public EduPref__Treasure(Context context, Converter.Factory converterFactory, String prefName) {
        mConverterFactory = converterFactory;
        mPreferences = context.getSharedPreferences("edupref_" + prefName, Context.MODE_PRIVATE);
    }

    @Override
    public String getLibPwd() {
        // Returns null when the key has never been set or was removed by clear().
        return mPreferences.getString("libpwd", null);
    }

    @Override
    public void setLibPwd(String password) {
        // apply() updates the in-memory value at once, so an immediate get sees it, while the disk
        // write happens in the background and reports no failure.
        mPreferences.edit().putString("libpwd", password).apply();
    }

    @Override
    public String getLibUsername() {
        return mPreferences.getString("libusername", null);
    }

    @Override
    public void setLibUsername(String userName) {
        mPreferences.edit().putString("libusername", userName).apply();
    }

    @Override
    public BookResponse getBookResponse() {
        // Every object-valued accessor checks the factory first, since the converter is the only
        // path between objects and stored strings.
        if (mConverterFactory == null) throw new NullPointerException("You need set ConverterFactory Object. :D");
        Converter<String, BookResponse> converter = mConverterFactory.toType(BookResponse.class);
        // A missing key passes null to the converter, so what an empty cache yields depends on the
        // converter.
        return converter.convert(mPreferences.getString("bookresponse", null));
    }

    @Override
    public void setBookResponse(BookResponse bookResponse) {
        if (mConverterFactory == null) throw new NullPointerException("You need set ConverterFactory Object. :D");
        Converter<BookResponse, String> converter = mConverterFactory.fromType(BookResponse.class);
        // The object is serialized to one string and stored under the key, replacing any earlier
        // value; passing null hands null to the converter.
        String value = converter.convert(bookResponse);
        mPreferences.edit().putString("bookresponse", value).apply();
    }

    @Override
    public ScoreResponse getScoreList() {
        if (mConverterFactory == null) throw new NullPointerException("You need set ConverterFactory Object. :D");
        Converter<String, ScoreResponse> converter = mConverterFactory.toType(ScoreResponse.class);
        return converter.convert(mPreferences.getString("scorelist", null));
    }

    @Override
    public void setScoreList(ScoreResponse scoreList) {
        if (mConverterFactory == null) throw new NullPointerException("You need set ConverterFactory Object. :D");
        Converter<ScoreResponse, String> converter = mConverterFactory.fromType(ScoreResponse.class);
        String value = converter.convert(scoreList);
        mPreferences.edit().putString("scorelist", value).apply();
    }

    @Override
    public RoomResponse getAviRoomToday() {
        if (mConverterFactory == null) throw new NullPointerException("You need set ConverterFactory Object. :D");
        Converter<String, RoomResponse> converter = mConverterFactory.toType(RoomResponse.class);
        return converter.convert(mPreferences.getString("aviroomtoday", null));
    }

    @Override
    public void setAviRoomToday(RoomResponse roomResponse) {
        if (mConverterFactory == null) throw new NullPointerException("You need set ConverterFactory Object. :D");
        Converter<RoomResponse, String> converter = mConverterFactory.fromType(RoomResponse.class);
        String value = converter.convert(roomResponse);
        mPreferences.edit().putString("aviroomtoday", value).apply();
    }

    @Override
    public String getDateToday() {
        // Stored as a plain string with no parsing, so callers choose the format.
        return mPreferences.getString("datetoday", null);
    }

    @Override
    public void setDateToday(String date) {
        mPreferences.edit().putString("datetoday", date).apply();
    }

    @Override
    public void setEvalItems(EvalItemList evalItems) {
        if (mConverterFactory == null) throw new NullPointerException("You need set ConverterFactory Object. :D");
        Converter<EvalItemList, String> converter = mConverterFactory.fromType(EvalItemList.class);
        String value = converter.convert(evalItems);
        // The setter and getter for evaluation items both use the key "evalitems"; renaming the
        // key on one side only would lose the cached list.
        mPreferences.edit().putString("evalitems", value).apply();
    }

    @Override
    public EvalItemList getEvalItems() {
        if (mConverterFactory == null) throw new NullPointerException("You need set ConverterFactory Object. :D");
        Converter<String, EvalItemList> converter = mConverterFactory.toType(EvalItemList.class);
        return converter.convert(mPreferences.getString("evalitems", null));
    }

    @Override
    public void setEvalTarget(Target target) {
        if (mConverterFactory == null) throw new NullPointerException("You need set ConverterFactory Object. :D");
        Converter<Target, String> converter = mConverterFactory.fromType(Target.class);
        String value = converter.convert(target);
        mPreferences.edit().putString("evaltarget", value).apply();
    }

    @Override
    public Target getEvalTarget() {
        if (mConverterFactory == null) throw new NullPointerException("You need set ConverterFactory Object. :D");
        Converter<String, Target> converter = mConverterFactory.toType(Target.class);
        return converter.convert(mPreferences.getString("evaltarget", null));
    }

    @Override
    public void setNotification(String notification) {
        mPreferences.edit().putString("notification", notification).apply();
    }

    @Override
    public String getNotification() {
        return mPreferences.getString("notification", null);
    }

    @Override
    public void clear() {
        // Removes every key in this file, the library username and password and the cached
        // responses alike; the converter factory is kept.
        mPreferences.edit().clear().apply();
    }
}
