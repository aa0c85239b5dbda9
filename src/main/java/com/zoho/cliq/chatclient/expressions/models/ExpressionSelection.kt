/*
 * Describes a chosen expression by kind, keeping each kind's own codes, while selectedCode gives
 * one string for any kind.
 */
package com.zoho.cliq.chatclient.expressions.models

sealed class ExpressionSelection {
    abstract val selectedCode: String

    /**
     * selectedCode is unicode; baseUnicode is kept but never returned by it.
     */
    class Emoji(val unicode: String, val baseUnicode: String) : ExpressionSelection() {
        override val selectedCode: String
            get() = unicode
    }

    /**
     * selectedCode is the skin-tone-applied code, not the plain code, so the chosen tone is what
     * gets used.
     */
    class Zomoji(val code: String, val skinToneAppliedCode: String) : ExpressionSelection() {
        override val selectedCode: String
            get() = skinToneAppliedCode
    }

    class AnimatedZomoji(val code: String) : ExpressionSelection() {
        override val selectedCode: String
            get() = code
    }

    class CustomEmoji(val code: String) : ExpressionSelection() {
        override val selectedCode: String
            get() = code
    }

    class CustomSticker(val code: String) : ExpressionSelection() {
        override val selectedCode: String
            get() = code
    }
}
