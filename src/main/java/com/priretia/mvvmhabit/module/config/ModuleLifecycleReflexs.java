package com.priretia.mvvmhabit.module.config;

/**
 * 注册组件信息
 */

public class ModuleLifecycleReflexs {

    // 必须注册，初始化基础组件
    private static final String BaseInit = "com.priretia.mvvmhabit.module.base.BaseModuleInit";

    // 主组件，当前未注册
    private static final String MainInit = "com.priretia.main.MainModuleInit";


    /**
     * 需要初始化的组件名称
     */
    public static String[] initModuleNames = {BaseInit};

}
