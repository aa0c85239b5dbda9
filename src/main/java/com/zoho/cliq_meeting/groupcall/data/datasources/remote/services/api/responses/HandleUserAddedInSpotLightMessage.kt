/*
 * Holds one spotlight event decoded by Gson: actionUserId is the user who acted, userId is the
 * user added to the spotlight, and conference, module, opr and message time are tagged alongside.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

data class HandleUserAddedInSpotLightMessage(
    @SerializedName("actionUserId")
    val actionUserId: String,
    @SerializedName("userId")
    val userId: String, //user added to spotlight
    @SerializedName("module")
    val module: String,
    @SerializedName("opr")
    val opr: String,
    @SerializedName("conferenceId")
    val conferenceId: String,
    @SerializedName("messageTime")
    val messageTime: Long
)
