/*
 * Fetches call permissions through the shared Retrofit service and wraps the outcome in a Result.
 */
package com.zoho.chat.zohocalls

import com.zoho.cliq.avlibrary.networkutils.Result
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.MeetingPermissionResponse
import kotlinx.coroutines.coroutineScope

suspend fun getPermission(oAuthToken: String, sessionID: String): Result<MeetingPermissionResponse?> = coroutineScope {
    val response = AppRetrofitBuilder.callControllerService.getPermission(oAuthToken, sessionID)
    if (response.isSuccessful) {
        Result.success(response.body())
    } else Result.error((response.errorBody()?.string() ?: "") + "error code : " + response.code(), null)
}
