package com.quararen.ut

import android.content.Context

/** The application context, kept from the application's start. */
object AppCache {
    private lateinit var context: Context

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun getContext(): Context = context
}
