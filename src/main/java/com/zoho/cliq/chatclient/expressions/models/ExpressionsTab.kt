/*
 * Lists the expression tabs, each tagged with a distinct power-of-two code. getTab maps a code
 * back to its tab, and isReactionItem is true for every tab except CUSTOM_STICKER and GIF.
 */
package com.zoho.cliq.chatclient.expressions.models

enum class ExpressionsTab(val tabCode: Int) {
    FREQUENT_USED(1),
    ZOMOJI(2),
    ANIMATED_ZOMOJI(4),
    EMOJI(8),
    CUSTOM_EMOJI(16),
    CUSTOM_STICKER(32),
    GIF(64)
}


fun getTab(tabCode: Int): ExpressionsTab {
    return when (tabCode) {
        ExpressionsTab.FREQUENT_USED.tabCode -> ExpressionsTab.FREQUENT_USED
        ExpressionsTab.ZOMOJI.tabCode -> ExpressionsTab.ZOMOJI
        ExpressionsTab.ANIMATED_ZOMOJI.tabCode -> ExpressionsTab.ANIMATED_ZOMOJI
        ExpressionsTab.EMOJI.tabCode -> ExpressionsTab.EMOJI
        ExpressionsTab.CUSTOM_EMOJI.tabCode -> ExpressionsTab.CUSTOM_EMOJI
        ExpressionsTab.CUSTOM_STICKER.tabCode -> ExpressionsTab.CUSTOM_STICKER
        else -> {
            ExpressionsTab.GIF
        }
    }
}

fun ExpressionsTab.isReactionItem(): Boolean {
    return this == ExpressionsTab.FREQUENT_USED
           || this == ExpressionsTab.ZOMOJI
           || this == ExpressionsTab.ANIMATED_ZOMOJI
           || this == ExpressionsTab.EMOJI
           || this == ExpressionsTab.CUSTOM_EMOJI
}
