/*
 * Zomoji that supports skin tones by rewriting its code through SmileyParser.
 */
package com.zoho.cliq.chatclient.expressions.domain.entities

import androidx.annotation.DrawableRes
import com.zoho.cliq.chatclient.utils.parser.SmileyParser

class MultiCulturalZomoji(
    @DrawableRes drawableResId: Int,
    zomojiCode: String
) : Zomoji(drawableResId, zomojiCode) {
    /**
     * Only tones 1 to 5 change the code; 0 or any other value returns the plain zomojiCode.
     */
    override fun getSkinToneAppliedZomojiCode(skinToneColor: Int): String =
        if (skinToneColor in 1..5) SmileyParser.getEmojiSkinToneAppliedZomoji(
            zomojiCode,
            skinToneColor
        ) else zomojiCode
}
