package com.galmeto.base.bean;

public class LoginModel {
    public int uid;
    public String token;
    /** The IM sig the server issued with this login. */
    public String sig;
    public int shareAnchorUid;
    public boolean isNewX;
    public int adolescent;
    public UserInfoModel userInfo;

    public boolean isOpenAdolescent() {
        return adolescent == 1;
    }
}
