/*
 * Keeps one shared WebSocket connection alive and routes traffic through it. keepWsAlive builds a
 * WsManager on OkHttp, or reconnects the existing one. The status listener attached in
 * createWsManager resends every entry of subscribeTopicMap with a fresh id each time the socket
 * opens. Text frames, and binary frames after gzip decompression, go through resolveMessage, which
 * answers server pings with pongs. mWsManager, subscribeTopicMap and gson are shared across
 * callers and callbacks, so the map is concurrent and the message handler is synchronized.
 */
package com.priretia.mvvmhabit.game.store.wsmanager

import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.priretia.mvvmhabit.entity.PongEntity
import com.priretia.mvvmhabit.entity.WsBaseEntity
import com.priretia.mvvmhabit.entity.WsSbTpEntity
import com.priretia.mvvmhabit.game.GM
import com.priretia.mvvmhabit.game.NPC
import com.priretia.mvvmhabit.game.equip.GZipUtil
import com.priretia.mvvmhabit.game.store.wsmanager.listener.WsResultListener
import com.priretia.mvvmhabit.game.store.wsmanager.listener.WsStatusListener
import com.priretia.mvvmhabit.utils.getHourMinuteSecondFormat
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.yhao.floatwindow.FloatWindow
import okhttp3.OkHttpClient
import okhttp3.Response
import okio.ByteString
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

object WsManagerHelper {

    private const val TAG = "WsManagerHelper"
    /**
     * OkHttp treats a ping interval of 0 as disabled, so liveness depends on the server's "ping"
     * frames answered in resolveMessage.
     */
    private const val HEART_INTERVAL: Int = 0
    private const val CONNECT_TIME_OUT: Int = 30

    @Volatile
    var mWsManager: WsManager? = null

    /**
     * Subscriptions kept here are replayed on every onOpen and sent as unsubscribes by unsubAll.
     */
    var subscribeTopicMap: ConcurrentHashMap<String, WsSbTpEntity<*>> = ConcurrentHashMap()

    @Volatile
    var gson = Gson()

    @JvmStatic
    fun keepWsAlive(context: Context, vararg forceInit: Boolean) {

        // Any of three cases rebuilds the manager: the first vararg is true, or there is no
        // manager yet. Calling with no argument on an existing manager only reconnects it.
        if (forceInit.isNotEmpty() && forceInit[0] || mWsManager == null) { //有传参且第一个参数为true，或者尚未创建时，重新创建

            // The old manager is told to unsubscribe everything and stop before the new one
            // replaces it. unsubAll(true) closes that old connection.
            mWsManager.apply {
                if (this != null) {
                    unsubAll(true)
                }
            }
            mWsManager = createWsManager(context.applicationContext, true)
        } else {
            if (mWsManager?.isWsConnected != true) {
                mWsManager?.startConnect()
            }
        }
    }

    /**
     * Uses NPC.WS_URL and no result listener. The callee also assigns mWsManager itself.
     */
    private fun createWsManager(context: Context, retryOnConnectionFailure: Boolean): WsManager? {
        mWsManager = createWsManager(context, NPC.WS_URL, retryOnConnectionFailure, null)
        return mWsManager
    }

    /**
     * 发送订阅类型消息
     */
    @JvmStatic
    fun sendMessage(
        entity: WsSbTpEntity<*>,
        vararg notRemoveWhenUnsubSuccess: Boolean,
    ) {
        // Nothing is sent if there is no manager or the topic is empty. In that case
        // sendMsgSuccess is left unchanged.
        if (mWsManager != null && entity.topic.isNotEmpty()) {
            if (mWsManager?.isWsConnected != true) {
                mWsManager?.startConnect()
            }

            // sendMsgSuccess is null when mWsManager became null between the check and this call.
            val send = mWsManager?.sendMessage(gson.toJson(entity))
            entity.sendMsgSuccess = send
        }
    }


    /**
     * 取消所有订阅
     */
    @JvmStatic
    fun unsubAll(notRemoveWhenUnsubSuccess: Boolean) {
        if (mWsManager != null) {
            for (key in subscribeTopicMap) {
                val value = key.value
                if (value != null) {
                    val cmd = value.cmd
                    // The command is swapped to unsub only for this one send.
                    value.cmd = WsSbTpEntity.CMD.unsub.name
                    val unsub = value.refreshId()
                    sendMessage(unsub, notRemoveWhenUnsubSuccess)
                    // Restoring the original command keeps the stored entry able to resubscribe
                    // when onOpen replays the map.
                    value.cmd = cmd
                }
            }
            // The socket is stopped only after every unsubscribe message has been handed to
            // sendMessage.
            mWsManager?.stopConnect()
        }
    }


    private var lastTimestamp: Long = 0

    private fun createWsManager(
        context: Context,
        url: String,
        retryOnConnectionFailure: Boolean,
        wsResultListener: WsResultListener<*>?,
    ): WsManager? {

        // needReconnect(true) asks the WsManager itself to reconnect. retryOnConnectionFailure
        // only governs OkHttp's retry of the connection attempt.
        mWsManager = WsManager.Builder(context.applicationContext)
            .wsUrl(url)
            .needReconnect(true)
            .client(
                OkHttpClient().newBuilder()
                    .pingInterval(HEART_INTERVAL.toLong(), TimeUnit.SECONDS) //心跳在webSocket实现 这里不做实现
                    .retryOnConnectionFailure(retryOnConnectionFailure) //断开后自动重连
                    .connectTimeout(CONNECT_TIME_OUT.toLong(), TimeUnit.SECONDS)
                    .build()
            )
            .build()

        //ws相关回调处理
        mWsManager?.wsStatusListener = object : WsStatusListener() {
            override fun onOpen(response: Response?) {
                lastTimestamp = 0

                super.onOpen(response)
                LogUtils.e("WebSocket 打开")
                wsResultListener?.onOpen(response)


                // Each reopen, including reconnects, resubscribes every stored topic with a new
                // id. Because sendMessage sees a connected socket, it does not trigger another
                // connect.
                for (key in subscribeTopicMap) {
                    val value = key.value
                    if (value != null) {
                        val tmp = value.refreshId() // 重新给订阅对象赋值id
                        sendMessage(tmp)            // 携带新id发送
                    }
                }
            }

            override fun onMessage(text: String?) {
                super.onMessage(text)
                resolveMessage(text ?: "", mWsManager, wsResultListener)
            }

            override fun onMessage(bytes: ByteString?) {
                super.onMessage(bytes)
                //用来接收服务器发送过来的数据的
                val text = GZipUtil.uncompressToString(bytes?.toByteArray())
                resolveMessage(text, mWsManager, wsResultListener)
            }

            override fun onReconnect() {
                super.onReconnect()
                LogUtils.e("WebSocket 重连")
                wsResultListener?.onReconnect()
            }

            override fun onClosing(code: Int, reason: String) {
                LogUtils.e("WebSocket 关闭中 $reason")

                super.onClosing(code, reason)
                wsResultListener?.onClosing(code, reason)
            }

            override fun onClosed(code: Int, reason: String) {
                LogUtils.e("WebSocket 关闭 $reason")
                super.onClosed(code, reason)
                wsResultListener?.onClosed(code, reason)
            }

            override fun onFailure(t: Throwable, response: Response?) {
                super.onFailure(t, response)
                //用来接收服务器发送过来的错误的
                wsResultListener?.onFailure(response?.message)
                // After a failure the connection is stopped and the listener learns of it through
                // onFailure. The message passed there is null when there was no HTTP response.
                mWsManager?.stopConnect()
            }
        }
        mWsManager?.startConnect()
        return mWsManager
    }

    /**
     * Locking on the object serializes handling of text and binary frames that arrive from the
     * socket callbacks.
     */
    @Synchronized
    internal fun resolveMessage(
        text: String,
        mWsManager: WsManager?,
        wsResultListener: WsResultListener<*>?,
    ) {

        try {
            // A JSON object with a "ping" field is taken as a heartbeat. Its "ping" field is parsed as a
            // long and echoed back as a pong, and nothing else in that frame is handled. A
            // field that is not a number throws into the catch below.
            val jsonObj = if (text.contains("ping")) JsonParser().parse(text) else null
            if (jsonObj != null && jsonObj.isJsonObject && jsonObj.asJsonObject.has("ping") && mWsManager != null) {
                val asLong = jsonObj.asJsonObject["ping"].asLong

                //返回 pong
                val pongEntity = PongEntity(asLong)
                val toJson = Gson().toJson(pongEntity)
                mWsManager.sendMessage(toJson)
                //在调试浮窗中显示 ping 时间
                printToLogPopWindow("", isSubContent = false, isPing = true)
                return
            }

            val entity = gson.fromJson<WsBaseEntity>(text, WsBaseEntity::class.java)
            // Only frames with responseCode "1" and a non-null topic and data pass this filter.
            if (entity != null && entity.responseCode == "1" && entity.topic != null && entity.data != null) {
                val topic = entity.topic
                val json = gson.toJson(entity.data)
            }

        } catch (e: Exception) {
            // Any parse or send error ends in onFailure with a generic message, never a thrown
            // exception.
            e.printStackTrace()
            wsResultListener?.onFailure("请求失败")
        }
    }


    fun printToLogPopWindow(json: String, isSubContent: Boolean , isPing: Boolean) {
        // Outside test-data mode this returns at once, so no floating window is needed.
        if (!GM.IS_TEST_DATA_MODE_OPEN) return
        if (!isPing) {
            val tagStr = if (isSubContent) "sub_topic_tv" else "content_tv"
            // The floating window must be showing and hold a TextView with this tag. Otherwise the
            // lookup returns null and the cast throws.
            val contentTv = FloatWindow.get().view.findViewWithTag<TextView>(tagStr) as TextView

            val time = getHourMinuteSecondFormat().format(Date())
            val text = (if (isSubContent) "订阅" else "返回") + "($time)-> " + " " + json
            contentTv.text = text
        }else{
            // A ping only refreshes the time shown. The json and isSubContent arguments are
            // ignored on this branch.
            val pingTv = FloatWindow.get().view.findViewWithTag<TextView>("ping_tv") as TextView
            pingTv.text = "ping:" + getHourMinuteSecondFormat().format(Date())
        }
    }
}
