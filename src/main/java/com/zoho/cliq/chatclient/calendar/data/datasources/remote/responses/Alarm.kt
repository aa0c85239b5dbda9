/*
 * Holds one event alarm as read from JSON; its action and trigger may both be null.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Alarm(
    @SerializedName("action")
    val action: String?,
    @SerializedName("trigger")
    val trigger: String?,
)
