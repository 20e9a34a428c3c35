/*
 * Formats numbers for display: it zero-pads time units to two digits and shortens counts with k or
 * w suffixes.
 */
package com.app.ailebo.base.util;

import java.text.DecimalFormat;

public class StringUtil {

    /**
     * 不足两位时前面补 0，如 5 -> "05"
     */
    public static String formatTimeUnit(int unit) {
        return unit < 10 ? "0" + String.valueOf(unit) : String.valueOf(unit);
    }

    /**
     * @param num
     * @return
     * @Title: changeNumWithUnit
     * @Description: "123" ->123
     * "1234" -> 1.2k
     * "12345"-> 1.2w
     */
    public static String changeNumWithUnit(String num) {
        String numWithunit = num;
        try {
            DecimalFormat decimalFormat = new DecimalFormat(".0");//构造方法的字符格式这里如果小数不足1位,会以0补足.
            // Non-numeric text makes valueOf throw, and the catch then returns the input
            // unchanged. Values below 1000, or 100000 and above, also come back unchanged.
            int data = Integer.valueOf(num);
            if (data >= 1000 && data < 10000) {
                // For example, 1234 / 1000f = 1.234, which formats with one decimal to "1.2k";
                // 9999 rounds to "10.0k".
                numWithunit = decimalFormat.format(data / 1000f) + "k";//format 返回的是字符串
            } else if (data >= 10000 && data < 100000) {
                numWithunit = decimalFormat.format(data / 10000f) + "w";//format 返回的是字符串
            }
        } catch (Exception e) {

        }
        return numWithunit;
    }
}
