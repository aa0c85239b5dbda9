/*
 * Wraps a Gson-parsed Data payload and a url string, each null when absent.
 */
package com.zoho.cliq.chatclient.networkonboarding.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JoinDetailsResponse(
    @SerializedName("data") val data: Data?,
    @SerializedName("url") val url: String?
)
