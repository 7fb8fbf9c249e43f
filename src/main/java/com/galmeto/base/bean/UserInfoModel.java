/*
 * The user profile carried in LoginModel.userInfo; is_tourist is an int, not a boolean.
 */
package com.galmeto.base.bean;

public class UserInfoModel {
    public String uid;
    public String nickname;
    public String avatar;
    public int level;
    public int is_tourist;
}
