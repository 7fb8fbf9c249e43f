/*
 * Holds the feed's moment list and issues like requests. loadMoments puts the server's list into
 * momentsLiveData for observers. momentLike passes the server's moment to a lifecycle-bound call.
 * Both toast the error message on failure.
 */
package com.talbevia.live.activity.main.dynamic.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference
import com.galmeto.base.bean.MomentModel
import com.galmeto.base.ext.asToast
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.Api
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.talbevia.live.utils.LifecycleCall

class SimpleDynamicVm(application: Application, data: Bundle?) : BaseViewModel(application, data) {
    /**
     * Set only on success; until the first answer it holds no value, so observers receive nothing.
     */
    val momentsLiveData = MutableLiveData<List<MomentModel>>()

    fun loadMoments() {
        Api.post<List<MomentModel>>("moment/list", object : TypeReference<ArrayList<MomentModel>>() {}.type,
            "uid", UserInfoManager.getUserId())
            .subscribe({ momentsLiveData.value = it }) { it.message?.asToast() }
    }

    /** Toggles the viewer's like; the call gets the moment as the server now has it. */
    fun momentLike(model: MomentModel, call: LifecycleCall<MomentModel>) {
        Api.post<MomentModel>("moment/like", MomentModel::class.java, "uid", UserInfoManager.getUserId(), "id", model.id)
            .subscribe({ call.onNext(it) }) { it.message?.asToast() }
    }
}
