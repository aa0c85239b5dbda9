/*
 * Plain code-and-message pair read from JSON, with both fields declared non-null and no defaults.
 */
package com.zoho.cliq.chatclient.remote_work.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StatusDetails(
    @SerializedName("code")
    val code:String,
    @SerializedName("message")
    val message:String
)
