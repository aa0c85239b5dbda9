/*
 * Posts event data for a call through the call-end endpoint and maps the reply into a Result. It
 * builds the JSON body, OAuth token and session id the same way as the ordinary punch-events
 * request.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.cliq.avlibrary.ZAVCallv2Util
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal class AVCallAPIDataSourcePunchEventsOnCallEndMakeApiCall(
    private val source: AVCallAPIDataSource,
    private val callId: String,
    private val requestBody: JSONObject,
    private val sessionId: String?
) {

    suspend operator fun invoke(): Result<Unit> =
        source.avRetrofitBuilder.getAvCallAPIService().punchEventsOnCallEnd(
            callId,
            requestBody.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull()),
            ZAVCallv2Util.handler?.getOAuthTokenForRetroFit(source.userId)!!,
            ZAVCallv2Util.handler.let {
                // The caller's session id is used only when WMS is enabled for this user and the
                // id is non-null.
                if (it?.isAVLibraryWmsEnabledMobile(
                        source.userId
                    ) == true && sessionId != null
                ) {
                    sessionId
                } else {
                    ZAVCallv2Util.handler?.getSessionId(source.userId)!!
                }
            }
        ).let {
            if (it.isSuccessful) {
                // The body is passed on as is, so it may be null.
                Result.success(it.body())
            } else {
                Result.error(it.errorBody()?.string() ?: "", null)
            }
        }
}
