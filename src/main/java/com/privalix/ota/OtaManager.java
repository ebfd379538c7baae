/*
 * Holds an upgrade file size and a static current write address.
 */
package com.privalix.ota;

public class OtaManager {
    /* 升级文件字节大小 */
    private int fileSize = 0;

    /* 当前烧写目的地址 */
    public static int loadAddr = 0;
}
