package com.zoho.chat.adapter

import com.zoho.cliq.chatclient.status.domain.entities.Status

/**
 * The defaults describe an invisible status with the message "Offline".
 */
data class StatusData(
    val statusCode : String = Status.INVISIBLE.statusCode.toString(),
    val statusType: Int =1,
    val statusMessage: String = "Offline"
)
