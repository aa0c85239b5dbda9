/*
 * Gson-mapped holder of the nullable creator id referenced by Smiley.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Creator(
    @SerializedName("id") val id: String?
)
