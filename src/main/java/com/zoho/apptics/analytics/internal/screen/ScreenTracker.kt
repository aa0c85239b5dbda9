/*
 * Pairs screen entries and exits by name. An entry builds a Screen with start-time device state
 * and parks it in a map. The matching exit removes it, adds the end time, session start and
 * battery level, and publishes it. The name of the last entered screen is also exposed for event
 * records.
 */
package com.zoho.apptics.analytics.internal.screen

import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime
import java.util.concurrent.ConcurrentHashMap

internal class ScreenTracker {
    /**
     * The map is keyed by screen name, so entering the same name twice before exiting replaces the
     * first visit, which is then never published.
     */
    private val foregroundScreens = ConcurrentHashMap<String, Screen>()
    var currentScreen = ""
        private set

    fun processInScreen(screenName: String) {
        Screen(screenName).apply {
            startTime = currentTime
            AppticsAnalytics.context
            serviceProvider = AppticsModule.serviceProvider
            orientation = AppticsModule.orientation.value
            batteryIn = AppticsModule.batteryLevel
            edge = AppticsModule.edgeStatus
            networkStatus = AppticsModule.networkStatus
        }.also {
            foregroundScreens[screenName] = it
        }
        // This is updated only on entry; an exit leaves it unchanged.
        currentScreen = screenName
    }

    fun processOutScreen(screenName: String) {
        // An exit with no matching entry is ignored. The entry is removed, so a repeated exit
        // publishes nothing.
        val screen = foregroundScreens.remove(screenName) ?: return
        screen.endTime = currentTime
        screen.sessionStartTime = AppticsModule.sessionStartTime
        AppticsAnalytics.context
        screen.batteryOut = AppticsModule.batteryLevel
        AppticsAnalytics.addEngagementData(screen)
    }
}
