/*
 * Holds the route path strings for pages, grouped into nested classes by their first path segment.
 * Each constant is the group prefix joined to a page name, so Main.PAGER_MAIN is "/main" + "/Main"
 * = "/main/Main". The prefixes are private and only the full paths are public.
 */
package com.priretia.mvvmhabit.module.router;

/**
 * desc   : 路由跳转类
 */
public class RouterActivityPath {

    /**
     * Every path in this group starts with "/main". Main.PAGER_WEB_SERVICE, for example, resolves
     * to "/main/web_service".
     */
    public static class Main {
        private static final String MAIN = "/main";

        public static final String PAGER_MAIN = MAIN + "/Main";
        public static final String PAGER_GUIDANCE = MAIN + "/Guidance";
        public static final String PAGER_ABOUT_US = MAIN + "/AboutUs";

        public static final String PAGER_BROWSER = MAIN + "/Browser";

        public static final String PAGER_WEB_SERVICE = MAIN + "/web_service";

        // 国际版：功能（转入、转出、兑换）（首页）
        public static final String PAGER_ASSET_DETAIL = MAIN + "/asset_detail";
        // 国际版：基础认证（初级认证）
        public static final String PAGER_PRIMARY_CERTIFICATION = MAIN + "/primary_certification";
        // 国际版：实人认证（个人认证）
        public static final String PAGER_PERSON_CERTIFICATION = MAIN + "/person_certification";
        // 国际版：提交高级认证
        public static final String PAGER_SUBMIT_HIGH_CERTIFICATION = MAIN + "/submit_high_certification";
        // 国际版：认证运营商
        public static final String PAGER_CERTIFICATION_OPERATOR = MAIN + "/certification_operator";

        // 转账
        public static final String PAGER_TRANSFER = MAIN + "/transfer";
        // 导出账单
        public static final String PAGER_EXPORT_CUSTOM_BILL = MAIN + "/export_custom_bill";

    }

    /**
     * "/app" is also the prefix of RouterFragmentPath.App, so page names must stay distinct across
     * both classes. Otherwise two constants resolve to the same path.
     */
    public static class App {
        private static final String APP = "/app";

        public static final String PAGER_LOGIN = APP + "/Login";
        public static final String PAGER_LOGIN_EMAIL = APP + "/Login_Email";
        public static final String PAGER_FLUTTER = APP + "/Flutter";
        public static final String PAGER_UNITY = APP + "/Unity";
        public static final String PAGER_QRCODE_SCAN = APP + "/Qrcode_Scan";       
    }

    /**
     * Paths here start with "/otc", giving for example "/otc/OtcHome".
     */
    public static class Otc {
        private static final String OTC = "/otc";

        // otc 首页
        public static final String PAGER_OTC_HOME = OTC + "/OtcHome";
        // otc 买或卖页面
        public static final String PAGER_OTC_BUY_OR_SELL = OTC + "/OtcBuyOrSell";
       
    }

    /**
     * A top-level constant that sits outside every nested group. It spells its full path directly
     * as a literal instead of building it from a prefix.
     */
    public static final String UPDATE_VERSION = "/function/updateVersion";
}
