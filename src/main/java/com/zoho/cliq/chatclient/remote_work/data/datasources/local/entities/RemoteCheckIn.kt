/*
 * Check-in snapshot mapped from observed data. By default it is not checked in, checkInTime is -1,
 * duration is 0 and location is off.
 */
package com.zoho.cliq.chatclient.remote_work.data.datasources.local.entities

import com.google.gson.annotations.SerializedName

data class RemoteCheckIn(
        @SerializedName("checkin_status")
        val checkedInStatus: Boolean = false,
        @SerializedName("checkin_time")
        val checkInTime: Long = -1,
        @SerializedName("duration")
        val duration : Long = 0,
        @SerializedName("location")
        val location : Boolean = false
)
