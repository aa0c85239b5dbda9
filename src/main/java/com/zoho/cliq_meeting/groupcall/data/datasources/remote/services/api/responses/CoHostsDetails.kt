/*
 * Holds a list of user ids and a numeric time, which Gson parses from JSON.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

/**
 * Here the "time" value is read as a Long.
 */
data class CoHostsDetails(
    @SerializedName("userIds")
    val userIds: List<String>,

    @SerializedName("time")
    val time: Long,
)
