/*
 * Posts a JSON body of events for a call and maps the reply into a Result. On failure the Result
 * carries the error-body text, or an empty string.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.cliq.avlibrary.ZAVCallv2Util
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal class AVCallAPIDataSourcePunchEventsMakeApiCall(
    private val source: AVCallAPIDataSource,
    private val callId: String,
    private val requestBody: JSONObject,
    private val sessionId: String?
) {

    /**
     * The JSONObject is serialized to text and sent as UTF-8 JSON. The OAuth token is required, so
     * a missing handler or token throws.
     */
    suspend operator fun invoke(): Result<Unit> =
        source.avRetrofitBuilder.getAvCallAPIService().punchEvents(
            callId,
            requestBody.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull()),
            ZAVCallv2Util.handler?.getOAuthTokenForRetroFit(source.userId)!!,
            ZAVCallv2Util.handler.let {
                // Example: with WMS enabled and sessionId "s1", "s1" is sent. With WMS disabled,
                // or sessionId null, the handler's getSessionId is used, and it must not return
                // null.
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
                Result.success(it.body())
            } else {
                Result.error(it.errorBody()?.string() ?: "", null)
            }
        }
}
