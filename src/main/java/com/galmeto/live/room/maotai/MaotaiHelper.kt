package com.galmeto.live.room.maotai

import com.galmeto.base.env.ConstantCacha

object MaotaiHelper {
    /** Forgets the maotai activity state of the account. */
    @JvmStatic
    fun clearData() {
        ConstantCacha.isMaotaiTune = false
        ConstantCacha.isBuy = 0
    }
}
