package com.galmeto.base.helper;

/** The anchor whose room is entered once the app has started, as a login names it. */
public class RoomStartCheckHelper {
    private static String aUid;

    public static void setAUidToEnterAfaterStartApp(String uid) {
        aUid = "0".equals(uid) ? null : uid;
    }
}
