/*
 * Holds the meeting details JSON payload as a Gson-mapped data class, with the nested scope, host
 * and configuration objects kept as their own response types.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName
import com.zoho.cliq_meeting.groupcall.data.ConfigurationMessage

/**
 * Gson matches each property by the quoted annotation key, not by its name, so properties such as
 * streaming, recordingIndex or waitingRoomStatus can be renamed while the keys must stay.
 */
data class MeetingDetailsResponse(
    @SerializedName("conferenceId")
    val conferenceId:String,
    @SerializedName("type")
    val type:String?,
    @SerializedName("scope")
    val scope: ScopeResponse?,
    @SerializedName("start_time")
    val start_time:String?,
    @SerializedName("host")
    val host: HostResponse?,
    @SerializedName("is_active")
    val is_active:Boolean,
    @SerializedName("mode")
    val mode:String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("recording")
    val recording:Boolean,
    @SerializedName("is_streaming")
    val streaming:Boolean,
    @SerializedName("recording_index")
    val recordingIndex:Long?,
    @SerializedName("is_participant")
    val isParticipant:Boolean,
    @SerializedName("configurations")
    val configuration: ConfigurationMessage,
    @SerializedName("waiting_room")
    val waitingRoomStatus:String?
)
