/*
 * Holds two Gson-read flags for guest access: public access and public streaming.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

data class GuestConfigurationsMessage(
    @SerializedName("public_access")
    val publicAccess:Boolean,
    @SerializedName("public_streaming")
    val publicStreaming:Boolean
)
