/*
 * Holds the route path strings for fragments, built as a group prefix plus a page name, e.g.
 * "/home" + "/Home" = "/home/Home".
 */
package com.priretia.mvvmhabit.module.router;

/**
 * desc   : 路由跳转类
 */
public class RouterFragmentPath {

    public static class App {
        private static final String APP = "/app";

        public static final String PAGER_CHOOSE_AREA_CODE = APP + "/ChooseAreaCode";
    }

    public static class Home {
        private static final String HOME = "/home";
        public static final String PAGER_HOME = HOME + "/Home";
    }
}
