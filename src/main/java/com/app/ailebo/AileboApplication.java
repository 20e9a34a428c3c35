/*
 * Keeps one eagerly created, process-wide list of pages; addActivity registers each page once, and
 * exit finishes those still running, then empties the list so it can be reused.
 */
package com.app.ailebo;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组可一起关闭的页面（消息中心及其子页）：addActivity 登记，exit 把登记过的页面全部关闭，
 * 回到其下的首页。应用本身是 com.app.ailebo.base.MyApp。
 */
public class AileboApplication {

    private static final AileboApplication instance = new AileboApplication();
    /**
     * Holds strong references until exit clears them.
     */
    private final List<Activity> activityList = new ArrayList<>();

    public static AileboApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void exit() {
        for (Activity activity : activityList) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
