/*
 * Scans a QR code with the camera and returns its text to the activity that started this one. The
 * base scan activity drives the camera, and this subclass supplies the layout, an analyzer that
 * reads only QR codes inside a centred region, and a beep on success. The first decoded result
 * stops analysis and is returned under the extra key "scanRsult" with RESULT_OK, and then the
 * screen closes.
 */
package com.priretia.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.priretia.main.R;
import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.BarcodeCameraScanActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.QRCodeAnalyzer;

public class QRCodeScanActivity extends BarcodeCameraScanActivity {

    String deviceName = "";
    String bleMacAddress = "";
    int opType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaving through the back icon calls finish without setResult, so the caller receives
        // RESULT_CANCELED and no text.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initCameraScan(CameraScan<Result> cameraScan) {
        super.initCameraScan(cameraScan);
        cameraScan.setPlayBeep(true);
    }

    @Override
    public Analyzer<Result> createAnalyzer() {
        DecodeConfig config = new DecodeConfig();
        // Only QR codes are decoded, and only inside a region sized by ratio 0.8 with zero
        // vertical and horizontal offset, so the region stays centred.
        config.setHints(DecodeFormatManager.QR_CODE_HINTS)
                .setFullAreaScan(false)
                .setAreaRectRatio(0.8f)
                .setAreaRectVerticalOffset(0)
                .setAreaRectHorizontalOffset(0);
        return new QRCodeAnalyzer(config);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_scan;
    }

    @Override
    public void onScanResultCallback(AnalyzeResult<Result> result) {
        // Analysis is switched off first so that frames already in flight cannot report a second
        // result while the activity is finishing.
        getCameraScan().setAnalyzeImage(false);
        String result1 = result.getResult().getText();
        Intent intent = new Intent();
        intent.putExtra("scanRsult", result1);
        setResult(RESULT_OK, intent);
        finish();
    }
}
