/*
 * Carries one mute-all status message, with each field filled by Gson from its annotated JSON key.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

/**
 * audio and excludedIds are a mutable HashMap and ArrayList.
 */
data class HandleMuteAllStatusMessage(
    @SerializedName("conferenceId")
    val conferenceId:String,
    @SerializedName("messageTime")
    val messageTime:Long,
    @SerializedName("audio")
    val audio:HashMap<String,Boolean>,
    @SerializedName("unmuteRestricted")
    val unmuteRestricted:Boolean,
    @SerializedName("excludedIds")
    val excludedIds:ArrayList<String>
    )
