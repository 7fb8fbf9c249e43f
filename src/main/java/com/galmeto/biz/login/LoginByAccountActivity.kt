package com.galmeto.biz.login

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.LoginModel
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.utils.Utility
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.helper.ActivityManager

/** Login with phone and password, or with phone and an sms code; "type" as on the login screen. */
@Route(path = "/login/LOGIN_BY_ACCOUNT")
class LoginByAccountActivity : BaseActivity<LoginViewModel>() {
    @JvmField
    @Autowired
    var type: Int = 0

    override fun requestLayoutId() = R.layout.activity_login_by_account

    private fun text(id: Int) = findViewById<EditText>(id).text.toString()

    override fun setViewData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        title = "账号登录"
        findViewById<View>(R.id.btnLoginPassword).setOnClickListener {
            viewModel.loginByPhone(text(R.id.etPhone), text(R.id.etPassword), type)
        }
        findViewById<View>(R.id.btnSendCode).setOnClickListener { viewModel.sendSms(text(R.id.etPhone), "login") }
        findViewById<View>(R.id.btnLoginCode).setOnClickListener {
            viewModel.loginByCode(text(R.id.etPhone), text(R.id.etCode), type)
        }
    }

    override fun observeLiveData() {
        viewModel.showTimeCountLiveData.observe(this) {
            val send = findViewById<Button>(R.id.btnSendCode)
            send.isEnabled = false
            object : CountDownTimer(60_000, 1000) {
                override fun onTick(left: Long) {
                    send.text = "${left / 1000}s"
                }

                override fun onFinish() {
                    send.isEnabled = true
                    send.text = "获取验证码"
                }
            }.start()
        }
        viewModel.observerLogin(object : LoginViewModel.LoginResultListener {
            override fun onLoginStart() = showLoadDialog("")

            override fun onLoginFailed(e: Throwable) {
                hideLoadDialog()
                ToastUtil.show(this@LoginByAccountActivity, Utility.getErrMsg(e.message))
            }

            override fun onLoginSuccess(loginData: LoginModel) {
                hideLoadDialog()
                EnvironmentConfig.onLogin(loginData)
                if (type != 1) {
                    ActivityManager.get().finishAllActivity()
                    PRouter.openUrl(this@LoginByAccountActivity, "/main/main")
                }
                finish()
            }
        })
    }
}
