/*
 * Gson model of a whiteboard: board id, associate id and its type, and a creator that may be null.
 */
package com.zoho.cliq_meeting.groupcall.data

import com.google.gson.annotations.SerializedName

data class WhiteBoardData(
    @SerializedName("associate_id")
    val associateId: String,
    @SerializedName("associate_id_type")
    val associateIdType: String,
    @SerializedName("boardId")
    val boardId: String,
    @SerializedName("creator")
    val creator: String?

)
