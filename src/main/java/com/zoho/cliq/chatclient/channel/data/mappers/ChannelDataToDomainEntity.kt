/*
 * Maps a nullable stored member-sync row to its domain form, copying the chat id, next token, sync
 * value and complete-data flag one to one; a null row gives null.
 */
package com.zoho.cliq.chatclient.channel.data.mappers

import com.zoho.cliq.chatclient.channel.data.datasources.local.entities.MemberSyncEntity
import com.zoho.cliq.chatclient.channel.domain.entities.ChannelMemberSyncData

fun MemberSyncEntity?.toDomainEntity() : ChannelMemberSyncData?{
    return this?.let {
        ChannelMemberSyncData(
            chatId = it.chatId,
            nextToken = it.nextToken,
            sync = it.sync,
            hasCompleteData = it.hasCompleteData
        )
    }
}
