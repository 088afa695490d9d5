/*
 * Pins how DateUtil.getRelativeTime names the time since a "yyyy-MM-dd HH:mm:ss" timestamp. It
 * uses the largest whole unit that fits, from years down to minutes, and the just-now text below a
 * minute. A 'T' separator is also read, an empty or null input counts as just now, and an
 * unparseable one yields null.
 */
package com.priribex.hait.online.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class DateUtilRelativeTimeTest {
    /**
     * Durations in milliseconds, so before() can subtract them from the current time.
     */
    private static final long SECOND = 1000L, MINUTE = 60 * SECOND, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    /** The time `ago` milliseconds before now, in the "yyyy-MM-dd HH:mm:ss" form the method reads. */
    private static String before(long ago) {
        // Formats in the JVM's default time zone, giving the local wall-clock time that many
        // milliseconds ago.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - ago));
    }

    @Test
    public void elapsedTimeIsNamedInItsLargestUnit() {
        assertEquals("2年前", DateUtil.getRelativeTime(before(800 * DAY)));
        assertEquals("3个月前", DateUtil.getRelativeTime(before(100 * DAY)));
        // Each offset adds a small margin past a whole unit. For example, 3 days plus 1 hour stays
        // clear of both 3 and 4 days, so a slow run still yields 3.
        assertEquals("3天前", DateUtil.getRelativeTime(before(3 * DAY + HOUR)));
        assertEquals("5个小时前", DateUtil.getRelativeTime(before(5 * HOUR + MINUTE)));
        assertEquals("10分钟前", DateUtil.getRelativeTime(before(10 * MINUTE + 5 * SECOND)));
        // Ten seconds is under a minute, so no unit applies and the just-now text is returned.
        assertEquals("刚刚", DateUtil.getRelativeTime(before(10 * SECOND)));
    }

    @Test
    public void isoSeparatorIsAccepted() {
        // Only the separator differs from the first test, so the same 10-minute answer shows that
        // the 'T' form parses alike.
        assertEquals("10分钟前", DateUtil.getRelativeTime(before(10 * MINUTE + 5 * SECOND).replace(' ', 'T')));
    }

    @Test
    public void emptyOrNullIsJustNowAndUnreadableIsNull() {
        assertEquals("刚刚", DateUtil.getRelativeTime(""));
        assertEquals("刚刚", DateUtil.getRelativeTime(null));
        // An empty or null input and an unreadable one differ: the first two give just now, the
        // last gives null.
        assertNull(DateUtil.getRelativeTime("not a time"));
    }
}
