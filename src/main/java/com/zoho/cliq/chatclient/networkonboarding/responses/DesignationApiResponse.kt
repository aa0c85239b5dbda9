/*
 * Wraps a Gson-parsed list of DesignationData with the response's url, and either may be null.
 */
package com.zoho.cliq.chatclient.networkonboarding.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DesignationApiResponse(
    @SerializedName("data") val data: List<DesignationData>?,
    @SerializedName("url") val url: String?
)
