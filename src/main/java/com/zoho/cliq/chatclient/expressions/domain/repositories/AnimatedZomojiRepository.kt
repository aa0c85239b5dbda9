/*
 * Declares a suspending source for the whole animated zomoji data set.
 */
package com.zoho.cliq.chatclient.expressions.domain.repositories

import com.zoho.cliq.chatclient.expressions.domain.entities.AnimatedZomojiData

interface AnimatedZomojiRepository {
    suspend fun getAnimatedZomojis():AnimatedZomojiData
}
