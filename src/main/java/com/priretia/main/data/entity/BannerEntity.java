/*
 * Holds one banner as Gson reads it from JSON: a name, an image address and a jump address, each
 * left null when its key is absent.
 */
package com.priretia.main.data.entity;

import com.google.gson.annotations.SerializedName;

public class BannerEntity {
    //banner名字
    @SerializedName("bannerName")
    public String bannerName;
    //banner图片地址
    @SerializedName("imgUrl")
    public String imgUrl;
    //banner跳转地址
    @SerializedName("jumpUrl")
    public String jumpUrl;
}
