/*
 * Backs one screen with a lifecycle stream, a permission helper built for that screen, guarded
 * EventBus registration and a theme switch done by recreating the screen. The screen has to
 * forward onStart, onResume, onPause and onDestroy to this object. Each of those pushes its event
 * into the subject, and any transformer from bindUntilEvent ends its stream when the matching
 * event arrives. onDestroy also drops the screen's own EventBus registration.
 */
package com.galmeto.base;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import com.quararen.permission.PermissionHelper;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.subjects.BehaviorSubject;

/** What every screen shares: lifecycle events for bindUntilEvent, EventBus and the theme. */
public class ActivityProxyImpl implements IActivityProxy {
    private final Activity activity;
    private final PermissionHelper permissionHelper;
    /**
     * Starts at ON_CREATE and replays the latest event to each new subscriber, so binding to the
     * event that is already current ends the stream at once. ON_STOP is never pushed here.
     */
    private final BehaviorSubject<Lifecycle.Event> events = BehaviorSubject.createDefault(Lifecycle.Event.ON_CREATE);

    public ActivityProxyImpl(Activity activity) {
        this.activity = activity;
        this.permissionHelper = new PermissionHelper(activity);
    }

    @Override
    public void changeTheme() {
        activity.recreate();
    }

    @Override
    public PermissionHelper getPermissionHelper() {
        return permissionHelper;
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(final Lifecycle.Event lifeCycleEvent) {
        return new LifecycleTransformer<>(events.filter(event -> event == lifeCycleEvent));
    }

    @Override
    public void registerEventBus(Object object) {
        if (!EventBus.getDefault().isRegistered(object)) {
            EventBus.getDefault().register(object);
        }
    }

    @Override
    public void unregisterEventBus(Object object) {
        if (EventBus.getDefault().isRegistered(object)) {
            EventBus.getDefault().unregister(object);
        }
    }

    public void onStart() {
        events.onNext(Lifecycle.Event.ON_START);
    }

    public void onResume() {
        events.onNext(Lifecycle.Event.ON_RESUME);
    }

    public void onPause() {
        events.onNext(Lifecycle.Event.ON_PAUSE);
    }

    public void onDestroy() {
        events.onNext(Lifecycle.Event.ON_DESTROY);
        // a screen that registered itself directly is still let go with it
        unregisterEventBus(activity);
    }
}
