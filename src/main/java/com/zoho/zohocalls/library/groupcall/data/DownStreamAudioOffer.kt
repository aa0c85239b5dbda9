/*
 * Carries an audio offer SDP, its remote ICE candidates and its stream ids, each mapped by Gson
 * from the JSON key of the same name.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

data class DownStreamAudioOffer (
    @SerializedName("offerSdp") val offerSdp: String,
    @SerializedName("remoteIceCandidates")  val remoteIceCandidates: List<RemoteIceCandidates>,
    @SerializedName("streamIds") val streamIds: List<String>
)
