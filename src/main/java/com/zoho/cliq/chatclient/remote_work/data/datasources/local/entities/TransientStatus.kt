/*
 * Holds a status code, message and expiry, which Gson maps to the JSON keys code, message and
 * expiry; expiry defaults to -1 when not passed.
 */
package com.zoho.cliq.chatclient.remote_work.data.datasources.local.entities

import com.google.gson.annotations.SerializedName

data class TransientStatus(
    @SerializedName("code")
    val statusCode: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("expiry")
    val expiry: Long = -1
)
