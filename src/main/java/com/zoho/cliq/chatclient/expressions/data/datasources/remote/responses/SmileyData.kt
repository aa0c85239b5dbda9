/*
 * Gson model for one page of smileys, with a type label and a token for requesting the next page.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SmileyData(
    @SerializedName("data") val smileys: List<Smiley> = emptyList(),
    @SerializedName("type") val type: String?,
    @SerializedName("next_token") val nextToken:String? = null
)
