/*
 * Records one request as read from JSON, where the keys time, type and user fill requestTime,
 * requestType and a nested UserDetail.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class RequestDetail(
    @SerializedName("time")
    val requestTime: Long,
    @SerializedName("type")
    val requestType: String,
    @SerializedName("user")
    val userDetail: UserDetail,
)
