/*
 * Gson model of a department API reply. The data list holds DeptData entries, and the JSON key
 * "object" maps to objectX. Every field can be null.
 */
package com.zoho.cliq.chatclient.networkonboarding.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DepartmentApiResponse(
    @SerializedName("data")
    val data: List<DeptData>?,
    @SerializedName("has_more")
    val hasMore: Boolean?,
    @SerializedName("object")
    val objectX: String?,
    @SerializedName("url")
    val url: String?
)
