/*
 * Unicode emoji, keyed by its code, that asks EmojiUtil about skin-tone variants.
 */
package com.zoho.cliq.chatclient.expressions.domain.entities

import com.zoho.emoji.util.EmojiUtil

open class UnicodeEmoji(val code: String) : BaseExpression() {
    fun hasSkinTone(): Boolean {
        return EmojiUtil.hasColorVariant(code)
    }
}
