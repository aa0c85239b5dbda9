/*
 * Constructs a default CustomEmojiCollection; the function itself returns Unit.
 */
package com.zoho.cliq.chatclient.expressions.data

import com.zoho.cliq.chatclient.expressions.domain.entities.CustomEmojiCollection

internal fun emptySearchedCustomEmojis() {
    CustomEmojiCollection()
}
