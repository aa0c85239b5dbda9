/*
 * Gson-mapped reference holding the nullable id and name that a Smiley's copiedFrom field points
 * to.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CopiedFrom(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?
)
