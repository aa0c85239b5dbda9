/*
 * Runs any suspending Retrofit call and maps the response into a Result: the body on success, or
 * the error-body text on failure.
 */
package com.zoho.cliq.avlibrary.networkutils

import retrofit2.Response

internal class AVCallAPIDataSourceGenericMakeApiCall(private val block: suspend () -> Response<*>) {
    suspend operator fun invoke(): Result<*> = block().let {
        if (it.isSuccessful) {
            Result.success(it.body())
        } else {
            // A failure with no error body yields an empty message.
            Result.error(it.errorBody()?.string() ?: "", null)
        }
    }
}
