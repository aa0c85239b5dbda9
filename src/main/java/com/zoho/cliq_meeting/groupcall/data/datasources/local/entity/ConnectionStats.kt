package com.zoho.cliq_meeting.groupcall.data.datasources.local.entity

/**
 * Store downstream/upstream stats data
 */
data class ConnectionStats(
    var downStreamAudio: Long? = null,
    var downStreamScreen: Long? = null,
    var downStreamVideo: Long? = null,
    var upStreamVideo: Long? = null,
    var upStreamAudio: Long? = null,
    var dataChannel: Long? = null
)
