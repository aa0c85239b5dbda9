/*
 * Describes one status response entry as Gson reads it: a module name, an object type and its
 * ObjString payload, any of which may be null.
 */
package com.zoho.cliq.chatclient.status.data.datasources.remote.responses

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 0)
data class StatusResponseItem(
    @SerializedName("module") val module: String?,
    @SerializedName("objString") val objString: ObjString?,
    @SerializedName("objType") val objType: String?
)
