/*
 * Reads this app's own version code from its installed package info.
 */
package com.quararen.ut

import android.content.Context

object AppUtil {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getVersionCode(context: Context): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
}
