/*
 * Static access to one private preferences file. init must run before any get or put, because sp
 * stays null until then. Writes use apply, which updates the in-memory map at once and saves to
 * disk in the background, so a get right after a put already sees the new value. Getters return
 * the given default when a key is missing.
 */
package com.app.ailebo.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取（SaveCache 的持久化层）。MyApp.onCreate 中调用 init。
 */
public class SpUtil {

    private static final String SP_NAME = "ailebo_sp";
    private static SharedPreferences sp;

    public static void init(Context context) {
        // Using the application context means an activity passed here is not the context the
        // preferences are bound to.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    /**
     * A key stored with another type, for example a string read here as an int, makes
     * SharedPreferences throw ClassCastException.
     */
    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
