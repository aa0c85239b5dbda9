/*
 * Gson serializes the single category id under the key category_id.
 */
package com.zoho.cliq.chatclient.pin.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class PinAdd(
    @SerializedName("category_id") val category_id: String
)
