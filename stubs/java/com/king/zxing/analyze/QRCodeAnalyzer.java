// Part of the small ZXingLite replacement (com.king.zxing, not served): decodes a QR code in a camera frame with the
// served zxing core, in the area its DecodeConfig gives.
package com.king.zxing.analyze;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.DecodeConfig;

public class QRCodeAnalyzer implements Analyzer<Result> {
    private final DecodeConfig config;

    public QRCodeAnalyzer(DecodeConfig config) {
        this.config = config;
    }

    /**
     * Takes a Bitmap and returns the result, or null when no QR code is decoded; ZXingLite's
     * analyzers instead take a CameraX ImageProxy and report through a listener.
     */
    @Override
    public AnalyzeResult<Result> analyze(Bitmap frame) {
        int w = frame.getWidth(), h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        LuminanceSource source = new RGBLuminanceSource(w, h, pixels);
        if (!config.isFullAreaScan()) {
            int size = (int) (Math.min(w, h) * config.getAreaRectRatio());
            int left = Math.max(0, Math.min(w - size, (w - size) / 2 + config.getAreaRectHorizontalOffset()));
            int top = Math.max(0, Math.min(h - size, (h - size) / 2 + config.getAreaRectVerticalOffset()));
            source = source.crop(left, top, size, size);
        }
        try {
            return new AnalyzeResult<>(frame, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), config.getHints()));
        } catch (ReaderException e) {
            return null;
        }
    }
}
