/*
 * Checks that each tap on the lack-of-coin dialog's confirm button records one recharge order for
 * the user, and that the order is marked paid only when PayClient answers paid.
 */
package com.talbevia.live

import android.app.AlertDialog
import billing.PayClient
import com.alibaba.fastjson.JSONArray
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.moudule.user.edit.LackCoinDialogListener
import com.galmeto.moudule.user.edit.UserInfoEditActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RechargeTest {
    /**
     * PayClient keeps its answer in a static field, so it is reset here to keep it from carrying
     * into later tests.
     */
    @After
    fun unpaid() = PayClient.setAnswerPaid(false)

    @Test
    fun lackCoinPaysOnlyWhenSdkSays() {
        val uid = login()
        val screen = Robolectric.buildActivity(UserInfoEditActivity::class.java).setup().get()
        // Lists this uid's orders as their paid flags; the fresh tourist uid keeps other tests'
        // orders out.
        val paid = { post<JSONArray>("recharge/orders", "uid", uid).map { (it as Map<*, *>)["paid"] } }
        val click = { LackCoinDialogListener(screen).onDialogPositiveClick(CommonTipDialog(), "") }
        click()
        val tip = await { screen.supportFM.fragments.getOrNull(0) as CommonTipDialog? }
        assertEquals("充值未完成，订单未支付", shadowOf(tip.dialog as AlertDialog).message)
        assertEquals(listOf(false), paid())

        PayClient.setAnswerPaid(true)
        click()
        // Index 1 is the fragment added by the second tap, after the first tap's tip dialog.
        await { screen.supportFM.fragments.getOrNull(1) }
        assertEquals(listOf(false, true), paid())
    }
}
