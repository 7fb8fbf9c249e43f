package com.talbevia.live

import android.os.Looper
import com.alibaba.fastjson.TypeReference
import com.galmeto.base.bean.LoginModel
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.service.Api
import java.util.UUID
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

inline fun <reified T> post(path: String, vararg keyValues: Any): T {
    var answer: T? = null
    Api.post<T>(path, object : TypeReference<T>() {}.type, *keyValues).subscribe { answer = it }
    return await(path) { answer }
}

/** Logs in a new tourist, apart from other tests; answers the uid. */
fun login() = post<LoginModel>("login/touristLogin", "deviceId", UUID.randomUUID()).also { EnvironmentConfig.onLogin(it) }.uid
