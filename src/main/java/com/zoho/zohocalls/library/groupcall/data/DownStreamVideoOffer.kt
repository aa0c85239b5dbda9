/*
 * Has the same shape as the audio offer, but for video: an offer SDP, remote ICE candidates and
 * stream ids under the same JSON keys.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

data class DownStreamVideoOffer(
    @SerializedName("offerSdp") val offerSdp: String,
    @SerializedName("remoteIceCandidates")  val remoteIceCandidates: List<RemoteIceCandidates>,
    @SerializedName("streamIds") val streamIds: List<String>
)
