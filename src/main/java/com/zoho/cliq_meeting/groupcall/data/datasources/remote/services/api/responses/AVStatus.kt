/*
 * Carries a single mute flag that Gson reads from the JSON "muted" key.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

data class AVStatus(
    @SerializedName("muted")
    val muted: Boolean
)
