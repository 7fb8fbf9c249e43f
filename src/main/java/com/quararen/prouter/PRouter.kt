package com.quararen.prouter

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/** Opens routes through ARouter. */
object PRouter {
    @JvmStatic
    fun openUrl(context: Context, postcard: Postcard) {
        postcard.navigation(context)
    }

    @JvmStatic
    fun openUrl(context: Context, path: String) {
        openUrl(context, ARouter.getInstance().build(path))
    }
}
