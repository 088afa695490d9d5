package com.priribex.hait.online.app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    /**
     * Local time, as in "2000-01-01 08:05:09". Returns "" on failure.
     */
    public static String getCurrentTime() {
        try {
            Date date = new Date();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return format.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True while fewer than seconds - 2 whole seconds have passed. With seconds = 60, 57 elapsed
     * gives true and 58 gives false. A start in the future also gives true. Unparseable input
     * gives false.
     */
    public static final boolean isWithinSeconds(String startTime, int seconds) {
        try {
            boolean flag = false;

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = format.parse(startTime);
            Date date1 = new Date();
            long elapsedSeconds = (date1.getTime() - date.getTime()) / 1000;
            if (elapsedSeconds < seconds -2) flag = true;
            return flag;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取关于时间的相对消息
     */
    public static String getRelativeTime(String ischangetime) {
        // 'T' is replaced so ISO-style "yyyy-MM-ddTHH:mm:ss" fits the pattern below.
        if (ischangetime != null && ischangetime.contains("T")){
            ischangetime = ischangetime.replace("T"," ");
        }
        if (TextUtils.isEmpty(ischangetime)) {
            return "刚刚";
        }

        String times = null;
        Date times1 = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            times1 = format.parse(ischangetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (times1 == null) {
            return null;
        }
        long currenttimes = new Date().getTime();
        long timesd = currenttimes - times1.getTime();

        // A month is counted as 31 days (2678400000 ms) and a year as 12 of those, which is 372
        // days. Bounds are strict, so exactly 60000 ms is still "刚刚", as is any time in the
        // future. Unparseable input returns null.
        if (timesd > 2678400000L * 12) {
            times = timesd / (2678400000L * 12) + "年前";
        } else if (timesd > 2678400000L) {
            times = timesd / 2678400000L + "个月前";
        } else if (timesd > 86400000) {
            times = timesd / 86400000 + "天前";
        } else if (timesd > 3600000) {
            times = timesd / 3600000 + "个小时前";
        } else if (timesd > 60 * 1000) {
            times = timesd / (60 * 1000) + "分钟前";
        } else {
            times = "刚刚";
        }
        return times;
    }
}
