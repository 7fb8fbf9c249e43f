/*
 * Robolectric tests of the login screens against a live server. Each test starts logged out, opens
 * LoginActivity or LoginByAccountActivity, taps a control and checks the activity started next,
 * the stored login, toasts or dialogs. Answers arrive asynchronously, so steps wait with await
 * until its block returns non-null.
 */
package com.talbevia.live

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.galmeto.base.bean.WebTransportModel
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.env.WebUrlConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.biz.login.LoginActivity
import com.galmeto.biz.login.LoginByAccountActivity
import com.galmeto.biz.login.R
import com.quararen.ut.helper.ActivityManager
import com.talbevia.live.activity.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import web.WebActivity

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Every test starts with no activity open and no stored login.
     */
    @Before
    fun loggedOut() {
        ActivityManager.get().finishAllActivity()
        EnvironmentConfig.onLogout(0)
    }

    /** The login screen, once the privacy switch has answered (it sets the agreement box). */
    private fun login(type: Int = 2, tip: String = "") = Robolectric.buildActivity(LoginActivity::class.java,
        Intent().putExtra("type", type).putExtra("tip", tip)).setup().get()
        .also { a -> await<View>("privacy switch") { a.findViewById<View>(R.id.ivTipAgree).takeIf { it.isShown } } }

    /**
     * Pops the next activity started through the application. It is null when none is queued, and
     * each call consumes one.
     */
    private fun next() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Message of the topmost fragment when it is a CommonTipDialog, else null, which suits await.
     */
    private fun tipContent(a: LoginActivity) = (a.supportFM.fragments.lastOrNull() as? CommonTipDialog)?.dialog
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * The box is ticked first because an unticked box stops the login and shows the agreement
     * hint, as the first test checks.
     */
    private fun tapAgreed(a: LoginActivity, id: Int) {
        a.findViewById<CheckBox>(R.id.cbAgree).isChecked = true
        a.findViewById<View>(id).performClick()
    }

    /**
     * A tip passed in the intent shows in a dialog. A tourist tap with the box unticked only shows
     * the agreement hint and logs nobody in.
     */
    @Test
    fun tipDialogTouristSwitchAndUntickedBox() {
        val a = login(tip = "请重新登录")
        assertEquals("请重新登录", tipContent(a))
        // The tourist button becomes visible asynchronously, hence the wait.
        await("tourist switch") { if (a.findViewById<View>(R.id.btnLoginTourist).visibility == View.VISIBLE) true else null }
        assertFalse(a.findViewById<CheckBox>(R.id.cbAgree).isChecked)
        a.findViewById<View>(R.id.btnLoginTourist).performClick()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ivTipAgree).visibility)
        // The sleep and the empty await let any work the tap started run, so the null checks below
        // are not passed merely by being early.
        Thread.sleep(300)
        await { true }
        assertNull(next())
        assertNull(UserInfoManager.getLoginModel())
    }

    /**
     * A WeChat sign-in whose id comes from a system property opens MainActivity with a nickname
     * built from that id. With the property cleared the tap does nothing visible, and tourist
     * login then opens the main screen.
     */
    @Test
    fun wechatAndTouristLoginsOpenMain() {
        // nanoTime makes the id unique per run.
        System.setProperty("signin.Wechat", "wx" + System.nanoTime())
        val a = login()
        tapAgreed(a, R.id.btnLoginWx)
        assertEquals(MainActivity::class.java.name, await("main") { next() }.component!!.className)
        assertTrue(UserInfoManager.getUserInfo()!!.nickname.startsWith("Wechat用户wx"))
        assertTrue(a.isFinishing)
        System.clearProperty("signin.Wechat")
        val b = login()
        tapAgreed(b, R.id.btnLoginWx)
        Thread.sleep(300)
        await { true }
        // With no property set, no screen opens and no toast appears.
        assertNull(next())
        assertNull(ShadowToast.getTextOfLatestToast())
        tapAgreed(b, R.id.btnLoginTourist)
        await("main") { next() }
        assertEquals(1, UserInfoManager.getUserInfo()!!.is_tourist)
    }

    /**
     * Drives one-key login through the view model. The first token gets a tip containing 新用户, and
     * the second logs in the user nicknamed 书友小王.
     */
    @Test
    fun oneKeyLoginOfUnknownPhoneShowsNewUserTip() {
        val a = login()
        a.viewModel.onekeyLogin("1", "key", "token-13900000000", 0)
        assertTrue(await("tip") { tipContent(a) }.contains("新用户"))
        a.viewModel.onekeyLogin("1", "key", "token-13800000000", 0)
        await("main") { next() }
        assertEquals("书友小王", UserInfoManager.getUserInfo()!!.nickname)
    }

    /**
     * Code login before a code is sent is refused with a toast. After sending, the code read from
     * the server log logs in a fresh phone number, and a wrong password then gives an error toast.
     */
    @Test
    fun accountScreenCodeAndPasswordLogins() {
        val a = Robolectric.buildActivity(LoginByAccountActivity::class.java).setup().get()
        fun type(id: Int, s: String) = a.findViewById<EditText>(id).setText(s)
        // 135 plus eight zero-padded digits of nanoTime gives eleven digits; for example, a
        // remainder of 12345 becomes 13500012345.
        val phone = "135" + (System.nanoTime() % 100000000).toString().padStart(8, '0')
        type(R.id.etPhone, phone)
        type(R.id.etCode, "000000")
        a.findViewById<View>(R.id.btnLoginCode).performClick()
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast())
        a.findViewById<View>(R.id.btnSendCode).performClick()
        // The send button disables during the countdown, which marks the code as sent.
        await("countdown") { a.findViewById<View>(R.id.btnSendCode).takeUnless { it.isEnabled } }
        // Reads the code the server logged for this phone; a missing line fails the test at the
        // null.
        val code = Regex("sms code for $phone: (\\d+)").find(File("target/server.log").readText())!!.groupValues[1]
        type(R.id.etCode, code)
        a.findViewById<View>(R.id.btnLoginCode).performClick()
        await("main") { next() }
        // Only the last four digits are compared, as the nickname ends with them.
        assertEquals(phone.takeLast(4), UserInfoManager.getUserInfo()!!.nickname.takeLast(4))
        type(R.id.etPhone, "13700000000")
        type(R.id.etPassword, "wrong")
        a.findViewById<View>(R.id.btnLoginPassword).performClick()
        // Waits past the earlier send-code toast for the next one.
        assertEquals("账号或密码错误", await("toast") { ShadowToast.getTextOfLatestToast()?.takeIf { it != "验证码发送成功" } })
    }

    /**
     * With a zh-rCN locale, the privacy link opens WebActivity on privacyscCh; under the default
     * locale, the agreement link opens lanprotocolscHk.
     */
    @Test
    @Config(qualifiers = "zh-rCN")
    fun privacyLinkInChina() {
        login().findViewById<View>(R.id.tvUserPrivate).performClick()
        val web = next()
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals(WebUrlConfig.privacyscCh, (web.getSerializableExtra("web_model") as WebTransportModel).url)
    }

    @Test
    fun agreementLinkElsewhere() {
        login().findViewById<View>(R.id.tvUserAgreement).performClick()
        assertEquals(WebUrlConfig.lanprotocolscHk, (next().getSerializableExtra("web_model") as WebTransportModel).url)
    }

    /**
     * Back on a type 0 screen also finishes an open type 2 screen. A cancelled result hides the
     * loading dialog.
     */
    @Test
    fun backByTypeAndCancelledResult() {
        val other = login(type = 2)
        val first = login(type = 0)
        first.onBackPressed()
        assertTrue(first.isFinishing && other.isFinishing)
        val b = login(type = 2)
        b.viewModel.showLoadingLiveData.value = true
        // Result code 0 is RESULT_CANCELED.
        shadowOf(b).callOnActivityResult(1, 0, null)
        assertFalse(b.loadDialog.isShowing)
        b.onBackPressed()
        assertTrue(b.isFinishing)
    }

    /**
     * An update check shows an AlertDialog offer, and accepting it ends in an ACTION_VIEW intent
     * for an APK.
     */
    @Test
    fun updateOfferedDownloadedAndOpened() {
        val a = login()
        a.viewModel.checkUpdata()
        // ProgressDialogs are skipped so only the offer matches.
        val offer = await("offer") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !is android.app.ProgressDialog } as? android.app.AlertDialog }
        offer.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        val install = await("install") { next() }
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
    }
}
