package com.zoho.cliq.chatclient.pin.domain.entities

/**
 * A pin folder with the ids of the chats pinned in it, in their pinned order.
 */
data class PinFolder(
    val id: String,
    val title: String?,
    val symbol: String?,
    val chatIDs: List<String>
)
