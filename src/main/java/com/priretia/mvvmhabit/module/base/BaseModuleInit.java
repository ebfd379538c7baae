package com.priretia.mvvmhabit.module.base;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;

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
        // ARouter's own services (init looks up its interceptor service) are found by a dex scan that
        // finds nothing when the app runs on the JVM, so their route group is loaded here first.
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
