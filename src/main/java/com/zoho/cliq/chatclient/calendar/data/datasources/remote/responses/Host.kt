/*
 * Gson-mapped host record whose mutable id and name come from same-named JSON keys.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Host(
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    var name: String,
)
