package com.galmeto.biz.login

import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment

/** Asked after a disagree: without the policy the app cannot be used. */
class ProtocolAgainTipDialog : BaseDialogFragment() {
    class TipBuild {
        private val dialog = ProtocolAgainTipDialog()

        fun setListener(listener: BaseDialogListener) = apply { dialog.setDefaultListener(listener) }

        fun build() = dialog.apply {
            title = "温馨提示"
            content = "不同意隐私政策将无法使用本应用，是否同意？"
        }
    }
}
