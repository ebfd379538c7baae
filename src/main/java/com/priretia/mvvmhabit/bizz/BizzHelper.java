/*
 * Holds small static business helpers: a formatter from a slash-separated coin pair to a lowercase
 * hyphenated topic, and a process-wide flag.
 */
package com.priretia.mvvmhabit.bizz;

/*
 * file    BizzHelper.java ( com . goldze.mvvmhabit.bizz )
 * brief  业务辅助类
 */
public class BizzHelper {


    // 格式化数据，如：YGG/USDT，转换为：ygg-usdt
    public static String formatMiddleTopicFromCoinMarket(String topicFromOutSide) {
        // Empty is returned unless split yields exactly two parts: "A/B/C" gives three, and "YGG/"
        // gives one because split drops trailing empty strings.
        if (!topicFromOutSide.contains("/")){
            return "";
        }
        String [] subStr = topicFromOutSide.split("/");
        if (subStr.length != 2) {
            return "";
        }
        String res = subStr[0].toLowerCase() +"-"+subStr[1].toLowerCase();
        return res;
    }

    /**
     * Static and unsaved, so it resets whenever the process restarts.
     */
    public static boolean isUpdateAppVersionShowed = false;

}
