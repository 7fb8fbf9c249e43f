/*
 * A base activity for view-model screens: it turns the view model's toast and loading LiveData
 * into UI, chooses dark or normal toolbar styling, and hands lifecycle callbacks, permission,
 * event-bus and lifecycle-binding calls to an ActivityProxyImpl. That proxy is created in
 * onActivityCreateStart, and later overrides dereference it. Each window is marked FLAG_SECURE and
 * locked to portrait. Resume and pause also notify MobclickAgent and resume or pause Glide
 * requests on the app-wide context.
 */
package com.galmeto.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.quararen.frame.mvvm.FinalVMActivity;
import com.quararen.frame.mvvm.architecture.BaseViewModel;
import com.quararen.logger.LogUtil;
import com.quararen.permission.PermissionHelper;
import com.quararen.prouter.PRouter;
import com.quararen.toast.ToastUtil;
import com.quararen.ut.AppCache;
import com.galmeto.base.utils.DarkModeManager;
import com.umeng.analytics.MobclickAgent;

/**
 * M is the view model type; subclasses opt into dark styling by overriding isSupportDark.
 */
public abstract class BaseActivity<M extends BaseViewModel> extends FinalVMActivity<M> implements IActivityProxy {
    /**
     * Null until onActivityCreateStart assigns it; onStart, onResume, onPause, onDestroy and the
     * delegating methods all dereference it.
     */
    private ActivityProxyImpl activityProxy = null;

    /**
     * Built lazily on the first showLoadDialog call and reused after that.
     */
    private LoadDialog loadDialog = null;

    @Override
    protected boolean checkData(Bundle savedInstanceState) {
        // A restored instance restarts the app from the splash screen
        if (savedInstanceState != null) {
            // NEW_TASK with CLEAR_TASK clears the existing task so the splash route starts a fresh
            // one; checkData returns true in both branches.
            PRouter.openUrl(this, ARouter.getInstance().build("/main/splash").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        return true;
    }

    @Override
    protected Drawable requestToolBarBackground() {
        return ContextCompat.getDrawable(this, requestToolBarBackgroundRes());
    }

    /**
     * Subclasses override this to change the toolbar drawable that requestToolBarBackground
     * resolves.
     */
    protected int requestToolBarBackgroundRes() {
        return R.drawable.base_shape_toolbar_bg;
    }

    @Override
    protected int requestNavigationIcon() {
        // A screen that does not opt in through isSupportDark keeps the light back arrow even when
        // dark mode is on.
        if (DarkModeManager.isDarkMode() && isSupportDark()) {
            return R.drawable.nav_dark_arrow_night;
        }
        return R.drawable.btn_back_black;
    }

    @Override
    protected void onActivityCreateStart() {
        // Assigned before the superclass hook so every later override finds it non-null.
        activityProxy = new ActivityProxyImpl(this);
        super.onActivityCreateStart();
        LogUtil.d("onCreate--> " + BaseActivity.class.getName());
        // The LiveData observers are registered only when a view model exists.
        if (viewModel != null) {
            viewModel.getShowToastLiveData().observe(this, new Observer<String>() {
                @Override
                public void onChanged(String msg) {
                    ToastUtil.show(BaseActivity.this, msg);
                }
            });
            viewModel.getShowLoadingLiveData().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    // True shows the dialog with no message; false dismisses it only if it is
                    // showing.
                    if (aBoolean) {
                        showLoadDialog(null);
                    } else {
                        hideLoadDialog();
                    }
                }
            });
        }
    }

    @Override
    public void changeTheme() {
        activityProxy.changeTheme();
    }

    @Override
    protected void initView(View contentView) {
        // Uses the same two-part dark check as requestNavigationIcon, so icon and toolbar colors
        // stay consistent.
        if (DarkModeManager.isDarkMode() && isSupportDark()) {
            initDarkMode();
        } else {
            initNormalMode();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        activityProxy.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        activityProxy.onResume();
        // Glide is bound to the application context, so this resumes that app-level request
        // manager rather than one tied to this activity.
        Glide.with(AppCache.getContext()).resumeRequests();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        activityProxy.onPause();
        Glide.with(AppCache.getContext()).pauseRequests();
    }

    @Override
    protected void preDestroy() {
        // Any visible loading dialog is dismissed before teardown so it does not outlive the
        // window.
        hideLoadDialog();
    }

    @Override
    protected void onDestroy() {
        // The proxy is released before the superclass finishes destruction.
        activityProxy.onDestroy();
        super.onDestroy();
    }

    public LoadDialog getLoadDialog() {
        return loadDialog;
    }

    protected void showLoadDialog(String msg) {
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
        }
        // Reuses the single dialog; the LiveData path passes a null message.
        loadDialog.showOnce(msg);
    }

    protected void hideLoadDialog() {
        // Calls dismiss only when a dialog exists and is showing.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public PermissionHelper getPermissionHelper() {
        return activityProxy.getPermissionHelper();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(Lifecycle.Event lifeCycleEvent) {
        return activityProxy.bindUntilEvent(lifeCycleEvent);
    }

    @Override
    public void registerEventBus(Object object) {
        activityProxy.registerEventBus(object);
    }

    @Override
    public void unregisterEventBus(Object object) {
        activityProxy.unregisterEventBus(object);
    }

    /**
     * Dark variants use the _n color resources; the toolbar may be null, so only the title color
     * is set then.
     */
    private void initDarkMode() {
        setTitleTextColorRes(R.color.color_title_text_normal_n);
        if (getToolbar() != null) {
            getToolbar().setBackgroundResource(R.color.color_title_back_normal_n);
        }
    }

    private void initNormalMode() {
        setTitleTextColorRes(R.color.color_title_text_normal);
        if (getToolbar() != null) {
            getToolbar().setBackgroundResource(R.color.color_title_back_normal);
        }
    }

    protected boolean isSupportDark() {
        // False by default, so dark styling applies only to subclasses that return true.
        return false;
    }

    @Override
    protected boolean isTitleCenter() {
        return true;
    }
}
