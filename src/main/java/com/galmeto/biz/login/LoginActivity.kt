/*
 * Runs the login screen. Taps on the WeChat, account and tourist buttons first pass an agreement
 * check, then call LoginViewModel or route to the account-login page. The view model reports back
 * through the LoginResultListener registered in observeLiveData. On success the screen requests an
 * update check, then either returns to the caller when type is 1 or hands the login data to
 * EnvironmentConfig and opens the main route. The agreement CheckBox is the shared state: its
 * change listener and switchAgreeView toggle the tip image and the share SDK setup, and onResume
 * may tick it from a server switch.
 */
package com.galmeto.biz.login

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.renovace2.RenovaceException
import com.quararen.share.Platform
import com.quararen.share.UShare
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.MainThreadHelper
import com.quararen.ut.helper.ActivityManager
import com.quararen.ut.helper.RequestCodeCreator
import com.galmeto.base.BaseActivity
import com.galmeto.base.BaseApplication
import com.galmeto.base.BuryPointHelper
import com.galmeto.base.LifeCircleCall
import com.galmeto.base.bean.LoginModel
import com.galmeto.base.bean.WebTransportModel
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.env.WebUrlConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.Utility
import com.galmeto.bzupdate.UpdateHelper

import web.WebActivity

@com.alibaba.android.arouter.facade.annotation.Route(path = "/login/login")
class LoginActivity : BaseActivity<LoginViewModel>(), View.OnClickListener {

    /**
     * Routing argument filled by ARouter in setViewData. When it is 1, a successful login goes
     * back to the caller and the tourist switch is never fetched. When it is 0, back closes every
     * tracked activity. Any other value logs in to the main route, but back behaves normally.
     */
    @JvmField
    @Autowired
    var type: Int = 0

    /**
     * A non-empty value is shown once, in a dialog without a cancel button, while the view data is
     * set up.
     */
    @JvmField
    @Autowired
    var tip: String = ""

    override fun observeLiveData() {
        viewModel.observerLogin(object : LoginViewModel.LoginResultListener {
            override fun onLoginStart() {
                LogUtil.d("im login --onLoginStart")
                showLoadDialog("")
            }

            // A RenovaceException with code 500 gets a dialog without a cancel button. Every other
            // failure, including other exception types, gets a toast built from Utility.getErrMsg
            // of the message. The load dialog is hidden in both cases.
            override fun onLoginFailed(e: Throwable) {
                LogUtil.d("im login --onLoginFailed ")
                if (e is RenovaceException) {
                    if (e.code == 500) {
                        CommonTipDialog.TipBuild().setTittle("提示")
                            .setContent("您好，您是尊贵的新用户，请您使用微信或QQ进行首次登录，手机一键登陆仅支持已绑定手机号的用户登录，感谢您的理解")
                            .isNeedCancelBtn(false)
                            .build()
                            .show(supportFM)
                    } else {
                        ToastUtil.show(this@LoginActivity, Utility.getErrMsg(e.message))
                    }
                } else {
                    ToastUtil.show(this@LoginActivity, Utility.getErrMsg(e.message))
                }
                hideLoadDialog()
            }

            override fun onLoginSuccess(loginData: LoginModel) {
                hideLoadDialog()
                // Starts the update check, whose result comes back through updataLiveData.
                onAfterAgree()
                if (type == 1) {
                    onBackPressed()
                } else {
                    LogUtil.d("im login --onLoginSuccess " + loginData.uid)
                    // Class.forName throws ClassNotFoundException if this class is not on the
                    // classpath, so the success path depends on it.
                    val mainClass = Class.forName("com.talbevia.live.activity.main.MainActivity")
                    LogUtil.e("im login  --> start")
                    UpdateHelper.getInstance(this@LoginActivity,
                        packageName + ".fileProvider").cancelUpdate()
                    hideLoadDialog()
                    // If a main activity already exists, the old session is ended with onLogout(1)
                    // before onLogin, and this screen is not finished here. Otherwise the screen
                    // logs in, opens the main route and finishes itself.
                    if (ActivityManager.get().hasActivity(mainClass)) {
                        LogUtil.e("im login  --> has")
                        EnvironmentConfig.onLogout(1)
                        EnvironmentConfig.onLogin(loginData)
                        PRouter.openUrl(this@LoginActivity, "/main/main")
                    } else {
                        LogUtil.e("im login  --> no")
                        EnvironmentConfig.onLogin(loginData)
                        PRouter.openUrl(this@LoginActivity, "/main/main")
                        finish()
                    }
                }
            }
        })

        // Null values are skipped. A non-null value starts an update check through the helper,
        // using the package name plus ".fileProvider" as the provider authority.
        viewModel.updataLiveData.observe(this) {
            it?.let {
                UpdateHelper.getInstance(this, packageName + ".fileProvider").startCheck(it, false)
            }
        }
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun initView(contentView: View?) {
        super.initView(contentView)
        // On Lollipop and above, content is drawn under a transparent status bar. Older versions
        // fall back to the fullscreen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            val option =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_login_index
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Injection must come first, so that type and tip below hold the routed values rather than
        // their defaults.
        ARouter.getInstance().inject(this)
        val views = arrayOf<View>(
            findViewById(R.id.btnLoginWx),
            findViewById(R.id.btnLoginAccount),
            findViewById(R.id.btnLoginTourist),
            findViewById(R.id.tvUserAgreement),
            findViewById(R.id.tvUserPrivate),
            findViewById(R.id.ivBack)
        )
        // All six views share onClick, which tells them apart by comparing against fresh
        // findViewById lookups.
        views.forEach { it.setOnClickListener(this@LoginActivity) }
        // long presses on the root view are consumed
        mRootView.setOnLongClickListener { true }
        // Ticking hides the tip image, records a statistic and sets up the share SDK. Unticking
        // shows the tip again. switchAgreeView repeats these same branches when it cannot rely on
        // this listener.
        findViewById<CheckBox>(R.id.cbAgree).setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                findViewById<ImageView>(R.id.ivTipAgree).visibility = View.GONE
                BuryPointHelper.buryStatistic(8)
                UShare.readInit(
                    AppCache.getContext(),
                    BaseApplication.newShareConfig().setChannel(BaseApplication.chanic)
                )
            } else {
                findViewById<ImageView>(R.id.ivTipAgree).visibility = View.VISIBLE
                BuryPointHelper.buryStatistic(9)
            }
        }

        if (!TextUtils.isEmpty(tip)) {
            CommonTipDialog.TipBuild().setTittle("").setContent(tip).isNeedCancelBtn(false)
                .build().show(supportFM)
        }
        // Runs on every setup, whether or not the agreement box is ticked.
        BaseApplication.initUShare(AppCache.getContext())

        // When type is 1, the tourist button keeps whatever visibility the layout gives it.
        if (type != 1) {
            // 浏览模式是否可见
            viewModel.getSwitchs("touristlogin", LifeCircleCall(this) {
                findViewById<RelativeLayout>(R.id.btnLoginTourist).visibility =
                    if (it) View.VISIBLE else View.GONE
            })
        }
    }

    fun onAfterAgree() {
        viewModel.checkUpdata()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * A single instance is kept so that removeCallbacks can cancel the copy posted earlier.
     */
    private val hideRunnable = HideRunnable()

    inner class HideRunnable : Runnable {
        override fun run() {
            hideLoadDialog()
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen cancels any pending delayed hide and hides the load dialog right
        // away.
        MainThreadHelper.removeCallbacks(hideRunnable)
        hideLoadDialog()
        LogUtil.d("login--onPause")
    }

    @SuppressLint("WrongConstant")
    override fun onResume() {
        super.onResume()
        // Refetched on every resume. The switch is inverted: when "privacyPolicy" is off, the
        // agreement box is ticked automatically. A box already ticked stays so.
        viewModel.getSwitchs("privacyPolicy", LifeCircleCall(this) {
            this.mIsAutoAgree = !it
            if (!checkProtocol()) switchAgreeView(mIsAutoAgree)
        })
        // If a load dialog is still showing on resume, for example after returning from another
        // app, it is hidden 3000 ms later. Removing first means repeated resumes keep only one
        // pending hide.
        if (loadDialog != null && loadDialog.isShowing()) {
            MainThreadHelper.removeCallbacks(hideRunnable)
            MainThreadHelper.postDelayed(hideRunnable, 3000)
        }
        LogUtil.d("lgoin--onResume")
    }

    /**
     * Reads the box's live state. Every login action is gated on it through
     * checkGetProtocolDialog.
     */
    fun checkProtocol(): Boolean {
        return findViewById<CheckBox>(R.id.cbAgree).isChecked
    }

    /**
     * Set only by the "privacyPolicy" switch callback in onResume.
     */
    private var mIsAutoAgree: Boolean = false

    fun switchAgreeView(isAgree: Boolean) {
        // Setting isChecked only when it differs, so the box's change listener fires only on a
        // real change, and then does the rest.
        if (findViewById<CheckBox>(R.id.cbAgree).isChecked != isAgree) {
            findViewById<CheckBox>(R.id.cbAgree).isChecked = isAgree
            return
        }
        // When the state already matches, the listener will not fire, so the side effects run here
        // directly. For example, an unticked box with isAgree false shows the tip again and
        // records the untick statistic once more.
        if (isAgree) {
            findViewById<ImageView>(R.id.ivTipAgree).visibility = View.GONE
            BuryPointHelper.buryStatistic(8)
            UShare.readInit(
                AppCache.getContext(),
                BaseApplication.newShareConfig().setChannel(BaseApplication.chanic)
            )
        } else {
            findViewById<ImageView>(R.id.ivTipAgree).visibility = View.VISIBLE
            BuryPointHelper.buryStatistic(9)
        }
    }

    /**
     * Views that match none of the branches are ignored.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.ivBack)) {
            onBackPressed()
        } else if (v == findViewById<RelativeLayout>(R.id.btnLoginWx)) {
            // The login block runs only if the agreement box is ticked. Otherwise the tap only
            // pulses the tip image and nothing is queued.
            checkGetProtocolDialog {
                BuryPointHelper.buryStatistic(12)
                viewModel.oauthLogin(this, Platform.Wechat, type)
            }
        } else if (v == findViewById<RelativeLayout>(R.id.btnLoginAccount)) {
            checkGetProtocolDialog {
                val postcard = ARouter.getInstance().build("/login/LOGIN_BY_ACCOUNT")
                    .withInt("type", type)
                PRouter.openUrl(this, postcard)
            }
        } else if (v == findViewById<RelativeLayout>(R.id.btnLoginTourist)) {
            checkGetProtocolDialog {
                // The tourist-only user state is set before the tourist login request is sent.
                UserInfoManager.setUserInfoOnlyTourist()
                BuryPointHelper.buryStatistic(16)
                viewModel.touristLogin()
            }
        } else if (v == findViewById<TextView>(R.id.tvUserPrivate)) {
            val param = WebTransportModel()
            param.title = "隐私政策"
            // A locale country of "CN" picks the mainland URL. Every other country, including an
            // empty one, gets the other URL. The agreement branch below uses the same rule.
            if (resources.configuration.locale.country == "CN") {
                param.url = WebUrlConfig.privacyscCh
            } else {
                param.url = WebUrlConfig.privacyscHk
            }
            // Tells the web page whether the box was already ticked when it was opened.
            param.isReadProtocol = findViewById<CheckBox>(R.id.cbAgree).isChecked
            WebActivity.start(this, param)
        } else if (v == findViewById<TextView>(R.id.tvUserAgreement)) {
            val param = WebTransportModel()
            param.title = "用户协议"
            if (resources.configuration.locale.country == "CN") {
                param.url = WebUrlConfig.lanprotocolscCh
            } else {
                param.url = WebUrlConfig.lanprotocolscHk
            }
            param.isReadProtocol = findViewById<CheckBox>(R.id.cbAgree).isChecked
            WebActivity.start(this, param)
        }
    }

    private fun checkGetProtocolDialog(call: () -> Unit) {
        if (checkProtocol()) {
            call()
        } else {
            findViewById<ImageView>(R.id.ivTipAgree).visibility = View.VISIBLE
            // Both axes scale 1.0 → 0.8 → 1.0 together over 500 ms, giving a single pulse of the
            // tip image.
            val anY = ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.ivTipAgree), "scaleY", 1.0f, 0.8f, 1.0f
            )
            val anX = ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.ivTipAgree), "scaleX", 1.0f, 0.8f, 1.0f
            )
            val set = AnimatorSet()
            set.play(anX).with(anY)
            set.duration = 500
            set.start()
        }
    }

    companion object {
        /**
         * Generated once, when the companion object is initialised, and compared against request
         * codes in onActivityResult.
         */
        val CODE_LOGIN_PHONE = RequestCodeCreator.generate()
    }

    override fun onDestroy() {
        super.onDestroy()
        ProtocolTipDialog.destroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.d("lgoin--onActivityResult $requestCode --- $resultCode")
        // Every result except the one for CODE_LOGIN_PHONE is forwarded to UShare.
        if (requestCode != CODE_LOGIN_PHONE) {
            UShare.onActivityResult(requestCode, resultCode, data)
        }
        // A cancelled result clears any load dialog left showing.
        if (resultCode == Activity.RESULT_CANCELED) {
            hideLoadDialog()
        }
    }

    override fun onBackPressed() {
        LogUtil.d("onBackPressed")
        // With type 0, back finishes every activity tracked by ActivityManager instead of
        // returning to a previous screen.
        if (type == 0) {
            ActivityManager.get().finishAllActivity()
        } else {
            super.onBackPressed()
        }
    }
}
