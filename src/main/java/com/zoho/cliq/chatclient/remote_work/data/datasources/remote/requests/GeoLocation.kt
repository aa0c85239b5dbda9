/*
 * Location payload of accuracy, latitude and longitude, serialized by Gson under the same key
 * names; status defaults to "granted" when not passed, and @Keep stops code shrinking from
 * stripping or renaming the class.
 */
package com.zoho.cliq.chatclient.remote_work.data.datasources.remote.requests

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GeoLocation(
    @SerializedName("accuracy")
    val accuracy: Double,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("status")
    val status: String = "granted"
)
