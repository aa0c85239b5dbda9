/*
 * Groups the downstream audio and video offers, which Gson reads from the JSON keys audio and
 * video.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

data class ConferenceStartOfferDetails (
    @SerializedName("audio") val audio: DownStreamAudioOffer,
    @SerializedName("video") val video: DownStreamVideoOffer,
)
