/*
 * Gson-mapped shape of an API error body: a top-level message and status plus a nested data block
 * with the error details.
 */
package com.zoho.cliq.chatclient.utils

import com.google.gson.annotations.SerializedName

class APIErrorResponse {
    @SerializedName("message") var message: String? = null
    @SerializedName("status") var status: String? = null
    @SerializedName("data") var data: APIData? = null

    class APIData {
        @SerializedName("error_message") var errorMessage: String? = null
        @SerializedName("error_key") var errorKey: String? = null
        /**
         * Stays -1 when the JSON has no error_code field.
         */
        @SerializedName("error_code") var errorCode: Int = -1
    }
}
