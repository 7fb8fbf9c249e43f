package com.galmeto.module.chat

import androidx.lifecycle.MutableLiveData
import com.tencent.imsdk.TIMManager

/** The count of unread IM messages. */
class UnreadMsgHelper private constructor() {
    val unreadLiveData = MutableLiveData<Int>()

    fun getUnreadMsgCount() {
        TIMManager.getInstance().getUnreadCount { unreadLiveData.value = it }
    }

    companion object {
        private val instance = UnreadMsgHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
