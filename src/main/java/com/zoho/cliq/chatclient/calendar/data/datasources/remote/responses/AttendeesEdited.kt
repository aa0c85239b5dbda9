/*
 * Gson maps one attendee entry from its status, email and deleted JSON fields.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import com.google.gson.annotations.SerializedName

/**
 * deleted is nullable, so when the JSON has no deleted field it stays null rather than false.
 */
data class AttendeesEdited(
    @SerializedName(value = "status")
    val status:String,
    @SerializedName(value = "email")
    val email:String,
    @SerializedName(value = "deleted")
    val deleted:Boolean?=null,
) {
}
