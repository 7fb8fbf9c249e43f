/*
 * Runs the login screen's sign-in flows (third-party authorization, SMS code, password, one-key
 * and tourist) and a few related calls: sending an SMS code, checking for updates and reading a
 * switch. Each login reports through the one registered LoginResultListener: onLoginStart first
 * (one-key login skips it), then onLoginSuccess or onLoginFailed from the repository's subscribe
 * callbacks. The third-party path chains SDK calls: it clears the cached authorization,
 * authorizes, fetches the profile, then submits the merged bean to the server. smsid is state
 * shared between sendSms, which fills it, and loginByCode, which refuses to start while it is
 * empty. observerLogin must be called before a login for results to reach the caller, and
 * onCleared drops that listener.
 */
package com.galmeto.biz.login

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.kding.deviceunique.OAIDHelper
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.share.Platform
import com.quararen.share.UAuthListener
import com.quararen.share.ULoginBean
import com.quararen.share.UShare
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.AppUtil
import com.quararen.ut.SpUtil
import com.galmeto.base.BaseApplication
import com.galmeto.base.BuryPointHelper
import com.galmeto.base.LifeCircleCall
import com.galmeto.base.bean.UpDataModel
import com.galmeto.base.bean.LoginModel
import com.galmeto.base.constants.SPConstant
import com.galmeto.base.ext.appContext
import com.galmeto.base.ext.asToast
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.RoomStartCheckHelper
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import com.galmeto.base.service.login.LoginReposity
import com.galmeto.base.service.user.UserReposity
import com.galmeto.base.utils.ChannelUtil

class LoginViewModel(application: Application, data: Bundle?) :
    BaseViewModel(application, data) {
    /**
     * Holds the id from the last successful sendSms; loginByCode sends it along with the user's
     * code.
     */
    var smsid = ""
    /**
     * Bean returned by the authorization step, kept so getOauthUserInfo can copy profile fields
     * onto it before submitting.
     */
    private var loginData: ULoginBean? = null
    /**
     * Only one listener is held; a later observerLogin replaces the earlier one.
     */
    private var mLoginResultListener: LoginResultListener? = null

    interface LoginResultListener {
        fun onLoginStart()
        fun onLoginSuccess(loginData: LoginModel)
        fun onLoginFailed(e: Throwable)
    }

    fun observerLogin(loginResultListener: LoginResultListener) {
        mLoginResultListener = loginResultListener
    }

    /**
     * type 1 binds the login to the current user's uid (sent as yid); any other value sends an
     * empty yid. The deleteOauth callbacks are empty and authorization starts right away without
     * waiting for them.
     */
    fun oauthLogin(context: Activity, platform: Platform, type: Int) {
        mLoginResultListener?.onLoginStart()
        // Drop any cached authorization before asking again
        UShare.deleteOauth(context, platform, object : UAuthListener {
            override fun onSuccess(uLoginBean: ULoginBean?) {
            }

            override fun onError(errorCode: Int, msg: String?) {
            }
        })
        UShare.oauthLogin(context, platform, object : UAuthListener {
            override fun onSuccess(uLoginBean: ULoginBean?) {
                uLoginBean?.apply {
                    loginData = uLoginBean
                    getOauthUserInfo(context, platform, type)
                }
            }

            override fun onError(errorCode: Int, msg: String?) {
                // An error whose message is exactly "canceled" is taken as the user backing out
                // and is not passed to onLoginFailed.
                if (msg != "canceled") mLoginResultListener?.onLoginFailed(Exception(msg))
            }

        })
    }

    private fun getOauthUserInfo(context: Activity, platform: Platform, type: Int) {
        UShare.getUserInfo(context, platform, object : UAuthListener {
            override fun onSuccess(uLoginBean: ULoginBean?) {
                uLoginBean?.apply {
                    loginData?.apply {
                        name = uLoginBean.name
                        headimgurl = uLoginBean.headimgurl
                        sex = uLoginBean.sex
                        // An empty sex from the profile is replaced with the fixed default shown,
                        // so the server always receives a value.
                        if (TextUtils.isEmpty(sex)) sex = "男"
                        // This is the bean kept from oauthLogin. The profile fields above were
                        // copied onto it, so the merged bean is what gets submitted.
                        openClientLogin(this, platform, type)
                    }

                }
            }

            override fun onError(errorCode: Int, msg: String?) {
                mLoginResultListener?.onLoginFailed(Exception(msg))
            }
        })
    }


    /**
     * Chooses the server-side id per platform: unionid for Wechat, openid for QQ, uid for
     * Facebook; any other platform yields "" and stops at the check below.
     */
    private fun openClientLogin(loginData: ULoginBean, platform: Platform, type: Int) {
        val unid = when (platform) {
            Platform.Wechat -> loginData.unionid ?: ""
            Platform.QQ -> loginData.openid ?: ""
            Platform.Facebook -> loginData.uid
            else -> ""
        }
        // An empty id ends the flow here without calling onLoginSuccess or onLoginFailed.
        if (TextUtils.isEmpty(unid)) return
        // type 1 needs cached user info; if getUserInfo() returns null, the !! throws a
        // NullPointerException.
        val yid = if (type == 1) UserInfoManager.getUserInfo()!!.uid else ""
        getRepo(LoginReposity::class.java)
            .openclientlogin(
                getPlatformStr(platform),
                unid,
                loginData.name,
                loginData.headimgurl,
                loginData.sex,
                BaseApplication.watchTime,
                yid,
                loginData.openid
            )
            .withShowLoading(this)
            .subscribe({ loginModel ->
                RoomStartCheckHelper.setAUidToEnterAfaterStartApp(
                    loginModel.shareAnchorUid.toString()
                )
                // The listener hears of success before the referer and statistics are recorded.
                // For Facebook only the referer is stored.
                mLoginResultListener?.onLoginSuccess(loginModel)
                when (platform) {
                    Platform.Wechat -> {
                        UserInfoManager.setLastReferer("weixin")
                        if (loginModel.isNewX)
                            BuryPointHelper.buryStatistic(2)
                        BuryPointHelper.buryStatistic(54)
                    }
                    Platform.QQ -> {
                        UserInfoManager.setLastReferer("qq")
                        if (loginModel.isNewX)
                            BuryPointHelper.buryStatistic(3)
                        BuryPointHelper.buryStatistic(55)
                    }
                    Platform.Facebook -> {
                        UserInfoManager.setLastReferer("facebook")
                    }
                }

            }) { e ->
                e.printStackTrace()
                mLoginResultListener?.onLoginFailed(e)
            }
    }

    /**
     * Same strings as the referers stored after success; any other platform maps to "unkown".
     */
    private fun getPlatformStr(platform: Platform): String {
        return when (platform) {
            Platform.Wechat -> "weixin"
            Platform.QQ -> "qq"
            Platform.Facebook -> "facebook"
            else -> "unkown"
        }
    }

    /**
     * Event with no payload, posted after an SMS code is sent successfully.
     */
    val showTimeCountLiveData: MutableLiveData<Unit> by lazy {
        MutableLiveData<Unit>()
    }

    /**
     * On success stores smsid, shows a toast and fires showTimeCountLiveData. On failure the
     * error's message, if any, is shown as a toast, and smsid keeps its previous value.
     */
    fun sendSms(cellphone: String, type: String) {
        getRepo(UserReposity::class.java)
            .sendSms(cellphone, type)
            .withShowLoading(this)
            .subscribe({ smsResult ->
                smsid = smsResult.smsid
                Toast.makeText(appContext(), "验证码发送成功", Toast.LENGTH_SHORT).show()
                showTimeCountLiveData.value = Unit
            }) { t ->
                t.printStackTrace()
                t.message?.asToast(appContext())
            }

    }

    /**
     * Referer "sy" is stored; statistic 5 only for new accounts, then the listener is notified,
     * then statistic 57 always.
     */
    fun loginByCode(phone: String, code: String, type: Int) {
        if (TextUtils.isEmpty(smsid)) {
            ToastUtil.show(appContext(), "请先获取验证码")
            return
        }
        // Called only after the smsid check, so a missing code id shows a toast without any start
        // or failure callback.
        mLoginResultListener?.onLoginStart()

        val yid = if (type == 1) UserInfoManager.getUserInfo()!!.uid else ""
        getRepo(LoginReposity::class.java)
            .loginByCode(phone, code, smsid, yid)
            .subscribe({ loginModel ->
                RoomStartCheckHelper.setAUidToEnterAfaterStartApp(
                    loginModel.shareAnchorUid.toString()
                )
                UserInfoManager.setLastReferer("sy")
                if (loginModel.isNewX)
                    BuryPointHelper.buryStatistic(5)
                mLoginResultListener?.onLoginSuccess(loginModel)
                BuryPointHelper.buryStatistic(57)
            }) {
                mLoginResultListener?.onLoginFailed(it)
            }
    }

    /**
     * Password login: records referer "sy" and statistic 61 but has no new-account statistic.
     */
    fun loginByPhone(phone: String, password: String, type: Int) {
        mLoginResultListener?.onLoginStart()
        val yid = if (type == 1) UserInfoManager.getUserInfo()!!.uid else ""
        getRepo(LoginReposity::class.java)
            .login(phone, password, yid)
            .subscribe({ loginmodel ->
                RoomStartCheckHelper.setAUidToEnterAfaterStartApp(
                    loginmodel.shareAnchorUid.toString()
                )
                UserInfoManager.setLastReferer("sy")
                BuryPointHelper.buryStatistic(61)
                mLoginResultListener?.onLoginSuccess(loginmodel)
            }) {
                mLoginResultListener?.onLoginFailed(it)
            }
    }

    /**
     * Receives the version check result; left unchanged when the request fails.
     */
    val updataLiveData: MutableLiveData<UpDataModel> by lazy {
        MutableLiveData<UpDataModel>()
    }

    /**
     * Asks for the "android" version info of this app id; errors are only printed.
     */
    fun checkUpdata() {
        getRepo(ConfigReposity::class.java).getVersion(
            "android",
            BaseApplication.appId.toString(), "0"
        ).subscribe({ t ->
            updataLiveData.value = t
        }) { t -> t.printStackTrace() }
    }

    /**
     * Does not call onLoginStart or set a referer; statistic 4 is recorded only for new accounts,
     * then statistic 56 always.
     */
    fun onekeyLogin(appId: String, appkey: String, accessToken: String, type: Int) {
        val yid = if (type == 1) UserInfoManager.getUserInfo()!!.uid else ""
        getRepo(LoginReposity::class.java)
            .onekeylogin(appId, appkey, accessToken, yid)
            .subscribe({ loginmodel ->
                RoomStartCheckHelper.setAUidToEnterAfaterStartApp(
                    loginmodel.shareAnchorUid.toString()
                )
                if (loginmodel.isNewX)
                    BuryPointHelper.buryStatistic(4)
                BuryPointHelper.buryStatistic(56)
                mLoginResultListener?.onLoginSuccess(loginmodel)
            }) {
                mLoginResultListener?.onLoginFailed(it)
            }
    }

    /**
     * The device id is the UUID stored in preferences; if none is stored, readString falls back to
     * OAIDHelper.getUUID seeded with channel, version code and appId joined as text (channel "c",
     * version 12, appId 3 gives "c123"). The fallback is computed on every call, because Kotlin
     * evaluates the argument before readString runs.
     */
    fun touristLogin() {
        val channel = ChannelUtil.getChannel(AppCache.getContext())
        val versionCode = AppUtil.getVersionCode(AppCache.getContext())
        val deviceId = SpUtil.get(SPConstant.Config.spName).readString(
            SPConstant.Config.UUID, OAIDHelper.getUUID(
                AppCache.getContext(),
                channel + versionCode + BaseApplication.appId
            )
        )
        mLoginResultListener?.onLoginStart()
        getRepo(LoginReposity::class.java)
            .touristLogin("190", deviceId, channel)
            .subscribe({ loginModel ->
                if (loginModel.isNewX)
                    BuryPointHelper.buryStatistic(6)
                BuryPointHelper.buryStatistic(58)
                RoomStartCheckHelper.setAUidToEnterAfaterStartApp(
                    loginModel.shareAnchorUid.toString()
                )
                mLoginResultListener?.onLoginSuccess(loginModel)
            }) {
                // Besides notifying the listener, the error message is shown as a toast when
                // present.
                mLoginResultListener?.onLoginFailed(it)
                it.message?.asToast()
            }
    }

    /**
     * Passes isSwitchs from the response to lifeCallBack; on error the callback is never called
     * and the exception is only printed.
     */
    fun getSwitchs(posi: String, lifeCallBack: LifeCircleCall<Boolean>) {
        getRepo(ConfigReposity::class.java).getSwitchs(
            UserInfoManager.getUserId(), posi,
            AppUtil.getVersionCode(AppCache.getContext()).toString()
        ).subscribe({ switch ->
            lifeCallBack.onNext(switch.isSwitchs)
        }) { t -> t.printStackTrace() }
    }

    /**
     * Clearing the listener stops later repository callbacks from reaching it after this ViewModel
     * is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        mLoginResultListener = null
    }
}
