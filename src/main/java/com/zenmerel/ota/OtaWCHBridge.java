/*
 * Runs a firmware update on a BLE device through WCHOTAManager, as a subclass of OtaBridge.
 * preUpdateAction sets OTA status 1 and stores the device address and name. startUpdateAction
 * checks that the file exists, sets isUpdating, connects, and on success uses a worker thread to
 * read the device's image info into currentImageInfo before calling startOTAUpgrade.
 * startOTAUpgrade turns the manager's progress callbacks into an RxJava stream of text messages
 * and forwards status codes and percentages to otaStatusCallback. The stream's end clears
 * isUpdating and sets status 4 on completion or 99 on error.
 */
package com.zenmerel.ota;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.privalix.ota.OtaBridge;
import com.zenmerel.blelib.utils.LogUtil;
import com.zenmerel.otalib.WCHOTAManager;
import com.zenmerel.otalib.callback.ConCallback;
import com.zenmerel.otalib.callback.IProgress;
import com.zenmerel.otalib.entry.CurrentImageInfo;
import com.zenmerel.otalib.utils.LogTool;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class OtaWCHBridge extends OtaBridge {

    private static final String TAG = "WCH-OTA=========";
    /**
     * Written by the connect-success worker thread and read when the upgrade stream subscribes;
     * null there means the read failed and ends the stream with an error.
     */
    private CurrentImageInfo currentImageInfo;

    public OtaWCHBridge(Activity activity) {
        super(activity);
    }

    @Override
    public void preUpdateAction(String deviceAddress, String deviceName) {
        // Only records state here; nothing connects until startUpdateAction runs.
        Log.e(TAG, "刷机模式开启======== : " + deviceAddress + " " + deviceName);
        // 开启OTA模式
        setOTAStatus(1);
        setDeviceAddress(deviceAddress);
        setDeviceName(deviceName);
    }

    /**
     * 开始升级
     */
    @Override
    public void startUpdateAction(String deviceAddress, String filePath) {
        // Blocks a second start while isUpdating is set, which happens once the file is found.
        if (isUpdating) {
            Log.e(TAG, "startUpdateAction: isUpdating, return");
            return;
        }

        Log.e(TAG, "开始DFU更新---------------" + filePath);
        // A missing file returns without changing isUpdating or the OTA status, so the caller gets
        // no callback.
        File file = new File(filePath);
        Log.e(TAG, "File ---------------exists : " + file.exists());
        if (!file.exists()) {
            return;
        }
        // Set before init and connect, so a repeat call made while the connection is still pending
        // is rejected.
        isUpdating = true;

        // Sdk init
        try {
            // connect below targets the inherited mDeviceAddress, not this method's deviceAddress
            // parameter.
            WCHOTAManager.getInstance().init(m_Activity.getApplication());
            // Connect
            WCHOTAManager.getInstance().
                    connect(mDeviceAddress, new ConCallback() {
                        @Override
                        public void OnConnectSuccess(String address) {
                            // The 3000 ms wait runs on its own thread, so the connect callback
                            // returns at once.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        Thread.sleep(3000);
                                        try {
                                            currentImageInfo = WCHOTAManager.getInstance().getCurrentImageInfo();
                                        } catch (Exception e) {
                                            // A failed image-info read leaves currentImageInfo
                                            // null, so the upgrade stream reports status 99.
                                            currentImageInfo = null;
                                        }
                                        LogUtil.d("getCurrentImageInfo success " + (currentImageInfo == null ? null : currentImageInfo.getChipType()));
                                        //开始升级
                                        if (HelperUtil.isHexFile(file)) {//hex格式
                                            // Hex and bin files take the same path, both with
                                            // erase address 0; any other file clears isUpdating
                                            // and starts nothing.
                                            startOTAUpgrade(0, file);
                                        } else if (HelperUtil.isBinFile(file)) {//bin格式
                                            startOTAUpgrade(0, file);
                                        } else {
                                            LogTool.d("other type file");
                                            isUpdating = false;
                                        }
                                    } catch (InterruptedException e) {
                                        // An interrupt is rethrown on this worker thread, not to
                                        // the caller of startUpdateAction.
                                        throw new RuntimeException(e);
                                    }

                                }
                            }.start();
                        }

                        // Timeout and invalid-device events clear isUpdating; disconnect and
                        // connecting events are ignored, and no event changes the status.
                        @Override
                        public void OnConnectTimeout(String address) {
                            isUpdating = false;
                        }

                        @Override
                        public void OnDisconnect(String address, BluetoothDevice device, int status) {

                        }

                        @Override
                        public void OnInvalidDevice(String address) {
                            isUpdating = false;
                        }

                        @Override
                        public void OnConnecting(String address) {

                        }
                    });

        } catch (Exception e) {
            // Failures from init or connect clear the flag before the exception goes back to the
            // caller.
            isUpdating = false;
            throw new RuntimeException(e);
        }
    }

    /**
     * Emits one text line per stage (erase, program, verify, end) and maps the stages onto a
     * single 0 to 100 progress scale.
     */
    private void startOTAUpgrade(final int eraseAddress, final File targetFile) {
        LogTool.d("startHexFileUpgrade");
        // With subscribeOn(Schedulers.newThread()) this body runs on a new thread, while observeOn
        // sends every observer call to the Android main thread.
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                        if (currentImageInfo == null) {
                            emitter.onError(new Throwable("Failed to get image information"));
                            return;
                        }
                        // The manager drives the stages through these callbacks; onEnd and
                        // onCancel end the stream, and the rest only emit text or report status
                        // and progress.
                        WCHOTAManager.getInstance().startOTAUpdate(eraseAddress, targetFile, currentImageInfo, new IProgress() {
                            @Override
                            public void onEraseStart() {
                                emitter.onNext("erase start!\r\n");
                            }

                            @Override
                            public void onEraseFinish() {
                                emitter.onNext("erase finish!\r\n");
                            }

                            @Override
                            public void onProgramStart() {
                                emitter.onNext("program start!\r\n");
                                // Status "3" is sent at program start and again at verify start,
                                // with "2" between them when programming finishes.
                                if (otaStatusCallback != null) {
                                    otaStatusCallback.onOtaStatusChange("3");
                                }
                            }

                            @Override
                            public void onProgramProgress(int current, int total) {
                                if (otaStatusCallback != null) {
                                    // Programming fills the first half of the scale: current 30 of
                                    // total 60 gives 0.5 * 100 / 2 = 25. With total 0 the double
                                    // division gives infinity or NaN, which the int cast turns
                                    // into Integer.MAX_VALUE or 0.
                                    int programProgressRate = (int) (((double) current) / total * 100 / 2);
                                    otaStatusCallback.onOtaProgressChange(String.valueOf(programProgressRate));
                                    Log.e(TAG, "OTA更新进度 onProgramProgress ：" + current + " " + total + " " + programProgressRate + "%");
                                }
                            }

                            @Override
                            public void onProgramFinish() {
                                if (otaStatusCallback != null) {
                                    otaStatusCallback.onOtaStatusChange("2");
                                }
                                emitter.onNext("program finish!\r\n");
                            }

                            @Override
                            public void onVerifyStart() {
                                if (otaStatusCallback != null) {
                                    otaStatusCallback.onOtaStatusChange("3");
                                }
                                emitter.onNext("verify start!\r\n");
                            }

                            @Override
                            public void onVerifyProgress(int current, int total) {
                                if (otaStatusCallback != null) {
                                    // Verification fills the second half by adding 50: current 30
                                    // of total 60 gives 25 + 50 = 75, and current equal to total
                                    // gives 100.
                                    int programProgressRate = (int) (((double) current) / total * 100 / 2 + 50);
                                    otaStatusCallback.onOtaProgressChange(String.valueOf(programProgressRate));
                                    Log.e(TAG, "OTA更新进度 onProgramProgress ：" + current + " " + total + " " + programProgressRate + "%");
                                }
                            }

                            @Override
                            public void onVerifyFinish() {
                                emitter.onNext("verify finish!\r\n");
                            }

                            @Override
                            public void onEnd() {
                                emitter.onNext("end!\r\n");
                                // Completing the stream reaches the observer's onComplete, which
                                // sets status 4.
                                emitter.onComplete();
                            }

                            @Override
                            public void onCancel() {
                                emitter.onNext("cancel!\r\n");
                                // A cancel is sent as a stream error, so the observer sets status
                                // 99, the same as for a failure.
                                emitter.onError(new Throwable("取消升级"));
                            }

                            @Override
                            public void onError(String error) {
                                // Sets status 99 and clears the flag directly; it sends no error
                                // or completion through the emitter.
                                Log.e(TAG, "OTA更新异常：" + 99);
                                setOTAStatus(99);
                                isUpdating = false;
                            }

                            @Override
                            public void onInformation(String info) {
                                emitter.onNext(info + "\r\n");
                            }
                        });
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e(TAG, "OTA开始升级：");
                    }

                    @Override
                    public void onNext(String value) {
                        Log.e(TAG, "OTA更新进度：" + value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when image info is null or the update is cancelled.
                        Log.e(TAG, "OTA更新异常：" + 99);
                        setOTAStatus(99);
                        isUpdating = false;
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "OTA更新完成：");
                        // The flag is cleared before status 4 is set, so a new start is accepted
                        // once the status changes.
                        isUpdating = false;
                        setOTAStatus(4);
                    }
                });
    }
}
