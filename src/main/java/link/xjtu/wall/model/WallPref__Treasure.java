/*
 * Implements WallPref on one private SharedPreferences file. Each object value is turned into a
 * string by a Converter from the supplied Converter.Factory and stored under a fixed lowercase
 * key, and each getter reads that string back through a matching converter. List values are
 * described to the factory with an anonymous ParameterizedType, so the element type is known and
 * not just ArrayList. Every accessor except the draft-text pair and clear throws
 * NullPointerException when the factory is null. Writes use apply, so the new value is visible in
 * memory at once while the disk write happens in the background.
 */
package link.xjtu.wall.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.baoyz.treasure.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import link.xjtu.wall.model.entity.CommentItem;
import link.xjtu.wall.model.entity.ConfessionItem;
import link.xjtu.wall.model.entity.ReferStudent;
import link.xjtu.wall.model.entity.UserItem;

public class WallPref__Treasure implements WallPref {

    /**
     * One preferences file per instance, chosen in the constructor; every key written here lives
     * in it, and clear() wipes it.
     */
    private SharedPreferences mPreferences;

    /**
     * Can be null; in that case the converting accessors throw, and the check is made on each
     * call, not in the constructor.
     */
    private Converter.Factory mConverterFactory;

    public WallPref__Treasure(Context context, Converter.Factory converterFactory) {
        // File name wallpref, private to the app; every instance built with this constructor reads
        // and writes the same data.
        mPreferences = context.getSharedPreferences("wallpref", Context.MODE_PRIVATE);
        this.mConverterFactory = converterFactory;
    }

    public WallPref__Treasure(Context context, Converter.Factory converterFactory, String id) { //添加个人唯一性标识，区分不同用户
        this.mConverterFactory = converterFactory;
        // With id 42 the file is wallpref_42, so two users' caches never share keys; a null id
        // gives wallpref_null through string concatenation.
        mPreferences = context.getSharedPreferences("wallpref_" + id, Context.MODE_PRIVATE);

    }

    @Override
    public void setConfessionList(ArrayList<ConfessionItem> confessionList) {
        // Throws before any converter is asked for, so nothing is written without a factory.
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        // The anonymous ParameterizedType stands for ArrayList<ConfessionItem>; plain
        // ArrayList.class would carry no element type, because of erasure.
        Converter<ArrayList<ConfessionItem>, String> converter = mConverterFactory.fromType(new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                Type[] types = new Type[1];
                types[0] = ConfessionItem.class;
                return types;
            }

            @Override
            public Type getRawType() {
                return ArrayList.class;
            }

            @Override
            public Type getOwnerType() {
                // The owner type is null because ArrayList is a top-level class, not nested in
                // another type.
                return null;
            }
        });
        String value = converter.convert(confessionList);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously
        // without reporting failure; the whole list replaces any earlier value under
        // confessionlist.
        mPreferences.edit().putString("confessionlist", value).apply();
    }

    @Override
    public ArrayList<ConfessionItem> getConfessionList() {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        // Must describe the same ArrayList<ConfessionItem> type as the setter, so that the stored
        // string converts back into ConfessionItem elements.
        Converter<String, ArrayList<ConfessionItem>> converter = mConverterFactory.toType(
                new ParameterizedType() {
                    @Override
                    public Type[] getActualTypeArguments() {
                        Type[] types = new Type[1];
                        types[0] = ConfessionItem.class;
                        return types;
                    }

                    @Override
                    public Type getRawType() {
                        return ArrayList.class;
                    }

                    @Override
                    public Type getOwnerType() {
                        return null;
                    }
                }
        );
        // Reads with a default of null, so when confessionlist was never written or was cleared,
        // null is passed to the converter instead of a string.
        return converter.convert(mPreferences.getString("confessionlist", null));
    }

    @Override
    public void setCommentList(ArrayList<CommentItem> commentList) {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<ArrayList<CommentItem>, String>
                converter = mConverterFactory.fromType(new java.lang.reflect.ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{CommentItem.class};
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
        String value = converter.convert(commentList);
        // Stored under commentlist; a later call overwrites it rather than adding to it, so only
        // the list from the most recent call is kept.
        mPreferences.edit().putString("commentlist", value).apply();
    }

    @Override
    public ArrayList<CommentItem> getCommentList() {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        // Uses the same type as setCommentList, so the elements are rebuilt as CommentItem.
        Converter<String, ArrayList<CommentItem>> converter = mConverterFactory.toType(
                new java.lang.reflect.ParameterizedType() {
                    @Override
                    public Type[] getActualTypeArguments() {
                        Type[] types = new Type[1];
                        types[0] = CommentItem.class;
                        return types;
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


        return converter.convert(mPreferences.getString("commentlist", null));
    }

    @Override
    public void setConfessionDetail(ConfessionItem confessionItem) {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        // A single object needs no ParameterizedType, because the class itself is enough for the
        // converter.
        Converter<ConfessionItem, String> converter = mConverterFactory.fromType(ConfessionItem.class);
        String value = converter.convert(confessionItem);
        mPreferences.edit().putString("confessiondetail", value).apply();
    }

    @Override
    public ConfessionItem getConfessionDetail() {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<String, ConfessionItem> converter = mConverterFactory.toType(ConfessionItem.class);
        // Only one confession detail is cached at a time, under confessiondetail; when nothing is
        // stored, null goes to the converter.
        return converter.convert(mPreferences.getString("confessiondetail", null));
    }

    @Override
    public void setAcademyList(ArrayList<String> academyList) {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        // The type argument String describes ArrayList<String> for the academy list, stored under
        // academylist.
        Converter<ArrayList<String>, String> converter = mConverterFactory.fromType(new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                Type[] types = new Type[1];
                types[0] = String.class;
                return types;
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
        String value = converter.convert(academyList);
        mPreferences.edit().putString("academylist", value).apply();
    }

    @Override
    public ArrayList<String> getAcademyList() {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<String, ArrayList<String>> converter = mConverterFactory.toType(new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                Type[] types = new Type[1];
                types[0] = String.class;
                return types;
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
        return converter.convert(mPreferences.getString("academylist", null));
    }

    @Override
    public void setReferStudent(ReferStudent referStudent) {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        // Same single-object pattern under referstudent; the key is fixed, so only one
        // ReferStudent is kept, whichever confession it concerns.
        Converter<ReferStudent, String> converter = mConverterFactory.fromType(ReferStudent.class);
        String value = converter.convert(referStudent);
        mPreferences.edit().putString("referstudent", value).apply();
    }

    @Override
    public ReferStudent getReferStudent() {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<String, ReferStudent> converter = mConverterFactory.toType(ReferStudent.class);
        return converter.convert(mPreferences.getString("referstudent", null));
    }

    @Override
    public void setUserItem(UserItem userItem) {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<UserItem, String> converter = mConverterFactory.fromType(UserItem.class);
        String value = converter.convert(userItem);
        // The useritem key lives in this instance's file, so the per-user constructor keeps each
        // user's item apart.
        mPreferences.edit().putString("useritem", value).apply();
    }

    @Override
    public UserItem getUserItem() {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<String, UserItem> converter = mConverterFactory.toType(UserItem.class);
        return converter.convert(mPreferences.getString("useritem", null));
    }

    @Override
    public void setConfessionContent(String content) {
        // A plain string, so no converter and no factory check; putString with a null content
        // removes the key.
        mPreferences.edit().putString("confessioncontent", content).apply();
    }

    @Override
    public String getConfessionContent() {
        // Returns null when no draft has been saved.
        return mPreferences.getString("confessioncontent", null);
    }

    @Override
    public void clear() {
        // Removes every key in this preferences file, the draft text included, and touches no
        // other user's file.
        mPreferences.edit().clear().apply();
    }

}
