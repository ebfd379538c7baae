package com.priretia.mvvmhabit.listener

/**
 * <p>描述：简化参数回调</p>
 * <p>
 */
open class ResultListener<T> {

    //请求成功
    open fun onSuccess(result: T?) {}

    //请求失败
    open fun onFail(msg: String?) {}
}
