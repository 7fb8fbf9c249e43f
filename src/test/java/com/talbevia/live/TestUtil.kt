package com.talbevia.live

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until get() answers non-null (a server answer has arrived), or fails. */
fun <T> await(what: String = "answer", get: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        get()?.let { return it }
        if (System.currentTimeMillis() > end) fail("no $what in time")
        Thread.sleep(20)
    }
}
