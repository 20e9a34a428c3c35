/*
 * Room converters that store a Date as its epoch milliseconds and read it back, passing null
 * through unchanged in both directions.
 */
package com.app.ailebo.hx.common.db.converter;

import android.arch.persistence.room.TypeConverter;

import java.util.Date;

public class DateConverter {

    @TypeConverter
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
