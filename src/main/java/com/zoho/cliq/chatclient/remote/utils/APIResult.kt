/*
 * Carries the outcome of an API call: the HTTP response code, a SUCCESS or ERROR status, an
 * optional payload, optional okhttp headers and an optional error value. The companion factories
 * fix the status, so callers need not pass it. isSuccessFul checks only that status, not the
 * response code.
 */
package com.zoho.cliq.chatclient.remote.utils

import androidx.compose.runtime.internal.StabilityInferred

import okhttp3.Headers

@StabilityInferred(parameters = 0)
data class APIResult<T, E>(
    val responseCode: Int,
    val status: Status,
    val data: T?,
    val responseHeaders: Headers? = null,
    val error: E?
) {

    fun isSuccessFul(): Boolean {
        return status === Status.SUCCESS
    }

    enum class Status {
        SUCCESS, ERROR
    }

    companion object {
        fun <T, E> success(
            responseCode: Int, data: T?, headers: Headers? = null
        ): APIResult<T, E> {
            return APIResult(
                responseCode,
                Status.SUCCESS,
                data,
                headers,
                null
            )
        }


        /**
         * Unlike success, error can also keep a data payload alongside the error value.
         */
        fun <T, E> error(
            responseCode: Int,
            error: E? = null,
            data: T? = null,
            headers: Headers? = null
        ): APIResult<T, E> {
            return APIResult(
                responseCode, Status.ERROR, data, headers, error
            )

        }

    }

}
