package com.quararen.logger

import android.util.Log

object LogUtil {
    private const val TAG = "quararen"

    @JvmStatic
    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
