/*
 * Carries a device-join event that Gson decodes from snake_case keys such as device_id. It pairs
 * the conference and message time with that device's up- and down-stream details.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

data class HandleUserDeviceInMessage(
    @SerializedName("conferenceId")
    val conferenceId: String,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("down_stream")
    val downStream: DownStream,
    @SerializedName("messageTime")
    val messageTime: Long,
    @SerializedName("up_stream")
    val upStream: UpStream
)
