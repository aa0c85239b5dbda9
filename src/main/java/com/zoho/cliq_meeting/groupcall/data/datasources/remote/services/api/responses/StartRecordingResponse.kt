package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

/**
 * Key "data" fills recordingData; the annotations, not property names, bind keys.
 */
data class StartRecordingResponse(@SerializedName("url")val url:String,@SerializedName("type") val type:String, @SerializedName("data")val recordingData: StartRecordData)
