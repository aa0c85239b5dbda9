/*
 * Holds one search key's matches by expression kind, plus a flag for whether more emoji matches
 * can still load.
 */
package com.zoho.cliq.chatclient.expressions.domain.entities

class SmileySearchResult(
    val searchKey: String,
    zomojis: List<Zomoji> = emptyList(),
    animatedZomojis: List<AnimatedZomoji> = emptyList(),
    emojis: List<UnicodeEmoji> = emptyList(),
    customEmojis: List<CustomEmoji> = emptyList(),
    val hasMoreEmojisToLoad: Boolean = false,
) : SmileyDataSet(zomojis, animatedZomojis, emojis, customEmojis)
