package com.zoho.cliq.chatclient.expressions.models

/**
 * Padding of an expression cell in pixels, in the order View.setPadding takes it. Every side
 * defaults to 0.
 */
data class Padding(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0
)
