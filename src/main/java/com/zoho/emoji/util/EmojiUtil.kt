/*
 * Handles emoji strings as UTF-16 text, checking them against lookup tables in UnicodeData.
 * addColorToCode and getSkinToneAppliedColor insert a skin tone modifier before any trailing
 * zero-width joiner part, and addFE0FVariant appends the emoji variation selector where the table
 * lists it. doesHaveSingleEmojiUnicode strips tones and selectors from a short input and returns
 * the result when it is a known emoji. getEmojisUsageCountMap scans text char by char, builds
 * surrogate pairs, keycaps, flags, tag sequences and joined sequences into a buffer, and counts
 * each completed one.
 */
package com.zoho.emoji.util

import android.text.TextUtils
import com.zoho.emoji.data.datasource.UnicodeData

object EmojiUtil {
    /**
     * Appends the color (skin tone) modifier to the emoji code.
     * If the code ends with a zero-width joiner followed by one or two chars,
     * the modifier is inserted before that ending.
     */
    fun addColorToCode(code: String, color: String): String {
        var code: String = code
        var suffix: String? = null
        val codeLength: Int = code.length
        // Example: for a five-char code whose fourth char is the joiner, the suffix is the last
        // two chars and the tone goes before them. With no joiner at either position, the tone is
        // simply appended.
        if (codeLength > 2 && code[code.length - 2] == (0x200d).toChar()) {
            suffix = code.substring(code.length - 2)
            code = code.substring(0, code.length - 2)
        } else if (codeLength > 3 && code[code.length - 3] == (0x200d).toChar()) {
            suffix = code.substring(code.length - 3)
            code = code.substring(0, code.length - 3)
        }
        code += color
        if (suffix != null) code += suffix
        return code
    }

    fun addFE0FVariant(emoji: String): String {
        var emoji = emoji
        // Only codes listed in emojiFE0FMap gain the variation selector. Others are returned
        // unchanged.
        if (UnicodeData.emojiFE0FMap.contains(emoji)) {
            emoji += "\ufe0f"
        }
        return emoji
    }

    fun doesHaveSingleEmojiUnicode(input: CharSequence?): String? {
        var output = input
        var isEmoji: Boolean
        // Null, empty and inputs longer than 14 UTF-16 chars are rejected here and yield null.
        isEmoji = input != null && 0 < input.length && input.length <= 14
        var noSkinToneSelection = ""
        if (isEmoji && !input.isNullOrEmpty()) {
            noSkinToneSelection = input.toString()
            var i = 0
            // strip skin tone modifiers and variation selectors
            while (i < output!!.length) {
                val char = output.get(i)
                val nextChar =
                    if ((i < output.length - 1)) output.get(i + 1) else 0.toChar()
                // A tone is the high surrogate D83C followed by a low surrogate in DFFB..DFFF, so
                // both chars are removed together.
                if (((i < output.length - 1) && char == '\ud83c' &&
                            (nextChar in '\uDFFB'..'\uDFFF'))
                ) {
                    output = TextUtils.concat(
                        output.subSequence(0, i),
                        output.subSequence(i + 2, output.length)
                    )
                    // Stepping back here and forward at the loop end rechecks the char that slid
                    // into index i after the removal.
                    i--
                } else if (char == '\ufe0f') {
                    output = TextUtils.concat(
                        output.subSequence(0, i),
                        output.subSequence(i + 1, output.length)
                    )
                    i--
                }
                i++
            }
            // The input passes if either the original text or the stripped text is a known emoji,
            // so a toned emoji is accepted even when only its base form is listed.
            isEmoji = isEmoji && (UnicodeData.isValidEmoji(noSkinToneSelection) ||
                    UnicodeData.isValidEmoji(output.toString().trim()))
        }
        // The stripped text is returned, not the input.
        return if (isEmoji && output != null) Regex("\ufe0f").replace(output, "") else null
    }

    /**
     * Counts the emojis found in the given char sequence.
     *
     * @return A Map of Emoji to frequency of usage of emojis
     */
    fun getEmojisUsageCountMap(cs: CharSequence): HashMap<String?, Long> {
        // sb holds the unit being built. from is its start index, or -1 when none is open.
        // modifierEnd is the last index consumed by the previous step, which the keycap branch
        // reads back. A condition of 1 marks the buffer as complete and ready to count.
        val sb = StringBuilder(16)
        val n: Int = cs.length
        // lastH packs chars of the current run at 16 bits each, with the newest in the low bits.
        var lastH = 0L
        var from = -1
        var modifierEnd = 0
        var condition = 0
        var i = 0
        val emojiUsageCountMap: HashMap<String?, Long> = HashMap()
        try {
            while (i < n) {
                val hs = cs[i]
                // A run opens or grows on high surrogates D83C..D83E. It also grows on a regional
                // indicator low surrogate when lastH holds at most two chars and the newest is
                // D83C.
                if ((('\ud83c' <= hs && hs < '\ud83f') || (
                            (lastH != 0L) && (lastH and -0x100000000L) == 0L &&
                                    (lastH and 0xffffL) == '\ud83c'.code.toLong()
                                    && (('\udde6' <= hs && hs <= '\uddff')))
                            )
                ) {
                    if (from == -1) from = i
                    sb.append(hs)
                    lastH = lastH shl 16 or hs.code.toLong()
                } else if (sb.length > 0 && (hs == '\u2640' || hs == '\u2642' || hs == '\u2695')) {
                    sb.append(hs)
                    lastH = 0
                    condition = 1
                } else if (lastH > 0 && hs.code and 0xf000 == 0xd000) {
                    sb.append(hs)
                    lastH = 0
                    condition = 1
                } else if (hs == '\u20e3') {
                    // keycap: combine with the digit, '#' or '*' at the previous end position
                    if (i > 0) {
                        // For "1", FE0F, 20E3: the digit pass completes nothing, skips the
                        // selector and leaves modifierEnd at 0. At the keycap i is 2 and cs[0] is
                        // '1', so the buffer becomes '1' plus 20E3, starting at 0.
                        val prevHigh: Char = cs[modifierEnd]
                        if ((prevHigh in '0'..'9') ||
                            (prevHigh == '#') ||
                            (prevHigh == '*')
                        ) {
                            sb.append(prevHigh).append(hs)
                            from = modifierEnd
                            condition = 1
                        }
                    }
                } else if (((hs == '\u00a9' || hs == '\u00ae' || (('\u203c' <= hs && hs < '\u329a'))) && UnicodeData.dataCharsMap.containsKey(
                        hs
                    ))
                ) {
                    if (from == -1) from = i
                    sb.append(hs)
                    condition = 1
                } else if (from != -1) {
                    // Any other char discards an unfinished buffer.
                    sb.setLength(0)
                    from = -1
                    condition = 0
                }
                // take a following skin tone modifier or tag sequence
                if (condition != 0) {
                    // A tone pair right after a completed unit is appended and skipped, and
                    // modifierEnd then marks its low surrogate.
                    modifierEnd = i + 2
                    if (modifierEnd < n) {
                        var k: Int = i + 1
                        val hs1: Char = cs[k]
                        if (hs1 == 0xD83C.toChar()) {
                            val hs2: Char = cs[modifierEnd]
                            if (hs2 in '\udffb'..'\udfff') {
                                i += 3
                                sb.append(cs.subSequence(k, i))
                            } else {
                                modifierEnd = i
                            }
                        } else {
                            // After D83C DFF4, each two-char pair led by DB40 is appended until
                            // the next char is not DB40. i then moves to the last appended char.
                            if ((sb.length >= 2 && sb[0] == '\ud83c' && sb[1] == '\udff4' &&
                                        hs1 == '\udb40')
                            ) {
                                var tagEnd: Int
                                while (true) {
                                    tagEnd = k + 2
                                    sb.append(cs.subSequence(k, tagEnd))
                                    if ((tagEnd >= cs.length) || cs[tagEnd] != '\udb40') {
                                        break
                                    }
                                    k = tagEnd
                                }
                                i = tagEnd - 1
                            }
                            modifierEnd = i
                        }
                    } else {
                        modifierEnd = i
                    }
                } else {
                    modifierEnd = i
                }
                var end: Int = modifierEnd
                // take a following zero-width joiner or variation selectors
                var j = 0
                // There are three lookaheads. Passes 0 and 2 skip a variation selector without
                // storing it. Pass 1 takes a zero-width joiner and clears condition, so the next
                // component joins the same buffer.
                while (j < 3) {
                    if (end + 1 < n) {
                        val hs4: Char = cs[end + 1]
                        if (j == 1) {
                            if (hs4 == '\u200d' && sb.length > 0) {
                                sb.append(hs4)
                                ++end
                                condition = 0
                            }
                        } else if (((from != -1) || (hs == '*') || (hs == '#') || (hs in '0'..'9')) &&
                            hs4 in '\ufe00'..'\ufe0f'
                        ) {
                            if (condition == 0) {
                                // A selector completes a pending unit only when it is the last
                                // char of the text.
                                condition = if (end + 2 >= n) 1 else 0
                            }
                            ++end
                        }
                    }
                    ++j
                }
                // A tone after a skipped selector is appended when the unit is complete.
                if (condition != 0 && end + 2 < n && (cs[end + 1] == 0xD83C.toChar())) {
                    val hs5: Char = cs[end + 2]
                    if (hs5 in '\udffb'..'\udfff') {
                        sb.append(cs.subSequence(end + 1, end + 2 + 1))
                        end += 2
                    }
                }
                // The key is the buffer without variation selectors, and each repeat sighting adds
                // one to its count.
                if (condition != 0) {
                    val emoji: String = sb.subSequence(0, sb.length).toString()
                    if (emoji.isNotEmpty()) {
                        var occurrences = emojiUsageCountMap[emoji]
                        if (occurrences != null) {
                            occurrences += 1
                            emojiUsageCountMap[emoji] = occurrences
                        } else {
                            occurrences = 1L
                            emojiUsageCountMap[emoji] = occurrences
                        }
                    }
                    sb.setLength(0)
                    from = -1
                    condition = 0
                }
                // The scan resumes after everything this unit consumed, including skipped
                // selectors.
                i = end + 1
            }
        } catch (ignored: Exception) {
        }
        // An exception while indexing ends the scan, and the counts gathered until then are
        // returned.
        return emojiUsageCountMap
    }

    /**
     * Returns the emoji colored variant of an emoji unicode based upon the skinToneCode.
     * If the unicode doesn't support color-variant, it returns the same emoji unicode.
     *
     * @param unicode      the emoji unicode string
     * @param skinToneCode the skin tone index (1 to 5) of the color tone variant
     * @return the variant of an color applied emoji or same emoji unicode
     */
    fun getSkinToneAppliedColor(unicode: String, skinToneCode: Int): String {
        var unicode = unicode
        // Tone indexes outside 1..5, or emojis absent from emojiColoredMap, leave the input
        // unchanged.
        if (skinToneCode in 1..5 && hasColorVariant(unicode)) {
            unicode = addColorToCode(
                unicode,
                UnicodeData.colorVariants[skinToneCode]
            )
        }
        return unicode
    }

    fun hasColorVariant(unicode: String): Boolean {
        // Membership in emojiColoredMap alone decides whether a skin tone may be applied.
        return UnicodeData.emojiColoredMap.contains(unicode)
    }
}
