/*
 * One emoji paired with its keyword, filled by the keyword search query.
 */
package com.zoho.emoji.data.datasource.local.entities

data class EmojiEntity(
    val emoji: String,
    val keyword: String,
)
