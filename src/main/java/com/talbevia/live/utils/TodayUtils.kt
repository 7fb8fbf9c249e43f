package com.talbevia.live.utils

import com.quararen.ut.SpUtil
import java.text.SimpleDateFormat
import java.util.Date

object TodayUtils {
    /** Whether the main screen was already opened today; records today's opening. */
    fun isTodayMain(): Boolean {
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val sp = SpUtil.get("today")
        val opened = sp.readString("main") == today
        sp.saveData("main", today)
        return opened
    }
}
