package com.priretia.mvvmhabit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes pictures: as a PNG file at a path, or into the phone's photo album.
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    public static boolean saveFile(String path, Bitmap bitmap) {
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "saveFile " + path + ": " + e.getMessage());
            return false;
        }
    }

    /** Adds the picture to the album as a JPEG; the album's Uri of it, or null when it could not be added. */
    public static String saveImageToGallery(Context context, Bitmap bitmap) {
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "IMG_" + System.currentTimeMillis(), null);
    }
}
