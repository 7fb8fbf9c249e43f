package com.quararen.game

import com.galmeto.im.IMManager

/** The game room's IM: joined on init, left on release. */
object GameImManager {
    const val GAME_GROUP = "game_group"
    var joined = false
        private set

    @JvmStatic
    fun init() {
        if (!joined) IMManager.applyJoinGroup(GAME_GROUP)
        joined = true
    }

    @JvmStatic
    fun release() {
        joined = false
    }
}
