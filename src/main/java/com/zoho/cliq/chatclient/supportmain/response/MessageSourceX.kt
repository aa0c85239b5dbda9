/*
 * Identifies a message source by id, name, owner id and type, all strings that stay null when the
 * JSON omits them.
 */
package com.zoho.cliq.chatclient.supportmain.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MessageSourceX(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("owner_id")
    val ownerId: String?,
    @SerializedName("type")
    val type: String?
)
