package com.galmeto.biz.login

import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment

/** The privacy policy update: agree or disagree. */
class ProtocolTipDialog : BaseDialogFragment() {
    class TipBuild {
        private val dialog = ProtocolTipDialog()

        fun setListener(listener: BaseDialogListener) = apply { dialog.setDefaultListener(listener) }

        fun build(): ProtocolTipDialog {
            dialog.title = "隐私政策更新"
            dialog.content = "我们更新了隐私政策，请阅读并同意后继续使用"
            instance = dialog
            return dialog
        }
    }

    companion object {
        private var instance: ProtocolTipDialog? = null

        /** Lets go of the last dialog, dismissing it when its screen is going away. */
        fun destroy() {
            instance?.takeIf { it.isAdded && it.requireActivity().isFinishing }?.dismissAllowingStateLoss()
            instance = null
        }
    }
}
