/*
 * Turns stored frequent-smiley rows into domain expressions, and groups a list of them into a
 * SmileyDataSet. The single-row mapper picks the expression class from the row's type. It parses
 * custom emoji codes with getCustomEmojiDomainEntity and looks up zomoji resource ids through
 * SmileyParser. The list mapper walks the rows in their given order and sorts each result into one
 * of four lists, one per kind, each capped at 20. It passes three of those lists through the
 * getFrequent helpers before building the set.
 */
package com.zoho.cliq.chatclient.expressions.data.mappers

import com.zoho.cliq.chatclient.expressions.data.datasources.local.Smileys
import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.FrequentSmileysEntity
import com.zoho.cliq.chatclient.expressions.domain.entities.AnimatedZomoji
import com.zoho.cliq.chatclient.expressions.domain.entities.BaseExpression
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomEmoji
import com.zoho.cliq.chatclient.expressions.domain.entities.MultiCulturalZomoji
import com.zoho.cliq.chatclient.expressions.domain.entities.SmileyDataSet
import com.zoho.cliq.chatclient.expressions.domain.entities.UnicodeEmoji
import com.zoho.cliq.chatclient.expressions.domain.entities.Zomoji
import com.zoho.cliq.chatclient.expressions.domain.mappers.getFrequentAnimojis
import com.zoho.cliq.chatclient.expressions.domain.mappers.getFrequentEmojis
import com.zoho.cliq.chatclient.expressions.domain.mappers.getFrequentZomojis
import com.zoho.cliq.chatclient.expressions.removeCustomExpressionsLimiter
import com.zoho.cliq.chatclient.utils.parser.SmileyParser
import com.zoho.zomoji.SmileyData

/**
 * Strips the limiter, splits on underscores and reads fields 0, 4, 2 and 3, leaving field 1
 * unused. Field 3 becomes true only when it parses to 1. For "a_b_7_1_e" this gives
 * CustomEmoji("a", "e", null, 7, 0, true). Fewer than five fields throws
 * IndexOutOfBoundsException, and non-numeric fields 2 or 3 throw NumberFormatException.
 */
fun getCustomEmojiDomainEntity(code: String): CustomEmoji =
    code.removeCustomExpressionsLimiter().split("_").let {
        CustomEmoji(it[0], it[4], null, it[2].toInt(), 0, it[3].toInt() == 1)
    }

fun FrequentSmileysEntity.toDomainEntity(): BaseExpression {

    return if (type == Smileys.ZOMOJI.type) {
        if (SmileyData.hasMultipleSkin(code)) {
            MultiCulturalZomoji(
                SmileyParser.getInstance().getEmojiResID(code),
                code
            )
        } else Zomoji(SmileyParser.getInstance().getEmojiResID(code), code)
    } else if (type == Smileys.ANIMATED_ZOMOJI.type) {
        AnimatedZomoji(code)
    } else if (type == Smileys.CUSTOM_EMOJI.type) {
        getCustomEmojiDomainEntity(code)
    } else {
        // Any type not matched above becomes a UnicodeEmoji.
        UnicodeEmoji(code)
    }
}

fun List<FrequentSmileysEntity>.toDomainEntity(
): SmileyDataSet {
    val zomojis = ArrayList<Zomoji>()

    val animojis = ArrayList<AnimatedZomoji>()

    val emojis = ArrayList<UnicodeEmoji>()
    // The seeded emojis count toward the cap of 20 and skip the exclusion check below, so with
    // four seeded at most sixteen come from the rows.
    emojis.addAll(SmileyParser.geTop4Emojis())

    val customEmojis = ArrayList<CustomEmoji>()

    this.forEach { smiley ->
        val expression = smiley.toDomainEntity()
        // Expressions that match none of the four branches are dropped.
        when (expression) {
            is Zomoji -> {
                if (zomojis.size < 20) zomojis.add(expression)
            }

            is AnimatedZomoji -> {
                if (animojis.size < 20) animojis.add(expression)
            }

            is UnicodeEmoji -> {
                // Plus, minus, check mark and cross mark are left out of the frequents
                if (emojis.size < 20 && expression.code != "\u2795" && expression.code != "\u2796" && expression.code != "\u2705" && expression.code != "\u274c")
                    emojis.add(expression)
            }

            is CustomEmoji -> {
                if (customEmojis.size < 20) customEmojis.add(expression)
            }

            else -> {}
        }
    }
    // Custom emojis go in as collected, without a getFrequent pass.
    return SmileyDataSet(
        getFrequentZomojis(zomojis, 20),
        getFrequentAnimojis(animojis, 20),
        getFrequentEmojis(emojis, 20),
        customEmojis
    )
}

/**
 * The frequently used smileys as one data set, split by kind as toDomainEntity does.
 */
fun List<FrequentSmileysEntity>.toSmileyDataSet(): SmileyDataSet = toDomainEntity()
