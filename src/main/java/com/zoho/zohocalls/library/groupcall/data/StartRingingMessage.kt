/*
 * Gson-mapped message that describes a ringing conference: its title, host id and name, conference
 * id and type, ids to exclude, a list of RingingTarget entries and a messageTime.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

data class StartRingingMessage(
    @SerializedName("title")
    val title:String,
    @SerializedName("conferenceHostId")
    val conferenceHostId:String,
    @SerializedName("conferenceHostName")
    val conferenceHostName:String,
    @SerializedName("conferenceId")
    val conferenceId:String,
    @SerializedName("conferenceType")
    val conferenceType:String,
    @SerializedName("excluded_ids")
    val excluded_ids:ArrayList<String>,
    @SerializedName("messageTime")
    val messageTime:Long,
    @SerializedName("target")
    val target:ArrayList<RingingTarget>,
    @SerializedName("adhocCallDetails")
    val adhocCallDetails:AdhocCallDetails?
)
