/*
 * Handles taps on moment items. User pages and image lists open as ARouter postcards passed to
 * PRouter.openUrl. The detail screen gets its model through the static
 * DynamicDetailActivity.setModel and is then started. Likes are sent to the view model with the
 * view callback wrapped in a LifecycleCall tied to the given lifecycle. Reports open a
 * fixed-choice dialog, and long-press copies the text to the clipboard.
 */
package com.talbevia.live.activity.main.dynamic.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.talbevia.live.activity.main.dynamic.DynamicDetailActivity
import com.talbevia.live.activity.main.dynamic.viewmodel.SimpleDynamicVm
import com.talbevia.live.utils.LifecycleCall
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.galmeto.base.bean.ImgWatchAble
import com.galmeto.base.bean.MomentModel
import com.galmeto.base.dialog.ItemChatListDialog

/**
 * onAfterLongPress is optional and runs only after a copy.
 */
class DynamicClickListener(
    private val context: Context,
    private val viewModel: SimpleDynamicVm,
    private val lifecycle: Lifecycle,
    private val fragmentManager: FragmentManager,
    private val onAfterLongPress: (() -> Unit)?
) : SimpleDynamicAdapter.OnDynamicClickListener {

    override fun onUserDetail(uid: Int) {
        // Opens the user home route with the given uid and a fixed type of 0.
        PRouter.openUrl(
            context,
            ARouter.getInstance()
                .build("/userCenter/userHome")
                .withInt("uid", uid)
                .withInt("type", 0)
        )
    }

    override fun onContentDetail(model: MomentModel) {
        // Must come before startActivity, because the activity reads the model in setViewData and
        // finishes if it is gone.
        DynamicDetailActivity.setModel(model)
        context.startActivity(Intent(context, DynamicDetailActivity::class.java))
    }

    override fun onImageDetail(watches: ArrayList<ImgWatchAble>) {
        // Passes the image list with a fixed position of 1.
        PRouter.openUrl(
            context,
            ARouter.getInstance().build("/ImgList/albumPhotoList")
                .withParcelableArrayList("img_lists", watches)
                .withInt("position", 1)
        )
    }

    override fun onLike(momentModel: MomentModel, viewCall: (MomentModel) -> Unit) {
        // The like result reaches viewCall only through the LifecycleCall bound to this listener's
        // lifecycle.
        viewModel.momentLike(momentModel, LifecycleCall(lifecycle) { viewCall(it) })
    }

    override fun onReportClick() {
        // The dialog offers three fixed report reasons.
        val itemChatListDialog = ItemChatListDialog.newInstance(
            arrayListOf<String>(
                "\u8272\u60c5\u4f4e\u4fd7\u5185\u5bb9",
                "\u5783\u573e\u5e7f\u544a\u4fe1\u606f",
                "\u6d89\u5acc\u8fdd\u6cd5\u72af\u7f6a"
            )
        )
        itemChatListDialog.show(fragmentManager)
        itemChatListDialog.setDefaultListener(ReportListener())
    }

    override fun onLongCopy(content: String) {
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Stores the text as plain text under the label "dynamic_content".
        val clipData = ClipData.newPlainText("dynamic_content", content)
        clipboardManager.setPrimaryClip(clipData)

        onAfterLongPress?.invoke()
    }
}
