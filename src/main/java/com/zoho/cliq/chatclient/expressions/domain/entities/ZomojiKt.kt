/*
 * Resolves a zomoji's drawable for a chosen skin tone. The lookup runs only for a
 * MultiCulturalZomoji with a tone from 1 to 5; otherwise drawableResId is returned.
 */
@file:JvmName("ZomojiKt")

package com.zoho.cliq.chatclient.expressions.domain.entities

import android.content.Context

import com.zoho.cliq.chatclient.ktx.resourceIdByName
import com.zoho.cliq.chatclient.utils.parser.SmileyParser

fun Zomoji.getSkinToneAppliedResourceId(context: Context, skinToneColor: Int): Int {
    return if (this is MultiCulturalZomoji && skinToneColor in 1 ..5) {
        val skinToneAppliedZomoji =
            SmileyParser.getEmojiSkinToneAppliedZomoji(zomojiCode, skinToneColor)
        // The base drawable's full resource name is turned into a toned name, which is then looked
        // up as a drawable.
        val originalZomojiName = context.resources.getResourceName(drawableResId)
        val skinToneAppliedZomojiName =
            SmileyParser.getEmojiSkinToneResourceId(originalZomojiName, skinToneColor)
        context.resourceIdByName(
            skinToneAppliedZomojiName,
            drawableResId,
            "drawable"
        )
    } else drawableResId
}
