/*
 * Holds a check-in status parsed by Gson from the JSON keys in the SerializedName annotations.
 */
package com.zoho.cliq.chatclient.remote_work.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and Gson leaves
 * missing keys at defaults, such as checkinTime -1.
 */
@Keep
data class CheckInOut(
    @SerializedName("checkin_status")
    val checkinStatus: Boolean = false,
    @SerializedName("checkin_time")
    val checkinTime: Long = -1L,
    @SerializedName("duration")
    val duration: Long = 0L,
    @SerializedName("location")
    val location: Boolean = false
)
