/*
 * Runs screens under Robolectric to check two things: that the launcher sends a logged-out user to
 * the login screen with both sign-in buttons shown, and that the edit screen's window settings and
 * its view model's toast and loading signals reach the screen.
 */
package com.talbevia.live

import android.content.pm.ActivityInfo
import android.view.View
import android.view.WindowManager
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.biz.login.LoginActivity
import com.galmeto.biz.login.R as LoginR
import com.galmeto.moudule.user.edit.UserInfoEditActivity
import com.talbevia.live.activity.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherWithoutLoginLandsOnLoginScreen() {
        // Clears any session that an earlier test's login() left, so the splash screen finds no
        // logged-in user.
        EnvironmentConfig.onLogout(0)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash screen may start the next screen later, so the main looper is idled until a
        // started intent is recorded, for up to ten seconds.
        val next = await("next screen") { shadowOf(splash).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        // The login screen is built from the recorded intent, so it gets whatever extras the
        // splash screen put in it.
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        assertEquals(View.VISIBLE, login.findViewById<View>(LoginR.id.btnLoginWx).visibility)
        assertEquals(View.VISIBLE, login.findViewById<View>(LoginR.id.btnLoginAccount).visibility)
    }

    @Test
    fun viewModelToastAndLoadingShowOnScreen() {
        val screen = Robolectric.buildActivity(UserInfoEditActivity::class.java).setup().get()
        assertTrue(screen.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.requestedOrientation)
        screen.viewModel.showToastLiveData.value = "hello"
        // The activity is resumed after setup(), so setValue delivers to its observers at once and
        // the checks below need no looper idle.
        screen.viewModel.showLoadingLiveData.value = true
        assertEquals("hello", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.loadDialog.isShowing)
        screen.viewModel.showLoadingLiveData.value = false
        assertFalse(screen.loadDialog.isShowing)
    }
}
