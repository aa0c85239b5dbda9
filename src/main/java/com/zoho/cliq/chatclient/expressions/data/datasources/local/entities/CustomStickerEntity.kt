/*
 * Room row in custom_stickers, with the same columns as the emoji entity. If not given, alias
 * defaults to null and newlyCreatedTime to 0.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.local.entities

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@StabilityInferred(parameters = 0)
@Entity(tableName = "custom_stickers")
data class CustomStickerEntity(
    @PrimaryKey val key: String,
    val id: String,
    val name: String,
    val alias: List<String>? = null,
    val scope: Int,
    val status: Boolean,
    val usageCount: Int,
    val createdTime: Long,
    val creatorId: String,
    @Embedded
    val copiedFrom: CopiedFrom,
    val newlyCreatedTime: Long = 0
)
