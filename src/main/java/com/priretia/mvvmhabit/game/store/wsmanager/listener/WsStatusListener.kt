/*
 * Base class for receiving WebSocket events, where every callback is open with an empty body
 * except onFailure. onFailure sorts a failure into a connection error (socket, timeout or unknown
 * host, thrown directly or as the cause) or any other error. It logs a warning for either kind.
 */
package com.priretia.mvvmhabit.game.store.wsmanager.listener

import com.blankj.utilcode.util.LogUtils
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Response
import okio.ByteString

/**
 * <p>描述：对webSocket状态的监听</p>
 * <p>
 */
abstract class WsStatusListener {
    open fun onOpen(response: Response?) {}
    open fun onMessage(text: String?) {}
    open fun onMessage(bytes: ByteString?) {}
    open fun onReconnect() {}
    open fun onClosing(code: Int, reason: String?) {}
    open fun onClosed(code: Int, reason: String?) {}
    /**
     * A null throwable skips the connection checks and is logged as not a connection error;
     * neither branch does more than log.
     */
    open fun onFailure(t: Throwable?, response: Response?) {
        // Both the throwable itself and its cause are inspected for connection errors.
        if (t != null && (t is SocketTimeoutException || t is SocketException || t is UnknownHostException ||
                    t.cause is SocketTimeoutException || t.cause is SocketException || t.cause is UnknownHostException)) {
            LogUtils.w("WsStatusListener", "属于连接错误，准备进行切换域名及重连部分连接操作....（暂未实现切换功能）")
        } else {
            LogUtils.w("WsStatusListener", "不属于链接错误")
        }
    }
}
