/*
 * Holds a list of user ids and a time that Gson reads from JSON as text.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

/**
 * The JSON "time" key is exposed under the property name startTime.
 */
data class CohostDetails(
    @SerializedName("time")
    val startTime: String,
    @SerializedName("userIds")
    val userIds: List<String>
)
