/*
 * Turns error response bodies into ErrorResponse or UDSHeaderErrorResponse objects using the
 * shared Gson instance. Both parsers return null instead of throwing when parsing fails.
 */
package com.zoho.cliq.chatclient.expressions

import android.util.Log
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder

const val INVALID_EMOJI_CODE = "custom_emoji_invalid_key"

const val ERROR_HEADER_KEY = "x-error"

fun getErrorResponse(response: String?): ErrorResponse? {
    return try {
        // A null or empty body returns null before Gson is called.
        if (response.isNullOrEmpty()) return null
        RetrofitBuilder.gson.fromJson(
            response,
            ErrorResponse::class.java
        )
    } catch (e: Exception) {
        Log.getStackTraceString(e)
        null
    }
}

/**
 * This parser has no empty check; a null body gives null from Gson, and any parse exception also
 * leaves the result null.
 */
internal fun getUDSHeaderErrorResponse(response: String?): UDSHeaderErrorResponse? {
    var udsResponse: UDSHeaderErrorResponse? = null
    try {
        udsResponse = RetrofitBuilder.gson.fromJson(
            response,
            UDSHeaderErrorResponse::class.java
        )
    } catch (e: Exception) {
        Log.getStackTraceString(e)
    }
    return udsResponse
}
