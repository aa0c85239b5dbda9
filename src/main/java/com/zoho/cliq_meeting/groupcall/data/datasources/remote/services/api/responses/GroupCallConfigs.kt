/*
 * Holds per-call settings parsed from JSON by Gson, with each @SerializedName key matching its
 * property name.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

/**
 * Only recording_access is typed nullable, but Gson fills fields reflectively, so any missing key
 * still leaves its property null.
 */
data class GroupCallConfigs(
   @SerializedName("chat_access")
    val chat_access:String,
   @SerializedName("edit_whiteboard")
    val edit_whiteboard:String,
   @SerializedName("grid_view")
    val grid_view:ArrayList<String>,
   @SerializedName("reaction_view")
    val reaction_view:String,
    @SerializedName("recording_access")
    val recording_access:String?,
    @SerializedName("screen_share")
    val screen_share:ArrayList<String>,
    @SerializedName("special_reactions")
    val special_reactions:String,
    @SerializedName("waiting_room")
    val waiting_room:String,
)
