/*
 * Gson model of a conference id with its invited members held as nested maps of untyped values.
 */
package com.zoho.cliq_meeting.groupcall.data

import com.google.gson.annotations.SerializedName

data class UpdateInvitedMembersMessage(
    @SerializedName("conferenceId")
    val conferenceId: String,
    @SerializedName("invitedMembersObject")
    val invitedMembersObject: HashMap<String, HashMap<String, Any>>,
)
