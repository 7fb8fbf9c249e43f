/*
 * Binds MomentModel rows to item_dynamic and turns taps into listener calls, leaving navigation,
 * liking, reporting and copying to the listener. Replacing moments redraws the whole list. Liking
 * instead passes a callback, so the listener can hand back the updated moment and only that row's
 * like view is redrawn.
 */
package com.talbevia.live.activity.main.dynamic.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galmeto.base.bean.ImgWatchAble
import com.galmeto.base.bean.MomentModel
import com.quararen.imageloader.ImageLoader
import com.talbevia.live.R

/** The moments feed; every click goes to the OnDynamicClickListener. */
class SimpleDynamicAdapter(private val listener: OnDynamicClickListener) :
    RecyclerView.Adapter<SimpleDynamicAdapter.Holder>() {

    /**
     * Callbacks for one row. onLike's viewCall must be given the updated moment to refresh that
     * row's like count and state.
     */
    interface OnDynamicClickListener {
        fun onUserDetail(uid: Int)
        fun onContentDetail(model: MomentModel)
        fun onImageDetail(watches: ArrayList<ImgWatchAble>)
        fun onLike(momentModel: MomentModel, viewCall: (MomentModel) -> Unit)
        fun onReportClick()
        fun onLongCopy(content: String)
    }

    /**
     * Views are looked up again on each bind rather than kept in the holder.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Each assignment redraws every row, with no diffing.
     */
    var moments: List<MomentModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = moments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_dynamic, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = moments[position]
        val view = holder.itemView
        val avatar = view.findViewById<ImageView>(R.id.civAvatar)
        val nickName = view.findViewById<TextView>(R.id.tvNickName)
        val content = view.findViewById<TextView>(R.id.tvContent)
        val cover = view.findViewById<ImageView>(R.id.ivCover)
        val like = view.findViewById<TextView>(R.id.tvLike)
        ImageLoader.with(view.context).url(model.avatar).error(R.drawable.default_circle_small).into(avatar)
        nickName.text = model.nickname
        content.text = model.content
        // Only the first picture is shown, as the cover; the cover hides when pic_path is null or
        // empty.
        cover.visibility = if (model.pic_path.isNullOrEmpty()) View.GONE else View.VISIBLE
        ImageLoader.with(view.context).url(model.pic_path?.firstOrNull())
            .error(R.drawable.moments_loading_img_picture_hor)
            .placeHolder(R.drawable.moments_loading_img_picture_hor).into(cover)
        showLike(like, model)
        // Avatar and nickname both open the author's page, with the uid converted to Int.
        avatar.setOnClickListener { listener.onUserDetail(model.uid.toInt()) }
        nickName.setOnClickListener { listener.onUserDetail(model.uid.toInt()) }
        view.setOnClickListener { listener.onContentDetail(model) }
        cover.setOnClickListener { listener.onImageDetail(ArrayList(model.pic_path.map { ImgWatchAble(it) })) }
        // The callback redraws only this like view, from the moment the listener hands back.
        like.setOnClickListener { listener.onLike(model) { showLike(like, it) } }
        view.findViewById<View>(R.id.tvReport).setOnClickListener { listener.onReportClick() }
        // Returning true marks the long press as handled, so no click follows it on release.
        content.setOnLongClickListener {
            listener.onLongCopy(model.content)
            true
        }
    }

    /**
     * Selected state shows the viewer's like; the text is like_num.
     */
    private fun showLike(like: TextView, model: MomentModel) {
        like.isSelected = model.isIs_like
        like.text = model.like_num.toString()
    }
}
