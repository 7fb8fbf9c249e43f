package com.galmeto.im

/** How the IM SDK is set up. */
interface SdkConfig {
    fun getSdkAppId(): Int
}
