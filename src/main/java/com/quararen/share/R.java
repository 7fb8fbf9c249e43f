package com.quararen.share;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int umeng_socialize_facebook = 2131234025;
        public static final int umeng_socialize_fav = 2131234026;
        public static final int umeng_socialize_fbmessage = 2131234027;
        public static final int umeng_socialize_qq = 2131234031;
        public static final int umeng_socialize_qzone = 2131234032;
        public static final int umeng_socialize_sina = 2131234036;
        public static final int umeng_socialize_twitter = 2131234037;
        public static final int umeng_socialize_wechat = 2131234038;
        public static final int umeng_socialize_wxcircle = 2131234039;

        private drawable() {
        }
    }

    public static final class string {
        public static final int com_facebook_dialogloginactivity_ok_button = 2131820891;
        public static final int com_facebook_requesterror_password_changed = 2131820892;
        public static final int com_facebook_requesterror_permissions = 2131820893;
        public static final int com_facebook_requesterror_reconnect = 2131820894;
        public static final int messenger_send_button_text = 2131821455;
        public static final int ushare_auth_cancel = 2131822727;
        public static final int ushare_network_unavailable = 2131822728;
        public static final int ushare_platform_not_install = 2131822729;
        public static final int ushare_platform_unsupport = 2131822730;
        public static final int ushare_platform_weixin = 2131822731;
        public static final int ushare_share_fail = 2131822732;

        private string() {
        }
    }
}
