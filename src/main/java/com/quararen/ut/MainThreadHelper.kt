/*
 * Schedules and cancels runnables on the main thread through one shared Handler.
 */
package com.quararen.ut

import android.os.Handler
import android.os.Looper

object MainThreadHelper {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }

    /**
     * Only pending posts of this same Runnable instance are cancelled.
     */
    @JvmStatic
    fun removeCallbacks(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }
}
