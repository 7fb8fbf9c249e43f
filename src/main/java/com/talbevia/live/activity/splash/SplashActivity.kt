package com.talbevia.live.activity.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.galmeto.base.constants.SPConstant
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.Api
import com.quararen.prouter.PRouter
import com.quararen.ut.SpUtil

/**
 * The launcher: learns whether the privacy policy changed since it was agreed to, then opens the
 * main screen when a login is stored, else the login screen.
 */
@Route(path = "/main/splash")
class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Api.post<String>("config/privacyTime", String::class.java).subscribe({ time ->
            EnvironmentConfig.privacysc_update_time = time
            EnvironmentConfig.privacyDialogShow =
                time != SpUtil.get(SPConstant.Protocol.spName).readString(SPConstant.Protocol.KEY_PROTOCAL)
            next()
        }) { next() }
    }

    private fun next() {
        PRouter.openUrl(this, if (UserInfoManager.getLoginModel() != null) "/main/main" else "/login/login")
        finish()
    }
}
