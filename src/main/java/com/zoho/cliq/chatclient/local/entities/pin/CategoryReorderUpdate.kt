/*
 * Pairs a category id with a new Double sort index.
 */
package com.zoho.cliq.chatclient.local.entities.pin

data class CategoryReorderUpdate(
    val id: String,
    val index: Double
)
