/*
 * Starts a call hand-off by posting the given JSON for a call id with the user's OAuth token,
 * returning the JSON response or the error text as a Result.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.google.gson.JsonObject
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun AVCallAPIDataSource.handOffCallRequest(callId: String,requestBody: JSONObject): Result<JsonObject> {
    val avCallAPIService = avRetrofitBuilder.getAvCallAPIService()
    // The org.json object is serialized to a string and sent as a UTF-8 JSON body.
    val body = requestBody.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    val oAuthTokenForRetroFit = ZAVCallv2Util.getHandler()?.getOAuthTokenForRetroFit(userId)!!
    val response = avCallAPIService.startCallHandOff(callId, body,oAuthTokenForRetroFit)
    if(response.isSuccessful){
        return Result.success(response.body())
    }else{
        return Result.error(response.errorBody()?.string() ?: "",null)
    }
}
