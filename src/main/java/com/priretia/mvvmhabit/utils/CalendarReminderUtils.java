/*
 * Writes reminder events into the device calendar through the calendar content provider and
 * schedules an exact wake-up broadcast for each event. addCalendarFromSleepAlarm packs its
 * arguments into a map for addCalendarEvent. addCalendarEvent checks permissions and finds or
 * creates a calendar through checkAndAddCalendarAccount, which calls checkCalendarAccount and then
 * addCalendarAccount. It then turns second timestamps into milliseconds, inserts the event, an
 * extended property and a reminder row, reads the event back for logging, and sets an AlarmManager
 * alarm. checkCalendarEvent, deleteCalendarEvent and updateCalendarEvent work on an event id
 * returned by that insert. Every public method except checkPermission returns early when either
 * calendar permission is missing.
 */
package com.priretia.mvvmhabit.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.util.ArrayMap;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

/**
 * Android 6.0 以上 需要动态申请权限
 * <uses-permission android:name="android.permission.READ_CALENDAR" />
 * <uses-permission android:name="android.permission.WRITE_CALENDAR" />
 */
public class CalendarReminderUtils {

    // 日历账户
    private static final String CALENDARS_NAME = "CubeStation";
    /**
     * The LOCAL account type and name used when creating the app's own calendar. The same pair is
     * appended as sync-adapter query parameters on the calendar and extended-property inserts.
     */
    private static final String CALENDARS_ACCOUNT_TYPE = "LOCAL";
    private static final String CALENDARS_ACCOUNT_NAME = "CubeStation";
    private static final String CALENDARS_DISPLAY_NAME = "CubeStation";

    // 查询账户url
    private static final String CALENDER_URL = "content://com.android.calendar/calendars";
    // 日历事件url
    private static final String CALENDER_EVENT_URL = "content://com.android.calendar/events";
    // 日历提醒url
    private static final String CALENDER_REMINDER_URL = "content://com.android.calendar/reminders";
    /**
     * Used only by formatTime to make logged timestamps readable.
     */
    private static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * checkPermission reads these by index, so index 0 must stay the read permission and index 1
     * the write permission.
     */
    private static final String[] PERMISSION_LIST = new String[]{
            android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR};

    /**
     * Values of 0 or below return "invalid" rather than an epoch date. This is what the -1
     * fallbacks in the verification log print. A new SimpleDateFormat is made on each call because
     * that class is not thread-safe. It uses the default locale and time zone.
     */
    private static String formatTime(long timeMillis) {
        if (timeMillis <= 0L) return "invalid";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_PATTERN);
            return sdf.format(new Date(timeMillis));
        } catch (Exception e) {
            return "format_error:" + timeMillis;
        }
    }

    /**
     * A diagnostic helper only: it logs the display name, account name and type of one calendar
     * and swallows every exception. An id of 0, which addCalendarEvent still accepts, is logged as
     * invalid here and not queried.
     */
    private static void logCalendarInfo(Context context, int calendarId) {
        try {
            if (context == null || calendarId <= 0) {
                LogUtils.w("logCalendarInfo invalid params, context=" + (context == null) + ", calendarId=" + calendarId);
                return;
            }
            Uri calUri = ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, calendarId);
            Cursor cur = context.getContentResolver().query(calUri, null, null, null, null);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    String displayName = "";
                    String accountName = "";
                    String accountType = "";
                    int idxDisplayName = cur.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME);
                    int idxAccountName = cur.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME);
                    int idxAccountType = cur.getColumnIndex(CalendarContract.Calendars.ACCOUNT_TYPE);
                    // getColumnIndex returns -1 for a column the provider does not supply. Such
                    // fields stay as empty strings instead of throwing.
                    if (idxDisplayName >= 0) displayName = cur.getString(idxDisplayName);
                    if (idxAccountName >= 0) accountName = cur.getString(idxAccountName);
                    if (idxAccountType >= 0) accountType = cur.getString(idxAccountType);
                    LogUtils.d("logCalendarInfo id=" + calendarId + ", displayName=" + displayName + ", accountName=" + accountName + ", accountType=" + accountType);
                } else {
                    LogUtils.w("logCalendarInfo cursor empty for calendarId=" + calendarId);
                }
                cur.close();
            } else {
                LogUtils.w("logCalendarInfo cursor is null for calendarId=" + calendarId);
            }
        } catch (Exception e) {
            LogUtils.e("logCalendarInfo exception: " + e.getMessage());
        }
    }
    /**
     * 获取日历账户，不存在时先添加再查询
     * @param context
     * @return
     */
    private static int checkAndAddCalendarAccount(Context context) {
        // Returns an existing calendar id when one is found. Otherwise it creates the LOCAL
        // calendar and looks up again, returning -1 if the insert fails.
        int oldId = checkCalendarAccount(context);
        if (oldId >= 0) {
            return oldId;
        } else {
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                // The re-query goes through checkCalendarAccount's full selection, so it returns
                // whichever calendar that logic picks. This is not necessarily the one just
                // inserted: a LOCAL calendar is skipped by the Google filter and only wins the
                // fallback if it is the first row.
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * 查询日历账户，优先使用可见的 Google 主日历，否则取第一个日历账户
     * 获取账户成功返回账户id，否则返回-1
     */
    private static int checkCalendarAccount(Context context) {
        // Uses two stages: first visible Google calendars, preferring the primary one, and then
        // any calendar at all. It returns -1 when both find nothing or a query throws.
        Cursor cursor = null;
        try {
            String[] projection = new String[]{
                    CalendarContract.Calendars._ID,
                    CalendarContract.Calendars.ACCOUNT_NAME,
                    CalendarContract.Calendars.ACCOUNT_TYPE,
                    CalendarContract.Calendars.VISIBLE,
                    CalendarContract.Calendars.IS_PRIMARY
            };
            // Values are bound through selectionArgs, so the filter is ACCOUNT_TYPE = 'com.google'
            // AND VISIBLE = 1.
            String selection = CalendarContract.Calendars.ACCOUNT_TYPE + "=?" + " AND " + CalendarContract.Calendars.VISIBLE + "=?";
            String[] selectionArgs = new String[]{ "com.google", "1" };
            cursor = context.getContentResolver().query(
                    CalendarContract.Calendars.CONTENT_URI, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(CalendarContract.Calendars._ID);
                int isPrimaryIndex = cursor.getColumnIndex(CalendarContract.Calendars.IS_PRIMARY);
                // The first row is the default choice, and the loop replaces it with the first row
                // whose IS_PRIMARY is 1. For rows (id 5, primary 0) and (id 9, primary 1) the
                // result is 9. If no row is primary, 5 is kept.
                int chosenId = cursor.getInt(index);
                // If the provider does not return IS_PRIMARY, the scan is skipped and the first
                // Google calendar is used.
                if (isPrimaryIndex != -1) {
                    do {
                        int isPrimary = cursor.getInt(isPrimaryIndex);
                        if (isPrimary == 1) {
                            chosenId = cursor.getInt(index);
                            break;
                        }
                    } while (cursor.moveToNext());
                }
                LogUtils.d("checkCalendarAccount use google calendarId=" + chosenId);
                return chosenId;
            }
            // The first cursor is closed before the variable is reused. The finally block only
            // sees the cursor it holds at the end.
            if (cursor != null) { cursor.close(); cursor = null; }
            // The fallback queries every calendar with no filter, so it can return a calendar of
            // any account type, including hidden ones.
            cursor = context.getContentResolver().query(Uri.parse(CALENDER_URL), null,
                    null, null, null);
            if (cursor == null) {
                return -1;
            }
            // A count of 0 returns -1, which makes checkAndAddCalendarAccount create the LOCAL
            // calendar.
            int count = cursor.getCount();
            // 存在现有账户，取第一个账户的id返回
            if (count > 0) {
                int idIndex = cursor.getColumnIndex(CalendarContract.Calendars._ID);
                cursor.moveToFirst();
                int fallbackId = cursor.getInt(idIndex);
                LogUtils.d("checkCalendarAccount use default calendarId=" + fallbackId);
                return fallbackId;
            } else {
                return -1;
            }
        } catch (Exception e) {
            // Any provider error, including a missing permission, reports "no calendar" rather
            // than propagating. The caller then tries to create one.
            return -1;
        } finally {
            // This runs on every path, including the early return of a Google id, so whichever
            // cursor is current gets closed.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 添加日历账户，账户创建失败会导致日历事件添加失败
     * @return 创建成功后返回账户id，否则返回-1
     */
    private static long addCalendarAccount(Context context) {

        // The new calendar's time zone is the device default at creation time.
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        // Owner access lets events be written into this calendar.
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CALENDER_URL);
        // The calendar provider only accepts inserts into the calendars table from a sync adapter.
        // So the URI carries CALLER_IS_SYNCADAPTER=true together with an account name and type
        // that match the values inserted.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        // parseId reads the numeric last path segment of the returned row URI. A null result from
        // the insert becomes -1.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * 添加日历事件
     *
     * @param title            日历事件标题
     * @param description      日历事件描述
     * @param timeBefore       闹钟提醒的时间戳
     */
    public static long addCalendarFromSleepAlarm(Context context, String title, String description, long startTime, long endTime, long timeBefore) {
        // The keys here must match those read in addCalendarEvent. The long arguments are
        // autoboxed to Long, which is what its instanceof checks expect. An empty rule means no
        // recurrence is set.
        Map<String, Object> calendarInfo = new ArrayMap<>();
        calendarInfo.put("title", title);
        calendarInfo.put("description", description);
        calendarInfo.put("rule", "");//事件重复的规则
        calendarInfo.put("start_time", startTime);
        calendarInfo.put("end_time", endTime);
        calendarInfo.put("reminder_time", timeBefore);

        // Exceptions thrown inside addCalendarEvent are logged and turned into a return of 0.
        // Otherwise the result is the event id, 0 on an early failure, or -1 when the extended
        // property insert fails.
        try {
            long eventId = addCalendarEvent(context, calendarInfo);
             return eventId;
        } catch (Exception e) {
            Log.e("CalendarReminderUtils", e.getMessage());
        }
        return 0;
    }


    /**
     * 添加日历事件
     * @param context  Activity
     * @param calendarInfo   Map<String,Object> 包含事件信息  title标题 description描述 rule重复规则 start_time 开始时间  end_time 结束时间  reminder_time 闹钟提醒时间
     * @return 成功返回事件id，失败返回0或-1
     */
    private static long addCalendarEvent(Context context, Map<String, Object> calendarInfo) {
        // Returns the new event id. It returns 0 if there is no context, a permission is missing,
        // no calendar is found, or the event insert fails. It returns -1 if the extended property
        // insert fails, and the event row is then left in place.
        if (context == null) {
            return 0;
        }
        // checkPermission returns true when a permission is missing, so true means abort here.
        if (checkPermission(context)) {
            return 0;
        }
        int calId = checkAndAddCalendarAccount(context);
        LogUtils.d("addCalendarEvent checkAndAddCalendarAccount calId=" + calId);
        logCalendarInfo(context, calId);
        // Only negative ids stop here, so a calendar id of 0 goes on to be used.
        if (calId < 0) {
            return 0;
        }
        String title = (String) calendarInfo.get("title");
        String description = (String) calendarInfo.get("description");
        long startTime = 0;
        Object bTimeObj = calendarInfo.get("start_time");
        // A value that is missing or not boxed as Long, for example an Integer, leaves the time at
        // 0.
        if (bTimeObj instanceof Long) {
            startTime = (Long) bTimeObj;
        }
        long endTime = 0;
        Object eTimeObj = calendarInfo.get("end_time");
        if (eTimeObj instanceof Long) {
            endTime = (Long) eTimeObj;
        }
        long timeBefore = 0;
        Object rTimeObj = calendarInfo.get("reminder_time");
        if (rTimeObj instanceof Long) {
            timeBefore = (Long) rTimeObj;
        }
        String rule = (String) calendarInfo.get("rule");
        // 防止传入的是秒时间戳，自动转换为毫秒
        if (startTime > 0 && startTime < 100000000000L) {
            LogUtils.w("addCalendarEvent start appears to be in seconds, convert to millis. raw=" + startTime);
            startTime *= 1000L;
        }
        if (endTime > 0 && endTime < 100000000000L) {
            LogUtils.w("addCalendarEvent end appears to be in seconds, convert to millis. raw=" + endTime);
            endTime *= 1000L;
        }
        // The reminder time is an absolute timestamp, not an offset, and it later becomes the
        // AlarmManager trigger. So it gets the same seconds-to-milliseconds conversion.
        if (timeBefore > 0 && timeBefore < 100000000000L) {
            LogUtils.w("addCalendarEvent reminder appears to be in seconds, convert to millis. raw=" + timeBefore);
            timeBefore *= 1000L;
        }
        LogUtils.d("addCalendarEvent detail -> calId=" + calId
                + ", title=" + title
                + ", description=" + description
                + ", start(ms)=" + startTime + ", startTime=" + formatTime(startTime)
                + ", end(ms)=" + endTime + ", endTime=" + formatTime(endTime)
                + ", reminder(ms)=" + timeBefore + ", reminderTime=" + formatTime(timeBefore)
                + ", rule=" + rule);

        ContentValues event = new ContentValues();
        event.put(Events.CALENDAR_ID, calId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        // 设置事件开始时间
        event.put(Events.DTSTART, startTime);
        // 设置事件结束时间
        event.put(Events.DTEND, endTime);
        event.put(Events.HAS_ALARM, 1);//设置有闹钟提醒
        // The provider requires EVENT_TIMEZONE for events that are not all-day. The device default
        // is used.
        event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());  //设置时区

        //事件规则 RFC2445 标准
        if (!StringUtils.isEmpty(rule)) {
            event.put(Events.RRULE, rule);
        }

        // 1. 添加日历事件
        Uri newEvent = context.getContentResolver().insert(Uri.parse(CALENDER_EVENT_URL), event);
        // Nothing else is written when the event insert fails, so no extended property, reminder
        // or alarm exists for it.
        if (newEvent == null) {
            LogUtils.d("addCalendarEvent2 newEvent 添加日历事件失败直接返回");
            return 0; //添加日历事件失败直接返回
        }
        // 2.新建ExtendedProperties
        Uri propertiesUri = CalendarContract.ExtendedProperties.CONTENT_URI;
        // Extended properties can only be written by a sync adapter, so this URI carries the same
        // sync-adapter account parameters as calendar creation.
        propertiesUri = propertiesUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();
        ContentValues properties = new ContentValues();
        properties.put(CalendarContract.ExtendedProperties.EVENT_ID, ContentUris.parseId(newEvent));
        //设置属性
        properties.put(CalendarContract.ExtendedProperties.VALUE, "{\"need_alarm\":true}");
        properties.put(CalendarContract.ExtendedProperties.NAME, "agenda_info");
        Uri pResult = context.getContentResolver().insert(propertiesUri, properties);
        // The event row already exists at this point. Returning -1 leaves it without a reminder or
        // alarm.
        if (pResult == null) {
            return -1; //添加扩展属性失败直接返回
        }

        // 3. 添加日历提醒事件
        ContentValues reminderEvent = new ContentValues();
        reminderEvent.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        // The provider alert fires a fixed 2 minutes before DTSTART. This is independent of
        // timeBefore, which drives only the AlarmManager alarm below.
        reminderEvent.put(CalendarContract.Reminders.MINUTES, 2); //提前2分钟提醒
        reminderEvent.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri reminderUri = context.getContentResolver().insert(Uri.parse(CALENDER_REMINDER_URL), reminderEvent);
        // A failed reminder insert is only logged, and the method goes on to return the event id.
        if (reminderUri == null) {
            LogUtils.d("addCalendarEvent2 reminderEvent 添加日历事件失败直接返回");
        }
        //新建成功后返回id
        long eventId = Long.parseLong(newEvent.getLastPathSegment());
        LogUtils.d("addCalendarEvent 事件id=" + eventId + ", uri=" + newEvent);

        // 验证事件是否真实存在，且时间是否合理
        try {
            // This read-back exists only for logging. Missing columns become -1 or 0, and any
            // exception is swallowed, so it never changes the return value.
            Cursor checkCursor = context.getContentResolver().query(newEvent, null, null, null, null);
            if (checkCursor != null) {
                if (checkCursor.moveToFirst()) {
                    int dtStartIdx = checkCursor.getColumnIndex(Events.DTSTART);
                    int dtEndIdx = checkCursor.getColumnIndex(Events.DTEND);
                    int calIdIdx = checkCursor.getColumnIndex(Events.CALENDAR_ID);
                    int deletedIdx = checkCursor.getColumnIndex(Events.DELETED);
                    long dbStart = dtStartIdx >= 0 ? checkCursor.getLong(dtStartIdx) : -1L;
                    long dbEnd = dtEndIdx >= 0 ? checkCursor.getLong(dtEndIdx) : -1L;
                    int dbCalId = calIdIdx >= 0 ? checkCursor.getInt(calIdIdx) : -1;
                    int deleted = deletedIdx >= 0 ? checkCursor.getInt(deletedIdx) : 0;
                    LogUtils.d("addCalendarEvent verify -> eventId=" + eventId
                            + ", dbCalId=" + dbCalId
                            + ", dbStart(ms)=" + dbStart + ", dbStartTime=" + formatTime(dbStart)
                            + ", dbEnd(ms)=" + dbEnd + ", dbEndTime=" + formatTime(dbEnd)
                            + ", deleted=" + deleted);
                } else {
                    LogUtils.w("addCalendarEvent verify -> query returned 0 rows for eventId=" + eventId);
                }
                checkCursor.close();
            } else {
                LogUtils.w("addCalendarEvent verify -> cursor is null for uri=" + newEvent);
            }
        } catch (Exception ve) {
            LogUtils.e("addCalendarEvent verify exception: " + ve.getMessage());
        }

        Log.e("AlarmReceiver", "AlarmManager:" + timeBefore);
        Intent intent = new Intent("com.cubestation.alarm");
        // Setting the package limits delivery of the broadcast to receivers in this app. The event
        // id travels as a string extra named "msg".
        intent.setPackage(context.getPackageName());
        intent.putExtra("msg", newEvent.getLastPathSegment());
        // Request code 0 with an intent that is always the same makes every call return the same
        // PendingIntent, and FLAG_UPDATE_CURRENT swaps in the newest extra. Setting an alarm with
        // an equal PendingIntent replaces the previous one, so only the most recently added event
        // has a pending alarm.
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP treats timeBefore as wall-clock milliseconds. A time already in the past,
        // including 0 when no reminder was given, triggers the alarm right away.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeBefore, sender);


        return eventId;

    }

    /**
     * Reports whether the provider returns at least one row for the id. It returns false for a
     * null context, an id of 0 or below, a missing permission, or a null cursor.
     */
    public static boolean checkCalendarEvent(Context context, long eventId) {
        if (context == null) {
            return false;
        }
        if (eventId <= 0) {
            return false;
        }
        if (checkPermission(context)) {
            return false;
        }
        Uri uri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), eventId);
        Cursor eventCursor = context.getContentResolver().query(uri, null, null, null, null);
        if(null == eventCursor) {
            return false;
        }
        boolean result =eventCursor.getCount() > 0;
        LogUtils.d("checkCalendarEvent eventCursor=" + eventCursor.getCount() + ",result=" + result);
        eventCursor.close();
        return result;
    }


    /***
     * 删除日历指定id的事件
     *
     * @param eventId long 事件id
     */
    public static void deleteCalendarEvent(Context context, long eventId) {
        // Returns silently unless the context, id, permission and existence check all pass. The
        // delete count is logged, and exceptions are printed and swallowed.
        if (context == null) {
            return;
        }
        if (eventId <= 0) {
            return;
        }
        if (checkPermission(context)) {
            return;
        }
        if(!checkCalendarEvent(context, eventId)){
           return;
        }
        try {
            Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), eventId);
            int rows = context.getContentResolver().delete(deleteUri, null, null);
            LogUtils.d("deleteCalendarEventById rows=" + rows);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     *更新指定id的日历事件
     *
     * @param eventId long 事件id
     */
    public static void updateCalendarEvent(Context context, long eventId) {
        // Uses the same guards as deleteCalendarEvent, then updates only the TITLE column of the
        // event row. The changed row count is logged and exceptions are swallowed.
        if (context == null) {
            return;
        }
        if (eventId <= 0) {
            return;
        }
        if (checkPermission(context)) {
            return;
        }
        if(!checkCalendarEvent(context, eventId)){
            return;
        }
        try {
            Uri uri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), eventId);
            // 需要更新的数据
            ContentValues values = new ContentValues();
            values.put(Events.TITLE, "XXXX");
            int rows = context.getContentResolver().update(uri, values, null, null);
            LogUtils.d("updateCalendarEvent rows=" + rows);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //检查日历读写权限，任一未授权时返回true
    public static boolean checkPermission(Context context) {
        // Calls checkSelfPermission on the context directly. Every caller in this class rejects a
        // null context before calling it.
        return (context.checkSelfPermission(PERMISSION_LIST[0]) != PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(PERMISSION_LIST[1]) != PackageManager.PERMISSION_GRANTED);
    }
}
