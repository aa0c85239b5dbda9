/*
 * Names one target by a name and an id, both read from JSON keys of the same names and declared
 * non-null.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class RingingTarget(
    @SerializedName("name")
    val name: String,
    @SerializedName("id")
    val id: String
)
