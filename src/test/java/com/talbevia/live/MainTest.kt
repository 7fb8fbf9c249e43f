/*
 * Robolectric tests of MainActivity, run for a freshly created tourist account. They cover the tab
 * count and tab-to-pager sync, the privacy dialogs, the youth-mode and guide dialogs, socket auth
 * and binding, IM login failures and activity result forwarding. Each test logs in through the
 * server and sets flags on ConstantCacha or EnvironmentConfig before building the activity. It
 * then runs the main looper so posted and delayed work takes effect.
 */
package com.talbevia.live

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Looper
import androidx.fragment.app.Fragment
import com.galmeto.base.bean.LoginModel
import com.galmeto.base.bean.event.MessageEvent
import com.galmeto.base.constants.SPConstant
import com.galmeto.base.dialog.XiaoshuoFirstChargeDialog
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.widget.SocketIOUtilsNew
import com.galmeto.biz.login.ProtocolAgainTipDialog
import com.galmeto.biz.login.ProtocolTipDialog
import com.quararen.ut.SpUtil
import com.talbevia.live.activity.main.MainActivity
import com.talbevia.live.dialog.GuideMaotaiDialog
import com.talbevia.live.dialog.YouthModeDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.viewpager.widget.ViewPager
import android.app.AlertDialog
import android.content.Intent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MainTest {
    /**
     * Creates a new tourist account with a device id unique per call, without logging it in.
     */
    private fun account() = post<LoginModel>("login/touristLogin", "deviceId", "d" + System.nanoTime())

    /**
     * Lets a test alter the account, such as its sig, before it becomes the app's login.
     */
    private fun touristLogin(change: (LoginModel) -> Unit = {}) = account().also { change(it); EnvironmentConfig.onLogin(it) }

    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val MainActivity.tabs get() = findViewById<BottomNavigationView>(R.id.bNvMainTab)
    private val MainActivity.pager get() = findViewById<ViewPager>(R.id.mainPager)
    /**
     * Finds an added dialog fragment by class, or null when none of that class is present.
     */
    private fun MainActivity.dialog(tag: Class<*>) = supportFM.fragments.firstOrNull { tag.isInstance(it) } as? com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
    /**
     * Taps an AlertDialog button of a BaseDialogFragment, then runs the main looper so the
     * button's effects land before the next assertion.
     */
    private fun click(d: com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment?, button: Int) {
        (d!!.dialog as AlertDialog).getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tabsPagerAndFirstRechargeGuide() {
        touristLogin()
        ConstantCacha.isOpenLive = false
        // With live off the bottom bar has four tabs; with live on it has five.
        assertEquals(4, main().tabs.menu.size())
        ConstantCacha.isOpenLive = true
        ConstantCacha.isReCharge = false
        val m = main()
        assertEquals(5, m.tabs.menu.size())
        // Selecting the friend tab moves the pager to page 3, and paging to 1 checks the
        // book-circle tab, so the two stay in step both ways.
        m.tabs.selectedItemId = R.id.main_bot_friend
        assertEquals(3, m.pager.currentItem)
        m.pager.currentItem = 1
        assertEquals(R.id.main_bot_book_circle, m.tabs.selectedItemId)
        // The guide depends on isFirstRechargeGuide, which turns true asynchronously.
        await("first recharge switch") { if (ConstantCacha.isFirstRechargeGuide) true else null }
        // With isReCharge false, tapping live is held back: the pager stays on page 1 and the
        // first-charge dialog is added instead.
        m.tabs.selectedItemId = R.id.main_bot_live
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, m.pager.currentItem)
        assertTrue(m.dialog(XiaoshuoFirstChargeDialog::class.java)!!.isAdded)
    }

    /**
     * Agreeing stores privacysc_update_time under KEY_PROTOCAL. Refusing leads to a second dialog,
     * and agreeing there stores the newer time, removes the first dialog and clears
     * privacyDialogShow.
     */
    @Test
    fun privacyAgreeAndDisagreeThenAgree() {
        touristLogin()
        val sp = SpUtil.get(SPConstant.Protocol.spName)
        // Set before each main() so the new screen offers the policy.
        EnvironmentConfig.privacyDialogShow = true
        EnvironmentConfig.privacysc_update_time = "1"
        val m = main()
        click(m.dialog(ProtocolTipDialog::class.java), AlertDialog.BUTTON_POSITIVE)
        assertEquals("1", sp.readString(SPConstant.Protocol.KEY_PROTOCAL))
        EnvironmentConfig.privacyDialogShow = true
        EnvironmentConfig.privacysc_update_time = "2"
        val n = main()
        click(n.dialog(ProtocolTipDialog::class.java), AlertDialog.BUTTON_NEGATIVE)
        click(n.dialog(ProtocolAgainTipDialog::class.java), AlertDialog.BUTTON_POSITIVE)
        assertEquals("2", sp.readString(SPConstant.Protocol.KEY_PROTOCAL))
        assertNull(n.dialog(ProtocolTipDialog::class.java))
        assertFalse(EnvironmentConfig.privacyDialogShow)
    }

    /**
     * An old youth open date shows the youth dialog and holds back the maotai guide, and the youth
     * button then finishes the screen. With today's date neither dialog appears, the socket
     * authenticates and a bind event turns the tourist into a full account.
     */
    @Test
    fun maotaiGuideOncePerAccountYouthDialogSocketAndBind() {
        touristLogin()
        // Any date other than today counts as a past opening.
        SpUtil.get("youth").saveData("openTime", "2000-01-01")
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        val m = c.get()
        val youth = await("youth dialog") { m.dialog(YouthModeDialog::class.java) }
        assertNull(m.dialog(GuideMaotaiDialog::class.java))
        // sent to the background before the guide's 4 s are up, it shows on return
        c.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        c.restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(m.dialog(GuideMaotaiDialog::class.java)!!.isAdded)
        // The youth dialog's button closes the whole main screen.
        click(youth, AlertDialog.BUTTON_POSITIVE)
        assertTrue(m.isFinishing)
        // Written in the same format YouthModeActivity uses, so it matches today.
        SpUtil.get("youth").saveData("openTime", SimpleDateFormat("yyyy-MM-dd").format(Date()))
        // Reset so the wait below sees the new screen's answer rather than an earlier value.
        ConstantCacha.isMaotaiTune = false
        val n = main()
        await("maotai answer") { if (ConstantCacha.isMaotaiTune) true else null }
        // Runs past any delayed guide, so its absence is final.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNull(n.dialog(GuideMaotaiDialog::class.java))
        assertNull(n.dialog(YouthModeDialog::class.java))
        await("socket auth") { if (SocketIOUtilsNew.getInstance().authed) true else null }
        // After the bind event the stored user must have is_tourist 0.
        EventBus.getDefault().post(MessageEvent("BIND_SUCCESS_REFRESH_WEB"))
        assertEquals(0, UserInfoManager.getUserInfo()!!.is_tourist)
        // an account switch reaches no destroyed screen
        c.pause().stop().destroy()
        SpUtil.get("youth").saveData("openTime", "2000-01-01")
        touristLogin()
    }

    /**
     * An app login that changes during the IM login, or an IM login with a bad sig, sends the user
     * back. The first opens the login screen with a tip and clears the stored login. The second
     * toasts a message ending in error code 6206 and finishes the screen.
     */
    @Test
    fun imMismatchAndErrorReopenLogin() {
        val other = account()
        touristLogin()
        // the app login changes while the IM login is under way
        Handler(Looper.getMainLooper()).post { EnvironmentConfig.onLogin(other) }
        main()
        val tip = await("login with tip") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.getStringExtra("tip") }
        assertEquals("IM登录异常，请重新登录", tip)
        assertNull(UserInfoManager.getLoginModel())
        touristLogin { it.sig = "bad" }
        val n = main()
        await("im error") { ShadowToast.getTextOfLatestToast()?.takeIf { it.endsWith("错误码： 6206") } }
        assertTrue(n.isFinishing)
    }

    /**
     * The main screen must pass an activity result on to a fragment it holds, here one added
     * straight to the content view.
     */
    @Test
    fun activityResultReachesVisibleFragments() {
        touristLogin()
        val m = main()
        val page = ResultPage()
        m.supportFM.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(m).callOnActivityResult(7, 0, null)
        assertEquals(7, page.got)
    }
}

/**
 * A fragment that has a view and records the request code of the last result it receives.
 */
class ResultPage : Fragment() {
    var got = 0

    /**
     * Returning a view lets the fragment count as shown.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) = View(inflater.context)

    /**
     * Overrides the deprecated Fragment callback, so the deprecation is restated.
     */
    @Deprecated("as Fragment's")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        got = requestCode
    }
}
