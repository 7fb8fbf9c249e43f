/*
 * Shows a short toast for a message, skipping null or empty messages.
 */
package com.quararen.toast

import android.content.Context
import android.widget.Toast

object ToastUtil {
    @JvmStatic
    fun show(context: Context, msg: String?) {
        if (!msg.isNullOrEmpty()) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
