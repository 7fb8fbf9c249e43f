package com.quararen.imageloader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads images through Glide. */
class ImageLoader private constructor(private val context: Context) {
    private var url: String? = null
    private var error = 0
    private var placeHolder = 0

    fun url(url: String?) = apply { this.url = url }
    fun error(resId: Int) = apply { error = resId }
    fun placeHolder(resId: Int) = apply { placeHolder = resId }

    fun into(view: ImageView) {
        Glide.with(context).load(url).error(error).placeholder(placeHolder).into(view)
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = ImageLoader(context)
    }
}
