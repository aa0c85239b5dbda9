/*
 * Gson-mapped host with nullable id and name, serializable and kept from code shrinking.
 */
package com.zoho.cliq.chatclient.calendar

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Host(
    @SerializedName("id") val id : String?,
    @SerializedName("name") val name :String?
):Serializable
