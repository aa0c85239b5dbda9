/*
 * Keeps a member's hold state as the raw string from the status key.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

data class MemberHold(
    @SerializedName("status")
    val status:String
)
