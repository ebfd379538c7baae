/*
 * Static logger that forwards tagged messages to android.util.Log and can also append them to a
 * daily text file. Nothing is logged unless MYLOG_SWITCH is true, and file output also needs
 * MYLOG_WRITE_TO_FILE and an activity from BleModule, whose internal files directory holds the log
 * folder. Every public d, e, i, v and w method funnels into log with a level letter.
 */
package com.privalix.bluetooth;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LoggerUtil {
    /**
     * Both switches default to false, so logging stays off until a caller sets them.
     */
    public static Boolean MYLOG_WRITE_TO_FILE = false,
            MYLOG_SWITCH = false;
    public static String MYLOG_PATH_SDCARD_DIR = "/CubeStation/log";
    /**
     * Level filter; 'v' lets messages through to their matching Log method.
     */
    private static char MYLOG_TYPE = 'v';
    /**
     * Days subtracted from today to name the file delFile removes; at 0 that is today's name.
     */
    private static int SDCARD_LOG_FILE_SAVE_DAYS = 0;
    public static String MYLOGFILEName = "Log.txt";

    private static SimpleDateFormat myLogSdf = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat logfile = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * The Object overloads log o.toString(), so a null object throws NullPointerException; String
     * arguments resolve to the String overloads below.
     */
    public static void d(String tag, Object o) {
        log(tag, o.toString(), 'd');
    }
    public static void e(String tag, Object o) {
        log(tag, o.toString(), 'e');
    }
    public static void i(String tag, Object o) {
        log(tag, o.toString(), 'i');
    }
    public static void v(String tag, Object o) {
        log(tag, o.toString(), 'v');
    }
    public static void w(String tag, Object o) {
        log(tag, o.toString(), 'w');
    }

    public static void d(String tag, String text) {
        log(tag, text, 'd');
    }
    public static void e(String tag, String text) {
        log(tag, text, 'e');
    }
    public static void i(String tag, String text) {
        log(tag, text, 'i');
    }
    public static void v(String tag, String text) {
        log(tag, text, 'v');
    }
    public static void w(String tag, String text) {
        log(tag, text, 'w');
    }

    /**
     * Builds the name from the date given by getDateBefore, in yyyy-MM-dd form followed by
     * Log.txt, and deletes that file from the external storage root if it exists.
     */
    public static void delFile() {
        String needDelFiel = logfile.format(getDateBefore());
        File file = new File(Environment.getExternalStorageDirectory(),
                needDelFiel + MYLOGFILEName);
        if (file.exists()) {
            file.delete();
        }
    }

    private static Date getDateBefore() {
        Date nowtime = new Date();
        Calendar now = Calendar.getInstance();
        now.setTime(nowtime);
        // Calendar is lenient by default, so subtracting past the first of the month rolls back
        // into the previous month.
        now.set(Calendar.DATE, now.get(Calendar.DATE) - SDCARD_LOG_FILE_SAVE_DAYS);
        return now.getTime();
    }

    private static void log(String tag, String msg, char level) {
        if (MYLOG_SWITCH) {
            // A level that MYLOG_TYPE does not admit is not dropped: it falls to the final else
            // and goes to Log.v, so with MYLOG_TYPE 'e' a 'd' message still appears at verbose.
            if ('e' == level && ('e' == MYLOG_TYPE || MYLOG_TYPE == 'v')) {
                Log.e(tag, msg);
            } else if ('w' == level
                    && ('w' == MYLOG_TYPE || MYLOG_TYPE == 'v')) {
                Log.w(tag, msg);
            } else if ('d' == level
                    && ('d' == MYLOG_TYPE || MYLOG_TYPE == 'v')) {
                Log.d(tag, msg);
            } else if ('i' == level
                    && ('d' == MYLOG_TYPE || MYLOG_TYPE == 'v')) {
                Log.i(tag, msg);
            } else {
                Log.v(tag, msg);
            }

            // File output happens whichever branch picked the Log method.
            if (MYLOG_WRITE_TO_FILE)
                writeLogtoFile(String.valueOf(level), tag, msg);
        }
    }

    private static void writeLogtoFile(String mylogtype, String tag, String text) {
        Date nowtime = new Date();
        String needWriteFiel = logfile.format(nowtime);
        String needWriteMessage = myLogSdf.format(nowtime) + "    "
                + mylogtype + "    " + tag + "    " + text;

        // Without an activity the line is dropped silently, because the log folder lives under the
        // activity's files directory.
        if(BleModule.getInstance().getActivity() == null)  return;

        File internalFile = BleModule.getInstance().getActivity().getFilesDir();
        File running_log_DIR = new File(internalFile +MYLOG_PATH_SDCARD_DIR);
        if (!running_log_DIR.exists()) {
            running_log_DIR.mkdirs();
        }

        // One file per day, under filesDir plus MYLOG_PATH_SDCARD_DIR.
        File file = new File(running_log_DIR.toString(), needWriteFiel + MYLOGFILEName);

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
            }
        }

        // Opened in append mode, so each call adds one line of timestamp, level letter, tag and
        // text separated by four spaces; try-with-resources closes both writers.
        try (FileWriter filerWriter = new FileWriter(file, true);
             BufferedWriter bufWriter = new BufferedWriter(filerWriter)) {
            bufWriter.write(needWriteMessage);
            bufWriter.newLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
