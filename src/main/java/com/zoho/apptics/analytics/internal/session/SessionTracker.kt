/*
 * Creates a Session from the module's current device readings. When the session ends, it stamps
 * the end time, first-session flag and closing battery level, then hands the session to analytics.
 * The preferences keep the last session's start time under lastOpened. The first-session check
 * reads that value before endSession overwrites it, and startSession must have run first for
 * anything to be recorded.
 */
package com.zoho.apptics.analytics.internal.session

import android.content.SharedPreferences
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class SessionTracker constructor(private val preferences: SharedPreferences){

    var currentSession : Session? = null
        private set

    /**
     * Returns true when nothing is stored yet, or when a time zone is known and the stored time
     * falls on a different calendar day than now in that zone. With no time zone set, any stored
     * value gives false.
     */
    private fun isFirstOpened(): Boolean {
        val value = preferences.getLong("lastOpened", 0)
        var isFirstOpened = true
        if (value != 0L) {
            val sdf  = SimpleDateFormat("yyyyMMdd", Locale.US)
            AppticsModule.timeZoneString?.let {
                sdf.timeZone =
                    TimeZone.getTimeZone(it)
                // A different calendar day than the last open counts as a first session
                if (sdf.format(Date(value)) != sdf.format(Date())) {
                    return true
                }
            }
            isFirstOpened = false
        }
        return isFirstOpened
    }

    fun endSession() {
        currentSession?.let {
            it.endTime = currentTime
            // Must run before the lastOpened write below, or the check would compare against this
            // session's own start instead of the previous one.
            it.isFirstSession = isFirstOpened()
            it.batteryOut = AppticsModule.batteryLevel
            AppticsAnalytics.addEngagementData(it)
            // Stores the start time rather than the end time, so the next session's day comparison
            // uses when this one began.
            preferences.edit().putLong("lastOpened", it.startTime).apply()
        }
    }

    fun startSession(){
        // Without a recorded start time no session is built, and any earlier currentSession stays
        // in place.
        if(AppticsModule.sessionStartTime == 0L)
            return

        currentSession = Session(AppticsModule.sessionStartTime, AppticsModule.batteryLevel).apply {
            ram = AppticsModule.totalRAM
            serviceProvider = AppticsModule.serviceProvider
            orientation = AppticsModule.orientation.value
            edge = AppticsModule.edgeStatus
            networkStatus = AppticsModule.networkStatus
            rom = AppticsModule.ROM
        }
    }

}
