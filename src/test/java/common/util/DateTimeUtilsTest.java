/*
 * Checks DateTimeUtils on one fixed moment: parsing to epoch milliseconds and back, splitting into
 * date, time and field strings, Chinese weekday names, and the zero or empty results for text that
 * is not a date. A second test covers recording length and reminder countdown text.
 */
package common.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;

/**
 * Task times are "yyyy/MM/dd HH:mm" strings: parsed to milliseconds for reminders, cut into
 * year/month/day/hour/minute and weekday when a task is saved, and shown as durations.
 */
public class DateTimeUtilsTest {

    @Test
    public void taskTimesParseFormatAndSplit() {
        Calendar may1 = Calendar.getInstance();
        may1.clear();
        // clear() zeroes the seconds and milliseconds, so this is 07:05:00.000 in the default time
        // zone, which parseTimeMillis must also use for the match.
        may1.set(2024, Calendar.MAY, 1, 7, 5);
        long millis = DateTimeUtils.parseTimeMillis(null, "2024/05/01 07:05");
        assertEquals(may1.getTimeInMillis(), millis);
        assertEquals("2024/05/01 07:05", DateTimeUtils.formatTime(null, millis));
        assertEquals("2024/05/01", DateTimeUtils.formatDate("2024/05/01 07:05"));
        assertEquals("07:05", DateTimeUtils.formatTime("2024/05/01 07:05"));
        assertEquals(Arrays.asList("2024", "05", "01", "07", "05"), Arrays.asList(
                DateTimeUtils.getYear("2024/05/01 07:05"), DateTimeUtils.getMonth("2024/05/01 07:05"),
                DateTimeUtils.getDay("2024/05/01 07:05"), DateTimeUtils.getHour("2024/05/01 07:05"),
                DateTimeUtils.getMinute("2024/05/01 07:05")));
        assertEquals("星期三", DateTimeUtils.getWeek("2024/05/01 07:05"));
        assertEquals("星期日", DateTimeUtils.getWeek("2024/05/05 23:59"));

        // Unparseable text and null both give 0 instead of throwing.
        assertEquals(0L, DateTimeUtils.parseTimeMillis(null, "明天"));
        assertEquals(0L, DateTimeUtils.parseTimeMillis(null, null));
        assertEquals("", DateTimeUtils.getWeek("明天"));
    }

    @Test
    public void recordingLengthAndTimeLeftUntilAReminder() {
        // 65,999 ms is 65 whole seconds, so the spare 999 ms are dropped, not rounded.
        assertEquals("01:05", DateTimeUtils.formatDuration(65_999));
        // 26 h 3 min plus 1 ms shows 4分钟, so a partial minute rounds up; zero parts are omitted,
        // as 2小时 shows, except 0 gives 0分钟.
        assertEquals("1天2小时4分钟", DateTimeUtils.formatRemindDuration(((24 + 2) * 60 + 3) * 60_000L + 1));
        assertEquals("2小时", DateTimeUtils.formatRemindDuration(2 * 60 * 60_000L));
        assertEquals("0分钟", DateTimeUtils.formatRemindDuration(0));
    }
}
