/*
 * Wraps one private SharedPreferences file and stores each value as its string form; AppCache.init
 * must have run before the first get.
 */
package com.quararen.ut

import android.content.Context

/** One SharedPreferences file by name. */
class SpUtil private constructor(name: String) {
    private val sp = AppCache.getContext().getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmOverloads
    fun readString(key: String, default: String? = null): String? = sp.getString(key, default)

    fun saveData(key: String, value: Any?) {
        // A null value removes the key.
        sp.edit().putString(key, value?.toString()).apply()
    }

    companion object {
        @JvmStatic
        fun get(name: String) = SpUtil(name)
    }
}
