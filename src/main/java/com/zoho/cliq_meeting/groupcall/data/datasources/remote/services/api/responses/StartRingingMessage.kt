package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

/**
 * The JSON key opr maps to operation, while excluded_ids keeps its snake-case name unchanged in
 * Kotlin.
 */
data class StartRingingMessage(
    @SerializedName("title")
    val title: String,
    @SerializedName("conferenceHostId")
    val conferenceHostId: String,
    @SerializedName("conferenceHostName")
    val conferenceHostName: String,
    @SerializedName("conferenceId")
    val conferenceId: String,
    @SerializedName("conferenceType")
    val conferenceType: String,
    @SerializedName("excluded_ids")
    val excluded_ids: ArrayList<String>,
    @SerializedName("messageTime")
    val messageTime: Long,
    @SerializedName("target")
    val target: ArrayList<RingingTarget>,
    @SerializedName("module")
    val module: String,
    @SerializedName("opr")
    val operation: String,
    @SerializedName("mode")
    val mode: String,
    @SerializedName("adhocCallDetails")
    val adhocCallDetails: AdhocCallDetails?,
    @SerializedName("scope")
    val scope: IncomingMeetingScope?
)
