/*
 * Chains two Api.post calls with flatMap and shows the outcome as a tip with no cancel button.
 */
package com.galmeto.base.utils;

import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.galmeto.base.dialog.CommonTipDialog;
import com.galmeto.base.service.Api;
import com.galmeto.base.service.recharge.RechargeType;
import com.quararen.toast.ToastUtil;
import com.quararen.ut.AppCache;

import billing.PayClient;

/**
 * Any failure, including an answer code other than 200, becomes a toast, with fixed network text
 * when the message is empty. A missing paid field in the result reads as false and shows the
 * not-paid text.
 */
public class RechargeHelper {
    /**
     * Creates the order on the server, pays it through the payment SDK, tells the server the
     * outcome and shows it on fm.
     */
    public static void pay(String uid, int amount, RechargeType type, int roomType, int source, FragmentManager fm) {
        // The order's orderId feeds both the payment and the result request. PayClient.pay runs
        // inside flatMap, after the first answer has moved to the main thread.
        Api.<JSONObject>post("recharge/order", JSONObject.class, "uid", uid, "amount", amount, "type", type.name(),
                        "roomType", roomType, "source", source)
                .flatMap(order -> Api.<JSONObject>post("recharge/result", JSONObject.class, "orderId", order.getString("orderId"),
                        "paid", PayClient.pay(order.getString("orderId"), amount)))
                .subscribe(order -> new CommonTipDialog.TipBuild().setTittle("充值")
                                .setContent(order.getBooleanValue("paid") ? "充值成功" : "充值未完成，订单未支付")
                                .isNeedCancelBtn(false).build().show(fm),
                        e -> ToastUtil.show(AppCache.getContext(), Utility.getErrMsg(e.getMessage())));
    }
}
