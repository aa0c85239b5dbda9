/*
 * Room row linking one emoji to one keyword in one language.
 */
package com.zoho.emoji.data.datasource.local.entities

import androidx.room.Entity
import androidx.room.Index

/**
 * All three columns form the key, so only exact duplicate rows collide.
 */
@Entity(tableName = "emoji_keyword_info", primaryKeys = ["keyword", "emoji", "lang"], indices = [Index(value = ["keyword"])])
data class EmojiKeywordInfoEntity(
    val keyword: String,
    val emoji: String,
    val lang: String
)
