/*
 * Meeting host's name and id, mapped by Gson from the JSON keys name and id.
 */
package com.zoho.cliq_meeting.groupcall.domain.entities

import com.google.gson.annotations.SerializedName

data class Host(
    @SerializedName("name")  val name : String,
    @SerializedName("id") val id : String
)
