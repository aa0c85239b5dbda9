/*
 * Gson-mapped message that carries a conference id and its host id, a connection type string, an
 * integer connection data mode and a messageTime held as a Long.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

data class SetRemoteIceCandidatesMessage(
    @SerializedName("conferenceHostId")
    val conferenceHostId:String,
    @SerializedName("connectionDataMode")
    val connectionDataMode:Int,
    @SerializedName("connectionType")
    val connectionType:String,
    @SerializedName("conferenceId")
    val conferenceId:String,
    @SerializedName("messageTime")
    val messageTime:Long
)
