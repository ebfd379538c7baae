// Stand-in for the WCH OTA library's update progress callback (com.zenmerel.otalib), with the members the app uses.
package com.zenmerel.otalib.callback;

public interface IProgress {
    void onEraseStart();

    void onEraseFinish();

    void onProgramStart();

    void onProgramProgress(int current, int total);

    void onProgramFinish();

    void onVerifyStart();

    void onVerifyProgress(int current, int total);

    void onVerifyFinish();

    void onEnd();

    void onCancel();

    void onError(String error);

    void onInformation(String info);
}
