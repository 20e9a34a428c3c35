/*
 * Eagerly created singleton with no state of its own that forwards getCurrentActivity to
 * AppDavikActivityMgr's screen manager.
 */
package com.app.ailebo.base.util;

import android.app.Activity;

import com.dortania.common.util.AppDavikActivityMgr;

/**
 * 当前 Activity 的获取。Activity 栈由 AppDavikActivityMgr 维护（BaseActivity 在 onCreate/onDestroy
 * 中登记），这里只是它的另一个入口。
 */
public class MyActivityManager {

    private static final MyActivityManager instance = new MyActivityManager();

    public static MyActivityManager getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return AppDavikActivityMgr.getScreenManager().currentActivity();
    }
}
