/*
 * Implements ArrangementPref over one private SharedPreferences file, keeping the event response
 * under the key arrangement and the event list under arrangementlist as strings. Each setter and
 * getter asks the converter factory for a converter between its object type and String, so the
 * factory must be non-null before any of them runs; clear needs none. Writes go through apply, so
 * they are queued rather than committed before the method returns.
 */
package link.xjtu.arrangement.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.baoyz.treasure.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import link.xjtu.arrangement.model.entity.Arrangement;
import link.xjtu.arrangement.model.entity.ArrangementResponse;

public class ArrangementPref__Treasure implements ArrangementPref {

    /**
     * Each name gives its own file: arrangementpref, or arrangementpref_ plus a suffix.
     */
    private SharedPreferences mPreferences;

    private SharedPreferences mConfigPreferences;
    private Converter.Factory mConverterFactory;

    public ArrangementPref__Treasure(Context context, Converter.Factory converterFactory) {
        mPreferences = context.getSharedPreferences("arrangementpref", Context.MODE_PRIVATE);
        mConverterFactory = converterFactory;
    }

    /**
     * For example, name "u1" opens the file arrangementpref_u1.
     */
    public ArrangementPref__Treasure(Context context, Converter.Factory converterFactory, String name) {
        mConverterFactory = converterFactory;
        mPreferences = context.getSharedPreferences("arrangementpref_" + name, Context.MODE_PRIVATE);
    }

    @Override
    public void setArrangement(ArrangementResponse response) {
        // Checked on each call rather than in the constructor, so a store built with a null
        // factory still supports clear.
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<ArrangementResponse, String> converter =
                mConverterFactory.fromType(ArrangementResponse.class);
        String value = converter.convert(response);
        mPreferences.edit().putString("arrangement", value).apply();
    }

    @Override
    public ArrangementResponse getArrangement() {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<String, ArrangementResponse> converter =
                mConverterFactory.toType(ArrangementResponse.class);
        // When nothing has been saved the converter receives null, and the result then depends on
        // the factory.
        return converter.convert(mPreferences.getString("arrangement", null));
    }

    @Override
    public void setArrangementList(ArrayList<Arrangement> response) {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        // An anonymous ParameterizedType describing ArrayList<Arrangement> is passed so the
        // converter knows the element type, which ArrayList.class alone does not carry.
        Converter<ArrayList<Arrangement>, String> converter =
                mConverterFactory.fromType(new ParameterizedType() {


                    @Override
                    public Type[] getActualTypeArguments() {
                        return new Type[]{Arrangement.class};
                    }

                    @Override
                    public Type getRawType() {
                        return ArrayList.class;
                    }

                    @Override
                    public Type getOwnerType() {
                        // No owner type, since ArrayList is a top-level class.
                        return null;
                    }
                });
        String value = converter.convert(response);
        // The list is kept under its own key, independent of the list inside the stored response.
        mPreferences.edit().putString("arrangementlist", value).apply();
    }
    @Override

    public ArrayList<Arrangement> getArrangementList() {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<String, ArrayList<Arrangement>> converter =
                mConverterFactory.toType(new ParameterizedType() {


                    @Override
                    public Type[] getActualTypeArguments() {
                        return new Type[]{Arrangement.class};
                    }

                    @Override
                    public Type getRawType() {
                        return ArrayList.class;
                    }

                    @Override
                    public Type getOwnerType() {
                        return null;
                    }
                });

        return converter.convert(mPreferences.getString("arrangementlist", null));
    }

    @Override
    public void clear() {
        // Removes both keys and anything else in this file.
        mPreferences.edit().clear().apply();
    }
}
