/*
 * Holds a count and a map whose integer keys each lead to a string-to-string map, as Gson reads
 * them from JSON.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

data class VideoGridPageDetails(
    @SerializedName("count")
    val count: Int,

    @SerializedName("pages")
    val pages: Map<Int, Map<String, String>>
)
