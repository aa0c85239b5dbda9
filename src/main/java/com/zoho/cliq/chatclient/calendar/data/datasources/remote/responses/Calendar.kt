/*
 * Models one calendar entry as Gson decodes it from a remote JSON response, with each property
 * bound to its JSON key by @SerializedName so the Kotlin names can differ from the wire names.
 * Every property has a nullable type, so callers must handle null for any key the response leaves
 * out. The timestamps are mostly Long, but lastModifiedTime is a String. The alarm and reminders
 * lists hold nested types, and the public property is written in backticks because public is a
 * Kotlin modifier word.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Calendar(
    @SerializedName("alarm")
    val alarm: List<Alarm>?,
    @SerializedName("calendar_createdtime")
    val calendarCreatedTime: Long?,
    @SerializedName("calendar_modifiedtime")
    val calendarModifiedTime: Long?,
    @SerializedName("caltype")
    val calType: String?,
    @SerializedName("canSendMail")
    val canSendMail: Boolean?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("color")
    val color: String?,
    @SerializedName("createdtime")
    val createdTime: Long?,
    @SerializedName("ctag")
    val cTag: Long?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("entityid")
    val entityId: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("include_infreebusy")
    val includeInFreeBusy: Boolean?,
    @SerializedName("isdefault")
    val isDefault: Boolean?,
    @SerializedName("lastmodifiedtime")
    val lastModifiedTime: String?,
    @SerializedName("modifiedtime")
    val modifiedTime: Long?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("order")
    val order: Int?,
    @SerializedName("owner")
    val owner: String?,
    @SerializedName("privilege")
    val privilege: String?,
    @SerializedName("public")
    val `public`: Public?,
    @SerializedName("reminders")
    val reminders: List<Reminder>?,
    @SerializedName("status")
    val status: Boolean?,
    @SerializedName("textcolor")
    val textColor: String?,
    @SerializedName("timezone")
    val timezone: String?,
    @SerializedName("type")
    val type: Int?,
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("visibility")
    val visibility: Boolean?
)
