/*
 * Numeric type codes for the four kinds of smiley the expressions code handles.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.local

enum class Smileys(val type: Int) {
    ZOMOJI(1),
    ANIMATED_ZOMOJI(2),
    EMOJI(3),
    CUSTOM_EMOJI(4)
}
