package com.zoho.cliq.chatclient.local.entities.pin

/**
 * Partial PinChat row: moves a pin to a category and position, keyed by chatID.
 */
data class PinUpdate(
    val chatID: String,
    val pinCategoryID: String,
    val index: Double
)
