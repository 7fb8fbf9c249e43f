/*
 * Shows one moment in full screen. The caller stores the model with setModel before starting the
 * activity, and setViewData reads it back from that static weak reference. When the model is
 * there, the view fills the avatar, name, like state, cover and text, then wires the click
 * handlers. When the reference is empty, the activity finishes. Likes go through the shared click
 * listener, whose callback writes the new state back into the like view.
 */
package com.talbevia.live.activity.main.dynamic

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.talbevia.live.R
import com.talbevia.live.activity.main.dynamic.adapter.CreateDynamicAdapter
import com.talbevia.live.activity.main.dynamic.viewmodel.SimpleDynamicVm
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.MomentModel
import com.galmeto.base.utils.StatusBarUtil
import de.hdodenhof.circleimageview.CircleImageView
import java.lang.ref.WeakReference

class DynamicDetailActivity: BaseActivity<SimpleDynamicVm>() {
    private val mDynamicVm by viewModels<SimpleDynamicVm>()
    /**
     * Built lazily on first use in initListener, with no after-long-press action (null), so the
     * detail view reuses the same routing and like handling as the list.
     */
    private val onDynamicClickListener by lazy {
        CreateDynamicAdapter.createClickListener(this, lifecycle, mDynamicVm, supportFM, null)
    }


    companion object {
        /**
         * Shared by all instances, so the last setModel call wins. Being weak, it only yields the
         * model while something else still holds it strongly.
         */
        private var weakModel: WeakReference<MomentModel> = WeakReference(null)

        fun setModel(model: MomentModel) {
            weakModel = WeakReference(model)
        }
    }

    override fun isToolBarEnable(): Boolean = false

    override fun requestLayoutId(): Int = R.layout.item_page_dynamic_detail

    override fun initView(contentView: View) {
        initTop()
    }

    override fun observeLiveData() {
    }

    private fun initTop() {
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setStatusBarDarkTheme(this, false)
    }


    override fun setViewData(savedInstanceState: Bundle?) {
        // This local is handed to initListener(), which keeps the model reachable while the views
        // are filled in and in the click listeners.
        val model: MomentModel? = weakModel.get()
        // A missing model skips all view filling and listener wiring.
        if (model != null) {
            ImageLoader.with(this)
                .url(model.avatar)
                .error(R.drawable.default_circle_small)
                .into(findViewById<CircleImageView>(R.id.civAvatar))
            findViewById<TextView>(R.id.tvNickName).text = model.nickname
            findViewById<TextView>(R.id.tvLike).isSelected = model.isIs_like
            findViewById<TextView>(R.id.tvLike).text = model.like_num.toString()
            // The first entry of pic_path is used as the cover image.
            ImageLoader.with(this)
                .url(model.pic_path[0])
                .error(R.drawable.moments_loading_img_picture_hor)
                .placeHolder(R.drawable.moments_loading_img_picture_hor)
                .into(findViewById<ImageView>(R.id.ivCover))
            findViewById<TextView>(R.id.tvContent).text = model.content
            initListener(model)
        }

        // Checked again after filling, so an activity opened without a model closes at once.
        if (weakModel.get() == null) {
            finish()
        }
    }

    private fun initListener(model: MomentModel) {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            // Clears the shared reference so a later open without setModel does not show this
            // moment again.
            weakModel.clear()
            finish()
        }

        onDynamicClickListener.run {
            findViewById<CircleImageView>(R.id.civAvatar).setOnClickListener {
                onUserDetail(model.uid.toInt())
            }
            findViewById<TextView>(R.id.tvNickName).setOnClickListener {
                onUserDetail(model.uid.toInt())
            }
            findViewById<TextView>(R.id.tvLike).setOnClickListener {
                // The callback gets the updated model, for example one with isIs_like true and
                // like_num raised, and refreshes both the selected state and the count.
                onLike(model) {
                    findViewById<TextView>(R.id.tvLike).isSelected = it.isIs_like
                    findViewById<TextView>(R.id.tvLike).text = it.like_num.toString()
                }
            }
        }
    }
}
