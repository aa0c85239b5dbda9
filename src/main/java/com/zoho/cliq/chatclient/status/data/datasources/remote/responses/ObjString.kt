/*
 * Holds the status payload that Gson reads from the keys scode, skey and smsg. When built in
 * Kotlin without scode, it defaults to the available status code as text.
 */
package com.zoho.cliq.chatclient.status.data.datasources.remote.responses

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.zoho.cliq.chatclient.status.domain.entities.Status

@Keep
@StabilityInferred(parameters = 0)
data class ObjString(
    @SerializedName("scode") val scode:String = Status.AVAILABLE.statusCode.toString(),
    @SerializedName("skey") val skey:String?,
    @SerializedName("smsg") val smsg:String?,
)
