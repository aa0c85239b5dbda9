/*
 * Gson model of a time-limited status message; its -1 expiry default is the value the mapper
 * treats as having no expiry.
 */
package com.zoho.cliq.chatclient.remote_work.data.datasources.remote.responses

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TransientStatus(
    @SerializedName("code") val code: String,
    @SerializedName("expiry") val expiry: Long = -1L,
    @SerializedName("message") val message: String
)
