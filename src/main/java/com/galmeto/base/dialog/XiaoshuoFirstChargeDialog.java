/*
 * Presets the title and content of a BaseDialogFragment tip. On the positive button it opens the
 * server page h5/firstRecharge in a WebDialogFragment, then passes that fragment to the caller's
 * OnClickBuy.
 */
package com.galmeto.base.dialog;

import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment;
import com.galmeto.base.env.EnvironmentConfig;

import androidx.fragment.app.DialogFragment;

import web.WebDialogFragment;

/** The first-recharge offer; buy opens the recharge page and hands it to the caller. */
public class XiaoshuoFirstChargeDialog extends BaseDialogFragment {
    public interface OnClickBuy {
        void onBuy(WebDialogFragment webDialogFragment);
    }

    public XiaoshuoFirstChargeDialog() {
        title = "首充福利";
        content = "首次充值即得超值礼包";
    }

    public void setOnClickBuy(OnClickBuy onClickBuy) {
        // Replaces any listener set before. Only the positive click is handled; the negative click
        // and the dismissal fall to the empty defaults.
        setDefaultListener(new BaseDialogListener() {
            @Override
            public void onDialogPositiveClick(DialogFragment dialog, Object any) {
                WebDialogFragment web = WebDialogFragment.newInstance(EnvironmentConfig.getServerUrl() + "h5/firstRecharge");
                web.show(getParentFragmentManager(), "firstRecharge");
                onClickBuy.onBuy(web);
            }
        });
    }
}
