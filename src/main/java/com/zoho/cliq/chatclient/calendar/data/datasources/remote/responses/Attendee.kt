/*
 * One event attendee as carried in JSON. Status is kept as a raw string, and only the id may be
 * null.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Attendee(
    @SerializedName("email")
    var email: String,
    @SerializedName("id")
    var id: String?,
    @SerializedName("name")
    var name: String,
    @SerializedName("status")
    var status: String
)
