/*
 * Handles button clicks on a lack-of-coins dialog opened from UserInfoEditActivity: a positive
 * click records a statistic and then starts a LackCoin recharge, while negative clicks and
 * dismissal only defer to the base listener.
 */
package com.galmeto.moudule.user.edit

import androidx.fragment.app.DialogFragment
import com.galmeto.base.BuryPointHelper
import com.galmeto.base.constants.AppConstant
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.recharge.RechargeType
import com.galmeto.base.utils.RechargeHelper

class LackCoinDialogListener(private val activity: UserInfoEditActivity) : BaseDialogFragment.BaseDialogListener {
    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
        super.onDialogPositiveClick(dialog, any)
        BuryPointHelper.buryStatistic(82)
        // Requires logged-in user info, since the `!!` throws when getUserInfo() returns null; the
        // activity's supportFM is passed to RechargeHelper.pay.
        RechargeHelper.pay(UserInfoManager.getUserInfo()!!.uid, 0, RechargeType.LackCoin, AppConstant.LiveRoomType.outLiveRoom, 83, activity.supportFM)
    }

    override fun onDialogNegativeClick(fragment: DialogFragment?, o: Any?) {
        super.onDialogNegativeClick(fragment, o)
    }

    override fun onDismiss(fragment: DialogFragment?, o: Any?) {
        super.onDismiss(fragment, o)
    }
}
