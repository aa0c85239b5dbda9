/*
 * Maps one speaker-request payload for a conference: the requester's user and session ids, a
 * messageTime, and separate denied, cancelled and approved user ids.
 */
package com.zoho.cliq_meeting.groupcall.data

import com.google.gson.annotations.SerializedName

/**
 * No property has a default value, so building this class directly in Kotlin needs all seven
 * arguments.
 */
data class HandleSpeakerRequestMessage(@SerializedName("conferenceId") val conferenceId:String,
                                       @SerializedName("messageTime") val messageTime: Long,
                                       @SerializedName("requesterId") val requesterId: String,
                                       @SerializedName("requesterSessionId") val requesterSessionId: String,
                                       @SerializedName("deniedUserId") val deniedUserId:String,
                                       @SerializedName("cancelledUserId") val cancelledUserId: String,
                                       @SerializedName("approvedUserId") val approvedUserId: String)
