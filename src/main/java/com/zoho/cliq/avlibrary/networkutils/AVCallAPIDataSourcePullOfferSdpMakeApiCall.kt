/*
 * Fetches the offer SDP for a call and returns it as a JsonObject inside a Result, or the
 * error-body text on failure. The OAuth token and the session id are chosen the same way as in the
 * other call classes here.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.google.gson.JsonObject
import com.zoho.cliq.avlibrary.ZAVCallv2Util

internal class AVCallAPIDataSourcePullOfferSdpMakeApiCall(
    private val source: AVCallAPIDataSource,
    private val callId: String,
    private val sessionId: String?
) {

    suspend operator fun invoke(): Result<JsonObject> =
        source.avRetrofitBuilder.getAvCallAPIService().pullOfferSdp(
            callId,
            ZAVCallv2Util.handler?.getOAuthTokenForRetroFit(source.userId)!!,
            ZAVCallv2Util.handler.let {
                if (it?.isAVLibraryWmsEnabledMobile(
                        source.userId
                    ) == true && sessionId != null
                ) {
                    sessionId
                } else {
                    // Throws NullPointerException if the handler is absent or returns no session
                    // id.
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
