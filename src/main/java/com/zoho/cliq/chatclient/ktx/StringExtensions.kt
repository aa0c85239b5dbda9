/*
 * String helpers for letter casing, Base64 encoding and content checks.
 */
package com.zoho.cliq.chatclient.ktx

import android.util.Base64

fun String.capitalizeFirstLetter() = replaceFirstChar { it.uppercase() }

fun String.lowerCaseFirstLetter() = replaceFirstChar { it.lowercase() }

fun String.encodeToBase64(): String = Base64.encodeToString(this.trim().toByteArray(charset("UTF-8")),Base64.URL_SAFE)

fun String.ifNotBlankAndEmpty(block: (String) -> Unit) {
    if (this.isNotEmpty() && !this.isBlank()) block.invoke(this)
}

fun String.isNumeric(): Boolean {
    // Returns true only for values that fit an Int, so "-5" passes but "12345678901" fails.
    return this.toIntOrNull()?.let { true } ?: false
}
