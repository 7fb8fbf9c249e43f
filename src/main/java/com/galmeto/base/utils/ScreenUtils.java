/*
 * Converts dp to pixels, rounding to nearest: 10dp at density 2.75 is 27.5, plus 0.5 gives 28.
 */
package com.galmeto.base.utils;

import android.content.Context;

public class ScreenUtils {
    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
