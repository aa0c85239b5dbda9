/*
 * Gson model holding a list of CalendarObject entries under "data", with optional "type" and "url"
 * strings; fields are var, so stay mutable.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CalendarsResponse (@SerializedName("data") var calendarObject : List<CalendarObject>,
                              @SerializedName("type") var type : String?,
                              @SerializedName("url") var url : String?)
