/*
 * Pairs a conference id with invited members, where each string key maps to a map of any values.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class UpdateInvitedMembersMessage(
    @SerializedName("conferenceId") val conferenceId: String,
    @SerializedName("invitedMembersObject") val invitedMembersObject: HashMap<String, HashMap<String, Any>>
)
