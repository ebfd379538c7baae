// Part of the small camera-scan replacement (com.king.camera.scan, not served): one screen's scanner on the phone's
// camera, which is a device and here the stand-in camera (standin.camera.StandInCamera). Once started, it looks at
// a frame every 100 ms and, while analysing, hands it to the analyzer and the first result to the screen.
package com.king.camera.scan;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.king.camera.scan.analyze.Analyzer;

import standin.camera.StandInCamera;

public class CameraScan<T> {
    public interface OnScanResultCallback<T> {
        void onScanResultCallback(AnalyzeResult<T> result);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OnScanResultCallback<T> callback;
    private Analyzer<T> analyzer;
    private boolean analyzeImage = true;
    private boolean running;

    public CameraScan(OnScanResultCallback<T> callback) {
        this.callback = callback;
    }

    public CameraScan<T> setAnalyzer(Analyzer<T> analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    public CameraScan<T> setAnalyzeImage(boolean analyzeImage) {
        this.analyzeImage = analyzeImage;
        return this;
    }

    /** A beep on each result: the stand-in phone has no speaker. */
    public CameraScan<T> setPlayBeep(boolean playBeep) {
        return this;
    }

    public void startCamera() {
        running = true;
        handler.post(frame);
    }

    public void release() {
        running = false;
        handler.removeCallbacks(frame);
    }

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            Bitmap seen = StandInCamera.frame();
            if (analyzeImage && analyzer != null && seen != null) {
                AnalyzeResult<T> result = analyzer.analyze(seen);
                if (result != null) callback.onScanResultCallback(result);
            }
            if (running) handler.postDelayed(this, 100);
        }
    };
}
