package com.priretia.mvvmhabit.game.store.wsmanager.listener

import okhttp3.Response

/**
 * <p>描述：自定义对webSocket状态的简化监听</p>
 * <p>
 */
class WsResultListener<T> {
    //webSocket请求成功
    fun onSuccess(result: T) {}

    //websocket失败回调
    fun onFailure(msg: String?) {}

    //websocket失败回调
    fun onFailure(code: Int, msg: String?) {}

    /**
     * These methods are final and empty, so a listener instance never reacts to any callback; only
     * the type argument distinguishes instances.
     */
    fun onOpen(response: Response?) {}

    fun onReconnect() {}

    fun onConnectionFailure(msg: String?) {}

    fun onClosing(code: Int, reason: String?) {}

    fun onClosed(code: Int, reason: String?) {}

}
