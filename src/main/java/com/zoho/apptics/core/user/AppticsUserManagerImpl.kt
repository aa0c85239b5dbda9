/*
 * Keeps the app's users in a local database, tracks the current user's row id in memory, and
 * registers users with the server. addUser marks a user as current, stores its row id, then calls
 * syncUserWithRetry. That method holds a mutex while syncUser sends the user to the server and
 * saves the returned server user id and token. A session-expired reply triggers one more attempt
 * with a forced JWT refresh. removeUser clears the current flag and resets the in-memory row id to
 * -1.
 */
package com.zoho.apptics.core.user

import android.content.Context
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.getAppVersionId
import com.zoho.apptics.core.getJwtEncodedPayload
import com.zoho.apptics.core.isConnected
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.network.AppticsService
import com.zoho.apptics.core.rsaEncrypt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Retrofit
import java.util.concurrent.atomic.AtomicInteger

internal class AppticsUserManagerImpl(
    private val context: Context,
    private val appticsDB: AppticsDB,
    private val retrofit: Retrofit,
    private val appticsJwtManager: AppticsJwtManager,
    private val appticsDeviceManager: AppticsDeviceManager
) : AppticsUserManager {

    /**
     * Holds -1 when there is no current user; it is loaded at construction, set by addUser and
     * reset by removeUser.
     */
    override var currentUserRowId = AtomicInteger(-1)
    /**
     * Makes concurrent syncUserWithRetry calls run one at a time, so their requests and row
     * updates do not interleave.
     */
    private val userMutex = Mutex()

    init {
        // This load runs in the background without being awaited, so currentUserRowId reads -1
        // until it finishes.
        CoroutineScope(Dispatchers.IO).launch {
            getCurrentUser().also {
                currentUserRowId.set(it?.rowId ?: -1)
            }
        }
    }

    override suspend fun addUser(userId: String) {
        withContext(Dispatchers.IO) {
            val dao = appticsDB.getUserDao()
            val userInfo = dao.getUserWithId(userId)

            if (userInfo == null) {
                val insertUserInfo = AppticsUserInfo(
                    userId = userId,
                    appVersionId = context.getAppVersionId(),
                    isCurrent = true
                )
                // Only a positive returned row id is stored; otherwise currentUserRowId keeps its
                // earlier value.
                dao.insert(insertUserInfo).let {
                    if (it > 0) {
                        currentUserRowId.set(it.toInt())
                    }
                }
                dao.updateCurrentUserState(insertUserInfo.userId)
            } else {
                // An existing row is rewritten only when its current flag is off; both branches
                // store its row id and call updateCurrentUserState.
                if (!userInfo.isCurrent) {
                    userInfo.isCurrent = true
                    currentUserRowId.set(userInfo.rowId)
                    dao.update(userInfo)
                    dao.updateCurrentUserState(userInfo.userId)
                } else {
                    currentUserRowId.set(userInfo.rowId)
                    dao.updateCurrentUserState(userInfo.userId)
                }
            }

            // This call runs inside the IO context, so addUser returns only after the sync attempt
            // and any retry complete.
            syncUserWithRetry(currentUserRowId.get()) // Sync user
        }
    }

    override suspend fun getCurrentUser(): AppticsUserInfo? {
        return withContext(Dispatchers.IO) {
            val dao = appticsDB.getUserDao()
            dao.getCurrentUser()
        }
    }

    /**
     * Unlike getCurrentUser, these lookups do not switch to the IO dispatcher and run on the
     * caller's context.
     */
    override suspend fun getUserWithAppticsId(appticsId: String): AppticsUserInfo? {
        val dao = appticsDB.getUserDao()
        return dao.getUserWithAppticsId(appticsId)
    }

    override suspend fun getUserWithId(id: String): AppticsUserInfo? {
        val dao = appticsDB.getUserDao()
        return dao.getUserWithId(id)
    }

    override suspend fun getUserWithRowId(rowId: Int): AppticsUserInfo? {
        val dao = appticsDB.getUserDao()
        return dao.getUserWithRowId(rowId)
    }

    private suspend fun syncUser(userRowId: Int, forceJwtRefresh: Boolean = false): AppticsResponse {
        return withContext(Dispatchers.IO) {

            // A missing row is reported as an API failure.
            val userInfo = getUserWithRowId(userRowId) ?: return@withContext AppticsResponse.apiFailureResponse()

            // A user that already has a server id and did not come from the old SDK needs no
            // request, so this reports success without a network call.
            if (userInfo.appticsUserId.isNotEmpty() && !userInfo.fromOldSDK) {
                return@withContext AppticsResponse.dummySuccessResponse()
            }

            if (!context.isConnected()) return@withContext AppticsResponse.apiFailureResponse()

            val appticsDeviceInfo = appticsDeviceManager.getCurrentDeviceInfo()
            // With no registered device, this reports success and sends nothing; the user stays
            // unregistered until a later sync.
            if (appticsDeviceInfo == null || appticsDeviceInfo.deviceId.isEmpty()) {
                return@withContext AppticsResponse.dummySuccessResponse()
            }

            val deviceId = appticsDeviceInfo.deviceId
            val bearerToken = appticsJwtManager.getBearerToken(deviceId, forceJwtRefresh) ?: return@withContext AppticsResponse.apiFailureResponse()
            val payloadObj = JSONObject().apply {
                put("status", 1)
                put("appversionid", userInfo.appVersionId)
            }
            val payload = context.getJwtEncodedPayload(payloadObj.toString())

            // Any exception while encrypting, building or executing the call becomes null here and
            // is treated as failure. An error body is still parsed, so a session-expired status
            // can reach syncUserWithRetry.
            val response = runCatching {
                val authToken = "Bearer ${bearerToken}"
                val mapId = appticsDeviceInfo.appticsMapId
                val apId = appticsDeviceInfo.appticsApid
                val userId = context.rsaEncrypt(userInfo.userId)
                val dId = deviceId
                val userApi = retrofit.create(AppticsService::class.java)
                val responseStream = userApi.registerUser(authToken, mapId, apId, userId, dId, payload).execute()
                return@runCatching if (responseStream.isSuccessful) {
                    responseStream.body()?.string()
                } else {
                    responseStream.errorBody()?.string()
                }
            }.getOrNull() ?: return@withContext AppticsResponse.apiFailureResponse()

            val apiResponse = AppticsResponse(response)

            if (apiResponse.isSuccess) {
                // getString throws if the successful reply lacks userid, and this runs outside
                // runCatching.
                val appticsUserId = apiResponse.dataJson.getString("userid")
                userInfo.appticsUserId = appticsUserId
                userInfo.fromOldSDK = false
                // A token in the reply replaces the bearer token as the user's privileged token;
                // otherwise the bearer token is used.
                val privilegedToken = if (apiResponse.dataJson.has("token")) {
                    apiResponse.dataJson.getString("token")
                } else {
                    bearerToken
                }
                appticsJwtManager.updateUserPrivilege(deviceId, userInfo.appticsUserId, privilegedToken)
                // Once the row is saved with a server id and fromOldSDK set to false, later syncs
                // take the early success return.
                appticsDB.getUserDao().update(userInfo)
            }
            return@withContext apiResponse
        }
    }

    override suspend fun markUserIdAsObtainedFromOldSDK(appticsUserId: String) {
        withContext(Dispatchers.IO) {
            // If no row has this server id, nothing changes; a flagged row is sent to the server
            // again on its next sync.
            appticsDB.getUserDao().getUserWithAppticsId(appticsUserId)?.let { userInfo ->
                userInfo.fromOldSDK = true
                appticsDB.getUserDao().update(userInfo)
            }
        }
    }

    override suspend fun removeUser(userId: String) {
        withContext(Dispatchers.IO) {
            val dao = appticsDB.getUserDao()
            val userInfo = dao.getUserWithId(userId) ?: return@withContext

            // The row is kept, so a later addUser with the same id reuses it and its server id. A
            // non-current user is left unchanged.
            if (userInfo.isCurrent) {
                userInfo.isCurrent = false
                currentUserRowId.set(-1)
                dao.update(userInfo)
            }
        }
    }

    override suspend fun syncUserWithRetry(userRowId: Int): AppticsResponse {
        return withContext(Dispatchers.IO) {
            userMutex.withLock {
                // For example, if the first call returns SESSION_TOKEN_EXPIRED, a second call
                // forces a JWT refresh and its result is returned as is, so there are at most two
                // attempts.
                var apiResponse = syncUser(userRowId) // Sync user without forcing a JWT refresh

                if (apiResponse.statusCode == AppticsResponse.StatusCodes.SESSION_TOKEN_EXPIRED) {
                    apiResponse = syncUser(userRowId, true) // Sync user again with a forced JWT refresh
                }
                return@withContext apiResponse
            }
        }
    }

}
