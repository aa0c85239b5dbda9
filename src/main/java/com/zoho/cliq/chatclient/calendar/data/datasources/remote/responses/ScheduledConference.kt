/*
 * Holds one scheduled conference read from JSON by Gson, with each @SerializedName key filling the
 * matching property. The nested configurations, creator and host objects map to their own types,
 * and most fields are nullable.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ScheduledConference(
    @SerializedName("conferenceHostScopeId") var conferenceHostScopeId: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("conferenceId") var conferenceId: String?,
    @SerializedName("configurations") var configurations: Configurations?,
    @SerializedName("creator") var creator: Creator?,
    @SerializedName("host") var host: Host?,
    @SerializedName("is_active") var isActive: Boolean = false,
    @SerializedName("is_streaming") var isStreaming: Boolean = false,
    @SerializedName("message_id") var messageId: String?,
    @SerializedName("mode") var mode: String?,
    @SerializedName("nrs_id") var nrsId: String?,
    @SerializedName("recording") var recording: Boolean = false,
    @SerializedName("start_time") var startTime: Long = -1,
    @SerializedName("end_time") var endTime: Long = -1,
    @SerializedName("title") var title: String?,
    @SerializedName("type") var type: String?
)
