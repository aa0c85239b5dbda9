/*
 * Two boolean flags that HostDetailsResponse carries as its configurations field, read from
 * snake_case JSON keys.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

data class HostDetailConfiguration(
    @SerializedName("public_access")
    val publicAccess: Boolean,
    @SerializedName("public_streaming")
    val publicStreaming: Boolean
)
