/*
 * Declares a suspending source that returns unicode emojis as a two-dimensional array of strings.
 */
package com.zoho.cliq.chatclient.expressions.domain.repositories

interface UnicodeEmojiRepository {
    suspend fun getEmojis(): Array<Array<String>>
}
