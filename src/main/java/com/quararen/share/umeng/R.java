package com.quararen.share.umeng;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int umeng_socialize_back_icon = 2131234019;
        public static final int umeng_socialize_btn_bg = 2131234020;
        public static final int umeng_socialize_copy = 2131234021;
        public static final int umeng_socialize_copyurl = 2131234022;
        public static final int umeng_socialize_delete = 2131234023;
        public static final int umeng_socialize_edit_bg = 2131234024;
        public static final int umeng_socialize_facebook = 2131234025;
        public static final int umeng_socialize_fav = 2131234026;
        public static final int umeng_socialize_fbmessage = 2131234027;
        public static final int umeng_socialize_line = 2131234028;
        public static final int umeng_socialize_menu_default = 2131234029;
        public static final int umeng_socialize_more = 2131234030;
        public static final int umeng_socialize_qq = 2131234031;
        public static final int umeng_socialize_qzone = 2131234032;
        public static final int umeng_socialize_share_music = 2131234033;
        public static final int umeng_socialize_share_video = 2131234034;
        public static final int umeng_socialize_share_web = 2131234035;
        public static final int umeng_socialize_sina = 2131234036;
        public static final int umeng_socialize_twitter = 2131234037;
        public static final int umeng_socialize_wechat = 2131234038;
        public static final int umeng_socialize_wxcircle = 2131234039;

        private drawable() {
        }
    }

    public static final class id {
        public static final int progress_bar_parent = 2131298188;
        public static final int root = 2131298433;
        public static final int socialize_image_view = 2131298947;
        public static final int socialize_text_view = 2131298948;
        public static final int umeng_back = 2131299902;
        public static final int umeng_del = 2131299903;
        public static final int umeng_image_edge = 2131299904;
        public static final int umeng_share_btn = 2131299905;
        public static final int umeng_share_icon = 2131299906;
        public static final int umeng_socialize_follow = 2131299907;
        public static final int umeng_socialize_follow_check = 2131299908;
        public static final int umeng_socialize_share_bottom_area = 2131299909;
        public static final int umeng_socialize_share_edittext = 2131299910;
        public static final int umeng_socialize_share_titlebar = 2131299911;
        public static final int umeng_socialize_share_word_num = 2131299912;
        public static final int umeng_socialize_titlebar = 2131299913;
        public static final int umeng_title = 2131299914;
        public static final int umeng_web_title = 2131299915;
        public static final int webView = 2131300029;

        private id() {
        }
    }

    public static final class layout {
        public static final int socialize_share_menu_item = 2131493793;
        public static final int umeng_socialize_oauth_dialog = 2131493842;
        public static final int umeng_socialize_share = 2131493843;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820650;
        public static final int com_facebook_dialogloginactivity_ok_button = 2131820891;
        public static final int com_facebook_requesterror_password_changed = 2131820892;
        public static final int com_facebook_requesterror_permissions = 2131820893;
        public static final int com_facebook_requesterror_reconnect = 2131820894;
        public static final int messenger_send_button_text = 2131821455;
        public static final int umeng_socialize_sharetodouban = 2131822685;
        public static final int umeng_socialize_sharetolinkin = 2131822686;
        public static final int umeng_socialize_sharetorenren = 2131822687;
        public static final int umeng_socialize_sharetosina = 2131822688;
        public static final int umeng_socialize_sharetotencent = 2131822689;
        public static final int umeng_socialize_sharetotwitter = 2131822690;
        public static final int ushare_auth_cancel = 2131822727;
        public static final int ushare_network_unavailable = 2131822728;
        public static final int ushare_platform_not_install = 2131822729;
        public static final int ushare_platform_unsupport = 2131822730;
        public static final int ushare_platform_weixin = 2131822731;
        public static final int ushare_share_fail = 2131822732;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_UMDefault = 2131886712;
        public static final int umeng_socialize_popup_dialog = 2131887049;

        private style() {
        }
    }
}
