/*
 * Falls back to fixed network error text when a message is null or empty.
 */
package com.galmeto.base.utils;

import android.text.TextUtils;

public class Utility {
    public static String getErrMsg(String msg) {
        return TextUtils.isEmpty(msg) ? "网络异常，请稍后重试" : msg;
    }
}
