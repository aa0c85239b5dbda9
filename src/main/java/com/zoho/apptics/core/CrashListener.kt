/*
 * Crash callback that ends the app's lifecycle and then flushes engagements. It sends ON_STOP to
 * app lifecycle listeners first, and only afterwards processes the engagements still held in
 * memory.
 */
package com.zoho.apptics.core

import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.exceptions.AppticsCrashCallback
import com.zoho.apptics.core.lifecycle.AppLifeCycleEvents
import com.zoho.apptics.core.lifecycle.LifeCycleDispatcher

class CrashListener(private val engagementManager: EngagementManager,
                             private val lifeCycleDispatcher: LifeCycleDispatcher): AppticsCrashCallback {
    override suspend fun onAppCrash(thread: Thread, throwable: Throwable) {
        // ON_STOP goes out before the flush, so listeners that react to it run before the
        // in-memory engagements are processed.
        lifeCycleDispatcher.dispatchAppLifeCycleEvent(AppLifeCycleEvents.ON_STOP)
        /**
         * This processes all the engagements still held in memory
         */
        engagementManager.processInMemEngagements()
    }
}
