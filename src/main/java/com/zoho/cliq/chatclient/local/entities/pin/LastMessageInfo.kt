/*
 * Five nullable strings describing a pinned chat's last message, time included.
 */
package com.zoho.cliq.chatclient.local.entities.pin

data class LastMessageInfo(
    val messageType: String?,
    val senderId: String?,
    val senderName: String?,
    val message: String?,
    val time: String?

)
