/*
 * Builds a JSON report of a call's connection handshake timings and signalling (WMS) stats, then
 * posts it to the meeting service's punch-stats endpoint. Upstream and downstream timings become
 * objects keyed by media kind, each holding a "time" value, and only non-empty WMS values are
 * copied. The token and session suppliers run only when the request is sent, and the Retrofit
 * response is mapped to an AVResult.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ConnectionStats
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.WmsStats
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun MeetingAPIDataSource.punchStats(
    connectionStats: ConnectionStats,
    addInfoDesc: String?,
    callId: String,
    oAuthToken:()->String,
    sessionID:()->String,
    deviceId: String?,
    wmsStats: WmsStats,
): AVResult<Unit> {
    // The "category" tag marks every report sent from here as handshake timing data.
    val requestData = JSONObject()
    requestData.put("category", "handshake_time")
    val upStream = JSONObject()
    // A timing is added as {"time": value} only when its field is non-null; the converted Long is
    // discarded, so the field's own value is what gets written.
    connectionStats.upStreamAudio?.toLong()?.let {
        val audioTime = JSONObject()
        audioTime.put("time",connectionStats.upStreamAudio)
        upStream.put("audio",audioTime)
    }
    connectionStats.upStreamVideo?.toLong()?.let {
        val audioTime = JSONObject()
        audioTime.put("time",connectionStats.upStreamVideo)
        upStream.put("video",audioTime)
    }
    connectionStats.dataChannel?.toLong()?.let {
        val audioTime = JSONObject()
        audioTime.put("time",connectionStats.dataChannel)
        upStream.put("data_channel",audioTime)
    }
    // "up_stream" is added only if at least one upstream timing exists, e.g. upStreamAudio = 120
    // with the rest null gives {"audio":{"time":120}}, while all null leaves the key out.
    if (connectionStats.upStreamAudio != null || connectionStats.upStreamVideo != null || connectionStats.dataChannel != null) {
        requestData.put("up_stream", upStream)
    }

    val downStream = JSONObject()
    connectionStats.downStreamAudio?.toLong()?.let {
        val audioTime = JSONObject()
        audioTime.put("time",connectionStats.downStreamAudio)
        downStream.put("audio",audioTime)
    }
    connectionStats.downStreamVideo?.toLong()?.let {
        val audioTime = JSONObject()
        audioTime.put("time",connectionStats.downStreamVideo)
        downStream.put("video",audioTime)
    }

    connectionStats.downStreamScreen?.toLong()?.let {
        val audioTime = JSONObject()
        audioTime.put("time",connectionStats.downStreamScreen)
        downStream.put("screen",audioTime)
    }

    // The same rule applies to the downstream audio, video and screen timings.
    if (connectionStats.downStreamAudio != null || connectionStats.downStreamVideo != null || connectionStats.downStreamScreen != null) {
        requestData.put("down_stream", downStream)
    }

    val wmsData = JSONObject()

    // Each WMS value is copied under its request key only when it is not empty.
    if (wmsStats.handleConferenceStart.isNotEmpty()) {
        wmsData.put("start",wmsStats.handleConferenceStart)
    }
    if (wmsStats.audioOfferSdp.isNotEmpty()) {
        wmsData.put("down_audio_offer",wmsStats.audioOfferSdp)
    }
    if (wmsStats.videoOfferSdp.isNotEmpty()) {
        wmsData.put("down_video_offer",wmsStats.videoOfferSdp)
    }

    if (wmsStats.screenOfferSdp.isNotEmpty()) {
        wmsData.put("down_screen_offer",wmsStats.screenOfferSdp)
    }

    if (wmsStats.audioAnswerSdp.isNotEmpty()) {
        wmsData.put("up_audio_answer",wmsStats.audioAnswerSdp)
    }

    if (wmsStats.videoAnswerSdp.isNotEmpty()) {
        wmsData.put("up_video_answer",wmsStats.videoAnswerSdp)
    }
    if (wmsStats.screenAnswerSdp.isNotEmpty()) {
        wmsData.put("up_screen_answer",wmsStats.screenAnswerSdp)
    }
    if (wmsStats.dataChannelAnswerSdp.isNotEmpty()) {
        wmsData.put("up_dc_answer",wmsStats.dataChannelAnswerSdp)
    }
    if (wmsStats.setRemoteIceCandidates.isNotEmpty()) {
        wmsData.put("down_remote_ice",wmsStats.setRemoteIceCandidates)
    }

    // "wms_data" is always sent, even as an empty object when every WMS value is empty.
    requestData.put("wms_data",wmsData)

    val addInfo = JSONObject()
    addInfo.put("description",addInfoDesc)
    // "add_info" is attached only when a description is given.
    if (addInfoDesc!= null) {
        requestData.put("add_info",addInfo)
    }
    // The token and session suppliers are invoked here, so each request carries their current
    // values.
    return retrofitBuilder.meetingAPIService.punchStats(
        callId,
        oAuthToken(),
        sessionID(),
        deviceId,
        requestData.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    ).run {
        // A 2xx reply becomes success; otherwise the error body text, or an empty message, becomes
        // the error.
        if (isSuccessful)
            AVResult.success(body())
        else
            AVResult.error(errorBody()?.string() ?: "", null)
    }
}
