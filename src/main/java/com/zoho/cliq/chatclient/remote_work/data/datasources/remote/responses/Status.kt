/*
 * Parsed status entry nested in RemoteWork: code and message are declared non-null, while id and
 * transientStatus may be absent.
 */
package com.zoho.cliq.chatclient.remote_work.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Status(
    @SerializedName("code")
    val statusCode: String,
    @SerializedName("id")
    val id:String?,
    @SerializedName("message")
    val message:String,
    @SerializedName("transient_status")
    val transientStatus:TransientStatus?
)
