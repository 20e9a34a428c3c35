package com.dortania.common.util;

import java.util.Calendar;

/**
 * 时间工具
 */
public class TimeUtil {

    /**
     * 两个时间戳（毫秒）相差的自然日数：同一天为 0，time1 晚于 time2 为正
     */
    public static int getOffsetDay(long time1, long time2) {
        return (int) Math.round((startOfDay(time1) - startOfDay(time2)) / (24d * 60 * 60 * 1000));
    }

    private static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
