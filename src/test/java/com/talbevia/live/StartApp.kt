package com.talbevia.live

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.galmeto.base.helper.UserInfoManager
import com.talbevia.live.activity.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The host's part, as a device does it: starts the launcher, opens every screen that is started,
 * taps the views named in -Dsteps (ids, comma-separated; id=text types into a field; "back" presses
 * back) and prints each
 * screen it lands on. Run with the README's start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        var screen = follow(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        show(screen)
        System.getProperty("steps", "").split(',').filter { it.isNotBlank() }.forEach { step ->
            val (id, text) = (step.split('=') + "").let { it[0] to it[1] }
            val view = screen.findViewById<View>(screen.resources.getIdentifier(id, "id", screen.packageName))
            when {
                step == "back" -> screen.onBackPressed()
                // {sms}: the code the server printed last, as the user reads it from its console
                view is EditText -> view.setText(text.replace(Regex("\\{sms}")) { Regex("sms code for \\d+: (\\d+)")
                    .findAll(File("target/server.log").readText()).last().groupValues[1] })
                else -> view.performClick()
            }
            println("> $step")
            screen = follow(screen)
            show(screen)
        }
    }

    private fun follow(current: Activity): Activity {
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next != null) {
                val clazz = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                return follow(Robolectric.buildActivity(clazz, next).setup().get())
            }
            Thread.sleep(20)
        }
        return current
    }

    private fun show(screen: Activity) {
        println("== screen: ${screen.javaClass.simpleName}" + if (screen.isFinishing) " (finishing)" else "")
        UserInfoManager.getUserInfo()?.let { println("  (logged in: ${it.nickname}, uid ${it.uid})") }
        texts(screen.window.decorView).forEach { println("  $it") }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { d -> texts(d.window!!.decorView).forEach { println("  [dialog] $it") } }
        ShadowToast.getTextOfLatestToast()?.let { println("  [toast] $it") }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
