// Stand-in for the reading module (io.legado.*), which is not part of these sources: the members
// that the main screen calls, in their plainest form.
package io.legado.app.constant;

import com.quararen.ut.AppCache;
import com.quararen.ut.AppUtil;

public class AppConst {
    public static class AppInfo {
        public final int versionCode = AppUtil.getVersionCode(AppCache.getContext());
    }

    public static final AppInfo appInfo = new AppInfo();
}
