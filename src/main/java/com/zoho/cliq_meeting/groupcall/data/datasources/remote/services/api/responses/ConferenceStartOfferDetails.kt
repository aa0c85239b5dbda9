/*
 * Groups the downstream audio and video offers from a JSON payload, each under its own key.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

data class ConferenceStartOfferDetails(
    @SerializedName("audio")
    val audio: DownStreamAudioOffer,
    @SerializedName("video")
    val video: DownStreamVideoOffer,
)
