package com.galmeto.base.env;

import com.galmeto.base.R;
import com.galmeto.base.bean.LoginModel;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.helper.UserStatusMonitor;
import com.quararen.ut.AppCache;

public class EnvironmentConfig {
    public static final String ZHICHI_APP_KEY = "";
    public static final String ZHICHI_GROUP_ID = "";
    public static final String IMSDK_BIGGROUDID = "big_group";
    public static final String STATIC = getServerUrl() + "static/";
    /** Set at the start when the server's privacy policy is newer than the one agreed to. */
    public static boolean privacyDialogShow = false;
    public static String privacysc_update_time = "0";

    /** The app server's address: the setting server_url. */
    public static String getServerUrl() {
        return AppCache.getContext().getString(R.string.server_url);
    }

    public static void onLogin(LoginModel loginModel) {
        LoginModel old = UserInfoManager.getLoginModel();
        UserInfoManager.save(loginModel);
        if (old != null && old.uid != loginModel.uid) {
            UserStatusMonitor.notifySwitch(loginModel);
        } else {
            UserStatusMonitor.notifyLogin(loginModel);
        }
    }

    /** Clears the stored login; reason tells why (1: a new login replaces it). */
    public static void onLogout(int reason) {
        UserInfoManager.clear();
        UserStatusMonitor.notifyLoginOut();
    }
}
