package com.galmeto.base;

import com.quararen.ut.AppCache;
import com.umeng.analytics.MobclickAgent;

public class BuryPointHelper {
    /** Hands the statistic point to analytics. */
    public static void buryStatistic(int point) {
        MobclickAgent.onEvent(AppCache.getContext(), "statistic_" + point);
    }
}
