/*
 * Formats and compares times written as "yyyy-MM-dd HH:mm:ss" in the device's default time zone,
 * creating a new SimpleDateFormat on each call. It gives the current time as text, tests whether a
 * stored time is recent, and turns a stored time into a short relative label.
 */
package com.priribex.hait.online.app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    public static String getCurrentTime() {
        try {
            Date date = new Date();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return format.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    public static final boolean isWithinSeconds(String startTime, int seconds) {
        try {
            boolean within = false;

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date start = format.parse(startTime);
            Date now = new Date();
            long elapsedSeconds = (now.getTime() - start.getTime()) / 1000;
            // Example: with seconds = 10, an elapsed 7 s gives true and 8 s gives false. A start
            // time in the future makes elapsed negative and so gives true; a null or unparseable
            // start gives false.
            if (elapsedSeconds < seconds -2) within = true;
            return within;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取关于时间的相对消息
     */
    public static String getRelativeTime(String time) {
        // A 'T' separator is replaced with a space so the pattern can parse the value; null or
        // empty text gives "刚刚" and unparseable text gives null.
        if (time != null && time.contains("T")){
            time = time.replace("T"," ");
        }
        if (TextUtils.isEmpty(time)) {
            return "刚刚";
        }

        String relative = null;
        Date date = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return null;
        }
        long now = new Date().getTime();
        long elapsed = now - date.getTime();

        // A month is counted as 2678400000 ms (31 days) and a year as 12 of those (372 days).
        // Example: 90000000 ms exceeds 86400000 and gives "1天前"; a future time is negative and
        // falls through to "刚刚".
        if (elapsed > 2678400000L * 12) {
            relative = elapsed / (2678400000L * 12) + "年前";
        } else if (elapsed > 2678400000L) {
            relative = elapsed / 2678400000L + "个月前";
        } else if (elapsed > 86400000) {
            relative = elapsed / 86400000 + "天前";
        } else if (elapsed > 3600000) {
            relative = elapsed / 3600000 + "个小时前";
        } else if (elapsed > 60 * 1000) {
            relative = elapsed / (60 * 1000) + "分钟前";
        } else {
            relative = "刚刚";
        }
        return relative;
    }
}
