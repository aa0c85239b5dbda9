/*
 * Gson model of a conference message carrying its id, a message time and an UnMuteAudioData object
 * read from the JSON key audio.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

data class HandleUnmuteRestrictionStatusMessage(
    @SerializedName("conferenceId")
    val conferenceId: String,
    @SerializedName("messageTime")
    val messageTime: Long,
    @SerializedName("audio")
    val audio: UnMuteAudioData
)
