// A small replacement for uCrop (com.yalantis.ucrop, the picture selector's fork of it; not served), with the members
// the app calls. It has no crop screen: start() crops the picture at once as the screen would with the user's
// hands still (centred, to the options' aspect ratio, no larger than their max size), writes it to the destination
// and answers the fragment as the crop screen does (the output Uri and size, or an error with result code 96).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final int RESULT_ERROR = 96;

    private final Uri source;
    private final Uri destination;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    /** The loader the crop screen shows the picture with; without a screen nothing is shown. */
    public void setImageEngine(UCropImageEngine engine) {
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        Intent answer = new Intent();
        int resultCode = Activity.RESULT_OK;
        try {
            Bitmap picture;
            try (InputStream in = context.getContentResolver().openInputStream(source)) {
                picture = BitmapFactory.decodeStream(in);
            }
            if (picture == null) throw new IOException("not a picture: " + source);
            int w = picture.getWidth(), h = picture.getHeight();
            if (options.ratioX > 0 && options.ratioY > 0) {
                if (w * options.ratioY > h * options.ratioX) w = Math.max(1, Math.round(h * options.ratioX / options.ratioY));
                else h = Math.max(1, Math.round(w * options.ratioY / options.ratioX));
            }
            Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - w) / 2, (picture.getHeight() - h) / 2, w, h);
            if (options.maxWidth > 0 && options.maxHeight > 0 && (w > options.maxWidth || h > options.maxHeight)) {
                float scale = Math.min(options.maxWidth / (float) w, options.maxHeight / (float) h);
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
            }
            try (OutputStream out = context.getContentResolver().openOutputStream(destination)) {
                cropped.compress(String.valueOf(destination.getPath()).endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            }
            answer.putExtra(EXTRA_OUTPUT_URI, destination)
                    .putExtra("com.yalantis.ucrop.ImageWidth", cropped.getWidth())
                    .putExtra("com.yalantis.ucrop.ImageHeight", cropped.getHeight());
        } catch (IOException | RuntimeException e) {
            resultCode = RESULT_ERROR;
            answer.putExtra("com.yalantis.ucrop.Error", e);
        }
        int code = resultCode;
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, code, answer));
    }

    public static class Options {
        float ratioX, ratioY;
        int maxWidth, maxHeight;

        /** Gestures of the crop screen (there is none). */
        public void isCropDragSmoothToCenter(boolean smooth) {
        }

        public void isForbidSkipMultipleCrop(boolean forbid) {
        }

        public void setMaxScaleMultiplier(float multiplier) {
        }

        public void withAspectRatio(float x, float y) {
            ratioX = x;
            ratioY = y;
        }

        public void withMaxResultSize(int width, int height) {
            maxWidth = width;
            maxHeight = height;
        }
    }
}
