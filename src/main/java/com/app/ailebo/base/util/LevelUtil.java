/*
 * Passes a level to FileManager.getLevelImg, returning that level's internal-storage PNG path.
 */
package com.app.ailebo.base.util;

import android.content.Context;

public class LevelUtil {

    public static String getLevelImgPath(Context context, String level) {
        return FileManager.getLevelImg(context,level);
    }
}
