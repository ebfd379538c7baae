// Part of the small camera-scan replacement (com.king.camera.scan, not served): looks for a result in one frame.
package com.king.camera.scan.analyze;

import android.graphics.Bitmap;

import com.king.camera.scan.AnalyzeResult;

public interface Analyzer<T> {
    /** What the frame shows, or null when nothing is found in it. */
    AnalyzeResult<T> analyze(Bitmap frame);
}
