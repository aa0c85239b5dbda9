/*
 * Tops up a frequently used list for three expression types, animated zomojis, unicode emojis and
 * zomojis, with defaults from SmileyParser. Each function first copies the given list and records
 * its codes in a set. It then walks the default list in order and appends each entry whose code
 * has not been seen yet. It stops when the limit is reached or the defaults run out.
 */
package com.zoho.cliq.chatclient.expressions.domain.mappers

import com.zoho.cliq.chatclient.expressions.domain.entities.AnimatedZomoji
import com.zoho.cliq.chatclient.expressions.domain.entities.UnicodeEmoji
import com.zoho.cliq.chatclient.expressions.domain.entities.Zomoji
import com.zoho.cliq.chatclient.utils.parser.SmileyParser

// Fills the frequent list up to the limit with default entries that are not already present
fun getFrequentAnimojis(list: List<AnimatedZomoji>, limit: Int): List<AnimatedZomoji> {
    // A list longer than the limit is still copied, but it is never trimmed, because the loop only
    // runs while the result is below the limit.
    if (list.size != limit) {
        val result = ArrayList<AnimatedZomoji>()
        result.addAll(list)
        val set: MutableSet<String> = HashSet()
        set.addAll(list.map { it.code })
        val defaultFrequentAnimatedZomojis = SmileyParser.defaultFrequentAnimatedZomojis
        var z1 = 0
        while (result.size < limit && z1 < defaultFrequentAnimatedZomojis.size) {
            if (!set.contains(defaultFrequentAnimatedZomojis[z1].code)) {
                result.add(defaultFrequentAnimatedZomojis[z1])
            }
            // The code is added after the check, so repeated codes inside the default list are
            // skipped too. Example: list codes {a}, defaults [a,b,b,c] and limit 3 give [a,b,c].
            set.add(defaultFrequentAnimatedZomojis[z1].code)
            z1++
        }
        return result
    }
    return list
}

fun getFrequentEmojis(list: List<UnicodeEmoji>,limit: Int): List<UnicodeEmoji> {
        if (list.size != limit) {
            val result =ArrayList<UnicodeEmoji>()
            result.addAll(list)
            val set: MutableSet<String> = HashSet()
            set.addAll(list.map { it.code })

            val defaultFrequentEmojis = SmileyParser.defaultFrequentEmojis
            var z1 = 0
            // This is the same fill as getFrequentAnimojis with the two loop conditions swapped,
            // and both must still hold.
            while (z1 < defaultFrequentEmojis.size && result.size < limit) {
                if (!set.contains(defaultFrequentEmojis[z1].code)) {
                    result.add(defaultFrequentEmojis[z1])
                }
                set.add(defaultFrequentEmojis[z1].code)
                z1++
            }
            return result
        }
        return list
    }

    fun getFrequentZomojis(list: List<Zomoji>,limit: Int): List<Zomoji> {
        if(list.size != limit) {
            val result =ArrayList<Zomoji>()
            result.addAll(list)
            val set: MutableSet<String> = HashSet()
            // Zomojis are matched by zomojiCode, not code, both here and against the defaults.
            set.addAll(list.map {it.zomojiCode })
            val defaultFrequentZomojis = SmileyParser.defaultFrequentZomojis
            var z1 = 0
            while (result.size < limit && z1 < defaultFrequentZomojis.size) {
                if (!set.contains(defaultFrequentZomojis[z1].zomojiCode)) {
                    result.add(defaultFrequentZomojis[z1])
                }
                set.add(defaultFrequentZomojis[z1].zomojiCode)
                z1++
            }
            return result
        }
        return list
    }
