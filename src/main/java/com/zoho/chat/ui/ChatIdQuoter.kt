/*
 * Wraps a chat ID in single quotes, so abc becomes 'abc'.
 */
package com.zoho.chat.ui

object ChatIdQuoter : (String) -> CharSequence {
    override fun invoke(chatId: String) =
        StringBuilder("'").append(chatId).append("'")
}
