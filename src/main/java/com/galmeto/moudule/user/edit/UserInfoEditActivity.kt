package com.galmeto.moudule.user.edit

import android.os.Bundle
import android.view.View
import com.galmeto.base.BaseActivity
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.talbevia.live.R

/** Editing the user's own info; it hosts the lack-coin dialog. */
class UserInfoEditActivity : BaseActivity<BaseViewModel>() {
    override fun requestLayoutId() = R.layout.activity_user_info_edit

    override fun setViewData(savedInstanceState: Bundle?) {
        title = "编辑资料"
    }

    override fun observeLiveData() {}
}
