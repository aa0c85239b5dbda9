/*
 * Gson fills the two string ids and the Long messageTime from the matching JSON keys.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

data class HandleScreenShareEnd(
    @SerializedName("conferenceId")
    val conferenceId:String,
    @SerializedName("screenSharerId")
    val screenSharerId:String,
    @SerializedName("messageTime")
    val messageTime:Long
)
