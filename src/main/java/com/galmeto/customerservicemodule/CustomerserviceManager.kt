package com.galmeto.customerservicemodule

import android.content.Context
import customerservice.CustomerServiceSdk

/** Customer service through its SDK. */
class CustomerserviceManager private constructor() {
    fun initSobotSDK(context: Context, appKey: String?, groupId: String? = null) {
        CustomerServiceSdk.init(context, appKey, groupId)
    }

    companion object {
        private val instance = CustomerserviceManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
