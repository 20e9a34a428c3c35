package com.dortania.common.util;

import android.content.Context;

/**
 * 手机信息（单例）
 */
public class AppPhoneMgr {

    private static AppPhoneMgr instance;

    public static synchronized AppPhoneMgr getInstance() {
        if (instance == null) {
            instance = new AppPhoneMgr();
        }
        return instance;
    }

    /**
     * 屏幕宽度（px）
     */
    public int getPhoneWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
