/*
 * Maps a payload with a conference id, the screen sharer's id and a messageTime stored as Long.
 */
package com.zoho.cliq_meeting.groupcall.data

import com.google.gson.annotations.SerializedName

data class HandleScreenShareEnd(@SerializedName("conferenceId") val conferenceId:String,
                                @SerializedName("screenSharerId") val screenSharerId: String,
                                @SerializedName("messageTime") val messageTime: Long)
