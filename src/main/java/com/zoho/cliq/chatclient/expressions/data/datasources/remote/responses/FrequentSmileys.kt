/*
 * Gson-mapped set of four nullable maps from string keys to Long values, one per JSON field; a
 * field absent from the JSON leaves its map null.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FrequentSmileys(
    @SerializedName("animated") val animated: Map<String, Long>?,
    @SerializedName("cliq") val cliq: Map<String, Long>?,
    @SerializedName("custom_emoji") val customEmoji: Map<String, Long>?,
    @SerializedName("emoji") val emoji: Map<String, Long>?
)
