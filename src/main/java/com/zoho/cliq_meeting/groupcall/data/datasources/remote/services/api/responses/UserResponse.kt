/*
 * Maps JSON zuid and dname to id and name, and both stay null when their key is absent.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserResponse(
    @SerializedName("zuid")
    val id: String? = null,

    @SerializedName("dname")
    val name: String? = null,
)
