/*
 * Describes one call member as Gson maps it from JSON: the zuid key fills id, and the audio, video
 * and hold states each sit in their own nested object, any of which may be null.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class Members(
    @SerializedName("zuid")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("memberType")
    val memberType: String?,
    @SerializedName("hasRequestedToSpeak")
    val hasRequestedToSpeak: Boolean? = false,
    @SerializedName("audio")
    val audio: MemberAudio?,
    @SerializedName("video")
    val video: MemberVideo?,
    @SerializedName("hold")
    val hold: MemberHold?
)
