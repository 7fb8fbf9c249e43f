/*
 * Mutable static values that last only as long as the process. A restart sets each one back to the
 * initializer shown, and nothing here stores or synchronizes them.
 */
package com.galmeto.base.env;

/** Values cached for this run of the app. */
public class ConstantCacha {
    public static boolean isOpenLive = true;
    public static boolean isReCharge = false;
    public static boolean isFirstRechargeGuide = false;
    public static boolean isMaotaiTune = false;
    public static int isBuy = 0;
    public static boolean isXBCharge = false;
    public static int GIFT_TYPE = 0;
    public static int newPersonClaimPhase = 0;
    public static int watchLiveCountTime = -1;
    public static boolean watchLiveTouchXuanXiu = false;
    public static int newPersonIsFirstInRoom = 1;
}
