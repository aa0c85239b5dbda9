/*
 * Holds three booleans that Gson reads from a JSON object's audio, video and screen keys, one flag
 * for each.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

data class UpStream(
    @SerializedName("audio")
    val audio: Boolean,
    @SerializedName("video")
    val video: Boolean,
    @SerializedName("screen")
    val screen: Boolean
)
