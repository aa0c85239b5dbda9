/*
 * Thread non-followers response whose "data" key holds the User list directly, without a nested
 * object.
 */
package com.zoho.cliq.chatclient.channel.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ThreadNonFollowers(
    @SerializedName("data")
    val usersList: List<User>?
)
