/*
 * Holds a set of settings read from a remote JSON response, such as co-host ids, recording state,
 * screen-share lists and waiting-room options. Each property is bound to its JSON key by
 * @SerializedName. The class also implements java.io.Serializable, so it can be written with Java
 * serialization.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Configurations (
    @SerializedName("chat_access")
    var chatAccess: String?=null,
    @SerializedName("cohost_ids")
    var cohostIds: List<String>?,
    @SerializedName("edit_whiteboard")
    var editWhiteboard: String?,
    @SerializedName("grid_view")
    var gridView: List<String>?,
    @SerializedName("reaction_view")
    var reactionView: String,
    @SerializedName("recording_access")
    var recordingAccess: String?,
    @SerializedName("recording_status")
    var recordingStatus: Boolean,
    @SerializedName("screen_share")
    var screenShare: List<String>?,
    @SerializedName("speakers")
    var speakers: List<String>?,
    @SerializedName("special_reactions")
    var specialReactions: String?,
    @SerializedName("chat_type")
    var chatType: String?,
    @SerializedName("waiting_room")
    var waitingRoom: String?,
    @SerializedName("chat")
    val chat: Chat? = null
): java.io.Serializable
