// A stand-in for the MVVM framework library (me.goldze.mvvmhabit, not served): the Application base
// that keeps the running Application for code without a Context.
package me.goldze.mvvmhabit.base;

import android.app.Application;

public class BaseApplication extends Application {
    private static Application sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        setApplication(this);
    }

    public static synchronized void setApplication(Application application) {
        sInstance = application;
    }

    public static Application getInstance() {
        if (sInstance == null) throw new IllegalStateException("BaseApplication has not started yet");
        return sInstance;
    }
}
