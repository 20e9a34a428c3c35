/*
 * Keeps a process-wide stack of activities so callers can read the top one, finish one or all of
 * them, or unwind to a given activity class and then kill the process. The stack is static and is
 * reached through a lazily created singleton. addActivity pushes onto it, and currentActivity and
 * getCurrentActivityName read its last element. exitApp combines currentActivity and
 * removeActivity in a loop, and every operation logs through Logger.
 */
package com.dortania.common.util;

import android.app.Activity;

import com.orhanobut.logger.Logger;

import java.util.Stack;

/**
 * 管理Activity用于管理存到堆栈()
 */
public class AppDavikActivityMgr {

    /**
     * Stack extends Vector, so each single call is synchronized, but sequences of calls are not
     * atomic.
     */
    private static Stack<Activity> activityStack = new Stack<Activity>();
    private static AppDavikActivityMgr instance;

    /**
     * 单一实例
     */
    public static AppDavikActivityMgr getScreenManager() {
        // Created on the first call; the second check inside the lock stops two racing threads
        // from each creating an instance.
        if (instance == null) {
            synchronized (AppDavikActivityMgr.class) {
                if (instance == null) {
                    instance = new AppDavikActivityMgr();
                }
            }
        }
        return instance;
    }

    /**
     * 删除指定activity
     */
    public void removeActivity(Activity activity) {
        Logger.i("AppDavikActivityMgr-->>removeActivity",
                activity !=null ? activity.toString(): "");

        if (activity != null) {
            // Removes only the first matching entry, then finishes the activity even if it was not
            // in the stack.
            activityStack.remove(activity);
            activity.finish();
        }

    }

    /**
     * 删除所有activity
     */
    public void removeAllActivity() {
        if (activityStack != null && activityStack.size() > 0) {

            // Finished activities are gathered into a separate stack and removed after the loop,
            // because removing while iterating would throw ConcurrentModificationException. Null
            // entries are skipped and stay in the stack.
            Stack<Activity> activityTemp = new Stack<Activity>();
            for (Activity activity : activityStack) {

                if (activity != null) {
                    activityTemp.add(activity);
                    activity.finish();
                }
            }
            activityStack.removeAll(activityTemp);
        }
        Logger.i("AppDavikActivityMgr-->>removeAllActivity",
                "removeAllActivity");

    }

    /**
     * 返回当前activity
     */
    public Activity currentActivity() {
        Activity activity = null;
        if (!activityStack.empty()) {
            activity = activityStack.lastElement();
        }
        Logger.i("AppDavikActivityMgr-->>currentActivity",
                "" + activity);

        return activity;
    }

    /**
     * 获取当前activity名称
     */
    public String getCurrentActivityName() {
        String actSimpleName = "";
        if (!activityStack.empty()) {
            actSimpleName = activityStack.lastElement().getClass().getSimpleName();
        }
        Logger.i("AppDavikActivityMgr-->>getCurrentActivityName",
                actSimpleName);

        return actSimpleName;
    }

    /**
     * 添加activity到容器中
     */
    public void addActivity(Activity activity) {
        Logger.i("AppDavikActivityMgr-->>addActivity",
                activity != null ? activity.toString() : "");

        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        // Null is accepted and stored, and a null on top makes currentActivity return null.
        activityStack.add(activity);
    }

    /**
     * 从栈顶依次finish Activity，直到遇到cls类型的Activity，然后退出进程
     */
    public void exitApp( Class<?> cls) {
        Logger.i("AppDavikActivityMgr-->>exitApp",
                "exitApp-->>占用内存：" + Runtime.getRuntime().totalMemory());
        // For a stack of [Main, A, B] with cls = Main, this finishes B, then A, stops at Main and
        // exits. An empty stack or a null on top also ends the loop.
        while (true) {
            Activity activity = currentActivity();
            if (activity == null) {
                break;
            }
            // Needs an exact class match; a subclass of cls does not stop the unwinding.
            if (activity.getClass().equals(cls))
                break;
            else
                removeActivity(activity);
        }

        // 杀进程
        System.gc();
        // Ends the process with status 0 whether or not activities remain.
        System.exit(0);
    }
}
