/*
 * Declares the token-store contract: saving or updating a device's JWT, attaching a user to that
 * record, and handing out a bearer token that may be fetched fresh or refreshed.
 */
package com.zoho.apptics.core.jwt

interface AppticsJwtManager {

    suspend fun addOrUpdateToken(
        mappedDeviceId: String,
        token: String,
        fetchedTime: Long,
        mappedIdForRefreshing: String = "",
        anonymousIdTime: Long = 0L
    )

    suspend fun updateUserPrivilege(
        appticsDeviceId: String,
        appticsUserId: String,
        token: String
    )

    suspend fun getBearerToken(deviceId: String, doRefresh: Boolean = false): String?

    suspend fun getJWTforDeviceId(deviceId: String): AppticsJwtInfo?
}
