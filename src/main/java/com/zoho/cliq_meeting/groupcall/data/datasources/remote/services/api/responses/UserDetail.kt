/*
 * Pairs a name with an id, each read by Gson from JSON keys of the same names.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

data class UserDetail(
    @SerializedName("name")
    val name: String,
    @SerializedName("id")
    val id: String
)
