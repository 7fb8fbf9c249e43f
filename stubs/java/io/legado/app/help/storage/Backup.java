// Stand-in for the reading module's backup (see AppConst): the shelf's settings copied aside.
package io.legado.app.help.storage;

import android.content.Context;

import com.quararen.ut.SpUtil;

public class Backup {
    public static void autoBack(Context context) {
        SpUtil.get("legado").saveData("lastBackup", System.currentTimeMillis());
    }
}
