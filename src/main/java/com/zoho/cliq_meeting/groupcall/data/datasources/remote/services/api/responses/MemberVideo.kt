/*
 * Holds a member's video mute flag, left null when the payload sends no value.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

data class MemberVideo(
    @SerializedName("muted")
    val muted:Boolean?
)
