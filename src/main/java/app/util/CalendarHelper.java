/*
 * Reads and writes the system calendar provider to add an event with a reminder, find a calendar
 * id, and delete events by title. addCalendarEvent relies on getCalendarId, which returns the _ID
 * of the first calendar row or -1. When there is no calendar, it creates a local sync-adapter
 * calendar, then inserts the event and after it the reminder. deleteCalendarEvents walks every
 * event row and deletes each one whose title matches. Every method goes through the context's
 * ContentResolver, so the calendar read and write permissions are needed for the queries to
 * succeed.
 */
package app.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CalendarHelper{

    /**
     * Adds a ten-minute event with one alert reminder set remindMinutes minutes before it. Creates a
     * local calendar account first if no calendar exists, and returns quietly on a null context or
     * on any failed insert.
     */
    public static void addCalendarEvent(Context context,String title,String description,long startTime,int remindMinutes){


        if (context == null) {
            return ;
        }

        // A negative id means the query returned no cursor or found no calendar row.
        int calId = getCalendarId(context);
        if (calId < 0) { // 还未创建帐户，或者未创建日历管理
            // 获取日历管理的uri
            Uri calendarsUri = Uri.parse("content://com.android.calendar/calendars");

            TimeZone timeZone = TimeZone.getDefault();
            ContentValues value = new ContentValues();
            value.put(CalendarContract.Calendars.NAME, "freenote");

            value.put(CalendarContract.Calendars.ACCOUNT_NAME,"calendar@calendar.example");
            value.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.freenote");
            value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "FREENOTE");

            value.put(CalendarContract.Calendars.VISIBLE, 1);
            value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
            value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
            value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
            value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
            value.put(CalendarContract.Calendars.OWNER_ACCOUNT, "calendar@calendar.example");
            value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

            // The calendar provider lets only sync adapters insert calendar rows. The insert is
            // therefore marked as coming from a sync adapter, with the same account name and type
            // passed as query parameters.
            calendarsUri = calendarsUri.buildUpon()
                    .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "calendar@calendar.example")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.freenote")
                    .build();

            Uri result = context.getContentResolver().insert(calendarsUri, value);
            // A null result means the insert failed; otherwise the new row id is parsed from the
            // returned uri.
            long id = result == null ? -1 : ContentUris.parseId(result);
            if (id >= 0) {
                // The id is read back through getCalendarId, that is, from the first calendar row,
                // and is not taken from the insert result.
                calId = getCalendarId(context);
            }else {
                calId=-1;
            }
        }

        if (calId < 0) { // 创建账户失败，直接返回
            return;
        }
        // 定义开始、结束时间，结束时间为开始十分钟后
        // 时间是毫秒单位
        Calendar cal = Calendar.getInstance();
        // startTime is in epoch milliseconds, and the round trip through Calendar and Date leaves
        // it unchanged, so startMills equals startTime. For example, a startTime of 1,000,000
        // gives an endMills of 1,600,000, because ten minutes is 600,000 ms.
        cal.setTimeInMillis(startTime);
        Date start = cal.getTime();
        long startMills = start.getTime();
        cal.setTimeInMillis(startTime+10 * 60	 * 1000);
        Date end = cal.getTime();
        long endMills = end.getTime();
        // 插入事件
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.CALENDAR_ID, calId); // 插入账户的id
        event.put(CalendarContract.Events.DTSTART, startMills);
        event.put(CalendarContract.Events.DTEND, endMills);
        // HAS_ALARM marks the event as having the reminder row that is added below.
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The event time zone is a fixed zone, while the calendar row created above takes the
        // device's default zone.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");
        Uri newEvent = context.getContentResolver().insert(Uri.parse("content://com.android.calendar/events"), event);

        if (newEvent == null) { // 添加日历事件失败，直接返回
            return;
        }
        // 事件提醒的设定
        ContentValues values = new ContentValues();
        // The reminder is tied to the event by the id parsed from the new event's uri. MINUTES is
        // the lead time before DTSTART, so 15 raises the alert 15 minutes before the start.
        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        values.put(CalendarContract.Reminders.MINUTES, remindMinutes);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri uri = context.getContentResolver().insert(Uri.parse("content://com.android.calendar/reminders"), values);
        if (uri == null) { // 添加事件提醒失败直接返回
        }
    }
    /**
     * Returns the _ID of the first calendar row in the provider's default order, or -1 when the
     * cursor is null or empty. The context must not be null, because it is used without a check.
     */
    public static int getCalendarId(Context context) {
        Uri calendarUri = Uri.parse("content://com.android.calendar/calendars");

        // There is no projection, selection or sort, so every calendar on the device is queried,
        // not only the one this class creates.
        Cursor cursor = context.getContentResolver().query(calendarUri, null, null, null, null);
        if (cursor == null) { // 查询返回空值
            return -1;
        }
        try {
            int count = cursor.getCount();
            int ret = -1;
            if (count > 0) {
                cursor.moveToFirst();
                ret = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
            return ret;
        } finally {
            // Closing in finally also covers an exception thrown while reading the column.
            cursor.close();
        }
    }

    /**
     * Deletes every event whose title equals the given one exactly, so a null or empty title
     * deletes nothing. It returns early on a null context or a null cursor.
     */
    public static void deleteCalendarEvents(Context context, String title) {
        if (context == null) {
            return;
        }
        // All events of all calendars are loaded, and titles are matched in Java rather than
        // through a selection.
        Cursor eventCursor = context.getContentResolver().query(Uri.parse("content://com.android.calendar/events"), null, null, null, null);
        if (eventCursor == null) {// 查询返回空值
            return;
        }
        try {
            if (eventCursor.getCount() > 0) {
                eventCursor.moveToFirst();
                while (!eventCursor.isAfterLast()) {
                    String eventTitle = eventCursor.getString(eventCursor.getColumnIndex("title"));
                    // The given title is the receiver of equals, so a null eventTitle simply
                    // compares as false.
                    if (!TextUtils.isEmpty(title) && title.equals(eventTitle)) {
                        int id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Calendars._ID));// 取得id
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse("content://com.android.calendar/events"), id);
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        if (rows == -1) {// 事件删除失败
                            return;
                        }
                    }
                    // The cursor advances in every case, so the scan goes on past a row that was
                    // just deleted.
                    eventCursor.moveToNext();
                }
            }
        } finally {
            eventCursor.close();
        }
    }

}
