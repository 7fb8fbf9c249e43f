package com.galmeto.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.utils.ChannelUtil;
import com.quararen.share.ShareConfig;
import com.quararen.share.UShare;
import com.quararen.ut.AppCache;
import com.quararen.ut.helper.ActivityManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Method;

public class BaseApplication extends Application {
    public static final int appId = 1;
    public static String chanic = "";
    /** Live watched before the login, in seconds; sent with a platform login. */
    public static long watchTime = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        AppCache.init(this);
        chanic = ChannelUtil.getChannel(this);
        registerActivityLifecycleCallbacks(ActivityManager.get());
        // crash reports go to the app server, not to a host of the SDK's choosing
        CrashReport.setServerUrl(EnvironmentConfig.getServerUrl() + "crash");
        registerRoutes();
        ARouter.init(this);
    }

    /**
     * ARouter finds its generated route classes by scanning the dex files, which a JVM host does
     * not have; they are registered by name, as the arouter-register build plugin does.
     */
    private void registerRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String name : new String[]{"Root$$app", "Providers$$app", "Root$$arouterapi", "Providers$$arouterapi"}) {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + name);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static ShareConfig newShareConfig() {
        return new ShareConfig();
    }

    public static void initUShare(Context context) {
        UShare.preInit(context, chanic);
    }
}
