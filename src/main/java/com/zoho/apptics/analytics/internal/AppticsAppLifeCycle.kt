/*
 * Maps app-wide start and stop callbacks onto the session tracker, so a session begins when the
 * app starts and ends when it stops; other events are ignored.
 */
package com.zoho.apptics.analytics.internal

import com.zoho.apptics.analytics.internal.session.SessionTracker
import com.zoho.apptics.core.lifecycle.AppLifeCycleEvents
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener

internal class AppticsAppLifeCycle(private val sessionTracker: SessionTracker): AppLifeCycleListener {

    override fun onLifeCycleEvent(event: AppLifeCycleEvents) {
        when(event) {
            AppLifeCycleEvents.ON_START -> sessionTracker.startSession()
            AppLifeCycleEvents.ON_STOP -> sessionTracker.endSession()
            else -> {}
        }
    }
}
