/*
 * Gson-mapped public-access block in which the "htmlurl" and "icalurl" keys land in htmlUrl and
 * isCalUrl, and every field may be null.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Public(
    @SerializedName("htmlurl")
    val htmlUrl: String?,
    @SerializedName("icalurl")
    val isCalUrl: String?,
    @SerializedName("privilege")
    val privilege: String?
)
