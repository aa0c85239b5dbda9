/*
 * Defaults describe an offline status built from Status.INVISIBLE's code and message "Offline".
 */
package com.zoho.chat.adapter

import com.zoho.cliq.chatclient.status.domain.entities.Status

data class StatusData(
    val st_code : String = Status.INVISIBLE.statusCode.toString(),
    val st_type: Int =1,
    val st_message: String = "Offline"
)
