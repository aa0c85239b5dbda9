/*
 * Bundles the four kinds of picker expressions, with each list empty by default.
 */
package com.zoho.cliq.chatclient.expressions.domain.entities

open class SmileyDataSet(
    val zomojis: List<Zomoji> = emptyList(),
    val animatedZomojis: List<AnimatedZomoji> = emptyList(),
    val emojis: List<UnicodeEmoji> = emptyList(),
    val customEmojis: List<CustomEmoji> = emptyList(),
)
