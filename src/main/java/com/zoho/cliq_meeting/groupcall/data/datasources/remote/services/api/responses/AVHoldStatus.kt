/*
 * Carries a hold state string that Gson reads from the JSON "state" key.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

data class AVHoldStatus(
    @SerializedName("state")
    val state: String
)
