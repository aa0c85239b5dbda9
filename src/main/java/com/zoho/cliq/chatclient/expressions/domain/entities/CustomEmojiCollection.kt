/*
 * Private and organization custom emojis, with the search key used and whether more can be loaded.
 */
package com.zoho.cliq.chatclient.expressions.domain.entities

class CustomEmojiCollection(
    val privateEmojis: List<CustomEmoji> = listOf(),
    val orgEmojis: List<CustomEmoji> = listOf(),
    val searchKey: String? = null,
    val hasMoreToLoad: Boolean = false
)
