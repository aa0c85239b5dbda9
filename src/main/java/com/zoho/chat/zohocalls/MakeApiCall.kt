/*
 * Runs a Retrofit call and wraps it in a Result: success with the body, or error with the error
 * body text followed by the status code.
 */
package com.zoho.chat.zohocalls

import com.zoho.cliq.avlibrary.networkutils.Result
import kotlinx.coroutines.coroutineScope
import retrofit2.Response

suspend inline fun <T : Any> makeApiCall(crossinline block: suspend () -> Response<T>): Result<T?> = coroutineScope {
    val response = block()
    if (response.isSuccessful) {
        Result.success(response.body())
    } else
        Result.error(
            (response.errorBody()?.string() ?: "") +
                    "error code : " + response.code(), null
        )
}
