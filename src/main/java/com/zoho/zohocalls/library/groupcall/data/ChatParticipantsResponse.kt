/*
 * Wraps the JSON data field; @Keep keeps this class intact under code shrinking so Gson can still
 * map it.
 */
package com.zoho.zohocalls.library.groupcall.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ChatParticipantsResponse(
    @SerializedName("data") val participantsData: ResponseParticipantsData?,
)
