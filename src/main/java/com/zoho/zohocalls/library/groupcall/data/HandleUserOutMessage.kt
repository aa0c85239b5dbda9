/*
 * Gson model of a conference message naming a user, plus previousHostId and assignedHostId
 * strings.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

/**
 * Gson creates this without calling the constructor, so an absent key leaves a non-null property
 * null at runtime.
 */
data class HandleUserOutMessage(
    @SerializedName("conferenceId")
    val conferenceId: String,
    @SerializedName("messageTime")
    val messageTime: Long,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("previousHostId")
    val previousHostId: String,
    @SerializedName("assignedHostId")
    val assignedHostId: String
)
