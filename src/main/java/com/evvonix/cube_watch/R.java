package com.evvonix.cube_watch;

/**
 * Defines the resource IDs for your app.
 */
public final class R {

    private R() {
    }

    public static final class layout {
        public static int activity_fragment_main= 0x7f0d0022;
        public static int dialog_notice= 0x7f0d0058;
        public static int fragment_web= 0x7f0d0073;
        public static int fragment_web_gan= 0x7f0d0074;
        public static int item_device = 0x7f0d007b;
        public static int item_url = 0x7f0d007e;

        private layout() {
        }
    }

    public static final class drawable {
        public static int bg_loading = 0x7f080088;
        public static int device_radar = 0x7f0800e1;
        public static int device_radar_no = 0x7f0800e2;
        public static int devices_radar01 = 0x7f0800e3;
        public static int devices_radar02 = 0x7f0800e4;
        public static int devices_radar03 = 0x7f0800e5;
        public static int devices_radar04 = 0x7f0800e6;
        public static int devices_radar05 = 0x7f0800e7;
        public static int devices_radar06 = 0x7f0800e8;
        public static int devices_radar07 = 0x7f0800e9;
        public static int devices_radar08 = 0x7f0800ea;
        public static int ic_ble_back = 0x7f080102;
        public static int ic_ble_device = 0x7f080103;
        public static int loading_icon = 0x7f08014e;
        public static int splash_device = 0x7f0801f1;
        public static int splash_ic_back = 0x7f0801f2;
        public static int top_bar_close = 0x7f0801f6;
        public static int top_bar_more = 0x7f0801f7;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f100001;
        public static int ic_logo = 0x7f100004;
        public static int ic_smart_device = 0x7f100007;

        private mipmap() {
        }
    }

    public static final class xml {
        public static int backup_rules = 0x7f160001;
        public static int data_extraction_rules = 0x7f160002;
        public static int network_security_config = 0x7f160004;

        private xml() {
        }
    }

    public static final class color {
        public static int background = 0x7f060073;
        public static int black = 0x7f060079;
        public static int white = 0x7f060405;

        private color() {
        }
    }


    public static final class id {
        public static int bar = 0x7f0a0071;
        public static int blll_top_bar = 0x7f0a007e;
        public static int btnConfirm = 0x7f0a0090;
        public static int cl_loading_layout = 0x7f0a00ba;
        public static int content_tv = 0x7f0a00d7;
        public static int etUrl = 0x7f0a0125;
        public static int fl_video = 0x7f0a0141;
        public static int frameLayout = 0x7f0a0148;
        public static int layout_item = 0x7f0a01be;
        public static int layout_top = 0x7f0a01cc;
        public static int left_tv = 0x7f0a01cf;
        public static int main_fragment_container = 0x7f0a01fd;
        public static int operation_ll = 0x7f0a0291;
        public static int right_tv = 0x7f0a02dc;
        public static int rl = 0x7f0a02de;
        public static int rv_data = 0x7f0a02ec;
        public static int seekbar = 0x7f0a0308;
        public static int tab = 0x7f0a035d;
        public static int time = 0x7f0a0387;
        public static int title_tv = 0x7f0a0392;
        public static int top_bar_close = 0x7f0a0398;
        public static int top_bar_more = 0x7f0a0399;
        public static int tv_connect = 0x7f0a03b5;
        public static int tv_connecting = 0x7f0a03b6;
        public static int tv_device_name = 0x7f0a03bd;
        public static int tv_disconnect = 0x7f0a03bf;
        public static int webView = 0x7f0a0428;

        private id() {
        }
    }


    public static final class style {
        public static int Base_Theme_Cubewatch = 0x7f140084;
        /**
         *  小程序弹窗
         */
        public static int MiniProgramBottomDialog = 0x7f140179;

        public static int MiniProgramBottomDialogAnim = 0x7f14017a;

        public static int Theme_Cubewatch = 0x7f140276;

        private style() {
        }
    }


    public static final class string {
        public static int app_name = 0x7f130084;

        private string() {
        }
    }
}
