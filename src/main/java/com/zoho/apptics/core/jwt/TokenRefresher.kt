/*
 * Builds a token request from the stored token row, sends it through the service's getBearerToken
 * call, and writes the new token and fetch time back to that row. Every failure, whether an
 * exception, a rejected call or an empty token, returns null and leaves the row unchanged.
 */
package com.zoho.apptics.core.jwt

import android.content.Context
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.getApId
import com.zoho.apptics.core.getAppVersionId
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.core.getJwtEncodedPayload
import com.zoho.apptics.core.getMapId
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.network.AppticsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Retrofit

/**
 * Renews an expired bearer token: the token endpoint is called with the id the token belongs to
 * (or its mapped id for anonymous tokens) and the new token is stored.
 */
internal class TokenRefresher(
    private val context: Context,
    private val appticsDB: AppticsDB,
    private val retrofit: Retrofit
) {
    suspend fun refreshToken(jwtInfo: AppticsJwtInfo): String? = withContext(Dispatchers.IO) {
        val payload = JSONObject().apply {
            put("appversionid", context.getAppVersionId())
            // An anonymous token is renewed with both its own id and the mapped id; a device token
            // is renewed with its id and any mapped users.
            if (jwtInfo.isAnonymous) {
                put("anondeviceid", jwtInfo.mappedDeviceId)
                put("deviceid", jwtInfo.mappedIdForRefresh)
            } else {
                put("deviceid", jwtInfo.mappedDeviceId)
                // userids is left out when the list is empty.
                if (jwtInfo.mappedUserIds.isNotEmpty()) put("userids", org.json.JSONArray(jwtInfo.mappedUserIds))
            }
        }
        // Network or parsing exceptions turn into null.
        val response = runCatching {
            val call = retrofit.create(AppticsService::class.java).getBearerToken(
                context.getMapId(),
                context.getApId(),
                context.getJwtEncodedPayload(payload.toString())
            ).execute()
            AppticsResponse(if (call.isSuccessful) call.body()?.string() else call.errorBody()?.string())
        }.getOrNull() ?: return@withContext null
        if (!response.isSuccess) return@withContext null
        // An accepted reply without a token is still treated as a failure.
        val token = response.dataJson.optString("token").takeIf { it.isNotEmpty() } ?: return@withContext null
        jwtInfo.authToken = token
        jwtInfo.fetchedTimeInMillis = getCurrentTime()
        // Room's update only changes an existing row, so the row must already be stored for the
        // new token to persist.
        appticsDB.getJwtDao().update(jwtInfo)
        token
    }
}
