package com.priretia.main.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checksums of downloaded files.
 */
public class DataProcessUtils {

    /**
     * MD5 of the file as 32 lower-case hex digits, the form of the theme rules' zip_checknum; "" when the
     * file cannot be read, so it matches no checksum.
     */
    public static String getMD5(File file) {
        try (InputStream in = new DigestInputStream(new FileInputStream(file), MessageDigest.getInstance("MD5"))) {
            byte[] buffer = new byte[8192];
            while (in.read(buffer) != -1) {
                // reading feeds the digest
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : ((DigestInputStream) in).getMessageDigest().digest()) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }
}
