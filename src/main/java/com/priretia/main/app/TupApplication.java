/*
 * Sets up the app process. It loads extra dex files before the base context is attached. Once the
 * base application has started, it initialises the module framework and registers the app route
 * group with ARouter.
 */
package com.priretia.main.app;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priretia.main.AppRouteGroup;
import com.priretia.mvvmhabit.app.AppApplication;
import com.priretia.mvvmhabit.module.config.ModuleLifecycleConfig;

public class TupApplication extends AppApplication {


    /**
     * These two are process-wide mutable statics that start at 0 and null, and any code can read
     * or overwrite them.
     */
    public static int WECHAT_LOGIN_STATUS;
    public static String WECHAT_LOGIN_CODE;

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化模块化框架
        ModuleLifecycleConfig.getInstance().initModuleAhead(this);
        ARouter.getInstance().addRouteGroup(new AppRouteGroup());
    }

    @Override
    protected void attachBaseContext(Context base) {
        MultiDex.install(base);
        super.attachBaseContext(base);
    }
}
