/*
 * The device code is kept in its own SharedPreferences file, so only the first call reads
 * ANDROID_ID or makes a UUID.
 */
package com.app.ailebo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备码：游客登录时用来识别这台设备
 */
public class DeviceCodeUtils {

    private static final String PREFS = "device_code";
    private static final String KEY = "device_code";

    /**
     * 优先用 ANDROID_ID；取不到时生成一个 UUID 并保存，之后每次返回同一个值
     */
    public static String getDeviceCode(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String code = sp.getString(KEY, "");
        if (!TextUtils.isEmpty(code)) {
            return code;
        }
        code = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(code)) {
            // Dropping the four dashes leaves 32 hex characters.
            code = UUID.randomUUID().toString().replace("-", "");
        }
        // apply writes to disk in the background, but the in-memory value is visible to the next
        // call at once.
        sp.edit().putString(KEY, code).apply();
        return code;
    }
}
