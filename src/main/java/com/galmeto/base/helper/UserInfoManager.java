package com.galmeto.base.helper;

import com.alibaba.fastjson.JSON;
import com.galmeto.base.bean.LoginModel;
import com.galmeto.base.bean.UserInfoModel;
import com.quararen.ut.SpUtil;

/** The login and user info of this device, kept in SpUtil so that they survive a restart. */
public class UserInfoManager {
    private static final String SP = "user";
    private static LoginModel loginModel;

    public static LoginModel getLoginModel() {
        if (loginModel == null) {
            loginModel = JSON.parseObject(SpUtil.get(SP).readString("login"), LoginModel.class);
        }
        return loginModel;
    }

    public static UserInfoModel getUserInfo() {
        LoginModel model = getLoginModel();
        return model == null ? null : model.userInfo;
    }

    public static int getUserId() {
        LoginModel model = getLoginModel();
        return model == null ? 0 : model.uid;
    }

    public static String getUserToken() {
        LoginModel model = getLoginModel();
        return model == null ? "" : model.token;
    }

    public static void save(LoginModel model) {
        loginModel = model;
        SpUtil.get(SP).saveData("login", JSON.toJSONString(model));
    }

    public static void clear() {
        loginModel = null;
        SpUtil.get(SP).saveData("login", null);
    }

    /** Marks the login under way as a tourist's. */
    public static void setUserInfoOnlyTourist() {
        SpUtil.get(SP).saveData("only_tourist", true);
    }

    /** Remembers how the user last logged in. */
    public static void setLastReferer(String referer) {
        SpUtil.get(SP).saveData("last_referer", referer);
    }
}
