/*
 * Gson model for an error payload whose nullable code comes from the JSON key "code".
 */
package com.zoho.cliq.chatclient.expressions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ErrorResponse(
    @SerializedName("code")
    val code: String?
)
