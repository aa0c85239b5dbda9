/*
 * Holds a Gson-parsed message saying a user left the spotlight, who acted, and in which
 * conference.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

/**
 * Gson matches each key named in SerializedName, so renaming a property leaves parsing unchanged.
 */
data class HandleUserRemovedFromSpotLightMessage(
    @SerializedName("actionUserId")
    val actionUserId: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("module")
    val module: String,
    @SerializedName("opr")
    val opr: String,
    @SerializedName("conferenceId")
    val conferenceId: String,
    @SerializedName("messageTime")
    val messageTime: Long
)
