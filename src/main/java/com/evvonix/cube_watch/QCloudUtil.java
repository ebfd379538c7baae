/*
 * Uploads a local file as the raw body of an HTTP POST, trying up to three times. Each attempt
 * reopens the file and the connection, streams the bytes in 8 KB chunks, and succeeds only on
 * status 200. If no attempt succeeds, the method ends in a RuntimeException.
 */
package com.evvonix.cube_watch;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class QCloudUtil {
    public static void uploadFile(String url, String filePath) {
        int serverResponseCode = 0;
        try {
            int retry = 0;
            boolean success = false;
            // retry counts failed attempts; after 3 server errors in a row the loop exits and the
            // method throws.
            while (!success && retry < 3) {
                HttpURLConnection conn = null;
                DataOutputStream dos = null;
                FileInputStream fis = null;
                try {
                    // Opened inside the loop so that every attempt sends the whole file from its
                    // first byte.
                    fis = new FileInputStream(filePath);
                    URL serverUrl = new URL(url);
                    conn = (HttpURLConnection) serverUrl.openConnection();
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setUseCaches(false);
                    conn.setRequestMethod("POST");
                    dos = new DataOutputStream(conn.getOutputStream());
                    byte[] buffer = new byte[8192];
                    int byteRead;
                    while ((byteRead = fis.read(buffer)) != -1) {
                        dos.write(buffer, 0, byteRead);
                    }
                    dos.flush();
                    // Blocks until the server answers, which also completes sending the request
                    // body written through dos.
                    serverResponseCode = conn.getResponseCode();
                    if (serverResponseCode == 200) {
                        success = true;
                    } else {
                        if (serverResponseCode >= 500) {
                            retry++;
                        } else {
                            throw new RuntimeException("Server returned HTTP " + serverResponseCode + " " + conn.getResponseMessage());
                        }
                    }
                } catch (Exception e) {
                    if (serverResponseCode > 0 && serverResponseCode < 500) {
                        throw (RuntimeException) e;
                    }
                    // A missing file, a bad URL or an I/O failure counts as a failed attempt
                    // rather than ending the upload.
                    retry++;
                } finally {
                    // 关闭流和连接
                    try {
                        // dos is closed before fis, and a close error is ignored so that
                        // disconnect still runs.
                        if (dos != null) {
                            try {
                                dos.close();
                            } catch (Exception ignored) {
                            }
                        }
                        if (fis != null) {
                            fis.close();
                        }
                    } catch (Exception ignore) {
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
            if (!success) {
                throw new RuntimeException("Failed to upload file after 3 attempts");
            }
        } catch (Throwable throwable) {
            throw throwable;
        }
    }
}
