/*
 * Gson model pairing an action string, read from key ACTION, with whiteboard data.
 */
package com.zoho.cliq_meeting.groupcall.data

import com.google.gson.annotations.SerializedName

data class WhiteBoardMessage(
    @SerializedName("ACTION")
    val action: String,
    @SerializedName("data")
    val data: WhiteBoardData
)
