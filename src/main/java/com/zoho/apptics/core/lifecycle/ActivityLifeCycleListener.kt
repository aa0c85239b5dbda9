/*
 * Callback for activity start and stop events.
 */
package com.zoho.apptics.core.lifecycle

import android.app.Activity

interface ActivityLifeCycleListener {
    fun onLifeCycleEvent(event: ActivityLifeCycleEvents, activity: Activity)
}
