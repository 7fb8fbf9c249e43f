/*
 * Keeps a list of the activities that were created and not yet destroyed, filled by lifecycle
 * callbacks on the one shared instance. Callers use it to ask whether a class is still live or to
 * finish every tracked activity.
 */
package com.quararen.ut.helper

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Tracks the activities that are alive; the application registers it for their lifecycle. */
class ActivityManager private constructor() : Application.ActivityLifecycleCallbacks {
    private val activities = ArrayList<Activity>()

    /**
     * An activity that is already finishing does not count, even while it is still in the list.
     */
    fun hasActivity(clazz: Class<*>): Boolean = activities.any { it.javaClass == clazz && !it.isFinishing }

    fun finishAllActivity() {
        // Iterates over a copy, so removals made by onActivityDestroyed cannot disturb the loop.
        ArrayList(activities).forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private val instance = ActivityManager()

        @JvmStatic
        fun get() = instance
    }
}
