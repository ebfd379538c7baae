// Part of the small ZXingLite replacement (com.king.zxing, not served): the scan screen a subclass gives its layout
// and analyzer to; it starts the camera scanner (com.king.camera.scan.CameraScan) and gets its results.
package com.king.zxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;

public abstract class BarcodeCameraScanActivity extends AppCompatActivity implements CameraScan.OnScanResultCallback<Result> {
    private CameraScan<Result> cameraScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        cameraScan = new CameraScan<>(this);
        initCameraScan(cameraScan);
        cameraScan.setAnalyzer(createAnalyzer());
        cameraScan.startCamera();
    }

    public abstract int getLayoutId();

    public void initCameraScan(CameraScan<Result> cameraScan) {
    }

    public abstract Analyzer<Result> createAnalyzer();

    public CameraScan<Result> getCameraScan() {
        return cameraScan;
    }

    @Override
    public abstract void onScanResultCallback(AnalyzeResult<Result> result);

    @Override
    protected void onDestroy() {
        cameraScan.release();
        super.onDestroy();
    }
}
