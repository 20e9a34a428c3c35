package com.dortania.common.util;

import android.os.Build;

/**
 * 系统信息
 */
public class AppSysMgr {

    /**
     * 手机型号（登录/注册时作为 phone_type 上传）
     */
    public static String getSysModel() {
        return Build.MODEL;
    }
}
