/*
 * Gson-mapped payload carrying a conference id, a user id and a member type string.
 */
package com.zoho.cliq_meeting.groupcall.data

import com.google.gson.annotations.SerializedName

data class HandleSwitchedMemberType(
    @SerializedName("conferenceId") val conferenceId: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("memberType") val memberType: String
)
