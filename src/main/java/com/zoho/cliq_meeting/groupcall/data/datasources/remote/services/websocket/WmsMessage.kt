package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.websocket

/**
 * Data class representing a WMS message.
 */
data class WmsMessage(
    /**
     * The operation type of the message.
     * This indicates the specific action to be performed.
     */
    val operation: String,

    /**
     * The message content.
     * This contains the data payload associated with the operation.
     */
    val message: String
)
