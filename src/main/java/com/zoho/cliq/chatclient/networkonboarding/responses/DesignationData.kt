/*
 * Pairs a designation's id with its name, both null when the JSON omits them.
 */
package com.zoho.cliq.chatclient.networkonboarding.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DesignationData(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?
)
