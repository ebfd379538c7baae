package com.priretia.mvvmhabit.game.store.wsmanager.listener

import okhttp3.Response

/**
 * <p>描述：自定义对webSocket状态的简化监听</p>
 * <p>
 */
open class WsResultListener<T> {
    //webSocket请求成功
    open fun onSuccess(result: T) {}

    //websocket失败回调
    open fun onFailure(msg: String?) {}

    //websocket失败回调
    open fun onFailure(code: Int, msg: String?) {}

    /**
     * These methods are open and empty by default, so a subclass overrides only the callbacks it
     * needs to handle.
     */
    open fun onOpen(response: Response?) {}

    open fun onReconnect() {}

    open fun onConnectionFailure(msg: String?) {}

    open fun onClosing(code: Int, reason: String?) {}

    open fun onClosed(code: Int, reason: String?) {}

}
