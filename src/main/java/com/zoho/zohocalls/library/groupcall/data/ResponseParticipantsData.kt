/*
 * Gson model of a participants response: a nullable user list and a next_token string.
 */
package com.zoho.zohocalls.library.groupcall.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseParticipantsData(
    @SerializedName("users") val users: List<User>?,
    @SerializedName("next_token") val nextToken: String? = null
)
