package com.zenmerel.ota;

import java.io.File;

/**
 * Firmware file kinds the WCH update takes: Intel HEX text or a raw binary image, told by the name.
 */
public final class HelperUtil {
    public static boolean isHexFile(File file) {
        return file.getName().toLowerCase().endsWith(".hex");
    }

    public static boolean isBinFile(File file) {
        return file.getName().toLowerCase().endsWith(".bin");
    }
}
