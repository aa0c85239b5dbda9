/*
 * Holds a host's name and id, read by Gson from same-named JSON keys.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

data class HostResponse(
    @SerializedName("name")
    val name: String,
    @SerializedName("id")
    val id: String
)
