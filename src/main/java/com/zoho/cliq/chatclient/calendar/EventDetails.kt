/*
 * Holds one calendar event parsed from JSON, with each property bound to its JSON key by
 * @SerializedName. Because of that binding, Kotlin names can change without changing the wire
 * format. The class is Serializable, so a whole event can travel through Java serialization, and
 * updateEventDetails puts one inside a widget's data.
 */
package com.zoho.cliq.chatclient.calendar

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.Configurations
import java.io.Serializable

@Keep
data class EventDetails(
    @SerializedName("app_data") val appData: AppData?,
    @SerializedName("attendees") var attendees: List<Attendee>?,
    @SerializedName("calid") val calId: String?,
    @SerializedName("caluid") val calUId: String?,
    @SerializedName("chatId") val chatId: String?,
    @SerializedName("configurations") val configurations: Configurations?,
    @SerializedName("dateandtime") val dateAndTime: DateAndTime?,
    @SerializedName("description") val description: String?,
    @SerializedName("enable_eventmanagement") val enableEventManagement: Boolean = false,
    @SerializedName("etag") val editTag: String?,
    @SerializedName("invitation_state") val invitationState: String?,
    @SerializedName("organizer") val organizer: String?,
    @SerializedName("organizerzuid") val organizerZuid: String?,
    @SerializedName("recurrenceid") val recurrenceid: String?,
    @SerializedName("rrule") val rrule: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("uid") val eventId: String?
) : Serializable
