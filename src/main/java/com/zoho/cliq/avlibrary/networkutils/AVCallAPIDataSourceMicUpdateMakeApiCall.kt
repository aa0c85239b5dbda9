/*
 * Sends a mic update for one call and maps the reply into a Result. The request carries the JSON
 * body, the handler's OAuth token and a session id. The caller's session id is used only when the
 * handler reports WMS as enabled for the user; otherwise the handler supplies the session id.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.cliq.avlibrary.ZAVCallv2Util
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal class AVCallAPIDataSourceMicUpdateMakeApiCall(
    private val source: AVCallAPIDataSource,
    private val callId: String,
    private val requestBody: JSONObject,
    private val sessionId: String?
) {

    suspend operator fun invoke(): Result<Unit> =
        source.avRetrofitBuilder.getAvCallAPIService().micUpdate(
            callId,
            requestBody.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull()),
            ZAVCallv2Util.handler?.getOAuthTokenForRetroFit(source.userId)!!,
            ZAVCallv2Util.handler.let {
                // A null handler makes this false. The token argument above is evaluated first,
                // though, and its !! already throws in that case.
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
