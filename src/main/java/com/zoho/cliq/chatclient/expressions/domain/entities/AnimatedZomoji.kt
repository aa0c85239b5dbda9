/*
 * Holds an animated zomoji code and derives a capitalized display name from it.
 */
package com.zoho.cliq.chatclient.expressions.domain.entities

class AnimatedZomoji(val code: String) : BaseExpression() {
    val displayName: String
        get() {
            // Drops the first character and the last two, so "xhappyyz" becomes "happy", then
            // "Happy".
            var name = code.substring(1, code.length - 2)
            if (name.isNotEmpty()) {
                name = name[0].toString().uppercase() + name.substring(1)
            }
            return name
        }
}
