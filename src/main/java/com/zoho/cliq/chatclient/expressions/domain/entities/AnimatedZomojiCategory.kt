/*
 * Groups animated zomojis under one header for category-wise display.
 */
package com.zoho.cliq.chatclient.expressions.domain.entities

class AnimatedZomojiCategory(
    val header: String,
    val animatedZomojis: List<AnimatedZomoji>
)
