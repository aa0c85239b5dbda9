/*
 * Settings mapped from the JSON keys quiet_days and quiet_hours, defaulting to empty days and
 * 06:00-09:00.
 */
package com.zoho.cliq.chatclient.utils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DndSettings(
    @SerializedName("quiet_days")
    val quietDays: String = "",
    @SerializedName("quiet_hours")
    val quietHours: String = "06:00-09:00"
)
