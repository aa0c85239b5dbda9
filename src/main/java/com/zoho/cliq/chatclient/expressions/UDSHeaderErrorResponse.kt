/*
 * A Gson model that maps the JSON fields error_key and status to nullable strings.
 */
package com.zoho.cliq.chatclient.expressions

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep data class UDSHeaderErrorResponse(
        @SerializedName("error_key") val errorKey: String?,
        @SerializedName("status") val status: String?
)
