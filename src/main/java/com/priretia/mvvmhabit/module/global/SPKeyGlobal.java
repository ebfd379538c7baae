package com.priretia.mvvmhabit.module.global;

/**
 * desc   : SP存储时Key的全局变量
 */
public class SPKeyGlobal {

    /**
     * 当前登录的用户信息
     */
    public static final String USER_INFO = "user_info";
}
