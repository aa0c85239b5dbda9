/*
 * Extension helpers for custom emojis. getFormatted builds a colon-wrapped token from the emoji's
 * fields and the account id in the user's sync configuration. getAllEmojis copies private emojis,
 * then org emojis, into a new list. getMatchingAliasName returns the name or alias that matched a
 * search key.
 */
@file:JvmName("CustomEmojiKt")

package com.zoho.cliq.chatclient.expressions.domain.entities

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.expressions.getSmileyStatus

fun CustomEmoji.getFormatted(cliqUser: CliqUser): String {
    val emojiKey = this.key
    val appAcId = ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.getAppAccountId()
    val scope = this.scope
    val emojiStatus = getSmileyStatus(this.status)
    val emojiName = this.displayName
    // Fields are joined by underscores, so key k1, account a, scope 2, status s and name smile
    // give ":k1_a_2_s_smile$:".
    return ":$emojiKey" + "_" + appAcId + "_" + scope + "_" + emojiStatus + "_" + emojiName + "$:"
}

fun CustomEmojiCollection.getAllEmojis(): List<CustomEmoji> {
    val allEmojis = mutableListOf<CustomEmoji>()
    allEmojis.addAll(privateEmojis)
    allEmojis.addAll(orgEmojis)
    return allEmojis
}

fun CustomEmoji.getMatchingAliasName(searchKey: String?): String? {
    // A null or empty key, or a match in the name, returns the display name. Otherwise it returns
    // the first alias containing the key, or null. Matching is case-sensitive.
    return if (searchKey.isNullOrEmpty() || displayName.contains(searchKey)) {
        displayName
    } else {
        alias?.let {
            for (aliasName in it) {
                if (aliasName.contains(searchKey)) {
                    return@getMatchingAliasName aliasName
                }
            }
        }
        null
    }
}
