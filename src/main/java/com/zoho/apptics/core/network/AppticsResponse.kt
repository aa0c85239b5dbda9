/*
 * Turns a server JSON reply into a success flag, a status code and a data object. The init block
 * reads "result" and, on failure, maps "error_code" to a StatusCodes value. Missing, unparseable
 * or unrecognised replies become UNKNOWN_FAILURE. The companion factories build fixed responses
 * that have no body.
 */
package com.zoho.apptics.core.network

import org.json.JSONObject

class AppticsResponse(private val rawResponse: String? = null) {


    enum class StatusCodes {
        NONE, SUCCESS, UNKNOWN_HOST, UNKNOWN_FAILURE, URL_THROTTLING_ERROR, SESSION_TOKEN_EXPIRED, REFRESH_TOKEN_EXPIRED, INVALID_UUID, INVALID_DATA
    }

    /**
     * NONE survives only until init runs, because every branch of init sets a status code.
     */
    var statusCode = StatusCodes.NONE
    /**
     * This is filled only on success. It stays an empty object otherwise, and also when the
     * success reply has no "data" object.
     */
    var dataJson = JSONObject()

    var isSuccess = false

    init {
        try {
            if(rawResponse != null) {
                val response = JSONObject(rawResponse)
                val result = response.optString("result")
                if(result == "success") {
                    isSuccess = true
                    statusCode = StatusCodes.SUCCESS
                    val data = response.optJSONObject("data")
                    dataJson = data ?: JSONObject()
                } else if(result == "failure") {
                    isSuccess = false
                    val errorCode = response.optString("error_code")
                    // "INVALID_TOKEN" maps to REFRESH_TOKEN_EXPIRED. Any error code not listed,
                    // including a missing one (optString gives ""), becomes UNKNOWN_FAILURE.
                    val code = when(errorCode) {
                        "INVALID_DATA" -> StatusCodes.INVALID_DATA
                        "INVALID_UUID" -> StatusCodes.INVALID_UUID
                        "INVALID_TOKEN" -> StatusCodes.REFRESH_TOKEN_EXPIRED
                        "URL_ROLLING_THROTTLES_LIMIT_EXCEEDED" -> StatusCodes.URL_THROTTLING_ERROR
                        "SESSION_TOKEN_EXPIRED" -> StatusCodes.SESSION_TOKEN_EXPIRED
                        else -> StatusCodes.UNKNOWN_FAILURE
                    }
                    statusCode = code
                } else {
                    isSuccess = false
                    statusCode = StatusCodes.UNKNOWN_FAILURE
                }
            } else {
                isSuccess = false
                statusCode = StatusCodes.UNKNOWN_FAILURE
            }
        } catch (e: Exception) {
            isSuccess = false
            statusCode = StatusCodes.UNKNOWN_FAILURE
        }
    }

    companion object {


        fun apiFailureResponse(): AppticsResponse {
            val response = AppticsResponse(null)
            response.isSuccess = false
            response.statusCode = StatusCodes.UNKNOWN_FAILURE
            return response
        }

        /**
         * This overrides the UNKNOWN_FAILURE that the null raw response produces, giving success
         * with an empty dataJson.
         */
        fun dummySuccessResponse(): AppticsResponse {
            val response = AppticsResponse(null)
            response.isSuccess = true
            response.statusCode = StatusCodes.SUCCESS
            return response
        }

        fun unknownHostResponse(): AppticsResponse {
            val response = AppticsResponse(null)
            response.isSuccess = false
            response.statusCode = StatusCodes.UNKNOWN_HOST
            return response
        }
    }

}
