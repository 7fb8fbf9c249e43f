package com.talbevia.live.activity.main

import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.im.SdkConfig

class SdkConfigImpl : SdkConfig {
    override fun getSdkAppId() = 1400000001

    override fun getServerUrl(): String = EnvironmentConfig.getServerUrl()
}
