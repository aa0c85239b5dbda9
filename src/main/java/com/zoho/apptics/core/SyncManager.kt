package com.zoho.apptics.core

import android.content.SharedPreferences
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.core.remotelogging.RemoteLogsManager
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Sends everything stored: the consent state first, then engagements, crashes, non-fatals and
 * remote logs. One sync runs at a time; a call during a sync returns at once.
 */
class SyncManager(
    private val preferences: SharedPreferences,
    private val trackingState: AppticsDeviceTrackingStateImpl,
    private val exceptionManager: ExceptionManager,
    private val engagementManager: EngagementManager,
    private val remoteLogsManager: RemoteLogsManager
) {
    private val syncMutex = Mutex()

    /**
     * @return false when something is still left to send, so a background job should retry.
     */
    suspend fun doSync(): Boolean {
        if (syncMutex.isLocked) return true
        syncMutex.withLock {
            trackingState.syncDeviceTrackingState()
            engagementManager.syncEngagements()
            exceptionManager.syncCrash()
            exceptionManager.syncNonFatal()
            if (remoteLogsManager.isEnabled) {
                remoteLogsManager.syncLogs()
            }
            return !(engagementManager.isEngagementDataAvailable() || exceptionManager.isExceptionDataAvailable())
        }
    }
}
