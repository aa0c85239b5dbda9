/*
 * Callback for the app entering or leaving the foreground.
 */
package com.zoho.apptics.core.lifecycle

interface AppLifeCycleListener {
    fun onLifeCycleEvent(event: AppLifeCycleEvents)
}
