/*
 * Holds a Gson-read downstream video offer: the SDP offer text, the remote ICE candidates for it,
 * and the ids of its streams.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

data class DownStreamVideoOffer(
    @SerializedName("offerSdp")
    val offerSdp:String,
    @SerializedName("remoteIceCandidates")
    val remoteIceCandidates:List<RemoteIceCandidatesMessage>,
    @SerializedName("streamIds")
    val streamIds:List<String>
)
