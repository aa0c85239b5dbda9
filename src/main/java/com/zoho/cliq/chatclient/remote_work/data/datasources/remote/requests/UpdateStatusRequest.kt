package com.zoho.cliq.chatclient.remote_work.data.datasources.remote.requests

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Request body for updating a status.
 **/
@Keep
data class UpdateStatusRequest(
    @SerializedName("code")
    val code: String,
    @SerializedName("expiry")
    val expiry: Long? = null,
    @SerializedName("message")
    val message: String
)
