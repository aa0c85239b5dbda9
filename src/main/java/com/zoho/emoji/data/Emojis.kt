package com.zoho.emoji.data

/**
 * A data class that holds a list of EmojiSections.
 */
data class Emojis(val emojiSections: List<EmojiSection>)
