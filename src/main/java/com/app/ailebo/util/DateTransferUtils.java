/*
 * Parses and formats server date strings and turns hour counts and remaining time into short
 * Chinese display text.
 */
package com.app.ailebo.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTransferUtils {

    /**
     * Parses in the default time zone into epoch milliseconds, and throws ParseException on text
     * that does not match.
     */
    public static long dateToStamp(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        return ts;
    }

    public static void main(String[] args) {
        // Prints "15", since only values above 24 are converted.
        System.out.println(hour2Dayhour("15"));
    }

    /**
     * @description: 将小时转换成天小时
     */
    public static  String hour2Dayhour(String hour) {
        if(hour==null||hour.equals(""))
            return "";
        // For "50", 50/24=2 days and 50%24=2 hours give "2天2". "24" stays as is because the test
        // is >24. Non-numeric text throws NumberFormatException.
        int iday=Integer.parseInt(hour)/24;//得出可以转成多少天
        int ihour=Integer.parseInt(hour)%24;//得出天数转换后还剩多少小时
        if(Integer.parseInt(hour)>24){
            hour=iday+"天"+ihour;
        }

        return hour;
    }

    public static String dataFormatyyyyMMddHHmmss2yyyyMMdd(String value){
        if(value == null){
            return "";
        }
        // Parsing reads only the leading date, so a trailing time is ignored. The output swaps
        // dashes for dots.
        java.text.DateFormat dateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd");
        java.util.Date date = null;
        try {
            date = dateFormat.parse(value);
        } catch (Exception e) {
            return "";
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        String time = format.format(date);
        return time;
    }

    /**
     * 格式化剩余时间
     */
    public static String getRemainTime(String startTime){
        if(TextUtils.isEmpty(startTime)){
            return "";
        }
        String result = "";
        try {
            long startTimeStamp = dateToStamp(startTime);
            // Positive milliseconds until the start time. A past start gives "".
            long selection = startTimeStamp - System.currentTimeMillis();
            if(selection < 0){
                result = "";
            }else {
                // 3,725,000 ms gives 1 hour, 125,000/60,000 = 2 minutes and 5,000/1,000 = 5
                // seconds, so "1时2分5秒". Hours are not capped at 24.
                long hour = selection / (3600 * 1000);
                long min = selection % (3600 * 1000) / (60 * 1000);
                long s = selection % (60 * 1000) / 1000;
                result = (hour) + "时" + min + "分" + s + "秒";
            }
        }catch (Exception e){

        }
        // A parse failure lands in the empty catch, so the result stays "".
        return result;
    }
}
