package com.zoho.cliq.chatclient.expressions.domain.entities

/**
 * Pairs one header string with the zomojis listed under it.
 */
class ZomojiCategory(val header: String, val zomojis: List<Zomoji>)
