/*
 * Holds the details of a group call as Gson reads them from JSON. Each property is bound to its
 * JSON key through @SerializedName, and scope and host are read as nested objects.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

/**
 * Property names need not match the keys: "is_participant" is read into isParticipant, while
 * start_time and is_active keep the key's own spelling.
 */
data class GroupCallDetailsResponse (
        @SerializedName("type")
        val type : String,

        @SerializedName("scope")
        val scope: Scope,

        @SerializedName("start_time")
        val start_time:String,

        @SerializedName("host")
        val host: Host,

        @SerializedName("is_active")
        val is_active : Boolean,

        @SerializedName("mode")
        val mode : String,

        @SerializedName("title")
        val title: String,

        @SerializedName("recording")
        val recording: Boolean,

        @SerializedName("is_participant")
        val isParticipant: Boolean,

        @SerializedName("conferenceId")
        val conferenceId: String
)
