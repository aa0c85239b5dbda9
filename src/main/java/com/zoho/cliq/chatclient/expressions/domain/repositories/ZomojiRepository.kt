/*
 * Declares a suspending source for the whole zomoji data set.
 */
package com.zoho.cliq.chatclient.expressions.domain.repositories

import com.zoho.cliq.chatclient.expressions.domain.entities.ZomojiData

interface ZomojiRepository {
    suspend fun getZomojis():ZomojiData
}
