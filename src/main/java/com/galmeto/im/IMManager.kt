package com.galmeto.im

import android.content.Context
import com.quararen.logger.LogUtil
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMManager

/** The IM login of the app's user, and the callbacks that want its result. */
class IMManager private constructor() {
    private val loginCallbacks = ArrayList<TIMCallBack>()

    /** Sets the SDK up and logs in as the provider's user; the registered callbacks get the result. */
    fun init(context: Context) {
        TIMManager.getInstance().init(context, sdkConfig.getSdkAppId())
        TIMManager.getInstance().login(userinfoProvider.getUid(), userinfoProvider.getSign(), object : TIMCallBack {
            override fun onSuccess() = ArrayList(loginCallbacks).forEach { it.onSuccess() }

            override fun onError(code: Int, desc: String?) = ArrayList(loginCallbacks).forEach { it.onError(code, desc) }
        })
    }

    fun registTCLoginCallback(callBack: TIMCallBack, regist: Boolean) {
        loginCallbacks.remove(callBack)
        if (regist) loginCallbacks.add(callBack)
    }

    companion object {
        private val instance = IMManager()
        private lateinit var sdkConfig: SdkConfig
        private lateinit var userinfoProvider: UserinfoProvider

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun setSdkConfig(config: SdkConfig) {
            sdkConfig = config
        }

        @JvmStatic
        fun setUserinfoProvider(provider: UserinfoProvider) {
            userinfoProvider = provider
        }

        @JvmStatic
        fun applyJoinGroup(groupId: String) {
            TIMManager.getInstance().joinGroup(groupId, object : TIMCallBack {
                override fun onSuccess() = LogUtil.d("im joined $groupId")

                override fun onError(code: Int, desc: String?) = LogUtil.e("im join $groupId failed: $code $desc")
            })
        }
    }
}
