package com.mg.demo;

public final class R {
    private R() {}

    public static final class id {
        private id() {}

        public static final int iv_logo = 0x7f020000;
        public static final int iv_sw_back = 0x7f020001;
        public static final int tv_cancel = 0x7f020002;
        public static final int tv_desc = 0x7f020003;
        public static final int tv_enter = 0x7f020004;
        public static final int tv_name = 0x7f020005;
        public static final int tv_sp_cancel = 0x7f020006;
        public static final int tv_sp_confirm = 0x7f020007;
        public static final int tv_sp_content = 0x7f020008;
        public static final int tv_title = 0x7f020009;
        public static final int wv_sw_webview = 0x7f02000a;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_mg_webview = 0x7f030000;
        public static final int dialog_mg_privacy = 0x7f030001;
        public static final int mg_host_plugin_dialog_permision_tip = 0x7f030002;
    }

    public static final class drawable {
        private drawable() {}

        public static final int mg_host_plugin_permission_button_bg = 0x7f010000;
        public static final int mg_host_plugin_permission_button_bg_cancel = 0x7f010001;
        public static final int mg_host_plugin_permission_imei = 0x7f010002;
        public static final int mg_host_plugin_permission_tips_bg = 0x7f010003;
        public static final int mg_ic_back_black = 0x7f010004;
        public static final int shape_solid_4_efefef = 0x7f010005;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f030000;
    }
}
