/*
 * Mutable holder pairing a position and optional value with its count text.
 */
package com.zoho.chat.catalogue

/**
 * Only count lacks a default, so every construction must supply it.
 */
data class CatalogueItemCount(
    var position : Int = 0,
    var value : String? = null,
    var count : String
)
