/*
 * The screen services that ActivityProxyImpl supplies: theme change by recreation, permissions,
 * lifecycle-bound streams and guarded EventBus registration.
 */
package com.galmeto.base;

import androidx.lifecycle.Lifecycle;

import com.quararen.permission.PermissionHelper;

public interface IActivityProxy {
    void changeTheme();

    PermissionHelper getPermissionHelper();

    <T> LifecycleTransformer<T> bindUntilEvent(Lifecycle.Event lifeCycleEvent);

    void registerEventBus(Object object);

    void unregisterEventBus(Object object);
}
