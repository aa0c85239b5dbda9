/*
 * Holds three on/off flags for downstream audio, video and screen, each read from a JSON key of
 * the same name.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

data class DownStream(
    @SerializedName("audio")
    val audio: Boolean,
    @SerializedName("video")
    val video: Boolean,
    @SerializedName("screen")
    val screen: Boolean,
)
