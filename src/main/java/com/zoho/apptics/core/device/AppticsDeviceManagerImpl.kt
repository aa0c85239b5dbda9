/*
 * Keeps the stored current-device row in step with the live device and registers it with the
 * server. init, on an IO coroutine, calls refreshCurrentDevice, which builds a fresh snapshot,
 * reuses the stored current row when nothing relevant changed, and otherwise inserts a new row
 * that keeps the old server ids. syncDeviceWithRetry then calls syncDevice, which registers the
 * row only while it still lacks meta ids or a device id, and writes the returned ids and tokens
 * back. currentDeviceRowId caches the row for non-suspending readers, and syncMutex keeps
 * refreshes from running at the same time.
 */
package com.zoho.apptics.core.device

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.getApId
import com.zoho.apptics.core.getAppVersionId
import com.zoho.apptics.core.getAppVersionName
import com.zoho.apptics.core.getCountryName
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.core.getDeviceType
import com.zoho.apptics.core.getJwtEncodedPayload
import com.zoho.apptics.core.getMapId
import com.zoho.apptics.core.getTotalRAM
import com.zoho.apptics.core.getTotalROM
import com.zoho.apptics.core.isConnected
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.migration.AppticsMigration
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.network.AppticsService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

/**
 * Keeps one current row describing this device. A new row is made when the app version, OS
 * version or time zone changes, and is registered again, since the server ids depend on them.
 */
internal class AppticsDeviceManagerImpl(
    private val context: Context,
    private val retrofit: Retrofit,
    private val appticsDB: AppticsDB,
    private val jwtManager: AppticsJwtManager,
    private val trackingState: AppticsDeviceTrackingStateImpl,
    private val appticsMigration: AppticsMigration,
    private val preferences: SharedPreferences
) : AppticsDeviceManager {

    /**
     * Stays -1 until refreshCurrentDevice has found or inserted the row; callers that get -1, such
     * as the engagement store, fall back to getCurrentDeviceInfo.
     */
    private val currentDeviceRowId = AtomicInteger(-1)
    /**
     * Only refreshCurrentDevice takes this lock, so a refresh from init and one from
     * getCurrentDeviceInfo run one after the other; the second then finds the first's row and
     * reuses it instead of inserting again.
     */
    private val syncMutex = Mutex()

    /**
     * Returns at once; the launched coroutine belongs to no lifecycle, and when offline the device
     * is only stored here, not registered.
     */
    override fun init() {
        CoroutineScope(Dispatchers.IO).launch {
            refreshCurrentDevice()
            if (context.isConnected()) {
                syncDeviceWithRetry()
            }
        }
    }

    override fun getCurrentDeviceRowId(): Int = currentDeviceRowId.get()

    override suspend fun getCurrentDeviceInfo(): AppticsDeviceInfo? = withContext(Dispatchers.IO) {
        // The refresh runs only when no row is flagged current, for example when this is called
        // before init's coroutine has inserted one.
        appticsDB.deviceDao.getCurrentDeviceInfo() ?: refreshCurrentDevice()
    }

    override suspend fun getDeviceInfoWithId(rowId: Int): AppticsDeviceInfo? = appticsDB.deviceDao.getDeviceInfoWithId(rowId)

    /** The device uuid: the old SDK's one when migrating, else a random one kept in preferences. */
    private suspend fun getUuid(): String {
        // Once a uuid is saved it is always returned, so the migration is consulted at most until
        // the first save.
        preferences.getString("device_uuid", null)?.let { return it }
        // The first element of the migration pair is the old uuid.
        val uuid = appticsMigration.getCurrentUuidVsDeviceIdPair()?.first ?: UUID.randomUUID().toString()
        preferences.edit().putString("device_uuid", uuid).apply()
        return uuid
    }

    private suspend fun refreshCurrentDevice(): AppticsDeviceInfo = syncMutex.withLock {
        val dao = appticsDB.deviceDao
        val fresh = AppticsDeviceInfo(
            uuid = getUuid(),
            appticsMapId = context.getMapId(),
            appticsApid = context.getApId(),
            appVersionId = context.getAppVersionId(),
            appVersionName = getAppVersionName(context),
            osVersion = Build.VERSION.RELEASE ?: "",
            model = Build.MODEL ?: "",
            deviceType = getDeviceType(context).value,
            timeZone = TimeZone.getDefault().id,
            country = getCountryName(context),
            totalRam = getTotalRAM(context),
            totalRom = getTotalROM()
        )
        val current = dao.getCurrentDeviceInfo()
        // The uuid is compared too, so a uuid that differs from the stored row's also starts a new
        // row.
        if (current != null && current.appVersionId == fresh.appVersionId && current.osVersion == fresh.osVersion &&
            current.timeZone == fresh.timeZone && current.uuid == fresh.uuid
        ) {
            // Reusing the row keeps its server ids, so syncDevice can return early without a
            // network call.
            currentDeviceRowId.set(current.rowId)
            return current
        }
        // Example: an app update changes appVersionId from "5" to "6", so a new row gets the old
        // deviceId but modelId -1, its meta is null, and syncDevice registers it again.
        if (current != null) {
            // The server-side device and anonymous ids stay with the device across updates.
            fresh.deviceId = current.deviceId
            fresh.anonymousId = current.anonymousId
        }
        // Room's insert returns the new rowId, which becomes this row's key.
        fresh.rowId = dao.insert(fresh).toInt()
        // Clears isCurrent on every other row, so the current-row query can only match this one.
        dao.updateCurrentDeviceState(fresh.rowId)
        currentDeviceRowId.set(fresh.rowId)
        return fresh
    }

    private suspend fun syncDevice(forceJwtRefresh: Boolean): AppticsResponse {
        // Example: a row with deviceId set but osVersionId still -1 has null meta, so it is sent
        // again for registration.
        val device = getCurrentDeviceInfo() ?: return AppticsResponse.apiFailureResponse()
        if (device.asMetaJson() != null && device.deviceId.isNotEmpty()) {
            return AppticsResponse.dummySuccessResponse()
        }
        if (!context.isConnected()) return AppticsResponse.apiFailureResponse()
        // Before the first registration there is no deviceId, so the token is looked up by the
        // uuid.
        val tokenId = device.deviceId.ifEmpty { device.uuid }
        // Without a token nothing is sent and the call reports failure.
        val bearerToken = jwtManager.getBearerToken(tokenId, forceJwtRefresh) ?: return AppticsResponse.apiFailureResponse()
        // Any exception from creating or executing the call becomes a failure response, not a
        // crash.
        val response = runCatching {
            val call = retrofit.create(AppticsService::class.java).registerOrUpdateDevice(
                "Bearer $bearerToken",
                device.appticsMapId,
                device.appticsApid,
                device.uuid,
                context.getJwtEncodedPayload(device.asRegistrationJson().toString()),
                true,
                trackingState.getCurrentTrackingState().toString(),
                device.deviceId.ifEmpty { null }
            ).execute()
            // The error body is wrapped as well, so a rejected call still yields a response whose
            // status the caller can check.
            AppticsResponse(if (call.isSuccessful) call.body()?.string() else call.errorBody()?.string())
        }.getOrNull() ?: return AppticsResponse.apiFailureResponse()

        if (response.isSuccess) {
            val data = response.dataJson
            // optString and optLong fall back to the current value, so a key missing from the
            // reply leaves that field unchanged.
            device.deviceId = data.optString("deviceid", device.deviceId)
            device.anonymousId = data.optString("anondeviceid", device.anonymousId)
            device.modelId = data.optLong("modelid", device.modelId)
            device.osVersionId = data.optLong("osversionid", device.osVersionId)
            device.timeZoneId = data.optLong("timezoneid", device.timeZoneId)
            device.deviceTypeId = data.optLong("devicetypeid", device.deviceTypeId)
            // Writes the ids into the same row, so later calls see complete meta and return early.
            appticsDB.deviceDao.update(device)
            val now = getCurrentTime()
            // A token is stored only when it and the id it is keyed on are both non-empty.
            data.optString("token").takeIf { it.isNotEmpty() && device.deviceId.isNotEmpty() }?.let {
                jwtManager.addOrUpdateToken(device.deviceId, it, now)
            }
            data.optString("anontoken").takeIf { it.isNotEmpty() && device.anonymousId.isNotEmpty() }?.let {
                jwtManager.addOrUpdateToken(device.anonymousId, it, now, device.deviceId, now)
            }
            // The consent sent with the registration is now on the server.
            trackingState.setDirty(false)
        }
        return response
    }

    override suspend fun syncDeviceWithRetry(): AppticsResponse = withContext(Dispatchers.IO) {
        var response = syncDevice(false)
        // Retried exactly once, with forceJwtRefresh true; the second response is returned
        // whatever it is.
        if (response.statusCode == AppticsResponse.StatusCodes.SESSION_TOKEN_EXPIRED) {
            response = syncDevice(true)
        }
        response
    }
}
