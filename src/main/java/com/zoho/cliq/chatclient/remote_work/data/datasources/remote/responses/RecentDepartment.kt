/*
 * Maps a recent-department JSON entry to an id, a name and a Long time, all nullable, so absent
 * keys yield null.
 */
package com.zoho.cliq.chatclient.remote_work.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RecentDepartment(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("time")
    val time: Long?,
)
