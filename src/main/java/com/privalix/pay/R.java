package com.privalix.pay;

public final class R {
    private R() {}
    public static final class color {
        private color() {}
        public static int background = 2131099763;
        public static int black = 2131099769;
        public static int white = 2131100677;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 2131755009;
        public static int ic_logo = 2131755012;
    }

    public static final class string {
        private string() {}
        public static int app_name = 2131951748;
    }

    public static final class xml {
        private xml() {}
        public static int network_security_config = 2132148228;
    }
}
