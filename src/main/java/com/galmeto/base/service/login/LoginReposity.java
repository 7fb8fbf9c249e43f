/*
 * Each login method posts its arguments as form fields to one login endpoint and parses the data
 * into a LoginModel. Errors and the hand-off to the main thread come from Api.post.
 */
package com.galmeto.base.service.login;

import com.galmeto.base.bean.LoginModel;
import com.galmeto.base.service.Api;

import io.reactivex.Observable;

public class LoginReposity {
    /**
     * watchTime is sent as decimal text, and every null argument as an empty field, so optional
     * values can be passed as null.
     */
    public Observable<LoginModel> openclientlogin(String platform, String unid, String name, String headimgurl, String sex, long watchTime, String yid, String openid) {
        return Api.post("login/openclientlogin", LoginModel.class, "platform", platform, "unid", unid, "name", name,
                "headimgurl", headimgurl, "sex", sex, "watchTime", watchTime, "yid", yid, "openid", openid);
    }

    public Observable<LoginModel> loginByCode(String phone, String code, String smsid, String yid) {
        return Api.post("login/loginByCode", LoginModel.class, "phone", phone, "code", code, "smsid", smsid, "yid", yid);
    }

    public Observable<LoginModel> login(String phone, String password, String yid) {
        return Api.post("login/login", LoginModel.class, "phone", phone, "password", password, "yid", yid);
    }

    public Observable<LoginModel> onekeylogin(String appId, String appkey, String accessToken, String yid) {
        return Api.post("login/onekeylogin", LoginModel.class, "appId", appId, "appkey", appkey, "accessToken", accessToken, "yid", yid);
    }

    /**
     * The only request here that sends no yid field.
     */
    public Observable<LoginModel> touristLogin(String type, String deviceId, String channel) {
        return Api.post("login/touristLogin", LoginModel.class, "type", type, "deviceId", deviceId, "channel", channel);
    }
}
