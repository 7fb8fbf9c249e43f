/*
 * Hosts the main screen: a bottom navigation bar bound to a pager of tab fragments, and the
 * app-wide startup of customer service, crash reporting, IM, sockets and the reading module.
 * ConstantCacha.isOpenLive decides whether there are five tabs or four, and the menu, fragment
 * list, titles and long-press setup must all agree on that order. Setup is spread over the
 * BaseActivity hooks. onActivityCreateStart starts the SDKs, initView wires the tabs, setViewData
 * shows the privacy dialogs and fires MainViewModel requests, and observeLiveData turns the
 * results into ConstantCacha flags, dialogs and socket connections. ConstantCacha is the state
 * shared with the tab interceptor and onResume, and onDestroy undoes the IM and user-status
 * registrations.
 */
package com.talbevia.live.activity.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.Observer
import androidx.lifecycle.withResumed
import com.talbevia.live.R
import com.talbevia.live.activity.main.dynamic.BFCircleFragment
import com.talbevia.live.activity.main.live.LiveMainFragment
import com.talbevia.live.activity.main.makefriend.MakeFriendFragment
import com.talbevia.live.activity.main.mine.MineFragment
import com.talbevia.live.dialog.GuideMaotaiDialog
import com.talbevia.live.dialog.YouthModeDialog
import com.talbevia.live.utils.BnvVpMediator
import com.talbevia.live.utils.TodayUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONArray
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quararen.game.GameImManager
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.SpUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonPagerAdapter
import com.galmeto.base.bean.InLocalAccountBean
import com.galmeto.base.bean.LoginModel
import com.galmeto.base.bean.event.MessageEvent
import com.galmeto.base.constants.SPConstant
import com.galmeto.base.dialog.XiaoshuoFirstChargeDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.helper.UserStatusMonitor
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.base.utils.StatusBarUtil
import com.galmeto.base.widget.SocketIOUtilsNew
import com.galmeto.biz.login.ProtocolAgainTipDialog
import com.galmeto.biz.login.ProtocolTipDialog
import com.galmeto.bzupdate.UpdateHelper
import com.galmeto.customerservicemodule.CustomerserviceManager
import com.galmeto.emoji.EmotionHelper
import com.galmeto.im.IMManager
import com.galmeto.im.UserinfoProvider
import com.galmeto.live.room.maotai.MaotaiHelper
import com.galmeto.module.chat.UnreadMsgHelper
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMManager
import com.umeng.commonsdk.statistics.common.DeviceConfig
import io.legado.app.constant.AppConst
import io.legado.app.help.AppConfig
import io.legado.app.help.BookHelp
import io.legado.app.help.LocalConfig
import io.legado.app.help.storage.Backup
import io.legado.app.ui.main.bookshelf.style1.BookshelfFragment1
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import web.WebDialogFragment

@com.alibaba.android.arouter.facade.annotation.Route(path = "/main/main")
class MainActivity : BaseActivity<MainViewModel>() {
    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * Set back to true on every onStart, so the first onResume after a start checks recharge
     * status at once. Later resumes without a stop wait 800 ms first.
     */
    private var mFirst = true
    /**
     * Filled by the first-charge dialog's buy click. onResume dismisses and clears whatever is
     * held here.
     */
    var mWebDialogFragment: WebDialogFragment? = null

    /**
     * One shared instance, so the tab mediator calls onTabHide on the same object that sits at
     * index 0 of fragmentList.
     */
    private val bookshelfFragment1 by lazy { BookshelfFragment1() }

    /**
     * Order must match the menu inflated in initView and the titles list. With live on there are
     * five pages and live is at index 2, which the select interceptor and clearToast rely on.
     * Otherwise there are four.
     */
    private val fragmentList: ArrayList<Fragment> by lazy {
        if (ConstantCacha.isOpenLive) arrayListOf<Fragment>(
            bookshelfFragment1,
            BFCircleFragment(),
            LiveMainFragment(),
            MakeFriendFragment(),
            MineFragment()
        ) else arrayListOf<Fragment>(
            bookshelfFragment1,
            BFCircleFragment(),
            MakeFriendFragment(),
            MineFragment()
        )
    }
    /**
     * Parallel to fragmentList, with the same length and order; the pager adapter pairs them by
     * index.
     */
    private val titles: ArrayList<String> by lazy {
        if (ConstantCacha.isOpenLive) arrayListOf<String>(
            "阅读",
            "书友圈",
            "直播",
            "交友",
            "我的"
        ) else arrayListOf<String>("阅读", "书友圈", "交友", "我的")
    }

    /**
     * The reading module's own view model, separate from viewModel. It handles version upgrades,
     * table-of-contents refresh and the post-load step.
     */
    private val readViewModel: io.legado.app.ui.main.MainViewModel by viewModels()

    /**
     * Lazy, so fragmentList and titles are built, and isOpenLive read, when initView first sets
     * the adapter rather than at construction.
     */
    private val mainPagerAdapter: CommonPagerAdapter by lazy {
        CommonPagerAdapter(fragmentList, supportFM, titles)
    }
    override fun onActivityCreateStart() {
        super.onActivityCreateStart()
        initTop()
        LogUtil.d("MainActivity --- onActivityCreateStart")
        EmotionHelper.getInstance().init()
        // Passes the customer-service key and group id only when both are non-empty; otherwise the
        // SDK is initialised with null.
        if (!TextUtils.isEmpty(EnvironmentConfig.ZHICHI_APP_KEY) && !TextUtils.isEmpty(
                EnvironmentConfig.ZHICHI_GROUP_ID
            )
        ) {
            CustomerserviceManager.getInstance().initSobotSDK(
                AppCache.getContext(),
                EnvironmentConfig.ZHICHI_APP_KEY,
                EnvironmentConfig.ZHICHI_GROUP_ID
            )
        } else {
            CustomerserviceManager.getInstance().initSobotSDK(AppCache.getContext(), null)
        }
        CrashReport.initCrashReport(
            application,
            "YOUR_BUGLY_APP_ID",
            false
        )
        // With no login model the user id becomes the text "null".
        CrashReport.setUserId(UserInfoManager.getLoginModel()?.uid.toString())
        // The SDK config and the user info provider are set before initIm calls IMManager init.
        IMManager.setSdkConfig(SdkConfigImpl())
        initIm()
    }

    private fun initIm() {
        // Each getter reads UserInfoManager at call time, so IM sees the current account after a
        // switch. Missing user info gives empty strings and level 1.
        IMManager.setUserinfoProvider(object : UserinfoProvider {
            override fun getUid(): String {
                return UserInfoManager.getLoginModel()?.uid.toString()
            }

            override fun getNickName(): String {
                return (UserInfoManager.getUserInfo()?.nickname) ?: ""
            }

            override fun getAvatar(): String {
                return UserInfoManager.getUserInfo()?.avatar ?: ""
            }

            override fun getSign(): String {
                return UserInfoManager.getLoginModel()?.sig ?: ""
            }

            override fun getLevel(): Int {
                return UserInfoManager.getUserInfo()?.level ?: 1
            }

            override fun getHost(): String {
                return EnvironmentConfig.STATIC
            }
        })
        IMManager.getInstance().init(applicationContext)
    }

    private fun initTop() {
        val isLightTheme = true

        StatusBarUtil.setTranslucentStatus(this)

        StatusBarUtil.setStatusBarDarkTheme(this, isLightTheme)
    }

    /**
     * Returns a two-slot array of device id then MAC. Both slots stay null when context is null or
     * the first call throws; if only the MAC call throws, slot 0 keeps the id. Exceptions are
     * swallowed.
     */
    fun getTestDeviceInfo(context: Context?): Array<String?> {

        val deviceInfo = arrayOfNulls<String>(2)

        if (context != null) {

            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context)
                deviceInfo[1] = DeviceConfig.getMac(context)
                LogUtil.d("getTestDeviceInfo-->${deviceInfo[0]}  ${deviceInfo[1]}")

            } catch (e: Exception) {

            }


        }

        return deviceInfo

    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        // The menu is cleared before inflating, so only the chosen menu remains, and its item
        // count matches fragmentList.
        bNvMainTab.menu.clear()
        if (ConstantCacha.isOpenLive) {
            bNvMainTab.inflateMenu(R.menu.menu_main_bottom_navigation_view)
        } else {
            bNvMainTab.inflateMenu(R.menu.menu_main_bnv_no_live)
        }


        with(mainPager) {
            // A limit equal to the page count keeps every tab fragment alive, so switching tabs
            // does not recreate them.
            offscreenPageLimit = fragmentList.size
            adapter = mainPagerAdapter
        }

        with(bNvMainTab) {
            // A null tint list lets each icon show its own colours instead of a tint.
            itemIconTintList = null
            clearToast(this)
        }

        // Runs on each tab selection; leaving for any tab other than the reader tells the
        // bookshelf it is hidden.
        val mediator = BnvVpMediator(bNvMainTab, mainPager) {
            if (it.itemId != R.id.main_bot_reader) {

                bookshelfFragment1.onTabHide()
            }
        }
        // Returning true blocks the selection. It blocks only when live is on, index 2 is chosen,
        // the user has not recharged and the first-recharge guide is enabled. For example,
        // isOpenLive true, isReCharge false and isFirstRechargeGuide true: tapping index 2 shows
        // the first-charge dialog and the current tab stays.
        mediator.setBeforeSelectInterceptor {
            if (!ConstantCacha.isReCharge &&
                (ConstantCacha.isOpenLive && it == 2) && ConstantCacha.isFirstRechargeGuide
            ) {
                val dialog = XiaoshuoFirstChargeDialog()
                dialog.setOnClickBuy {
                    // Any earlier web dialog is dismissed before the new one replaces it; onResume
                    // dismisses whichever is held.
                    mWebDialogFragment?.dismiss()
                    mWebDialogFragment = it
                }
                dialog.show(supportFM)
                true
            } else {
                false
            }
        }
        mediator.attach()
        // Registered here and removed with false in onDestroy, so the callback does not outlive
        // the activity.
        IMManager.getInstance().registTCLoginCallback(imLoginCallback, true)
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Paired with register(false) in onDestroy.
        UserStatusMonitor.register(userStatusMonitor, true)

        // The returned array is discarded; the call's only effect here is its log line.
        getTestDeviceInfo(this)

        // Accepting stores privacysc_update_time under the protocol key, then clears the flag and
        // sets the time to "0". Declining opens a second tip dialog that offers the same
        // acceptance.
        if (EnvironmentConfig.privacyDialogShow) {
            val builder =
                ProtocolTipDialog.TipBuild().setListener(object : BaseDialogFragment.BaseDialogListener{
                    override fun onDismiss(dialog: DialogFragment?, any: Any?) {
                        super.onDismiss(dialog, any)
                    }
                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                        // Saving must happen before the reset below, or the stored value would be
                        // "0".
                        SpUtil.get(SPConstant.Protocol.spName).saveData(
                            SPConstant.Protocol.KEY_PROTOCAL,
                            EnvironmentConfig.privacysc_update_time)
                        EnvironmentConfig.privacyDialogShow = false
                        EnvironmentConfig.privacysc_update_time = "0"

                    }

                    override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {

                        val tipBuild = ProtocolAgainTipDialog.TipBuild().setListener(object : BaseDialogFragment.BaseDialogListener{
                            override fun onDialogNegativeClick(dialog: DialogFragment?, any: Any?) {
                                super.onDialogNegativeClick(dialog, any)
                            }

                            override fun onDismiss(dialog: DialogFragment?, any: Any?) {
                                super.onDismiss(dialog, any)
                            }

                            // Named dialog2 so that dialog still refers to the first dialog, which
                            // this handler dismisses.
                            override fun onDialogPositiveClick(dialog2: DialogFragment, any: Any) {
                                SpUtil.get(SPConstant.Protocol.spName).saveData(
                                    SPConstant.Protocol.KEY_PROTOCAL,
                                    EnvironmentConfig.privacysc_update_time)
                                EnvironmentConfig.privacyDialogShow = false
                                EnvironmentConfig.privacysc_update_time = "0"
                                // 同时关闭第一个协议弹框
                                dialog.dismiss()
                            }

                        }).build()
                        tipBuild.show(supportFM)


                    }
                }).build()
            builder.show(supportFM)
        }

        // These requests are fired without waiting; results reach the activity through the
        // LiveData observed in observeLiveData.
        viewModel.isMaoTaiGuide()

        viewModel.needRefreshLists()
        //初始化 im
        GameImManager.init()

        viewModel.getAndroidSelfUid()
        viewModel.getResources()

        viewModel.singList()

        viewModel.getActiveModel_2()

        viewModel.checkUpdata()

        viewModel.initLinkMicLevel()

        viewModel.getSwitchs()
        viewModel.getShowMessageSwitchs()
        viewModel.firstRechargeGuide()
        viewModel.livingAppPay()
        viewModel.getOrganizeUserType()
        viewModel.getGameLevelShowCondition()

        IMManager.getInstance()

        //eventbus
        EventBus.getDefault().register(this)
    }

    override fun observeLiveData() {
        // A null result still runs the youth-mode check. A non-null result stores isMaotaiTune and
        // isBuy first, so initAccountData and later code see the new flags. The guide dialog is
        // shown only when tuned, isBuy is 0 and the current account is not in the stored
        // shown-list.
        viewModel.isMaotaiGuideLiveData().observe(this, Observer {
            if (it != null) {
                ConstantCacha.isMaotaiTune = it.isMaotaiTune()
                ConstantCacha.isBuy = it.isBuy()
                initAccountData()
                if (it.isMaotaiTune()) { //是否进行了 猜茅台活动
                    // The stored list is null-checked, so an absent or empty record counts as not
                    // yet shown for this account.
                    val hasDialog = JSONArray.parseArray(
                        SpUtil.get(SPConstant.MaoTai.spName)
                            .readString(SPConstant.MaoTai.KEY_HAS_SHOW),
                        InLocalAccountBean::class.java
                    )
                    var isShow = false
                    // return@forEach only moves to the next item and the loop keeps going; isShow
                    // stays true once any account matches.
                    hasDialog?.forEach { item ->
                        if (item.account == UserInfoManager.getUserId().toString()) {
                            isShow = true
                            return@forEach
                        }
                    }
                    if (isShow) {
                        return@Observer
                    }
                    if (ConstantCacha.isBuy == 0) {
                        //弹框
                        lifecycleScope.launch {
                            // Runs in lifecycleScope, so the 4000 ms wait and the dialog are
                            // cancelled if the activity is destroyed first; the dialog waits
                            // while the activity is not resumed.
                            delay(4000)
                            val dialog = GuideMaotaiDialog()
                            withResumed { dialog.show(supportFragmentManager, "guideMaotaiDialog") }
                        }
                    }
                }
            } else {
                initAccountData()
            }

        })



        viewModel.updataLiveData.observe(this, Observer {
            if (it != null) {
                // The FileProvider authority is the package name plus ".fileProvider", which the
                // update helper needs to hand a downloaded file to other apps.
                UpdateHelper.getInstance(this, packageName + ".fileProvider")
                    .startCheck(it, false)

            }

        })
        viewModel.xiaobaoSwitchLiveData.observe(this, Observer {

            if (it != null) {
                ConstantCacha.isXBCharge = it.isSwitchs
            }

        })
        viewModel.isRechargeLiveData().observe(this, Observer {
            if (it != null) {
                ConstantCacha.isReCharge = it.isRecharge
            }
        })
        viewModel.userInfoLiveData.observe(this, Observer {

        })

        //观察是否连接socke
        viewModel.isOpenSocket().observe(this, Observer {
            // Every value is stored as GIFT_TYPE. Only 1 or 2 opens the socket, and only if it is
            // not already authed, using the current user id and token.
            LogUtil.d("ws socket是否需要使用：" + it)
            ConstantCacha.GIFT_TYPE = it

            if (it == 1 || it == 2) {
                if (!SocketIOUtilsNew.getInstance().authed) {
                    SocketIOUtilsNew.getInstance()
                        .onCreateSocket(
                            UserInfoManager.getUserId().toString(),
                            UserInfoManager.getUserToken()
                        )
                }
            }
        })
    }

    private fun initAccountData() {
        // Nothing stored under "openTime" means no dialog. Stored text other than today's
        // yyyy-MM-dd string shows the youth-mode dialog, and its dismiss click finishes this
        // activity.
        val lastOpen = SpUtil.get("youth").readString("openTime")
        if (lastOpen != null){
            // With no locale given, the formatter uses the device's default locale and time zone,
            // so "today" follows the device clock.
            val time = SimpleDateFormat("yyyy-MM-dd")
            val todayTime = time.format(Date())
            LogUtil.d("lastOpen $lastOpen ; todayTime $todayTime")
            if (todayTime != lastOpen){//两次登录的时间不等显示弹出
                val youthModeDialog = YouthModeDialog.get()
                youthModeDialog.show(supportFragmentManager)
                youthModeDialog.setClickDismiss(object : YouthModeDialog.ClickDismiss{
                    override fun Click() {
                        finish()
                    }

                })

            }
        }



    }

    /**
     * 初始化徽章
     * @param bottomNav
     * @param itemPosition
     * @param initNum
     */
    private fun initBadgeView(
        bottomNav: BottomNavigationView,
        itemPosition: Int,
        initNum: Int?
    ) {

        // The badge is looked up by the menu item's id at that position, and it starts hidden. A
        // null count clears any number, so the badge can show as a plain dot.
        val badgeDrawable = bottomNav.getOrCreateBadge(bottomNav.menu.getItem(itemPosition).itemId)
        badgeDrawable.run {
            badgeGravity = BadgeDrawable.TOP_END
            backgroundColor = getColor(R.color.badge_color)
            isVisible = false
            initNum?.run {
                number = this
            } ?: run {
                clearNumber()
            }
        }

    }

    /**
     * 显示 or 隐藏
     * @param bottomNav
     * @param isShow
     */
    private fun showBadge(
        bottomNav: BottomNavigationView, itemPosition: Int, isShow: Boolean, badgeNum: Int?
    ) {
        // Shows or hides the badge for the item at itemPosition; a non-null count replaces the
        // number, and null clears it.
        val badgeDrawable = bottomNav.getOrCreateBadge(bottomNav.menu.getItem(itemPosition).itemId)
        badgeDrawable.run {
            isVisible = isShow
            badgeNum?.run {
                number = this
            } ?: run {
                clearNumber()
            }
        }

    }


    /**
     * Consuming the long click on each item stops the item's default long-press handling. Child
     * index i is assumed to hold the view with id menuItemIds[i].
     */
    fun clearToast(bottomNav: BottomNavigationView) {
        //获取BottomNavigationView的子View
        val bottomNavigationMenuView = bottomNav.getChildAt(0) as ViewGroup

        // The base order is reader, circle, friend, mine. Inserting live at 2 gives reader,
        // circle, live, friend, mine, matching the live menu and fragmentList.
        val menuItemIds = arrayListOf(
            R.id.main_bot_reader,
            R.id.main_bot_book_circle,
            R.id.main_bot_friend,
            R.id.main_bot_mine
        )
        if (ConstantCacha.isOpenLive) {
            menuItemIds.add(2, R.id.main_bot_live)
        }

        for (index in menuItemIds.indices) {
            val childAt = bottomNavigationMenuView.getChildAt(index)
            childAt.findViewById<View>(menuItemIds[index])
                .setOnLongClickListener { true }

        }
    }

    /**
     * 更改BottomNavigationView的子view的大小尺寸大小
     *
     * @param bottomNav
     * @param select     选中的Item的位置
     * @param oDipValue  未选中的尺寸大小
     * @param tDipValue  选中的尺寸大小
     */
    fun switchItemIconSize(
        bottomNav: BottomNavigationView,
        select: Int,
        oDipValue: Float,
        tDipValue: Float
    ) {
        // Converts both sizes to pixels once. The selected index gets the tDipValue size and every
        // other item gets oDipValue. Each item must have an android.R.id.icon child, or the !!
        // throws.
        val menuView = bottomNav.getChildAt(0) as BottomNavigationMenuView
        val tValue = ScreenUtils.dip2px(bottomNav.context, tDipValue).toFloat()
        val oValue = ScreenUtils.dip2px(bottomNav.context, oDipValue).toFloat()
        for (i in 0 until menuView.childCount) {
            val iv: View? = menuView.getChildAt(i).findViewById(android.R.id.icon)
            val layoutParams = iv!!.layoutParams
            layoutParams.width = (if (i == select) tValue else oValue).toInt()
            layoutParams.height = (if (i == select) tValue else oValue).toInt()
            iv.layoutParams = layoutParams
        }
    }

    /**
     * 版本号变化时执行阅读模块的升级处理
     */
    private fun upVersion() {
        // Stores the new code before upgrading, so the reading module's upgrade runs once per
        // version change and never when the codes already match.
        if (LocalConfig.versionCode == AppConst.appInfo.versionCode) return
        LocalConfig.versionCode = AppConst.appInfo.versionCode
        readViewModel.upVersion()
    }

    /**
     * On success the activity joins the big group, then compares the logged-in uid with the IM
     * login user. On a mismatch it resets the new-person and live-watch state, opens login with a
     * tip and logs out with code 1.
     */
    private val imLoginCallback = object : TIMCallBack {
        override fun onSuccess() {
            IMManager.applyJoinGroup(EnvironmentConfig.IMSDK_BIGGROUDID)
            val uid = UserInfoManager.getLoginModel()?.uid.toString()
            val currentUId = TIMManager.getInstance().loginUser
            LogUtil.d("im login 账号对比--> $uid---$currentUId")
            if (uid != currentUId) {
                MaotaiHelper.clearData()
                ConstantCacha.newPersonClaimPhase = 0
                ConstantCacha.watchLiveCountTime = -1
                ConstantCacha.watchLiveTouchXuanXiu = false
                ConstantCacha.newPersonIsFirstInRoom = 1
                PRouter.openUrl(
                    this@MainActivity,
                    ARouter.getInstance().build("/login/login")
                        .withString("tip", "IM登录异常，请重新登录")
                )
                EnvironmentConfig.onLogout(1)

            }

        }

        // Shows the error text and code, opens login, and finishes this activity.
        override fun onError(code: Int, desc: String?) {
            ToastUtil.show(AppCache.getContext(), desc + "\n错误码： " + code)
            PRouter.openUrl(this@MainActivity, "/login/login")
            finish()
        }
    }

    /**
     * Logout closes the main screen; an account switch reruns the youth-mode check for the new
     * account.
     */
    private val userStatusMonitor = object : UserStatusMonitor.UserStatusListener {
        override fun onLoginOut() {
            finish()
        }

        override fun onSwitch(loginData: LoginModel) {
            initAccountData()
        }

        override fun onLogin(loginModel: LoginModel) {
        }
    }

    override fun onStart() {
        super.onStart()
        LogUtil.d("生命周期 onStart")
        mFirst = true
    }

    override fun onResume() {
        super.onResume()
        // Dismisses any web dialog left from the first-charge buy flow once the user returns.
        mWebDialogFragment?.run {
            dismiss()
            mWebDialogFragment = null
        }

        viewModel.onResume()
        viewModel.socketSwitch()
        viewModel.getSmallEntrance()
        viewModel.getSmallEntranceOne()
        viewModel.getSmallEntranceTwo()
        viewModel.getSmallEntranceThree()
        // Skipped once a recharge is known. Otherwise the first resume after onStart queries at
        // once; other resumes wait 800 ms, and the wait is suspended while the activity is not
        // resumed.
        if (!ConstantCacha.isReCharge) {
            if (mFirst) {
                mFirst = false
                viewModel.isRecharge()
            } else {
                lifecycleScope.launchWhenResumed {
                    delay(800)
                    viewModel.isRecharge()
                }
            }
        }
        // Requires a login model; with none, the !! throws here.
        if (UserInfoManager.getLoginModel()!!.isOpenAdolescent()) {
            PRouter.openUrl(this@MainActivity, "/Youth/YouthModeActivity")
        }
        UnreadMsgHelper.getInstance().getUnreadMsgCount()
        TodayUtils.isTodayMain()
        LogUtil.d("生命周期 onResume")
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Both tasks are posted on mainPager, so they run on the main thread after 1000 ms and
        // 3000 ms; the table refresh runs only when auto refresh is enabled.
        upVersion()
        if (AppConfig.autoRefreshBook) {
            mainPager.postDelayed({ readViewModel.upAllBookToc() }, 1000)
        }

        mainPager.postDelayed({ readViewModel.postLoad() }, 3000)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
        // A backup is attempted on every pause.
        Backup.autoBack(this)
        LogUtil.d("生命周期 onPause")
    }

    override fun onStop() {
        super.onStop()
        LogUtil.d("生命周期 onStop")
    }

    override fun onDestroy() {
        // Both listeners are removed before super.onDestroy, so neither callback reaches a
        // destroyed activity.
        IMManager.getInstance().registTCLoginCallback(imLoginCallback, false)
        UserStatusMonitor.register(userStatusMonitor, false)
        super.onDestroy()
        GameImManager.release()
        BookHelp.clearRemovedCache()
    }

    /**
     * Each MessageEvent subscriber here receives every MessageEvent on the main thread and acts
     * only on its own message text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stopRotation(messageEvent: MessageEvent) {
        if (messageEvent.message == "stopRotation") {
            LogUtil.d("停止旋转")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshGuild(messageEvent: MessageEvent) {
        if (messageEvent.message == "refreshGuild") {
            LogUtil.d("刷新公会信息")
        }
    }

    /**
     * 绑定成功后将当前用户标记为非游客
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bindSuccess(messageEvent: MessageEvent) {
        if (messageEvent.message == "BIND_SUCCESS_REFRESH_WEB") {
            LogUtil.d("绑定成功")
            // Marks the cached user info as non-tourist; if no user info is cached, nothing
            // changes.
            UserInfoManager.getUserInfo()?.is_tourist = 0
        }
    }

    /**
     * Depth first: each visible fragment gets the result, then its child fragments do. A hidden
     * fragment and its whole subtree are skipped. With no fragments it returns at once.
     */
    private fun recursionActivityResult(
        fm: FragmentManager,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (fm.fragments.size == 0) return
        for (fragment in fm.fragments) {
            if (fragment.isVisible) {
                fragment.onActivityResult(requestCode, resultCode, data)
                recursionActivityResult(fragment.childFragmentManager, requestCode, resultCode, data)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The walk starts from the activity's fragment manager after the base class has handled
        // the result.
        recursionActivityResult(supportFragmentManager, requestCode, resultCode, data)
    }
}
