/*
 * Copies the current logcat buffer, line by line, into a daily text file under CubeStation/log on
 * external storage. Each line is also echoed to standard output. When the dump has been read, the
 * system log is cleared. writeLogtoFile formats and appends a single line, reopening the day's
 * file for each call.
 */
package com.unity3d.player;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Util {
    /**
     * Formats the per-line timestamp. The day-only format below supplies the file name prefix.
     */
    private static SimpleDateFormat myLogSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat logfile = new SimpleDateFormat("yyyy-MM-dd");
    private static String MYLOG_PATH_SDCARD_DIR = "/CubeStation/log";// 日志文件在sdcard中的路径

    private static String MYLOGFILEName = "SysLog.txt";// 本类输出的日志文件名称

    public static void startLog() {

        System.out.println("--------func start--------");
        try {
            ArrayList<String> cmdLine = new ArrayList<String>();
            cmdLine.add("logcat");// 系统命令

            // The -d flag makes logcat dump its buffer and exit, so the read loop reaches end of
            // stream instead of waiting for new lines.
            cmdLine.add("-d");// 显示全部log

            ArrayList<String> clearLog = new ArrayList<String>();

            clearLog.add("logcat");// 清理日志命令
            clearLog.add("-c");

            Process process = Runtime.getRuntime().exec(
                    cmdLine.toArray(new String[cmdLine.size()]));

            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));

            String line = null;
            while ((line = bufferedReader.readLine()) != null) {

                System.out.println(line);

                // Every dumped line is written with level "s" and tag "system".
                writeLogtoFile("s", "system", line);

            }
            bufferedReader.close();
            process.destroy();

            // Clears the system log once after the dump has been read.
            Runtime.getRuntime().exec(
                    clearLog.toArray(new String[clearLog.size()])).waitFor();

            // After a normal end of the loop, line is always null, so this message prints on every
            // run that reaches here.
            if(line==null){

                System.out.println("--   is null   --");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("--------func end--------");
    }

    /**
     * 将输入的日志写入sd卡中,路径MYLOG_PATH_SDCARD_DIR+MYLOGFILEName
     */
    private static void writeLogtoFile(String level, String tag, String text) {

        Date data = new Date();

        // 日志文件名称，按天存放
        String needWriteFile = logfile.format(data);

        // Fields are separated by four spaces: timestamp, level, tag, then the raw logcat text.
        String needWriteMessage = myLogSdf.format(data) + "    " + level
                + "    " + tag + "    " + text;

        File destDir = new File(
                Environment.getExternalStorageDirectory() + MYLOG_PATH_SDCARD_DIR);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        // The file name is the day stamp followed directly by SysLog.txt, giving one file per
        // calendar day.
        File file = new File(destDir.toString(), needWriteFile + MYLOGFILEName);

        if (!file.exists()) {
            try {

                // 在指定的文件夹中创建文件
                file.createNewFile();
            } catch (Exception e) {

            }
        }

        // The writer is opened in append mode and closed for each line, so earlier lines are kept
        // and every call costs one open and close.
        try {
        /*
         * new FileWriter(file, true)
         * ,这样子可以直接append日志,不用先读取出之前的日志,在new一个filewriter.这样也提高了性能
         */
            FileWriter filerWriter = new FileWriter(file, true);
            BufferedWriter bufWriter = new BufferedWriter(filerWriter);

            bufWriter.write(needWriteMessage);
            bufWriter.newLine();
            bufWriter.close();
            filerWriter.close();

        } catch (IOException e) {

            e.printStackTrace();

        }
    }
}
