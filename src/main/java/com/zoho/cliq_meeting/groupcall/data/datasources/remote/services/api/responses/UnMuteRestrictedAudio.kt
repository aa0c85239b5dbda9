/*
 * Gson reads a list of excluded ids and an unmute-restricted flag from JSON into this.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

data class UnMuteRestrictedAudio(
    @SerializedName("excludedIds")
    val excludedIds: List<String>,
    @SerializedName("unmuteRestricted")
    val unmuteRestricted: Boolean
)
