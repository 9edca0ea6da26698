/*
 * Stores app data in private app storage. saveObject serializes a value into a private file named
 * by its key, and loadObject reads it back. The list getters and membership checks build on
 * loadObject, which returns null for a key whose file is missing or unreadable. The membership
 * checks treat that null as not collected. A preferences file named "data" supplies the user name.
 */
package link.xjtu.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import link.xjtu.data.DataCache;
import link.xjtu.model.Collector;
import link.xjtu.model.Lecture;

public class DataStorageHelper {
    private Context context;

    private DataCache dataCache;
    public SharedPreferences sharedPreferences;

    static {
        // Runs once, when the class is first initialized; the native method a() needs this library
        // loaded.
        System.loadLibrary("hellojni");
    }

    public DataStorageHelper(Context context) {
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        this.dataCache = new DataCache(context);
        if (this.sharedPreferences == null) {
            new StringBuilder("sharedPreferences is null").append(context.getPackageName());
        }
    }

    // Implemented in the "hellojni" native library; the name is bound by JNI.
    public static native String a();

    /**
     * The file name gets a "MI_" prefix, so "x" becomes "MI_x", inside the app's external files
     * directory.
     */
    final File getExternalFile(String file) {
        String name = "MI_" + file;
        return new File(context.getExternalFilesDir(null), name);
    }

    /**
     * MODE_PRIVATE replaces any earlier file for this key. Closing oos first flushes its buffer
     * before fos closes. Any failure is only printed, so callers cannot tell that a write failed.
     */
    public final void saveObject(String key, Object value) {
        try {
            FileOutputStream fos = context.openFileOutput(key, Context.MODE_PRIVATE);
            try {
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(value);
                oos.close();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call reads and deserializes the whole stored list again, and matching relies on
     * Lecture.equals.
     */
    public final boolean isLectureCollected (Lecture lecture) {
        List<Lecture> lectures = getLectureCollectorList();
        if (lectures != null) {
            return lectures.contains(lecture);
        } else {
            return false;
        }
    }

    public final boolean isCollected (Collector collector) {
        List<Collector> list = getCollectorList();
        if (list != null) {
            return list.contains(collector);
        } else {
            return false;
        }
    }

    /**
     * Returns null when the file is missing, unreadable or names an unknown class.
     */
    public final Object loadObject(String key) {
        Object ret = null;
        try {
            FileInputStream fis = context.openFileInput(key);
            try {
                ObjectInputStream ois = new ObjectInputStream(fis);
                ret = ois.readObject();
                ois.close();
            } finally {
                fis.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns an empty string when no name has been stored.
     */
    public final String getUserName() {
        return sharedPreferences.getString("USER_NAME", "");
    }


    public final List<Lecture> getLectureCollectorList() {
        Object list = loadObject("LECTURE_COLLECTOR_LIST");
        // A stored object that is not a List throws ClassCastException here. Wrong element types
        // only fail where an element is used.
        return (List<Lecture>) list;
    }


    public final List<Collector> getCollectorList() {
        return (List<Collector>) loadObject("COLLECTOR_LIST");
    }
}
