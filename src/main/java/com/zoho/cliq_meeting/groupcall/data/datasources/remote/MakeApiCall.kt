/*
 * Runs a Retrofit call and wraps the result: a successful response gives its body, and a failed
 * one gives its error text or an empty string.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import retrofit2.Response

suspend fun makeApiCall(block: suspend () -> Response<Unit>): AVResult<Unit?> {
    val response = block()
    return if (response.isSuccessful) AVResult.success(response.body()) else AVResult.error(response.errorBody()?.string() ?: "", null)
}
