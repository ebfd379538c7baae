/*
 * Mirrors a notice-list response for Gson, with the notices at result.pageData.list beside a
 * description text and a url. Every field carries @Expose, so each one is still read by a Gson
 * built to skip fields without that annotation.
 */
package com.priretia.main.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NoticeListDao {
    @Expose
    @SerializedName("result")
    public NoticeListResult result;

    public class NoticeListResult {
        @Expose
        @SerializedName("pageData")
        public NoticeListPageData pageData;
    }


    public class NoticeListPageData {
        @Expose
        @SerializedName("desctxt")
        public String desctxt;

        /**
         * An instance created with new starts with an empty list rather than null.
         */
        @Expose
        @SerializedName("list")
        public List<NoticeInfo> list = new ArrayList<>();

        @Expose
        @SerializedName("url")
        public String url;

    }

    /**
     * Unlike the two page classes, this one is static, so it can be built without an outer
     * NoticeListDao. Every field, id included, is a String.
     */
    public static class NoticeInfo {
        @Expose
        @SerializedName("content")
        public String content;
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("jumpUrl")
        public String jumpUrl;
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("type")
        public String type;
    }

}
