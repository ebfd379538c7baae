/*
 * Builds a request that carries no user data, with cmd and topic from the caller, an id taken from
 * the clock, and a data field that serialises as {} unless it is replaced.
 */
package com.priretia.main.data.entity.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * @description :通用无用户信息校验requestEntity
 */
public class WsCommonRequestEntity extends WsBaseRequestEntity {


    //请求数据data 不定参数 这里给个默认值
    @SerializedName("data")
    private Object data = new Object();

    private WsCommonRequestEntity() {
    }

    public WsCommonRequestEntity(String cmd, String topic) {
        // The id is the current time in milliseconds as a decimal string, so two requests made in
        // the same millisecond share an id.
        this.setId(System.currentTimeMillis() + "");
        this.setCmd(cmd);
        this.setTopic(topic);
    }

    public String toJson() {
        // A new Gson is created per call, and it serialises inherited fields as well as data.
        return new Gson().toJson(this);
    }
}
