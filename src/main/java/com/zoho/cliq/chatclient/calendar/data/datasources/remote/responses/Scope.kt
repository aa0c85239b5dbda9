/*
 * Maps a scope JSON object, with its chat_id, list of ids and type, onto properties through Gson.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Scope(
    @SerializedName("chat_id") var chatId: String,
    @SerializedName("ids") var ids: List<String>,
    @SerializedName("type") var type: String
)
