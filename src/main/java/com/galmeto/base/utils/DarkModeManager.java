/*
 * Tells whether the app context's current configuration is in night mode; an undefined night
 * setting counts as not dark.
 */
package com.galmeto.base.utils;

import android.content.res.Configuration;

import com.quararen.ut.AppCache;

public class DarkModeManager {
    public static boolean isDarkMode() {
        int mode = AppCache.getContext().getResources().getConfiguration().uiMode;
        return (mode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
