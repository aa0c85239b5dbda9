/*
 * Packs one smiley search into a SmileySearchResult; only the custom emoji collection is reshaped,
 * while the key and the other lists pass through in order.
 */
package com.zoho.cliq.chatclient.expressions.data

import com.zoho.cliq.chatclient.expressions.domain.entities.AnimatedZomoji
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomEmojiCollection
import com.zoho.cliq.chatclient.expressions.domain.entities.SmileySearchResult
import com.zoho.cliq.chatclient.expressions.domain.entities.UnicodeSearchEmoji
import com.zoho.cliq.chatclient.expressions.domain.entities.Zomoji
import com.zoho.cliq.chatclient.expressions.domain.entities.getAllEmojis

internal fun buildSmileySearchResult(
    searchKey: String,
    zomojis: List<Zomoji>,
    animatedZomojis: List<AnimatedZomoji>,
    unicodes: List<UnicodeSearchEmoji>,
    customEmojis: CustomEmojiCollection,
): SmileySearchResult {
    // getAllEmojis supplies the custom emoji list, and hasMoreToLoad carries over whether more
    // custom emojis remain to be loaded.
    return SmileySearchResult(
        searchKey,
        zomojis,
        animatedZomojis,
        unicodes,
        customEmojis.getAllEmojis(),
        customEmojis.hasMoreToLoad
    )
}
