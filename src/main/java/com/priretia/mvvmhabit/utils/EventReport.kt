/*
 * Builds one analytics payload of device, app, user and event fields and sends it to the app's
 * server, to TDAnalytics, or to both, depending on the stored "DataReportType" setting. Each path
 * gathers the common fields again at call time, so nothing is shared between them. The TD path
 * flattens the event's own JSON into the payload, while the server path keeps it as a single
 * "eventData" string. When GM.getUserInfo() returns null, the user fields fall back to an empty
 * string, and regDate falls back to the number 0.
 */
package com.priretia.mvvmhabit.utils

import android.content.Context
import android.os.Build
import cn.thinkingdata.analytics.TDAnalytics
import com.priretia.mvvmhabit.app.AppApplication
import com.priretia.mvvmhabit.data.MyRepository
import com.priretia.mvvmhabit.game.GM
import com.priretia.mvvmhabit.game.NPC
import com.priretia.mvvmhabit.game.role.BaseVM
import java.util.Calendar
import java.util.Date
import me.goldze.mvvmhabit.http.NetworkUtil
import me.goldze.mvvmhabit.utils.CommonUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * 事件上报
 */
object EventReport {

    /**
     * The setting is read with a default of 0, so a missing value sends only the server report.
     */
    @JvmStatic
    fun eventReport(viewModel: BaseVM, context: Context, eventId: String, eventDataJson: String) {
        // 0：上报服务端，1：上报 TD，其他：两者都上报
        when (GM.Asp.getInt("DataReportType", 0)) {
            0 -> eventReportServer(
                viewModel,
                context,
                eventId,
                eventDataJson
            )
            1 -> eventReportTD(context, eventId, eventDataJson)
            else -> {
                // For any value other than 0 or 1 (for example 2 or -1), both payloads are built
                // separately, so their clientEventTime values can differ by a few milliseconds.
                eventReportServer(viewModel, context, eventId, eventDataJson)
                eventReportTD(context, eventId, eventDataJson)
            }
        }
    }

    /**
     * A JSONException anywhere in the body, such as an eventDataJson that is not a JSON object, is
     * caught and printed, and TDAnalytics.track is never reached for that event.
     */
    private fun eventReportTD(context: Context, eventId: String, eventDataJson: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("deviceId", CommonUtils.getUniquePsuedoID())
            jsonObject.put("appId", "1")
            jsonObject.put("subAppId", "6")
            jsonObject.put("channel", NPC.CHANNEL_CODE)
            jsonObject.put("osVersion", Build.VERSION.SDK_INT)
            jsonObject.put("deviceModel", Build.MODEL)
            jsonObject.put("language", getLocale().language)
            jsonObject.put(
                "originLanguage",
                context.resources.configuration.locale.language
            )
            // Prefers the Unity version string; only when it equals "0.0" is the app's version
            // name from CommonUtils used instead.
            jsonObject.put(
                "clientVersion",
                if ("0.0" == GM.getUnityVersion()
                    ) CommonUtils.getVersionName(context) else GM.getUnityVersion()
            )
            jsonObject.put("osType", "1")
            jsonObject.put("brand", Build.BRAND)
            // rawOffset is in milliseconds and ignores daylight saving, so UTC+8 gives 28800000 /
            // 1000 = 28800 seconds.
            jsonObject.put("clientZone", Calendar.getInstance().timeZone.rawOffset / 1000)
            jsonObject.put("userType", "3")
            jsonObject.put("clientEventTime", Date().time)
            jsonObject.put("networkType", if (NetworkUtil.isWifi(context)) 1 else 0)
            jsonObject.put("beforeLogin", "1")
            jsonObject.put("userId", if (GM.getUserInfo() == null) "" else GM.getUserInfo().unionUserID)
            jsonObject.put("appUserId", if (GM.getUserInfo() == null) "" else GM.getUserInfo().appUserID)
            jsonObject.put("eventId", eventId)
            // regTime is divided by 1000 before dateFormat is called with the "yyyy-MM-dd HH:mm"
            // pattern.
            jsonObject.put(
                "regDate",
                if (GM.getUserInfo() == null) 0 else dateFormat(
                    GM.getUserInfo().regTime / 1000,
                    "yyyy-MM-dd HH:mm"
                )
            )
            jsonObject.put("regTime", if (GM.getUserInfo() == null) "" else GM.getUserInfo().regTime)
            jsonObject.put("packageName", context.packageName)
            jsonObject.put("gender", if (GM.getUserInfo() == null) "" else GM.getUserInfo().sex)
            jsonObject.put("birthday", if (GM.getUserInfo() == null) "" else GM.getUserInfo().birthday)
            jsonObject.put("env", AppApplication.URL_ENV)
            jsonObject.put("pushId", GM.Asp.getString("LastPushRuleId"))
            jsonObject.put("accessPush", GM.Asp.getString("AccessPush"))

            // 合并事件自带的数据
            val objEventDataJson = JSONObject(eventDataJson)
            // Each event key is copied with getString, so values become strings, e.g. {"level":3}
            // adds "level":"3". A key that matches a common field, such as "channel", overwrites
            // it.
            val eventDataKeys = objEventDataJson.keys()
            while (eventDataKeys.hasNext()) {
                val key = eventDataKeys.next()
                jsonObject.put(key, objEventDataJson.getString(key))
            }
            // The eventId is both the TD event name and a property inside the payload.
            TDAnalytics.track(eventId, jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Arguments to setParams alternate key and value. Unlike the TD payload, the event data stays
     * one string under "eventData", and there is no "env" field.
     */
    private fun eventReportServer(
        viewModel: BaseVM,
        context: Context,
        eventId: String,
        eventDataJson: String
    ) {
        val map: Map<String, Any> = viewModel.setParams(
            "deviceId",
            CommonUtils.getUniquePsuedoID(),
            "appId",
            "1",
            "subAppId",
            "6",
            "channel",
            NPC.CHANNEL_CODE,
            "osVersion",
            Build.VERSION.SDK_INT,
            "deviceModel",
            Build.MODEL,
            "language",
            getLocale().getLanguage(),
            "originLanguage",
            context.resources.configuration.locale.language,
            "clientVersion",
            if ("0.0" == GM.getUnityVersion()) CommonUtils.getVersionName(context) else GM.getUnityVersion(),
            "osType",
            "1",
            "brand",
            Build.BRAND,
            "clientZone",
            Calendar.getInstance().timeZone.rawOffset / 1000,
            "userType",
            "3",
            "clientEventTime",
            Date().time,
            "networkType",
            if (NetworkUtil.isWifi(context)) 1 else 0,
            "beforeLogin",
            "1",
            "userId",
            if (GM.getUserInfo() == null) "" else GM.getUserInfo().unionUserID,
            "appUserId",
            if (GM.getUserInfo() == null) "" else GM.getUserInfo().appUserID,
            "eventId",
            eventId,
            "eventData",
            eventDataJson.toString(),
            "regDate",
            if (GM.getUserInfo() == null) 0 else dateFormat(GM.getUserInfo().regTime / 1000, "yyyy-MM-dd HH:mm"),
            "regTime",
            if (GM.getUserInfo() == null) "" else GM.getUserInfo().regTime,
            "packageName",
            context.packageName,
            "gender",
            if (GM.getUserInfo() == null) "" else GM.getUserInfo().sex,
            "birthday",
            if (GM.getUserInfo() == null) "" else GM.getUserInfo().birthday,
            "pushId",
            GM.Asp.getString("LastPushRuleId"),
            "accessPush",
            GM.Asp.getString("AccessPush")
        )
        // The same map goes to both model and model2. Each must be a MyRepository, or the cast
        // throws ClassCastException before addRequest runs.
        viewModel.addRequest(
            90001,
            false,
            false,
            (viewModel.model as MyRepository).eventReport(map),
            (viewModel.model2 as MyRepository).eventReport(map)
        )
    }
}
