/*
 * Plugs into BaseDialogFragment as its positive-click listener. The clicked item arrives as any
 * and is posted unchanged as the reason, next to the current user id.
 */
package com.talbevia.live.activity.main.dynamic.adapter

import androidx.fragment.app.DialogFragment
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.ext.asToast
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.Api

/** Reports the chosen reason to the server and shows its answer. */
class ReportListener : BaseDialogFragment.BaseDialogListener {
    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
        // An error with a null message shows no toast.
        Api.post<Boolean>("moment/report", Boolean::class.java, "uid", UserInfoManager.getUserId(), "reason", any)
            .subscribe({ "举报成功".asToast() }) { it.message?.asToast() }
    }
}
