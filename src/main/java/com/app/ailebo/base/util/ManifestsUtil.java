/*
 * Reads values that the app's own manifest declares as meta-data. It looks up this package's
 * ApplicationInfo with GET_META_DATA and takes the key from its metaData bundle. Each result is
 * logged before it is returned.
 */
package com.app.ailebo.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.orhanobut.logger.Logger;

public class ManifestsUtil {
    //获取渠道名称
    public static String getChannel_name(Context context) {
        // This default survives only if the package lookup throws. If the CHANNEL key is absent,
        // Bundle.getString returns null, and null is what gets returned.
        String msg = "guanfang";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            msg = appInfo.metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Logger.d("渠道名称:" + msg);
        return msg;
    }
    //获取 build_code
    public static String getBuildCode(Context context) {
        int msg = 1;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing BUILDCODE entry reads as 0. The int comes back as a decimal string, so 12
            // becomes "12".
            msg = appInfo.metaData.getInt("BUILDCODE");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Logger.d("渠道名称:" + msg);
        return msg+"";
    }
}
