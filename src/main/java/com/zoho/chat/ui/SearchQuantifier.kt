/*
 * Immutable holder pairing a key string and value string with an integer type.
 */
package com.zoho.chat.ui

class SearchQuantifier(
    val key: String,
    val value: String,
    val type: Int
)
