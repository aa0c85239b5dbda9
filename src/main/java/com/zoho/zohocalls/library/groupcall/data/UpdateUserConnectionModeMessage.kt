/*
 * Gives one user's connection mode and mute data mode within a conference, all as non-null strings
 * that Gson maps by key.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

data class UpdateUserConnectionModeMessage (
        @SerializedName("conferenceId") val conferenceId:String,
        @SerializedName("userId") val userId:String,
        @SerializedName("memberConnectionMode") val memberConnectionMode: String,
        @SerializedName("muteDataMode") val muteDataMode:String
)
