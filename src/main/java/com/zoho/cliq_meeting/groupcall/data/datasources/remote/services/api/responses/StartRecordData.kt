package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

/**
 * Read from the "data" key of StartRecordingResponse; index parses as Long.
 */
data class StartRecordData(@SerializedName("index") val index: Long)
