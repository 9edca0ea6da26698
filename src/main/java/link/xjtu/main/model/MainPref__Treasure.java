/*
 * Implements MainPref on one private SharedPreferences file. The two list objects are turned into
 * strings by a Converter.Factory and stored under the keys itemtypelist and draweritemlist.
 * Reading runs the stored string back through the matching converter. The message count is a plain
 * int stored under messagecount. Each setter uses apply, which updates the in-memory values at
 * once and writes to disk in the background.
 */
package link.xjtu.main.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.baoyz.treasure.Converter;

public class MainPref__Treasure implements MainPref {
    private SharedPreferences mPreferences;
    private SharedPreferences mConfigPreferences;
    private Converter.Factory mConverterFactory;

    public MainPref__Treasure(Context context, Converter.Factory converterFactory) {
        this.mPreferences = context.getSharedPreferences("mainpref", Context.MODE_PRIVATE);
        this.mConverterFactory = converterFactory;
    }

    /**
     * Uses a file per name: the name u1 gives the file mainpref_u1, so each name keeps values
     * separate from the default mainpref file.
     */
    public MainPref__Treasure(Context context, Converter.Factory converterFactory, String name) {
        this.mConverterFactory = converterFactory;
        this.mPreferences = context.getSharedPreferences("mainpref" + "_" + name, Context.MODE_PRIVATE);
    }

    @Override
    public void setItemTypeList(ItemTypeList itemTypeList) {
        // Throws before any storage access when no converter factory was passed in, so nothing is
        // written.
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }

        Converter<ItemTypeList, String> converter = (Converter<ItemTypeList, String>)
                mConverterFactory.fromType(ItemTypeList.class);
        String value = converter.convert(itemTypeList);
        mPreferences.edit().putString("itemtypelist", value)
                .apply();
    }

    @Override
    public ItemTypeList getItemTypeList() {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }

        Converter<String, ItemTypeList> converter = (Converter<String, ItemTypeList>)
                mConverterFactory.toType(ItemTypeList.class);

        // When the key was never set, the converter receives null rather than a string.
        return converter.convert(mPreferences.getString("itemtypelist", null));
    }

    @Override
    public void setDrawerItemList(DrawerItemList drawerItemList) {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }

        Converter<DrawerItemList, String> converter = (Converter<DrawerItemList, String>)
                mConverterFactory.fromType(DrawerItemList.class);
        String value = converter.convert(drawerItemList);
        mPreferences.edit().putString("draweritemlist", value)
                .apply();
    }

    @Override
    public DrawerItemList getDrawerItemList() {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }

        Converter<String, DrawerItemList> converter = (Converter<String, DrawerItemList>)
                mConverterFactory.toType(DrawerItemList.class);

        return converter.convert(mPreferences.getString("draweritemlist", null));
    }

    @Override
    public void setMessageCount(int messageCount) {
        mPreferences.edit()
                .putInt("messagecount", messageCount)
                .apply();
    }

    @Override
    public int getMessageCount() {
        // Returns 0 until a count has been stored.
        return mPreferences.getInt("messagecount", 0);
    }
}
