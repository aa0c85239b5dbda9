package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

/**
 * Shares the RingingTarget type with StartRingingMessage's target list.
 */
data class StopRingingMessage(
    @SerializedName("conferenceId")
    val conferenceId: String,
    @SerializedName("target")
    val target: ArrayList<RingingTarget>
)
