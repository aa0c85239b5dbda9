/*
 * Room row holding one chat's member sync state, keyed uniquely by chatId, with a paging token and
 * two flags.
 */
package com.zoho.cliq.chatclient.channel.data.datasources.local.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "member_sync_entity", indices = [Index(value = ["chatId"],unique = true)])
data class MemberSyncEntity(
    @PrimaryKey
    var chatId:String,
    var nextToken:String?,
    var sync:Boolean,
    val hasCompleteData:Boolean
)
