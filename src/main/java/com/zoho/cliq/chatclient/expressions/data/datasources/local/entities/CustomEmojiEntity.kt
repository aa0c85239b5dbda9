/*
 * Room row in custom_emojis, keyed by key rather than id. The alias list needs a type converter to
 * fit one column, and copiedFrom's fields are flattened into this table.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.local.entities

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@StabilityInferred(parameters = 0)
@Entity(tableName = "custom_emojis")
data class CustomEmojiEntity constructor(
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
