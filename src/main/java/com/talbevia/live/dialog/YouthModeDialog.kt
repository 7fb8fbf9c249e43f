/*
 * A non-cancelable notice whose positive button runs the ClickDismiss set on it. get builds a
 * fresh instance each time.
 */
package com.talbevia.live.dialog

import androidx.fragment.app.DialogFragment
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment

/** Youth mode is on: the app is closed for the day. */
class YouthModeDialog : BaseDialogFragment() {
    interface ClickDismiss {
        fun Click()
    }

    init {
        title = "青少年模式"
        content = "青少年模式已开启，今日使用时间已结束"
        needCancel = false
        // Back press and outside taps cannot dismiss it, so the user has to use its button.
        isCancelable = false
    }

    fun setClickDismiss(clickDismiss: ClickDismiss) {
        setDefaultListener(object : BaseDialogListener {
            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) = clickDismiss.Click()
        })
    }

    companion object {
        fun get() = YouthModeDialog()
    }
}
