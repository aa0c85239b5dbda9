/*
 * Gson-mapped configuration payload whose snake_case JSON keys map onto camelCase properties
 * through @SerializedName.
 */
package com.zoho.cliq_meeting.groupcall.data

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key absent from the JSON stays null; two fields hold string lists,
 * the rest single strings.
 */
data class ConfigurationMessage(

    @SerializedName("screen_share")

    val screenShare: ArrayList<String>?,

    @SerializedName("grid_view")

    val gridView: ArrayList<String>?,

    @SerializedName("recording_access")

    val recordingAccess: String?,

    @SerializedName("waiting_room")

    val waitingRoom: String?,

    @SerializedName("chat_access")

    val chatAccess: String?,

    @SerializedName("edit_whiteboard")

    val editWhiteboard: String?,

    @SerializedName("special_reactions")

    val specialReactions: String?,

    @SerializedName("reaction_view")

    val reactionView: String?,
)
