/*
 * Carries an SDP offer string, the remote ICE candidates and the stream ids for downstream audio,
 * which Gson parses from JSON.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

/**
 * Both lists keep the order of their JSON arrays.
 */
data class DownStreamAudioOffer(
    @SerializedName("offerSdp")
    val offerSdp: String,
    @SerializedName("remoteIceCandidates")
    val remoteIceCandidates: List<RemoteIceCandidatesMessage>,
    @SerializedName("streamIds")
    val streamIds: List<String>
)
