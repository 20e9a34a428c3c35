/*
 * Builds storage paths for the app. Photo files and a compression directory live under an "alibo"
 * folder on external storage, and level badge PNGs under "alibo_level" in the internal files
 * directory. Two video folders sit at the external storage root.
 */
package com.app.ailebo.base.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class FileManager {
    public static Uri getImageUri(Context mContext) {
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "/alibo" + "/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file);
    }
   public static String getImageCompressPath(){
        return Environment.getExternalStorageDirectory().getPath()+ "/alibo" + "/";
    }

    public static String getLevelImg(Context context, String level) {
        // For example, level "3" gives <filesDir>/alibo_level/level3.png, inside the folder that
        // getLevelImgPath returns.
        return context.getFilesDir().getAbsolutePath()+"/alibo_level/level"+level+".png";
    }

    public static String getMp4Path() {
        return Environment.getExternalStorageDirectory().getPath()+ "/爱乐播";
    }
    public static String getMp4Path1() {
        return Environment.getExternalStorageDirectory().getPath()+ "/youlebo";
    }
   public static String getLevelImgPath(Context context){
        return context.getFilesDir().getAbsolutePath()+"/alibo_level/";
    }
}
