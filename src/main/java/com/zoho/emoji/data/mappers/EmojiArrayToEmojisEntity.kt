/*
 * Turns nested emoji arrays, one inner array per category, into a sectioned model or a flat search
 * list.
 */
package com.zoho.emoji.data.mappers

import com.zoho.emoji.data.Emoji
import com.zoho.emoji.data.EmojiSection
import com.zoho.emoji.data.Emojis
import com.zoho.emoji.data.datasource.UnicodeData

/**
 * Section i takes heading UnicodeData.categories[i], so there must be at least as many categories
 * as arrays.
 */
fun Array<Array<String>>.toEmojisEntity(): Emojis =
    Emojis(this.mapIndexed { index, chars ->
        EmojiSection(heading = UnicodeData.categories[index], emojis = chars.toList())
    })

/**
 * searchMapping must match this array's shape; searchMapping[i][j] is paired with emoji [i][j].
 */
fun Array<Array<String>>.toEmojiSearchEntity(searchMapping: Array<Array<String>>): List<Emoji> {
    val result = mutableListOf<Emoji>()
    this.forEachIndexed { index, array ->
        array.forEachIndexed { itemIndex, ch ->
            result.add(Emoji(ch, searchMapping[index][itemIndex]))
        }
    }
    return result
}
