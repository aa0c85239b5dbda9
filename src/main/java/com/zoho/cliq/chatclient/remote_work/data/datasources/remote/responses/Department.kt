/*
 * Maps a department's JSON id and name; both are nullable, so Gson can leave either unset.
 */
package com.zoho.cliq.chatclient.remote_work.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Department(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
)
