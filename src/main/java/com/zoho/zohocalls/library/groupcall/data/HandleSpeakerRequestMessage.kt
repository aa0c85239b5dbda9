/*
 * Gson fills this speaker request message from seven JSON keys, one per annotated property.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

/**
 * The requester, denied, cancelled and approved ids are separate String fields in one class.
 */
data class HandleSpeakerRequestMessage(
    @SerializedName("conferenceId")
    val conferenceId:String,
    @SerializedName("messageTime")
    val messageTime:Long,
    @SerializedName("requesterId")
    val requesterId:String,
    @SerializedName("requesterSessionId")
    val requesterSessionId:String,
    @SerializedName("deniedUserId")
    val deniedUserId:String,
    @SerializedName("cancelledUserId")
    val cancelledUserId:String,
    @SerializedName("approvedUserId")
    val approvedUserId:String
)
