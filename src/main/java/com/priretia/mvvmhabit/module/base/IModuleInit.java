package com.priretia.mvvmhabit.module.base;

import android.app.Application;

/**
 * 注册组件生命周期的
 */

public interface IModuleInit {
    /**
     * 提前初始化
     * @param application
     * @return
     */
    boolean onInitAhead(Application application);


    /**
     * 延迟初始化
     * @param application
     * @return
     */
    boolean onInitLow(Application application);
}
