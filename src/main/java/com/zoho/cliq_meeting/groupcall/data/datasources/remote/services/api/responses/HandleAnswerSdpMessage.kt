/*
 * Holds one answer-SDP message for a conference, with its remote ICE candidates; Gson fills each
 * read-only property from the JSON key named in its annotation.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and copy cover all five properties.
 */
data class HandleAnswerSdpMessage(
    @SerializedName("conferenceId")
    val conferenceId: String,
    @SerializedName("connectionDataMode")
    val connectionDataMode: Int,
    @SerializedName("remoteIceCandidates")
    val remoteIceCandidates: List<RemoteIceCandidatesMessage>,
    @SerializedName("answerSdp")
    val answerSdp: String,
    @SerializedName("messageTime")
    val messageTime: Long
)
