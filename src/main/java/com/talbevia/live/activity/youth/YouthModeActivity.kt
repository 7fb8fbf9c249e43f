package com.talbevia.live.activity.youth

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.quararen.ut.SpUtil
import java.text.SimpleDateFormat
import java.util.Date

/** Youth mode is on for this account; the day it was opened is kept for the main screen. */
@Route(path = "/Youth/YouthModeActivity")
class YouthModeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SpUtil.get("youth").saveData("openTime", SimpleDateFormat("yyyy-MM-dd").format(Date()))
        setContentView(TextView(this).apply {
            text = "青少年模式已开启"
            gravity = Gravity.CENTER
        })
    }
}
