/*
 * Gson response body holding the JSON "data" object as status details beside a "type" string, both
 * nullable.
 */
package com.zoho.cliq.chatclient.remote_work.data.datasources.remote.responses

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Statuses(
    @SerializedName("data") val statusDetails: StatusDetails?,
    @SerializedName("type") val type: String?
)
