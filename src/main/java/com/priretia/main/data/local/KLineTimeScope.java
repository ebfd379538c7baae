package com.priretia.main.data.local;

/**
 * Chart time scales; none means no scale is selected.
 */
public enum KLineTimeScope {
    one_minute,//1分
    five_minute,//5分
    fifteen_minute,//15分
    thirty_minute,//30分
    one_hour,//1时
    four_hour,//4时
    one_day,//日
    one_week,//周
    one_month,//月
    one_year, //年
    time_share, //分时
    none,
}
