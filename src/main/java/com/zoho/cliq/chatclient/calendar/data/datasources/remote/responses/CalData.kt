/*
 * Holds the calendars JSON array, read by Gson, as a list that can be null.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing this class, since Gson fills it by reflection.
 */
@Keep
data class CalData(
    @SerializedName(value = "calendars")
    val calendars: List<Calendar>?
)
