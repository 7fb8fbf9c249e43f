/*
 * Shows a single image in a bare ImageView, chosen from the img_lists extra by a 1-based position
 * extra.
 */
package com.talbevia.live.activity.imglist

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.galmeto.base.bean.ImgWatchAble
import com.quararen.imageloader.ImageLoader
import com.talbevia.live.R

/** Shows one image of img_lists; position counts from 1, as its senders do. */
@Route(path = "/ImgList/albumPhotoList")
class AlbumPhotoListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = ImageView(this)
        setContentView(image)
        val images = intent.getParcelableArrayListExtra<ImgWatchAble>("img_lists")
        // Position 1 maps to index 0, and without a position extra the first image is used. A
        // missing list or an out-of-range position gives the loader a null url.
        ImageLoader.with(this).url(images?.getOrNull(intent.getIntExtra("position", 1) - 1)?.url)
            .error(R.drawable.moments_loading_img_picture_hor)
            .placeHolder(R.drawable.moments_loading_img_picture_hor).into(image)
    }
}
