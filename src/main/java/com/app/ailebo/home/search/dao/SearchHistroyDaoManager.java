/*
 * Opens search_histroy.db once per Application and shares one DaoSession from it; callers get the
 * session through getInstance(context).getDaoSession().
 */
package com.app.ailebo.home.search.dao;

import android.content.Context;

/**
 * 搜索历史数据库的单例入口
 */
public class SearchHistroyDaoManager {

    private static final String DB_NAME = "search_histroy.db";
    private static volatile SearchHistroyDaoManager mInstance;
    private DaoSession mDaoSession;
    private Context mAppContext;

    private SearchHistroyDaoManager(Context context) {
        // Keeping the application context means the singleton never holds on to a caller's
        // Activity, and getInstance compares against this value.
        mAppContext = context.getApplicationContext();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(mAppContext, DB_NAME);
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade, all on the
        // calling thread.
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        mDaoSession = daoMaster.newSession();
    }

    public static SearchHistroyDaoManager getInstance(Context context) {
        //应用重新创建（Application 换了）时重新打开数据库
        if (mInstance == null || mInstance.mAppContext != context.getApplicationContext()) {
            // The volatile field and the second check inside the lock make concurrent first
            // callers build only one manager per Application.
            synchronized (SearchHistroyDaoManager.class) {
                if (mInstance == null || mInstance.mAppContext != context.getApplicationContext()) {
                    mInstance = new SearchHistroyDaoManager(context);
                }
            }
        }
        return mInstance;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
