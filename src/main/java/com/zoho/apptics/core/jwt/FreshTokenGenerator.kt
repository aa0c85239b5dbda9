/*
 * Requests a brand-new bearer token from the server for this app install. fetchToken builds a JSON
 * body with the app version id and aaid. callFetchTokenApi encodes that body as a JWT payload and
 * sends it synchronously along with the map and ap ids.
 */
package com.zoho.apptics.core.jwt

import android.content.Context
import com.zoho.apptics.core.getAaId
import com.zoho.apptics.core.getApId
import com.zoho.apptics.core.getAppVersionId
import com.zoho.apptics.core.getJwtEncodedPayload
import com.zoho.apptics.core.getMapId
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.network.AppticsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Retrofit

internal class FreshTokenGenerator(
    private val context: Context,
    private val retrofit: Retrofit
) {

    /**
     * This is a blocking call. Any exception during service creation, the request or reading the
     * body yields apiFailureResponse, while both success and error bodies are wrapped as they are.
     */
    fun callFetchTokenApi(requestBody: JSONObject): AppticsResponse {
        return runCatching {
            val appticsService = retrofit.create(AppticsService::class.java)
            val response = appticsService.getBearerToken(
                context.getMapId(),
                context.getApId(),
                context.getJwtEncodedPayload(requestBody.toString())

            ).execute()
            if (response.isSuccessful) {
                AppticsResponse(response.body()?.string())
            } else {
                AppticsResponse(response.errorBody()?.string())
            }
        }.getOrNull() ?: run {
            AppticsResponse.apiFailureResponse()
        }
    }

    suspend fun fetchToken(): String? {
        return withContext(Dispatchers.IO) {
            val postBody = JSONObject()
            postBody.put("appversionid", context.getAppVersionId())
            postBody.put("aaid", context.getAaId())
            val response=callFetchTokenApi(postBody)
            // optString gives an empty string when the token key is absent, which getBearerToken
            // turns into null.
            if(response.isSuccess) response.dataJson.optString("token")
            else null
        }
    }
}
