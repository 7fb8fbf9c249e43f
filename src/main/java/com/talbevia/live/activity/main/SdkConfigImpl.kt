/*
 * Supplies the fixed IM SDK app id to the IM module.
 */
package com.talbevia.live.activity.main

import com.galmeto.im.SdkConfig

class SdkConfigImpl : SdkConfig {
    override fun getSdkAppId() = 1400000001
}
