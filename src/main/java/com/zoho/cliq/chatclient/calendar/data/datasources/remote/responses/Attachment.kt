/*
 * Describes a file attached to an event in JSON form. All fields are mutable, and size defaults to
 * -1 when built in code.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Attachment(
    @SerializedName("content_type")
    var contentType: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("size")
    var size: Long = -1L
)
