package com.zoho.cliq.chatclient.calendar

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * When an event takes place: start and end as sent by the server, in the given time zone.
 */
@Keep
data class DateAndTime(
    @SerializedName("timezone") val timeZone: String?,
    @SerializedName("start") val start: String?,
    @SerializedName("end") val end: String?
) : Serializable
