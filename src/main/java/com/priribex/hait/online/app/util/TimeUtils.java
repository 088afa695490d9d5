/*
 * Wraps DateUtil.getRelativeTime so that callers never receive null; a null result becomes an
 * empty string.
 */
package com.priribex.hait.online.app.util;

public class TimeUtils {

    /**
     * The relative time of DateUtil.getRelativeTime, or "" when the time can't be read.
     */
    public static String timeCompareResultStr(String time) {
        String relative = DateUtil.getRelativeTime(time);
        return relative == null ? "" : relative;
    }
}
