/*
 * Holds the main screen's server data. Each public call posts a request with the current user's
 * uid and, on success, does one of three things: pushes the answer to a LiveData, stores it in
 * mainData under a name, or sets a global flag. Errors are only printed, so a failed call leaves
 * the previous value in place. Observers reach the three private LiveData through their is...
 * accessors.
 */
package com.talbevia.live.activity.main

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.galmeto.base.BaseApplication
import com.galmeto.base.bean.MaotaiModel
import com.galmeto.base.bean.RechargeModel
import com.galmeto.base.bean.SwitchModel
import com.galmeto.base.bean.UpDataModel
import com.galmeto.base.bean.UserInfoModel
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.Api
import com.galmeto.base.service.config.ConfigReposity
import com.quararen.frame.mvvm.architecture.BaseViewModel
import io.reactivex.Observable
import java.lang.reflect.Type

class MainViewModel(application: Application, data: Bundle?) : BaseViewModel(application, data) {
    private val maotaiGuide = MutableLiveData<MaotaiModel>()
    private val recharge = MutableLiveData<RechargeModel>()
    private val openSocket = MutableLiveData<Int>()
    val updataLiveData = MutableLiveData<UpDataModel>()
    val xiaobaoSwitchLiveData = MutableLiveData<SwitchModel>()
    val userInfoLiveData = MutableLiveData<UserInfoModel>()

    /** What the calls below fetched, under their names. */
    val mainData = HashMap<String, Any>()

    fun isMaotaiGuideLiveData() = maotaiGuide
    fun isRechargeLiveData() = recharge
    fun isOpenSocket() = openSocket

    /**
     * Puts uid and the current user id ahead of the caller's pairs, so keyValues must come in key,
     * value order.
     */
    private fun <T> post(path: String, type: Type, vararg keyValues: Any?): Observable<T> =
        Api.post(path, type, "uid", UserInfoManager.getUserId(), *keyValues)

    private fun <T> fetch(path: String, type: Type, liveData: MutableLiveData<T>, vararg keyValues: Any?) {
        // Setting LiveData.value is allowed only on the main thread. On error the stack trace is
        // printed and the LiveData keeps its old value.
        post<T>(path, type, *keyValues).subscribe({ liveData.value = it }) { it.printStackTrace() }
    }

    /** Fetches the data of this name and keeps it in mainData. */
    private fun fetchData(name: String) {
        // Every name goes to the same main/data path, told apart by the name parameter. For
        // example, fetchData("onPause") posts uid, the user id, name and onPause, then stores the
        // answer at mainData["onPause"].
        post<Any>("main/data", Any::class.java, "name", name).subscribe({ mainData[name] = it }) { it.printStackTrace() }
    }

    fun isMaoTaiGuide() = fetch("main/maotai", MaotaiModel::class.java, maotaiGuide)
    fun isRecharge() = fetch("user/isRecharge", RechargeModel::class.java, recharge)
    fun socketSwitch() = fetch("config/socketSwitch", Int::class.java, openSocket)
    fun onResume() {
        fetch("user/info", UserInfoModel::class.java, userInfoLiveData)
        fetchData("onResume")
    }

    /**
     * Uses the same main/data path as fetchData, but is typed as SwitchModel and published to a
     * LiveData instead of mainData.
     */
    fun getSwitchs() = fetch("main/data", SwitchModel::class.java, xiaobaoSwitchLiveData, "name", "getSwitchsXiaobao")

    fun checkUpdata() {
        // The version check goes through ConfigReposity rather than post, so no uid is sent.
        getRepo(ConfigReposity::class.java).getVersion("android", BaseApplication.appId.toString(), "0")
            .subscribe({ updataLiveData.value = it }) { it.printStackTrace() }
    }

    fun firstRechargeGuide() {
        // The answer is kept in a global flag rather than in a LiveData.
        post<Boolean>("config/firstRechargeGuide", Boolean::class.java)
            .subscribe({ ConstantCacha.isFirstRechargeGuide = it }) { it.printStackTrace() }
    }

    fun needRefreshLists() = fetchData("needRefreshLists")
    fun getAndroidSelfUid() = fetchData("getAndroidSelfUid")
    fun getResources() = fetchData("getResources")
    fun singList() = fetchData("singList")
    fun getActiveModel_2() = fetchData("getActiveModel_2")
    fun initLinkMicLevel() = fetchData("initLinkMicLevel")
    fun getShowMessageSwitchs() = fetchData("getShowMessageSwitchs")
    fun livingAppPay() = fetchData("livingAppPay")
    fun getOrganizeUserType() = fetchData("getOrganizeUserType")
    fun getGameLevelShowCondition() = fetchData("getGameLevelShowCondition")
    fun getSmallEntrance() = fetchData("getSmallEntrance")
    fun getSmallEntranceOne() = fetchData("getSmallEntranceOne")
    fun getSmallEntranceTwo() = fetchData("getSmallEntranceTwo")
    fun getSmallEntranceThree() = fetchData("getSmallEntranceThree")
    fun onPause() = fetchData("onPause")
}
