/*
 * Gson model of one remote ICE candidate, holding the three values a WebRTC IceCandidate is built
 * from.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

data class RemoteIceCandidates(
    @SerializedName("sdpMLineIndex")
    val sdpMLineIndex: Int,
    @SerializedName("candidate")
    val candidate: String,
    @SerializedName("sdpMid")
    val sdpMid: String
)
