package com.zoho.cliq.chatclient.remote.response

import org.json.JSONObject

/**
 * Error reply of a task: the server's error code and message, read from the JSON body when there
 * is one.
 */
class CliqErrorResponse(val httpStatus: Int, val code: String?, val message: String?) {

    companion object {
        /**
         * A body that is not a JSON object keeps its text as the message.
         */
        @JvmStatic
        fun parse(httpStatus: Int, body: String?): CliqErrorResponse {
            if (body.isNullOrBlank()) {
                return CliqErrorResponse(httpStatus, null, null)
            }
            return try {
                val json = JSONObject(body)
                CliqErrorResponse(
                    httpStatus,
                    json.optString("code").takeIf { json.has("code") },
                    json.optString("message").takeIf { json.has("message") }
                )
            } catch (e: Exception) {
                CliqErrorResponse(httpStatus, null, body)
            }
        }
    }
}
