package com.example.myapplication;

public final class R {
    private R() {
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_round = 2131689473;

        private mipmap() {
        }
    }

    public static final class color {
        public static int black = 2131099684;
        public static int white = 2131100444;
        public static int zolai_launcher_background = 2131100445;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_apple = 2131230886;
        public static int ic_google = 2131230896;
        public static int ic_launcher_foreground_3d = 2131230898;
        public static int ic_launcher_logo_fg = 2131230899;
        public static int ic_zolai_logo = 2131230908;
        public static int pay_paypal = 2131230985;
        public static int pay_tng = 2131230986;
        public static int tedim_logo = 2131230987;
        public static int widget_bg = 2131230991;
        public static int widget_button = 2131230992;
        public static int zolai_logo_3d = 2131230993;
        public static int zolai_logo_3d_transparent = 2131230994;
        public static int zolai_logo_mark = 2131230995;

        private drawable() {
        }
    }

    public static final class id {
        public static int main = 2131362036;
        public static int widget_ask = 2131362282;
        public static int widget_bible = 2131362283;
        public static int widget_live = 2131362284;
        public static int widget_root = 2131362285;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131558428;
        public static int widget_zolai = 2131558516;

        private layout() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082690;
        public static int file_paths = 2132082691;
        public static int network_security_config = 2132082694;
        public static int widget_zolai_info = 2132082695;

        private xml() {
        }
    }

    public static final class font {
        public static int google_sans_flex = 2131296256;
        public static int instrumentserif_italic = 2131296257;
        public static int instrumentserif_regular = 2131296258;

        private font() {
        }
    }

    public static final class string {
        public static int app_identity = 2131886110;
        public static int app_name = 2131886111;
        public static int default_web_client_id = 2131886155;
        public static int gcm_defaultSenderId = 2131886174;
        public static int google_api_key = 2131886178;
        public static int google_app_id = 2131886179;
        public static int google_crash_reporting_api_key = 2131886180;
        public static int google_storage_bucket = 2131886181;
        public static int project_id = 2131886365;
        public static int tile_live = 2131886389;
        public static int widget_ask = 2131886393;
        public static int widget_bible = 2131886394;
        public static int widget_description = 2131886395;
        public static int widget_live = 2131886396;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_MyApplication = 2131952252;

        private style() {
        }
    }
}
