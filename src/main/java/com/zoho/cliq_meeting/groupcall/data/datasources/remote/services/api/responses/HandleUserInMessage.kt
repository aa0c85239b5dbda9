/*
 * Describes a user joining a conference, decoded by Gson: the user's name, ID, member type and
 * connection mode, plus the message time and any media or co-host details.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

/**
 * Only audio, video and coHostsDetails are nullable, so callers must handle their absence; the
 * JSON key is cohostsDetails, not the property's casing.
 */
data class HandleUserInMessage(
    @SerializedName("conferenceId")
    val conferenceId: String,
    @SerializedName("messageTime")
    val messageTime: Long,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("memberType")
    val memberType: String,
    @SerializedName("memberConnectionMode")
    val memberConnectionMode: String,
    @SerializedName("audio")
    val audio: MemberAudio?,
    @SerializedName("video")
    val video: MemberVideo?,
    @SerializedName("cohostsDetails")
    val coHostsDetails: CoHostsDetails?
)
