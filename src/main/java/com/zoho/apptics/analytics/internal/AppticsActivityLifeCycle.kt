/*
 * Forwards activity start and stop callbacks to the screen tracker as in-screen and out-screen
 * calls, naming each screen by the activity class's canonical name.
 */
package com.zoho.apptics.analytics.internal

import android.app.Activity
import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleEvents
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener

internal class AppticsActivityLifeCycle(private val screenTracker: ScreenTracker): ActivityLifeCycleListener {
    override fun onLifeCycleEvent(event: ActivityLifeCycleEvents, activity: Activity) {
        when(event) {
            ActivityLifeCycleEvents.ON_START -> {
                // Anonymous and local activity classes have no canonical name, so the return skips
                // tracking them.
                screenTracker.processInScreen(activity.javaClass.canonicalName ?: return)
            }
            ActivityLifeCycleEvents.ON_STOP -> {
                screenTracker.processOutScreen(activity.javaClass.canonicalName ?: return)
            }
            else -> {
                // Other lifecycle events are not tracked.
            }
        }
    }
}
