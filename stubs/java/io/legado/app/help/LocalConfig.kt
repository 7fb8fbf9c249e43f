// Stand-in for the reading module's local settings (see AppConst): the version code it last
// upgraded to, kept in SharedPreferences.
package io.legado.app.help

import com.quararen.ut.SpUtil

object LocalConfig {
    var versionCode: Int
        get() = SpUtil.get("legado").readString("versionCode", "0")!!.toInt()
        set(value) = SpUtil.get("legado").saveData("versionCode", value)
}
