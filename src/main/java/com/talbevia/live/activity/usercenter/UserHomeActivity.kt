/*
 * Opened through its ARouter route. It injects uid and type from the intent and builds a bare
 * layout of avatar and nickname. It then fetches that user and fills both views through a
 * lifecycle-bound call. Injection has to run before the request, because the request reads uid.
 */
package com.talbevia.live.activity.usercenter

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.galmeto.base.bean.UserInfoModel
import com.galmeto.base.ext.asToast
import com.galmeto.base.service.Api
import com.quararen.imageloader.ImageLoader
import com.talbevia.live.R
import com.talbevia.live.utils.LifecycleCall

/** A user's home: their avatar and nickname. */
@Route(path = "/userCenter/userHome")
class UserHomeActivity : AppCompatActivity() {
    @JvmField
    @Autowired
    var uid = 0

    @JvmField
    @Autowired
    var type = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        val avatar = ImageView(this)
        val nickname = TextView(this)
        setContentView(LinearLayout(this).apply { addView(avatar, 120, 120); addView(nickname) })
        // Bound to the lifecycle: Glide refuses a load for a screen destroyed before the answer.
        val show = LifecycleCall<UserInfoModel>(lifecycle) {
            nickname.text = it.nickname
            ImageLoader.with(this).url(it.avatar).error(R.drawable.default_circle_small).into(avatar)
        }
        // An error with a message is toasted, and the views stay empty.
        Api.post<UserInfoModel>("user/home", UserInfoModel::class.java, "uid", uid)
            .subscribe({ show.onNext(it) }) { it.message?.asToast() }
    }
}
