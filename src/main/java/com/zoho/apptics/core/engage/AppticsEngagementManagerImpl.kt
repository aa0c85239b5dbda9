/*
 * Buffers engagements in memory and turns each buffer into one stored batch row. processEngagement
 * appends JSON under the type's key while holding memoryLock; once the running size reaches the
 * limit, or processInMemEngagements is called, the buffer is swapped out and written by store on
 * an IO coroutine. store ties the batch to the current device row and, when PII is allowed, the
 * user row. syncEngagements first prunes failed and old rows, then uploads the rest oldest first
 * through AppticsNetwork, deleting each accepted row.
 */
package com.zoho.apptics.core.engage

import android.content.Context
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl
import com.zoho.apptics.core.gzip
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.network.AppticsService
import com.zoho.apptics.core.user.AppticsUserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar

/**
 * Engagements are collected in memory, grouped by type, and written to the database as one batch
 * when the batch grows past maxBatchSize characters or the app goes to the background. Syncing
 * sends each stored batch with the device's meta and deletes it once the server accepted it.
 */
internal class AppticsEngagementManagerImpl(
    private val context: Context,
    private val appticsDB: AppticsDB,
    private val appticsNetwork: AppticsNetwork,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsUserManager: AppticsUserManager,
    private val appticsDeviceTrackingState: AppticsDeviceTrackingStateImpl
) : EngagementManager {

    /**
     * Compared with the sum of size() over the engagements buffered since the last flush, not with
     * the JSON text length.
     */
    private val maxBatchSize = 100_000
    /**
     * A row whose sync failed this many times is deleted at the start of the next sync; with 3,
     * the fourth attempt never happens.
     */
    private val syncFailedThreshold = 3
    /**
     * Guards inMemory and inMemorySize, which callers on any thread change.
     */
    private val memoryLock = Any()
    private var inMemory = JSONObject()
    private var inMemorySize = 0
    private val syncMutex = Mutex()

    override fun processEngagement(engagement: AppticsEngagement) {
        // Engagements are dropped, not buffered, while usage tracking is off or the version is
        // archived.
        if (!appticsDeviceTrackingState.isUsageTrackingEnabled() || AppticsModule.isCurrentVersionArchived) return
        val json = engagement.asJSON() ?: return
        val flush: JSONObject?
        synchronized(memoryLock) {
            val key = engagement.type().key
            val array = inMemory.optJSONArray(key) ?: JSONArray().also { inMemory.put(key, it) }
            array.put(json)
            inMemorySize += engagement.size()
            // Example: 99,990 buffered plus an engagement of size 20 gives 100,010, which is at
            // least 100,000, so the whole buffer, this engagement included, is taken and the
            // counters restart at 0.
            flush = if (inMemorySize >= maxBatchSize) takeInMemory() else null
        }
        // Written outside the lock, so new engagements can be buffered while the batch is stored.
        flush?.let { batch -> CoroutineScope(Dispatchers.IO).launch { store(batch) } }
    }

    override fun processInMemEngagements() {
        // An empty buffer stores nothing, so no empty batch rows are created.
        val batch = synchronized(memoryLock) { if (inMemorySize == 0 && inMemory.length() == 0) null else takeInMemory() }
        batch?.let { CoroutineScope(Dispatchers.IO).launch { store(it) } }
    }

    /**
     * Callers hold memoryLock; a fresh object replaces the buffer, so later appends never reach
     * the batch being stored.
     */
    private fun takeInMemory(): JSONObject {
        val batch = inMemory
        inMemory = JSONObject()
        inMemorySize = 0
        return batch
    }

    private suspend fun store(batch: JSONObject) {
        // If the device row is unknown and cannot be obtained, the batch is dropped.
        var deviceRowId = appticsDeviceManager.getCurrentDeviceRowId()
        if (deviceRowId == -1) {
            deviceRowId = appticsDeviceManager.getCurrentDeviceInfo()?.rowId ?: return
        }
        // The user row is taken when the batch is stored, not when the engagements were recorded.
        var userRowId = appticsUserManager.currentUserRowId.get()
        // Without PII the engagements are stored without a user.
        when (appticsDeviceTrackingState.getCurrentTrackingState()) {
            AppticsDeviceTrackingStateImpl.ALL_TRACKING_WITHOUT_PII,
            AppticsDeviceTrackingStateImpl.USAGE_TRACKING_WITHOUT_PII -> userRowId = -1
        }
        val stats = EngagementStats(deviceRowId, userRowId)
        stats.statsJson = batch.toString()
        // Used by deleteOlderEngagements to age the batch.
        stats.sessionStartTime = AppticsModule.sessionStartTime
        appticsDB.getEngagementDao().insert(stats)
    }

    override suspend fun isEngagementDataAvailable(): Boolean = appticsDB.getEngagementDao().count() > 0

    override suspend fun syncEngagements() {
        withContext(Dispatchers.IO) {
            // A second sync while one is running returns at once instead of waiting.
            if (syncMutex.isLocked) return@withContext
            syncMutex.withLock {
                val dao = appticsDB.getEngagementDao()
                // Pruning happens before the upload, so dropped rows are never sent.
                dao.deleteWithSyncFailedThreshold(syncFailedThreshold)
                // Batches of sessions older than seven days are dropped.
                dao.deleteOlderEngagements(Calendar.getInstance().apply { add(Calendar.DATE, -7) }.timeInMillis)
                for (stats in dao.getAll()) {
                    val response = appticsNetwork.makeNetworkRequestWithAuth(stats.deviceRowId, stats.userRowId) { retrofit, token, deviceInfo, userInfo ->
                        val body = JSONObject().apply {
                            // org.json's put with a null value removes the key, so an unregistered
                            // device sends no meta.
                            put("meta", deviceInfo.asMetaJson())
                            put("data", JSONObject(stats.statsJson))
                        }
                        retrofit.create(AppticsService::class.java).sendEngagements(
                            "Bearer $token",
                            deviceInfo.appticsMapId,
                            deviceInfo.appticsApid,
                            if (userInfo != null) deviceInfo.deviceId else null,
                            if (userInfo == null) deviceInfo.anonymousId else null,
                            userInfo?.appticsUserId,
                            context.gzip(body.toString())
                        )
                    }
                    // Throttling ends the whole sync; the remaining rows keep their counters and
                    // wait for the next run.
                    if (response.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) return@withContext
                    if (response.isSuccess) dao.delete(stats.rowId) else dao.updateSyncFailedCounter(stats.rowId)
                }
            }
        }
    }
}
