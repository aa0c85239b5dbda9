/*
 * Gson fills this member-type switch message from three JSON keys, each read as a String.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

data class HandleSwitchedMemberType(
    @SerializedName("conferenceId")
    val conferenceId:String,
    @SerializedName("userId")
    val userId:String,
    @SerializedName("memberType")
    val memberType:String
)
