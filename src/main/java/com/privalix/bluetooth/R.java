package com.privalix.bluetooth;

public final class R {
    private R() {}

    public static final class id {
        public static int button = 2131361949;
        public static int device_list = 2131362047;
        public static int name = 2131362399;
        public static int permission = 2131362474;
        public static int scan = 2131362547;
        public static int status = 2131362641;

        private id() {}
    }

    public static final class layout {
        public static int activity_main = 2131558436;
        public static int device_item = 2131558483;

        private layout() {}
    }
}
