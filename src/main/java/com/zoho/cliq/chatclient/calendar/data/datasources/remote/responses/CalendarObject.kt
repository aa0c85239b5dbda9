/*
 * Mirrors one calendar's JSON record for Gson, with mutable fields that can be changed after
 * parsing. The calendar modified time arrives as a string and the event modified time as a number.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Several parameters have no default, so there is no no-argument constructor. Unless an instance
 * creator is registered, Gson builds the object without running the Kotlin defaults. Absent fields
 * are then left null, false or zero rather than taking the listed defaults.
 */
@Keep
@Suppress("SpellCheckingInspection")
data class CalendarObject(
    @SerializedName(value = "calendar_modified_time") var calendarModifiedTime: String = "0",
    @SerializedName(value = "event_modified_time") var eventsModifiedTime: Long = 0L,

    @SerializedName(value = "category") var category: String?,
    @SerializedName(value = "color") var color: String?,
    @SerializedName(value = "entity_id") var entityId: String?,
    @SerializedName(value = "entity_type") var entityType: String?,
    @SerializedName(value = "id") var id: String?,
    @SerializedName(value = "include_in_freebusy") var includeInFreeBusy: Boolean = false,
    @SerializedName(value = "is_default") var isDefault: Boolean = false,
    @SerializedName(value = "name") var name: String?,
    @SerializedName(value = "owner") var owner: String?,
    @SerializedName(value = "privilege") var privilege: String?,
    @SerializedName(value = "status") var status: Boolean = false,
    @SerializedName(value = "sub_type") var subType: String? = null,
    @SerializedName(value = "text_color") var textColor: String?,
    @SerializedName(value = "timezone") var timezone: String?,
    @SerializedName(value = "calendar_uid") var calendarUid: String? = null,
    @SerializedName(value = "type") var type: String?,
    @SerializedName(value = "visibility") var visibility: Boolean = false,
)
