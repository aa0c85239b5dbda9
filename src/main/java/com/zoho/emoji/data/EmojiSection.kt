package com.zoho.emoji.data

/**
 * A data class that holds a list of emojis for a specific heading.
 */
data class EmojiSection(val heading: Categories, val emojis: List<String>)
