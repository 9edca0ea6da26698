/*
 * Maps a name to a ".bmp" file in the app-specific external files directory and writes bitmaps
 * there. saveBitmap resolves its path through getFilePath, which builds the name with getFileName,
 * so every caller using these methods agrees on where a given name's file lives.
 */
package link.xjtu.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件存储的路径都用这个来统一管理
 *
 */
public class StorageUtil {

    /**
     * 获取外部文件目录下对应的文件
     */
    public static File getFilePath(Context context, String filename){
        File mediaFile = new File(context.getExternalFilesDir(null), getFileName(filename));
        return mediaFile;
    }

    public static String getFileName(String username){
        // For example, "user1" maps to "user1.bmp".
        return username+".bmp";
    }

    /**
     * 简单的保存文件
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String filename){
        File file = getFilePath(context, filename);
        FileOutputStream fout = null;
        try{
            // Opening the stream creates or truncates the file before the null check, so a null
            // bitmap leaves an empty file behind.
            fout =  new FileOutputStream(file);
            if(bitmap == null){
                Log.i("LOG_IMAGE", "save bitmap,params is null");
            }else {
                Log.i("LOG_IMAGE", "bitmap != null  "+file.getAbsolutePath());
                // The content is PNG despite the .bmp name. PNG is lossless, so the quality
                // argument of 90 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fout);
                fout.flush();
                fout.close();
            }

        }catch(FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes again in every path, covering the early exceptions; closing an already closed
            // FileOutputStream has no effect.
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
