/*
 * Multiplies dp by the screen density, so 10dp at density 3.0 becomes 30px, returned unrounded.
 */
package com.app.ailebo.hx.util;

import android.content.Context;

/**
 * 环信相关的通用方法
 */
public class EaseCommonUtils {

    /**
     * dp 转 px
     */
    public static float dip2px(Context context, float dpValue) {
        return dpValue * context.getResources().getDisplayMetrics().density;
    }
}
