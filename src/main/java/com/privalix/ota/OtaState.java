/*
 * Fixed Chinese user-facing texts: a keep-still notice, OTA start, and device scan start,
 * progress, success, failure, completion and timeout.
 */
package com.privalix.ota;

public class OtaState {

    public static String OTA_DESCRIBE = "ota升级期间请保持静止状态直到升级完成";

    public static String OTA_START = "ota启动";

    public static String OTA_SCAN_START = "开始搜索。。";

    public static String OTA_SCAN_ING = "搜索中。。";

    public static String OTA_SCAN_SUCCESS = "搜索成功";

    public static String OTA_SCAN_FAIL = "搜索失败";

    public static String OTA_SCAN_COMPLETE = "搜索完成";

    public static String OTA_SCAN_TIMEOUT = "搜索失败，超时，请重新再试";



}
