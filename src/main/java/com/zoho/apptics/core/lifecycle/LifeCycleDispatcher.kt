/*
 * Turns Android activity callbacks into app-level foreground and background events and
 * per-activity events for registered listeners. init must run first and needs an Application
 * context. A resume marks the app foreground and, on the first resume after background, fetches
 * module updates, syncs, records session data and sends ON_START. A pause sets a flag and posts a
 * 500 ms check on the main looper, which sends app ON_STOP only if no activity has resumed
 * meanwhile. The flags are shared between the callbacks and that delayed check.
 */
package com.zoho.apptics.core.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.AppticsModuleUpdates
import com.zoho.apptics.core.SyncManager
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.getBatteryLevel
import com.zoho.apptics.core.getCurrentTime
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LifeCycleDispatcher(
    private val context: Context,
    internal val appticsEngagementManager: EngagementManager,
    internal val appticsModuleUpdates: AppticsModuleUpdates,
    internal val syncManager: SyncManager,
) {

    private fun fetchModuleUpdates() {
        CoroutineScope(Dispatchers.IO).launch {
            appticsModuleUpdates.fetchAndDispatchUpdates()
        }
    }

    /**
     * Listeners are called in the order they were added, and the add methods skip any already
     * present.
     */
    private val appLifecycleListeners = mutableListOf<AppLifeCycleListener>()

    private val activityLifecycleListeners = mutableListOf<ActivityLifeCycleListener>()

    /**
     * Holds the activity only weakly, is set on resume and is cleared on pause, so it is null
     * between a pause and the next resume.
     */
    var currentActivity: WeakReference<Activity>? = null

    internal var isInForeground = false
    internal var isOnStartDispatched = false
    /**
     * Starts as true so that nothing counts as resumed before the first onActivityResumed.
     */
    internal var isInPausedState = true
    internal var mainHandler = Handler(Looper.getMainLooper())

    fun addActivityLifeCycleListener(listener: ActivityLifeCycleListener) {
        // Duplicates are found by equals, so an equal listener is never registered twice.
        if (!activityLifecycleListeners.contains(listener)) {
            activityLifecycleListeners.add(listener)
        }
    }

    fun addAppLifeCycleListener(listener: AppLifeCycleListener) {
        if (!appLifecycleListeners.contains(listener)) {
            appLifecycleListeners.add(listener)
        }
    }

    internal fun dispatchActivityLifeCycleEvent(
        event: ActivityLifeCycleEvents,
        activity: Activity,
    ) {
        activityLifecycleListeners.forEach {
            it.onLifeCycleEvent(event, activity)
        }
    }

    internal fun dispatchAppLifeCycleEvent(event: AppLifeCycleEvents) {
        appLifecycleListeners.forEach {
            it.onLifeCycleEvent(event)
        }
    }

    fun init() {
        (context as Application).registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {

                currentActivity = WeakReference(activity)
                isInPausedState = false
                // Only a resume that follows background starts a session: when activity A pauses
                // and activity B resumes within 500 ms, isInForeground is still true, so there is
                // no second fetch and no second ON_START.
                val shouldFetchModuleUpdate = !isInForeground
                isInForeground = true

                if (shouldFetchModuleUpdate) {

                    // Sync runs after the update fetch inside the same coroutine, off the main
                    // thread.
                    CoroutineScope(Dispatchers.IO).launch {
                        appticsModuleUpdates.fetchAndDispatchUpdates()
                        syncManager.doSync()
                    }

                    AppticsModule.sessionStartTime = getCurrentTime()
                    AppticsModule.batteryLevelIn = getBatteryLevel(activity)
                    isOnStartDispatched = true

                    dispatchAppLifeCycleEvent(AppLifeCycleEvents.ON_START)
                }

                dispatchActivityLifeCycleEvent(ActivityLifeCycleEvents.ON_START, activity)

            }

            override fun onActivityPaused(activity: Activity) {
                isInPausedState = true

                // The app counts as stopped only if no activity resumes within the delay.
                mainHandler.postDelayed({
                    // A resume inside the delay sets this back to false, so the stop handling is
                    // skipped.
                    if (isInPausedState) {

                        // Makes sure listeners receive ON_START before any ON_STOP, even if no
                        // start was ever sent.
                        if (!isOnStartDispatched) {
                            dispatchAppLifeCycleEvent(AppLifeCycleEvents.ON_START)
                            isInForeground = true
                        }

                        if (isInForeground) {

                            isInForeground = false

                            dispatchAppLifeCycleEvent(AppLifeCycleEvents.ON_STOP)

                            appticsEngagementManager.processInMemEngagements()

                            AppticsModule.scheduleWork()
                        }
                    }
                }, 500)

                // The activity-level stop is sent at once, before the delayed app-level check
                // runs.
                dispatchActivityLifeCycleEvent(ActivityLifeCycleEvents.ON_STOP, activity)

                currentActivity = null

            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityDestroyed(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        })
    }


}
