package com.priretia.mvvmhabit.module.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 基础组件初始化
 */
public class BaseModuleInit implements IModuleInit {
    /**
     * Runs in the early init phase; ARouter must be initialized here before any route path is
     * resolved.
     */
    @Override
    public boolean onInitAhead(Application application) {
        ARouter.init(application);
        // Returns false in both phases; the caller decides what the result means.
        return false;
    }

    /**
     * 延迟初始化，不需要注册任何组件
     * @param application
     * @return
     */
    @Override
    public boolean onInitLow(Application application) {
        return false;
    }
}
