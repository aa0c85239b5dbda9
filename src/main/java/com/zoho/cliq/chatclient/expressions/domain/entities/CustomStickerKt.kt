/*
 * Builds the colon-wrapped token for a custom sticker from its fields and the user's app account
 * id.
 */
@file:JvmName("CustomStickerKt")

package com.zoho.cliq.chatclient.expressions.domain.entities

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.expressions.getSmileyStatus

fun CustomSticker.getFormatted(cliqUser: CliqUser) : String{
    val appAcId = ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.getAppAccountId()
    val emojiKey = this.key
    val scope = this.scope
    val emojiStatus = getSmileyStatus(this.status)
    val emojiName = this.displayName
    // Uses the same underscore layout as the emoji token but ends in "!$:" instead of "$:", which
    // sets sticker tokens apart.
    return ":$emojiKey" + "_" + appAcId + "_" + scope + "_" + emojiStatus + "_" + emojiName + "!$:"
}
