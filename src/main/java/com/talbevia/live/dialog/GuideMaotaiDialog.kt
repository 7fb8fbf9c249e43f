/*
 * A fixed-text dialog that records its audience. On each start it adds the current user id to a
 * JSON array of accounts kept in preferences, skipping an id already there.
 */
package com.talbevia.live.dialog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.galmeto.base.bean.InLocalAccountBean
import com.galmeto.base.constants.SPConstant
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.helper.UserInfoManager
import com.quararen.ut.SpUtil

/** The guess-the-maotai guide; each account is shown it once. */
class GuideMaotaiDialog : BaseDialogFragment() {
    init {
        title = "猜茅台"
        content = "参与猜茅台活动，赢取好礼"
        needCancel = false
    }

    override fun onStart() {
        super.onStart()
        val sp = SpUtil.get(SPConstant.MaoTai.spName)
        // When nothing is stored yet, the parse gives null and a fresh list is used.
        val shown = JSONArray.parseArray(sp.readString(SPConstant.MaoTai.KEY_HAS_SHOW), InLocalAccountBean::class.java) ?: ArrayList()
        // Ids are compared as strings, the form in which the account field holds them.
        if (shown.none { it.account == UserInfoManager.getUserId().toString() }) {
            shown.add(InLocalAccountBean().apply { account = UserInfoManager.getUserId().toString() })
            sp.saveData(SPConstant.MaoTai.KEY_HAS_SHOW, JSON.toJSONString(shown))
        }
    }
}
