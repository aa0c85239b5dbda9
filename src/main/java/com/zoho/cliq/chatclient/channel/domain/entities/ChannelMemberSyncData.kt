/*
 * Records member-sync flags for one chat, with nextToken defaulting to null.
 */
package com.zoho.cliq.chatclient.channel.domain.entities

data class ChannelMemberSyncData(
    val chatId : String,
    val nextToken: String? = null,
    val sync: Boolean,
    val hasCompleteData: Boolean,
)
