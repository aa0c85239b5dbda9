/*
 * Stores crash and non-fatal reports in the local database and uploads them in batches grouped by
 * device and user row. A crash goes through addCrash, which records it and inserts a row, and then
 * through sendExceptions, whose response decides in updateCrashWithResponse whether the rows are
 * deleted or have their failure counter raised. Non-fatals are inserted in the background and
 * trimmed per session, then uploaded later by syncNonFatal. syncCrash and syncNonFatal first prune
 * stale rows, then page through each group up to a size cap, and both stop at the first throttling
 * response.
 */
package com.zoho.apptics.core.exceptions

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserManager
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.json.JSONArray
import org.json.JSONObject

internal class ExceptionManagerImpl(
    internal val context: Context,
    private val appticsDB: AppticsDB,
    private val appticsNetwork: AppticsNetwork,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsUserManager: AppticsUserManager,
    private val appticsDeviceTrackingState: AppticsDeviceTrackingStateImpl,
    private val preferences: SharedPreferences
) : ExceptionManager {

    /**
     * The string value is handed to buildExceptionCall to tell the request whether it carries
     * fatal or nonfatal reports.
     */
    enum class ExceptionType(val value: String) {
        CRASH("fatal"),
        NONFATAL("nonfatal")
    }

    /**
     * Set once when this manager is created, so every non-fatal added through this instance shares
     * one session id, and rotateNonFatals counts only those rows.
     */
    private val nonFatalSessionId: Long = getCurrentTime()
    private val nonFatalMutex = Mutex()
    /**
     * Character budget for one upload batch, measured on the serialized JSONArray in both sync
     * loops.
     */
    private val maxCrashBodyLength: Int = 500000
    /**
     * Rows whose sync has failed this many times are deleted at the start of a sync.
     */
    private val syncFailedThreshold = 3
    private val maxNonFatalPerSession: Int = 3

    /**
     * Separate locks let a crash sync and a non-fatal sync run at the same time, while two syncs
     * of the same kind cannot overlap.
     */
    private val nonFatalSyncMutex: Mutex = Mutex()
    private val crashSyncMutex: Mutex = Mutex()

    override var lastCrashInfo: String?
        get() = preferences.getString("lastCrashInfo", null)
        // A null value removes the stored entry, so reading it back gives null.
        set(value) {
            preferences.edit().putString("lastCrashInfo", value).apply()
        }

    override var isLastCrashTracked: Boolean
        get() = preferences.getBoolean("isLastCrashTracked", false)
        set(value) {
            preferences.edit().putBoolean("isLastCrashTracked", value).apply()
        }

    override suspend fun isExceptionDataAvailable(): Boolean = appticsDB.getCrashDao().count() > 0

    /**
     * Records the crash, then uploads only that one row right away; if addCrash returns null,
     * nothing is sent.
     */
    override suspend fun processCrash(statJson: JSONObject, forceAnonymous: Boolean) {
        withContext(Dispatchers.IO) {
            val crashStats = addCrash(statJson, forceAnonymous)
            crashStats?.also {
                val crashStatsArray = JSONArray()
                val processedRows = arrayListOf<Int>(crashStats.rowId)
                crashStatsArray.put(JSONObject(crashStats.crashJson))

                val response = sendExceptions(
                    ExceptionType.CRASH,
                    crashStats.deviceRowId,
                    crashStats.userRowId,
                    crashStatsArray
                )
                updateCrashWithResponse(response, processedRows)
            }
        }
    }

    /**
     * Same as processCrash, but the whole insert and upload must finish within 3000 ms, or
     * withTimeout throws a cancellation exception. If time runs out after the insert, the row
     * stays in the database for syncCrash to pick up.
     */
    override suspend fun processCrashWithTimeout(statJson: JSONObject, forceAnonymous: Boolean) {
        withContext(Dispatchers.IO) {
            withTimeout(3000) {
                val crashStats = addCrash(statJson, forceAnonymous)
                crashStats?.also {
                    val crashStatsArray = JSONArray()
                    val processedRows = arrayListOf<Int>(crashStats.rowId)
                    crashStatsArray.put(JSONObject(crashStats.crashJson))

                    val response = sendExceptions(
                        ExceptionType.CRASH,
                        crashStats.deviceRowId,
                        crashStats.userRowId,
                        crashStatsArray,
                        true
                    )
                    updateCrashWithResponse(response, processedRows)
                }
            }
        }
    }

    internal suspend fun addCrash(statJson: JSONObject, forceAnonymous: Boolean = false): CrashStats? =
        withContext(Dispatchers.IO) {
            // Saved before the tracking check, so the last crash JSON is kept even when the crash
            // is not stored.
            lastCrashInfo = statJson.toString()
            // The crash is dropped when crash tracking is off and forceAnonymous is false, or when
            // the current version is archived.
            if (((appticsDeviceTrackingState.isCrashTrackingEnabled()) || forceAnonymous).not() || AppticsModule.isCurrentVersionArchived) {
                // commit writes synchronously before returning, unlike the setter's apply.
                preferences.edit().putBoolean("isLastCrashTracked", false).commit()
                return@withContext null
            } else {
                isLastCrashTracked = true
            }


            var deviceRowId = appticsDeviceManager.getCurrentDeviceRowId()
            if (deviceRowId == -1) {
                val device = appticsDeviceManager.getCurrentDeviceInfo()
                // With no cached row id and no device info, no crash row is written, although
                // isLastCrashTracked has already been set to true.
                deviceRowId = device?.rowId ?: return@withContext null
            }
            var userRowId = appticsUserManager.currentUserRowId.get()
            if (userRowId == -1) {
                val currentUser = appticsUserManager.getCurrentUser()
                // If the user can't be resolved, the crash is stored with userRowId -1, which the
                // code uses for "no user".
                userRowId = currentUser?.rowId ?: -1
            }
            // Tracking states 4 and 6, like forceAnonymous below, strip the user link from the
            // stored crash.
            when (appticsDeviceTrackingState.getCurrentTrackingState()) {
                4, 6 -> userRowId = -1
            }
            if (forceAnonymous) {
                userRowId = -1
            }
            val crashStats = CrashStats(deviceRowId, userRowId)
            crashStats.crashJson = statJson.toString()
            crashStats.sessionStartTime = AppticsModule.sessionStartTime
            // The database row id is copied back so callers can delete or update exactly this row
            // after the upload.
            val rowId = appticsDB.getCrashDao().insert(crashStats).toInt()
            crashStats.rowId = rowId
            return@withContext crashStats
        }

    /**
     * Returns right away and does the work on a new IO coroutine, so callers are never blocked.
     * Unlike addCrash, there is no anonymous override, and a missing user row id is not looked up.
     */
    override fun addNonFatal(statJson: JSONObject) {
        if ((appticsDeviceTrackingState.isCrashTrackingEnabled() && AppticsModule.isCurrentVersionArchived.not()).not()) {
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            // Holds the insert and the rotation together, so concurrent calls can't both count the
            // session's rows before either one deletes.
            nonFatalMutex.withLock {
                var deviceRowId = appticsDeviceManager.getCurrentDeviceRowId()
                if (deviceRowId == -1) {
                    val device = appticsDeviceManager.getCurrentDeviceInfo() ?: return@launch
                    deviceRowId = device.rowId
                }
                var userRowId = appticsUserManager.currentUserRowId.get()
                when (appticsDeviceTrackingState.getCurrentTrackingState()) {
                    4, 6 -> userRowId = -1
                }
                val nonFatalStats = NonFatalStats(deviceRowId, userRowId, nonFatalSessionId)
                nonFatalStats.nonFatalJson = statJson.toString()
                nonFatalStats.sessionStartTime = AppticsModule.sessionStartTime
                appticsDB.getNonFatalDao().insert(nonFatalStats)
                rotateNonFatals()
            }
        }

    }

    /**
     * Caps the rows of the current session at maxNonFatalPerSession. Example: with 5 row ids,
     * subList(0, 2) deletes the first two in DAO order and leaves 3. With exactly 3, an empty list
     * is passed.
     */
    private suspend fun rotateNonFatals() {
        withContext(Dispatchers.IO) {
            val nonFatals =
                appticsDB.getNonFatalDao().getNonFatalRowIdsForSessionId(nonFatalSessionId) ?: return@withContext
            if (nonFatals.size >= maxNonFatalPerSession) {
                val nonFatalsToDelete = nonFatals.subList(0, nonFatals.size - maxNonFatalPerSession)
                appticsDB.getNonFatalDao().deleteOlderNonFatal(nonFatalsToDelete)
            }
        }
    }

    /**
     * Wraps the upload in makeNetworkRequestWithAuth, which supplies retrofit, token and device
     * and user info for the given row ids. The current coroutine scope and this manager are handed
     * to buildExceptionCall.
     */
    internal suspend fun sendExceptions(
        type: ExceptionType,
        deviceRowId: Int,
        userRowId: Int,
        statsArray: JSONArray,
        withTimeOut: Boolean = false
    ): AppticsResponse {
        return withContext(Dispatchers.IO) {
            val scope = this
            appticsNetwork.makeNetworkRequestWithAuth(deviceRowId, userRowId) { retrofit, token, deviceInfo, userInfo ->
                buildExceptionCall(retrofit, token, deviceInfo, userInfo, type, statsArray, this@ExceptionManagerImpl, scope, withTimeOut)
            }
        }
    }

    internal suspend fun updateCrashWithResponse(
        response: AppticsResponse,
        processedRows: ArrayList<Int>
    ) {
        // Success removes exactly the rows that were sent, and no others.
        if (response.isSuccess) {
            appticsDB.getCrashDao().deleteCrashes(processedRows)
        } else {
            // Otherwise increase the sync failed counter of the processed rows.
            appticsDB.getCrashDao().updateSyncFailedCounter(processedRows)
        }
    }

    private suspend fun updateNonFatalWithResponse(
        response: AppticsResponse,
        processedRows: ArrayList<Int>
    ) {
        if (response.isSuccess) {
            appticsDB.getNonFatalDao().deleteNonFatals(processedRows)
        } else {
            // Otherwise increase the sync failed counter of the processed rows.
            appticsDB.getNonFatalDao().updateSyncFailedCounter(processedRows)
        }
    }

    override suspend fun syncNonFatal() {
        withContext(Dispatchers.IO) {
            // A sync that finds one already running returns at once instead of queuing behind the
            // lock.
            if (nonFatalSyncMutex.isLocked) {
                return@withContext
            }
            nonFatalSyncMutex.withLock {

                // The groups are read before the pruning below, so a group may already be empty by
                // the time it is paged; its first lookup then returns null and nothing is sent.
                val nonFatalgroups = appticsDB.getNonFatalDao().getNonFatalGroups() ?: return@withContext
                if (nonFatalgroups.isNotEmpty()) {
                    // Cutoff is seven days before now; rows older than that are deleted along with
                    // those that reached the failure threshold.
                    val regressionTimeMS = Calendar.getInstance().apply {
                        add(Calendar.DATE, -7)
                    }.timeInMillis
                    appticsDB.getNonFatalDao()
                        .deleteNonFatalsWithSyncFailedThresold(syncFailedThreshold)
                    appticsDB.getNonFatalDao().deleteOlderNonFatals(regressionTimeMS)
                }

                nonFatalgroups.takeIf { it.isNotEmpty() }?.forEach { nonFatal ->
                    var statsArray = JSONArray()
                    val processedRows = arrayListOf<Int>()
                    var totalBodySize = 0
                    // Row id 0 starts the page, and each later call passes the previous row id to
                    // fetch the next record of the same device and user pair.
                    var stats =
                        appticsDB.getNonFatalDao()
                            .getNonFatal(nonFatal.deviceRowId, nonFatal.userRowId, 0)
                    // A record is added only if the current size plus its length stays within
                    // 500000. Example: with 499000 used, a 2000-character record makes 501000, so
                    // the loop stops and that record waits for the next sync. A first record
                    // longer than the cap leaves the array empty, and then nothing is sent for
                    // that group.
                    while (stats != null && totalBodySize < maxCrashBodyLength && (totalBodySize + stats!!.nonFatalJson.length) <= maxCrashBodyLength) {
                        statsArray.put(JSONObject(stats!!.nonFatalJson))
                        processedRows.add(stats!!.rowId)
                        // The size is re-measured on the whole serialized array, so brackets and
                        // commas count too.
                        totalBodySize = statsArray.toString().length
                        stats =
                            appticsDB.getNonFatalDao().getNonFatal(
                                nonFatal.deviceRowId,
                                nonFatal.userRowId,
                                stats!!.rowId
                            )
                    }
                    if (statsArray.length() > 0) {
                        val response = sendExceptions(
                            ExceptionType.NONFATAL,
                            nonFatal.deviceRowId,
                            nonFatal.userRowId,
                            statsArray
                        )
                        // On throttling, the method returns before updating the rows, so their
                        // failure counters stay the same and the remaining groups are skipped.
                        if (response.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) {
                            return@withContext
                        }
                        updateNonFatalWithResponse(response, processedRows)
                    }
                }
            }
        }

    }

    /**
     * Mirrors syncNonFatal for crash rows, with the same pruning, the same 500000-character
     * batching and the same early stop on throttling.
     */
    override suspend fun syncCrash() {
        withContext(Dispatchers.IO) {
            if (crashSyncMutex.isLocked) {
                return@withContext
            }
            crashSyncMutex.withLock {

                // Unlike the non-fatal DAO call, this result is used directly, with no null check.
                val crashgroups = appticsDB.getCrashDao().getCrashGroups()
                if (crashgroups.isNotEmpty()) {
                    val regressionTimeMS = Calendar.getInstance().apply {
                        add(Calendar.DATE, -7)
                    }.timeInMillis
                    appticsDB.getCrashDao()
                        .deleteCrashesWithSyncFailedThresold(syncFailedThreshold)
                    appticsDB.getCrashDao().deleteOlderCrash(regressionTimeMS)
                }

                crashgroups.takeIf { it.isNotEmpty() }?.forEach { crash ->
                    var statsArray = JSONArray()
                    val processedRows = arrayListOf<Int>()
                    var totalBodySize = 0
                    var stats =
                        appticsDB.getCrashDao().getCrash(crash.deviceRowId, crash.userRowId, 0)
                    // Same size rule as in syncNonFatal, applied to crashJson. Each batch keeps to
                    // one device and user pair, since sendExceptions authenticates with those row
                    // ids.
                    while (stats != null && totalBodySize < maxCrashBodyLength && (totalBodySize + stats!!.crashJson.length) <= maxCrashBodyLength) {
                        statsArray.put(JSONObject(stats!!.crashJson))
                        processedRows.add(stats!!.rowId)
                        totalBodySize = statsArray.toString().length
                        stats = appticsDB.getCrashDao()
                            .getCrash(crash.deviceRowId, crash.userRowId, stats!!.rowId)
                    }
                    if (statsArray.length() > 0) {
                        val response = sendExceptions(
                            ExceptionType.CRASH,
                            crash.deviceRowId,
                            crash.userRowId,
                            statsArray
                        )
                        // Stop syncing while the URL is throttled
                        if (response.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) {
                            return@withContext
                        }
                        // Reached only for non-throttling responses, so any other failure raises
                        // the counter that deleteCrashesWithSyncFailedThresold checks against 3.
                        updateCrashWithResponse(response, processedRows)
                    }
                }
            }
        }
    }
}
