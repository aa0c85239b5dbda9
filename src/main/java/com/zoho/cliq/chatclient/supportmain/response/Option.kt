/*
 * Gson maps a JSON object's "label" and "value" keys into this pair, and either may be null.
 */
package com.zoho.cliq.chatclient.supportmain.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Option(
    @SerializedName("label")
    val label: String?,
    @SerializedName("value")
    val value: String?
)
