/*
 * Gson model of a conference session that names its chat twice, as a nested Chat and as a plain
 * chat_id, along with a Host, activity and presentation flags, a participant count and several
 * start and end times.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConferenceData(
    @SerializedName("chat")
    val chat: Chat?,
    @SerializedName("chat_id")
    val chatId: String?,
    @SerializedName("end_time")
    val endTime: Int?,
    @SerializedName("has_presentations")
    val hasPresentations: Boolean?,
    @SerializedName("host")
    val host: Host?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("is_active")
    val isActive: Boolean?,
    @SerializedName("participant_count")
    val participantCount: Int?,
    @SerializedName("scheduled_end_time")
    val scheduledEndTime: Long?,
    @SerializedName("scheduled_start_time")
    val scheduledStartTime: Long?,
    @SerializedName("scope")
    val scope: String?,
    @SerializedName("session_end_time")
    val sessionEndTime: Int?,
    @SerializedName("session_key")
    val sessionKey: String?,
    @SerializedName("session_start_time")
    val sessionStartTime: Int?,
    @SerializedName("start_time")
    val startTime: Long?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("type")
    val type: String?
)
