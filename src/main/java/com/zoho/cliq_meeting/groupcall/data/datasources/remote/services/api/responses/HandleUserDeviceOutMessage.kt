/*
 * Carries a device-leave event with the same keys and field types as HandleUserDeviceInMessage, so
 * Gson decodes the same conference, device, stream and time data into either class.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

data class HandleUserDeviceOutMessage(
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
