/*
 * Pairs an attachment id with a flag that says whether that attachment was deleted.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AttachmentEdited (
    @SerializedName("id")
    val id: String,
    @SerializedName("deleted")
    val deleted: Boolean
)
