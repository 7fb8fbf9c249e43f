package com.quararen.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import signin.SignInPlatform

/**
 * Sign-in through the platforms' SDKs. They are set up only once the user has agreed to the
 * privacy policy (readInit); preInit just remembers the channel.
 */
object UShare {
    private var channel = ""

    @JvmStatic
    fun preInit(context: Context, channel: String) {
        this.channel = channel
    }

    @JvmStatic
    fun readInit(context: Context, config: ShareConfig) {
        SignInPlatform.init(context, config.channelName.ifEmpty { channel })
    }

    @JvmStatic
    fun deleteOauth(activity: Activity, platform: Platform, listener: UAuthListener) {
        SignInPlatform.revoke(platform.name)
        listener.onSuccess(null)
    }

    @JvmStatic
    fun oauthLogin(activity: Activity, platform: Platform, listener: UAuthListener) {
        SignInPlatform.authorize(activity, platform.name, callback(listener))
    }

    @JvmStatic
    fun getUserInfo(activity: Activity, platform: Platform, listener: UAuthListener) {
        SignInPlatform.fetchProfile(activity, platform.name, callback(listener))
    }

    @JvmStatic
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        SignInPlatform.onActivityResult(requestCode, resultCode, data)
    }

    private fun callback(listener: UAuthListener) = object : SignInPlatform.Callback {
        override fun onResult(data: Map<String, String>) {
            listener.onSuccess(ULoginBean().apply {
                uid = data["uid"]
                openid = data["openid"]
                unionid = data["unionid"]
                name = data["name"]
                headimgurl = data["avatar"]
                sex = data["gender"]
            })
        }

        override fun onFailure(code: Int, msg: String) = listener.onError(code, msg)
    }
}
