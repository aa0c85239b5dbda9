/*
 * Keeps one JWT record per device id in the database and decides when a bearer token can be served
 * from it. addOrUpdateToken and updateUserPrivilege write records on the IO dispatcher.
 * getBearerToken reads the record under a mutex and either returns the stored token, asks
 * FreshTokenGenerator for a new one when no record exists, or hands the record to TokenRefresher.
 * Only getBearerToken takes the lock.
 */
package com.zoho.apptics.core.jwt

import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.getCurrentTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class AppticsJwtManagerImpl(
    private val appticsDB: AppticsDB,
    private val freshTokenGenerator: FreshTokenGenerator,
    private val tokenRefresher: TokenRefresher,
) : AppticsJwtManager {
    /**
     * Held only inside getBearerToken, so two concurrent callers never fetch or refresh tokens at
     * the same time, whatever the device.
     */
    private val mutex = Mutex()
    override suspend fun addOrUpdateToken(
        mappedDeviceId: String,
        token: String,
        fetchedTime: Long,
        mappedIdForRefreshing: String,
        anonymousIdTime: Long
    ) {
        withContext(Dispatchers.IO) {
            val jwtInfoOld = appticsDB.getJwtDao().getJwtInfo(mappedDeviceId)
            if (jwtInfoOld == null) {
                val jwtInfo = AppticsJwtInfo(
                    mappedDeviceId,
                    token,
                    fetchedTime,
                    mappedIdForRefreshing.isNotEmpty()
                )
                jwtInfo.mappedIdForRefresh = mappedIdForRefreshing
                jwtInfo.anonymousIdTime = anonymousIdTime
                appticsDB.getJwtDao().insert(jwtInfo)
            } else {
                jwtInfoOld.authToken = token
                jwtInfoOld.fetchedTimeInMillis = fetchedTime
                // Zero means no anonymous-id time was passed, so the stored one is kept; likewise
                // an empty refresh id keeps the stored mapping.
                if (anonymousIdTime != 0L) jwtInfoOld.anonymousIdTime = anonymousIdTime
                if (mappedIdForRefreshing.isNotEmpty()) {
                    jwtInfoOld.mappedIdForRefresh = mappedIdForRefreshing
                }
                appticsDB.getJwtDao().update(jwtInfoOld)
            }
        }
    }

    override suspend fun getBearerToken(deviceId: String, doRefresh: Boolean): String? {
        return withContext(Dispatchers.IO) {
            mutex.withLock {
                val jwtInfo = appticsDB.getJwtDao().getJwtInfo(deviceId)
                // For example, a token fetched 3,600,000 ms ago reaches the limit and is
                // refreshed. Empty results from fetch or refresh become null, but the else branch
                // returns the stored token straight from withLock, bypassing that filter.
                return@withLock when {
                    jwtInfo == null -> freshTokenGenerator.fetchToken()
                    // Tokens older than an hour, or a forced refresh, go through the refresher.
                    getCurrentTime() - jwtInfo.fetchedTimeInMillis >= 60 * 60 * 1000 || doRefresh -> tokenRefresher.refreshToken(
                        jwtInfo
                    )
                    else -> return@withLock jwtInfo.authToken
                }.takeIf { !it.isNullOrEmpty() }
            }
        }
    }

    override suspend fun getJWTforDeviceId(deviceId: String): AppticsJwtInfo? {
        return appticsDB.getJwtDao().getJwtInfo(deviceId)
    }

    override suspend fun updateUserPrivilege(
        appticsDeviceId: String,
        appticsUserId: String,
        token: String
    ) {
        return withContext(Dispatchers.IO) {
            val tokenInDb = appticsDB.getJwtDao().getJwtInfo(appticsDeviceId)
            // No record, or an anonymous one, leaves the database untouched.
            if(tokenInDb==null || tokenInDb.isAnonymous)return@withContext
            tokenInDb.mappedUserIds.add(appticsUserId)
            tokenInDb.authToken = token
            appticsDB.getJwtDao().update(tokenInDb)

        }
    }


}
