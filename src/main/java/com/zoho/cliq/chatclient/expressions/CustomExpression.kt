/*
 * Models custom emojis and stickers, parses their text tokens and builds their download URLs. The
 * parsers strip the limiter characters and split on underscores to rebuild the key, org id, scope,
 * state and name, and they return null for any malformed token. URL building prefers the
 * configured UDS download base and falls back to the Cliq API path when none is set.
 */
package com.zoho.cliq.chatclient.expressions

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import java.net.URLEncoder
import java.util.regex.Pattern
import androidx.annotation.Nullable as AndroidNullable

open class CustomExpression(
    val uniqueKey: String,
    val orgId: String,
    val scope: Int,
    val state: Int,
    val expressionName: String
) {
    val expressionNameWithLimiters: String
        get() {
            return ":$expressionName:"
        }
}

/**
 * A colon, any run of letters, digits, underscores or hyphens, then $:, e.g. :k1_o2_1_0_smile$:.
 */
const val EMOJI_REGEX: String = ":[a-zA-Z_\\-0-9]*\\$:"

/**
 * Sticker tokens add a ! before the closing $:, e.g. :k1_o2_1_0_cat!$:.
 */
const val STICKER_REGEX: String = ":[a-zA-Z_\\-0-9]*!\\$:"

fun getCustomEmoji(text: String) : CustomEmoji? {
    try {
        // Example: :k1_o2_1_0_smile$: becomes k1_o2_1_0_smile and splits into key k1, org o2,
        // scope 1, state 0, name smile. Parts after the fifth are dropped, and fewer parts or a
        // non-numeric scope or state end in the catch and return null.
        val expressionParts = text.removeCustomExpressionsLimiter().split("_")
        return CustomEmoji(expressionParts[0], expressionParts[1], expressionParts[2].toInt(), expressionParts[3].toInt(), expressionParts[4])
    } catch (ex: Exception) {
        Log.getStackTraceString(ex)
    }
    return null
}

fun hasSticker(cliqUser: CliqUser, message: String): Boolean {
    // The whole message must be one sticker token, so a token surrounded by other text returns
    // false.
    return Pattern.matches(STICKER_REGEX, message)
}

@AndroidNullable
fun getCustomerSticker(message: String): CustomSticker? {
    try {
        // Same five-part layout and null-on-failure as getCustomEmoji.
        val expressionParts = message.replace(":", "").replace("!", "").replace("$", "").split("_")
        return CustomSticker(expressionParts[0], expressionParts[1], expressionParts[2].toInt(), expressionParts[3].toInt(), expressionParts[4])
    } catch (ex: Exception) {
        Log.getStackTraceString(ex)
    }
    return null
}

fun CustomExpression.isPrivateExpression(): Boolean {
    return scope == Scope.PRIVATE.code
}

/**
 * These paths are relative and pick the light or dark asset by theme, as do the two functions
 * below.
 */
fun getDeletedStickerEndPoint(isLightTheme: Boolean) : String {
    return if (isLightTheme) {
        "officechat/images/default/deleted_sticker.png"
    } else {
        "officechat/images/default/deleted_sticker_dark.png"
    }
}

fun getOtherOrgEmojiEndPoint(isLightTheme: Boolean) : String {
    return if (isLightTheme) {
        "officechat/images/default/other_org_emoji.png"
    } else {
        "officechat/images/default/other_org_emoji_dark.png"
    }
}

fun getOtherOrgStickerEndPoint(isLightTheme: Boolean) : String {
    return if (isLightTheme) {
        "officechat/images/default/other_org_sticker.png"
    } else {
        "officechat/images/default/other_org_sticker_dark.png"
    }
}

fun String.removeCustomExpressionsLimiter() : CharSequence {
    return this
        .replace(":", "")
        .replace("!", "")
        .replace("$", "")
}

fun getExpressionsCliqUrl(
    cliqUser: CliqUser,
    isSticker: Boolean,
    expressionKey: String
): String {
    val endPoint = if (isSticker) "stickersbykey" else "customemojisbykey"
    // Example: key k1 for a sticker gives the network URL followed by
    // /api/v2/stickersbykey/k1/download.
    val customSticker = URLConstants.getAppNetworkUrl(cliqUser) + "/api/v2/" + endPoint + "/$expressionKey/download"
    return customSticker
}

fun getExpressionsUDSUrl(baseUrl: String, expressionKey: String): String {
    // The JSON module header is URL-encoded as UTF-8 so its braces, quotes and colon survive as a
    // query value.
    return "$baseUrl/download?x-service=cliq_resources&event-id=$expressionKey&x-cli-msg=${
        URLEncoder.encode(
            "{\"x-cliq-resource-module\":\"custom_emojis\"}",
            "UTF-8"
        )
    }"
}

private fun CliqUser.getExpressionsUDSUrl(expressionKey: String): String? {
    val uds = ClientSyncManager.getInstance(this).clientSyncConfiguration.getUdsDownloadUrl()
    // A null or empty UDS base yields null so that getExpressionsUrl falls back to the Cliq API
    // URL.
    return if (uds.isNullOrEmpty()) {
        null
    } else getExpressionsUDSUrl(uds, expressionKey)
}

fun getExpressionsUrl(cliqUser: CliqUser, expressionKey: String, isSticker: Boolean): String {
    return cliqUser.getExpressionsUDSUrl(expressionKey)
        ?: getExpressionsCliqUrl(cliqUser, isSticker, expressionKey)
}

fun getSmileyStatus(enabled: Boolean): Int {
    return if(enabled) State.ENABLED.code else State.DISABLED.code
}
