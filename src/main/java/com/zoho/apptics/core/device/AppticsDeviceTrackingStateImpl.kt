/*
 * Keeps the device's tracking consent as an int in SharedPreferences under "deviceTrackingStatus",
 * alongside a dirty flag that each effective change sets. The crash and usage checks decode that
 * stored int into booleans. syncDeviceTrackingState pushes the stored value to the server through
 * the authenticated network call, only when dirty and connected. It clears the flag only after a
 * successful response, so a change made with setCurrentTrackingState waits until a later sync
 * succeeds.
 */
package com.zoho.apptics.core.device

import android.content.Context
import android.content.SharedPreferences

import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.isConnected
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.network.AppticsService
import com.zoho.apptics.core.user.AppticsUserInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import retrofit2.Retrofit

class AppticsDeviceTrackingStateImpl(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val appticsDB: AppticsDB,
) : AppticsDeviceTrackingState {

    companion object {
        const val DO_NOT_TRACK = -1
        const val NONE = -2
        const val ALL_TRACKING_WITH_PII = 1
        const val USAGE_TRACKING_WITH_PII = 2
        const val CRASH_TRACKING_WITH_PII = 3
        const val ALL_TRACKING_WITHOUT_PII = 4
        const val USAGE_TRACKING_WITHOUT_PII = 5
        const val CRASH_TRACKING_WITHOUT_PII = 6
    }

    private var defaultState = NONE
    private val syncStateMutex = Mutex()

    /**
     * When nothing is stored this yields NONE (-2), for which both isCrashTrackingEnabled and
     * isUsageTrackingEnabled return false.
     */
    override fun getCurrentTrackingState() = preferences.getInt("deviceTrackingStatus", defaultState)
    override fun setCurrentTrackingState(state: Int) {
        // Skipping identical values avoids marking the state dirty and triggering a needless
        // server update; e.g. stored 4, set 4 returns here.
        if (getCurrentTrackingState() == state)
            return
        var stateToStore: Int = state
        // With anonymity type 0, the WITHOUT_PII states are stored as their WITH_PII counterparts
        if (AppticsModule.anonymityType == 0){
            stateToStore = when (state) {
                ALL_TRACKING_WITHOUT_PII -> ALL_TRACKING_WITH_PII
                CRASH_TRACKING_WITHOUT_PII -> CRASH_TRACKING_WITH_PII
                USAGE_TRACKING_WITHOUT_PII -> USAGE_TRACKING_WITH_PII
                else -> state
            }
        }
        // apply() updates the in-memory preferences at once, so getCurrentTrackingState and a
        // following sync see the new value even before the disk write finishes.
        preferences.edit().putInt("deviceTrackingStatus", stateToStore).apply()
        setDirty(true)
    }

    /**
     * True for states 1, 3, 4 and 6; DO_NOT_TRACK, NONE and the usage-only states give false.
     */
    override fun isCrashTrackingEnabled(): Boolean {
        val state = getCurrentTrackingState()
        return state == ALL_TRACKING_WITHOUT_PII || state == ALL_TRACKING_WITH_PII || state == CRASH_TRACKING_WITHOUT_PII || state == CRASH_TRACKING_WITH_PII
    }

    override fun setDirty(dirty: Boolean) {
        preferences.edit().putBoolean("isTrackingStatusDirty", dirty).apply()
    }

    override fun isDirty(): Boolean =
        preferences.getBoolean("isTrackingStatusDirty", false)

    /**
     * True for states 1, 2, 4 and 5; DO_NOT_TRACK, NONE and the crash-only states give false.
     */
    override fun isUsageTrackingEnabled(): Boolean {
        val state = getCurrentTrackingState()
        return state == ALL_TRACKING_WITHOUT_PII || state == ALL_TRACKING_WITH_PII || state == USAGE_TRACKING_WITHOUT_PII || state == USAGE_TRACKING_WITH_PII
    }

    override suspend fun syncDeviceTrackingState() {
        // A caller arriving while another sync holds the mutex returns at once instead of queueing
        // a duplicate request.
        if (syncStateMutex.isLocked)
            return
        syncStateMutex.withLock {
            if (isDirty() && context.isConnected()) {
                withContext(Dispatchers.IO) {
                    // Without a stored device there is nothing to identify, so the dirty flag
                    // stays set and a later sync retries.
                    val currentDevice = appticsDB.deviceDao.getCurrentDeviceInfo() ?:return@withContext
                    val response = AppticsCoreGraph.appticsNetwork.
                    makeNetworkRequestWithAuth(
                        currentDevice.rowId,
                        networkRequest = { retrofit: Retrofit, token: String, deviceInfo: AppticsDeviceInfo, _: AppticsUserInfo? ->
                            retrofit.create(AppticsService::class.java)
                                .updateDeviceStatus(
                                    "Bearer $token",
                                    deviceInfo.appticsMapId,
                                    deviceInfo.appticsApid,
                                    deviceInfo.deviceId,
                                    getCurrentTrackingState().toString()
                                )
                        }
                    )
                    // On failure the flag stays true, so the next call to this method resends the
                    // state.
                    if (response.isSuccess)
                        setDirty(false)
                }
            }
        }
    }

}
