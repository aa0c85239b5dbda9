/*
 * An action entry read by Gson, with a name and a type; any missing JSON key leaves its field
 * null.
 */
package com.zoho.cliq.chatclient.supportmain.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Action(
    @SerializedName("name")
    val name: String?,
    @SerializedName("type")
    val type: String?
)
