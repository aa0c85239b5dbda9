/*
 * Maps an error's JSON code and message; only the message is declared nullable.
 */
package com.zoho.cliq.chatclient.remote_work.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Error(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String?
)
