package com.quararen.share

/** How the sign-in platforms are set up. */
class ShareConfig {
    var channelName = ""
        private set

    fun setChannel(channel: String) = apply { channelName = channel }
}
