/*
 * Carries a category's id with a new title and symbol, without index.
 */
package com.zoho.cliq.chatclient.local.entities.pin

data class PinCategoryRename(
    val id: String, val title: String?, val symbol: String?
)
