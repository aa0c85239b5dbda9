/*
 * Turns textual emoji codes in chat text into either Unicode characters or image spans.
 * buildPattern compiles one case-insensitive regex from SmileyData.MSmileyTexts and the
 * animated-code keys returned by AnimojiHandler, and adds a separate alternative for custom codes
 * ending in "$:". buildSmileyToRes maps each static code to its drawable resource. The span
 * methods run that regex over a copy of the text, pick custom, animated or static handling by how
 * the code ends, and place a SmileySpan or CustomEmojiSpan over the code. mPattern, the
 * animated-code list and the two drawable caches are shared state, so animated codes only match
 * after the pattern is rebuilt once AnimojiHandler has its keys.
 */
package com.zoho.cliq.chatclient.utils.parser

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.expressions.CustomEmojiSpan
import com.zoho.cliq.chatclient.expressions.SmileySpan
import com.zoho.cliq.chatclient.expressions.getCustomEmoji
import com.zoho.cliq.chatclient.expressions.isPrivateExpression
import com.zoho.cliq.chatclient.expressions.domain.entities.AnimatedZomoji
import com.zoho.cliq.chatclient.expressions.domain.entities.MultiCulturalZomoji
import com.zoho.cliq.chatclient.expressions.domain.entities.UnicodeEmoji
import com.zoho.cliq.chatclient.expressions.domain.entities.Zomoji
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.ktx.sp
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.cliq.chatclient.utils.MessageParsingUtil
import com.zoho.cliq.chatclient.utils.animojiutil.AnimojiHandler
import com.zoho.cliq.chatclient.utils.animojiutil.AnimojiListener
import com.zoho.cliq.chatclient.utils.animojiutil.EmojiUniCodes
import com.zoho.emoji.util.EmojiUtil
import com.zoho.zomoji.SmileyData

import java.util.Collections
import java.util.Hashtable
import java.util.Locale
import java.util.regex.Pattern

/**
 * A Kotlin object, so all the state below lives in one instance created on first access. An
 * IllegalStateException from buildSmileyToRes or buildKeyboardSmileyToRes during that
 * initialisation makes the first access fail with ExceptionInInitializerError.
 */
object SmileyParser {
    /**
     * Filled by the full addSmileySpans and keyed only by resource id. The first drawable stored
     * for an id is reused for every later TextView, whatever its text size.
     */
    var smileyCache: Hashtable<Int, Drawable> = Hashtable()
    /**
     * Filled by addCustomSizeSmileySpans and keyed by resource id and size joined with "_". For
     * res id 42 and bounds 48 the key is "42_48", so each size of the same smiley gets its own
     * entry.
     */
    var customSizeSmileyCache: Hashtable<String, Drawable> = Hashtable()
    /**
     * Animated codes split from AnimojiHandler's comma-separated key string, or an empty array
     * when the handler or its keys are null. buildPattern refreshes it through initAnimojiTexts,
     * and isSingleAnimatedZomoji searches it.
     */
    private var animoji_Texts: Array<String> =
        AnimojiHandler.getInstance()?.getAnimojiKeys()?.split(",")?.toTypedArray() ?: arrayOf()
    /**
     * Null when AnimojiHandler.getInstance() returns null. initAnimojiListingCategory reloads it,
     * and so does every buildPattern call.
     */
    @JvmField
    var animoji_Listing_Category: Array<Array<String>>? = AnimojiHandler.getInstance()?.animojiListingCategory

    /**
     * Six animated codes, each written as the static code with "!" before the closing colon, which
     * is the form the span methods route to AnimojiHandler.
     */
    val BASIC_ANIMOJI_REACTIONS = arrayOf(
        ":thumbsup!:",
        ":clap!:",
        ":love!:",
        ":cool!:",
        ":raising-hand!:",
        ":fireworks!:"
    )

    val ZOMOJI_CATEGORY_ICONS = arrayOf(
        R.drawable.ic_smiley_2_fill,
        R.drawable.ic_gift_reward_fill,
        R.drawable.ic_tea_cup_fill,
        R.drawable.ic_sports_fill,
        R.drawable.ic_plane_fill,
        R.drawable.ic_flag_fill
    )


    /**
     * Seventeen animated codes with the same names and order as FREQUENT_ZOMOJI, each with "!"
     * before the closing colon. defaultFrequentAnimatedZomojis is built from this list.
     */
    @JvmField
    val FREQUENT_ANIMOJI = arrayListOf<String>().apply {
        add(":smile!:")
        add(":happy!:")
        add(":joy!:")
        add(":love!:")
        add(":thinking!:")
        addAll(
            listOf(
                ":surprise!:",
                ":thumbsup!:",
                ":thumbsdown!:",
                ":namaste!:"
            )
        )
        addAll(
            listOf(
                ":tensed!:",
                ":biceps!:",
                ":doubt!:",
                ":super!:"
            )
        )
        addAll(
            listOf(
                ":clap!:",
                ":fireworks!:",
                ":food!:",
                ":gift-box!:"
            )
        )
    }

    /**
     * Seventeen static codes. defaultFrequentZomojis resolves each one to a resource id through
     * getEmojiResID.
     */
    @JvmField
    val FREQUENT_ZOMOJI = arrayListOf<String>().apply {
        add(":smile:")
        add(":happy:")
        add(":joy:")
        add(":love:")
        add(":thinking:")
        addAll(
            listOf(
                ":surprise:",
                ":thumbsup:",
                ":thumbsdown:",
                ":namaste:"
            )
        )
        addAll(
            listOf(
                ":tensed:",
                ":biceps:",
                ":doubt:",
                ":super:"
            )
        )
        addAll(
            listOf(
                ":clap:",
                ":fireworks:",
                ":food:",
                ":gift-box:"
            )
        )
    }

    /**
     * Twenty Unicode emoji, whose first four are also what geTop4Emojis returns.
     */
    @JvmField
    val FREQUENT_EMOJI = arrayListOf<String>().apply {

        add("\u2795") //add (+) emoji
        add("\u2796") //minus (-) emoji
        add("\u2705") //tick(✅) emoji
        add("\u274C") //cross(❌) emoji
        add("\uD83D\uDE00") //grinning face
        addAll(listOf("\uD83D\uDE0A","\uD83D\uDE09","\uD83D\uDE1C","\uD83D\uDE33")) //smiley
        addAll(listOf("\uD83D\uDE2D","\uD83D\uDE05","\uD83D\uDE31","\uD83D\uDE0E")) //cry //sweat //scream //cool
        addAll(listOf("\uD83D\uDC4A","\uD83D\uDE4C","\uD83D\uDC4B","\uD83C\uDFC6")) //fist //celebrate //hi //trophy
        add("\uD83C\uDF64") //Fried shrimp
        add("\uD83C\uDF6D") //Lollipop
        add("\uD83C\uDFE1") //House
    }

    /**
     * Computed once on first read, so later changes to the mutable FREQUENT_ZOMOJI list are not
     * reflected. Codes for which SmileyData.hasMultipleSkin is true become MultiCulturalZomoji. A
     * code whose lookup fails gets resource id 0 from getEmojiResID.
     */
    val defaultFrequentZomojis: List<Zomoji> by lazy {
        FREQUENT_ZOMOJI.map { if (SmileyData.hasMultipleSkin(it)) MultiCulturalZomoji(getEmojiResID(it),it) else Zomoji(getEmojiResID(it),it) }
    }

    /**
     * Also computed once on first read, wrapping each code exactly as it is written in the list.
     */
    val defaultFrequentAnimatedZomojis: List<AnimatedZomoji> by lazy {
        FREQUENT_ANIMOJI.map { AnimatedZomoji(it) }
    }

    val defaultFrequentEmojis: List<UnicodeEmoji> by lazy {
        FREQUENT_EMOJI.map { UnicodeEmoji(it) }
    }



    /**
     * Built during object initialisation, which also reloads animoji_Texts. If AnimojiHandler has
     * no keys yet, animated codes stay out of the pattern until updateBuildPattern or
     * addCustomSizeSmileySpans rebuilds it. It is declared before mKeyboardSmileyToRes, so
     * buildPattern fills SmileyData.skinToneSupportedZomojiSet before that map sizes itself from
     * it.
     */
    private var mPattern: Pattern = buildPattern()
    /**
     * Keys are exactly the MSmileyTexts entries, so every caller lowercases the matched code and
     * strips "!" before looking it up.
     */
    private val mSmileyToRes: HashMap<String, Int> = buildSmileyToRes()

    /**
     * Used only by parseEditSmileySpans. It is case-sensitive, leaves out animated and custom
     * codes, and includes five toned forms of each skin-tone code.
     */
    private val mKeyboardPattern: Pattern = buildKeyboardPattern()
    private val mKeyboardSmileyToRes: HashMap<String, Int> = buildKeyboardSmileyToRes()

    /**
     * Returns null for null or empty input; otherwise returns the plain text of
     * replaceSmileySpannable's result, with no spans.
     */
    fun replaceSmileySpans(textWithEmoji: String?): String? {
        return replaceSmileySpannable(textWithEmoji)?.toString()
    }

    /**
     * Rewrites codes as text rather than adding spans. Static and animated codes become their
     * Unicode emoji, and a known custom code becomes the notification text from
     * MessageParsingUtil. Returns null for null or empty input.
     */
    fun replaceSmileySpannable(textWithEmoji: String?): Spannable? {
        var newText: Spannable? = null
        try {
            if (!textWithEmoji.isNullOrEmpty()) {
                newText = SpannableStringBuilder(mPattern.toRegex().replace(textWithEmoji) { result: MatchResult ->
                    var smileyCode: String = result.value.trim()
                    // An unknown custom code, where getCustomEmoji returns null, keeps its own
                    // text.
                    if (smileyCode.endsWith("$:")) {
                        val customEmoji = getCustomEmoji(smileyCode)
                        try {
                            val emojiNotificationContent = MessageParsingUtil.getEmojiNotificationContent()
                            if (customEmoji != null) {
                               smileyCode = emojiNotificationContent
                            }
                        } catch (e: Exception) {
                            Log.getStackTraceString(e)
                        }

                    } else {
                        // Animated codes take the Unicode of their static form, so ":smile!:" is
                        // looked up as ":smile:".
                        smileyCode = if (smileyCode.endsWith("!:")) {
                            // getZomojiUnicode catches lookup failures and returns a fallback
                            // character, so a code SmileyData cannot resolve is still replaced
                            // rather than left as text.
                            EmojiUtil.addFE0FVariant(getZomojiUnicode(smileyCode.replace("!", ""))).let {
                                "${result.groups[1]?.value ?: ""}$it${if (smileyCode.endsWith(" ")) " " else ""}"
                            }
                        } else {
                            EmojiUtil.addFE0FVariant(getZomojiUnicode(smileyCode)).let {
                                "${result.groups[1]?.value ?: ""}$it${if (smileyCode.endsWith(" ")) " " else ""}"
                            }
                        }
                    }
                    smileyCode
                })
            }
        } catch (e: Exception) {
            // Any failure throws away every replacement and returns the whole input unchanged.
            Log.getStackTraceString(e)
            newText = SpannableStringBuilder(textWithEmoji)
        }

        return newText
    }



    /**
     * Parses nothing: returns a new array of the same size holding the same CharSequence
     * references.
     */
    fun parseSmileySpans(text: Array<CharSequence>): Array<CharSequence?>? {
        val newText = arrayOfNulls<CharSequence>(text.size)
        try {
            for (i in text.indices) {
                newText[i] = text[i]
            }

        } catch (e: Exception) {

        }

        return newText
    }


    /**
     * Builds a new list on each call, holding the same four characters in the same order as the
     * start of FREQUENT_EMOJI.
     */
    fun  geTop4Emojis(): List<UnicodeEmoji> {
        val topEmojis = arrayListOf<UnicodeEmoji>()
      topEmojis.add(UnicodeEmoji("\u2795"))  //add (+) emoji
      topEmojis.add(UnicodeEmoji("\u2796"))  //minus (-) emoji
      topEmojis.add(UnicodeEmoji("\u2705"))  //tick(✅) emoji
      topEmojis.add(UnicodeEmoji("\u274C"))  //cross(❌) emoji
     return topEmojis
    }

    /**
     * Lets Java callers reach the object through a static getInstance(), which returns the single
     * object itself.
     */
    @JvmStatic
    fun getInstance(): SmileyParser {
        return this

    }

    /**
     * Strips one trailing code. It checks MSmileyTexts in list order and removes the first entry
     * the text ends with, which is not necessarily the longest. If ":smile:" is listed, "hello
     * :smile:" becomes "hello ". When nothing matches or the check throws, the text comes back
     * unchanged.
     */
    fun containsChar(text: CharSequence): CharSequence? {
        try {
            for (smileyText in SmileyData.MSmileyTexts) {
                if (text.toString().endsWith(smileyText)) {
                    return text.subSequence(0, text.length - smileyText.length)
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return text
    }

    /**
     * Used by replaceSmileySpannable. A failed SmileyData lookup is logged and replaced by the
     * character EmojiUniCodes builds from the fixed code point below.
     */
    internal fun getZomojiUnicode(zomojiCode: String): String {
        return try {
            SmileyData.getUnicodeForZomoji(zomojiCode)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
             EmojiUniCodes.getEmojiByUnicode(128444)
        }
    }

    /**
     * Drops the code's last character, expected to be the closing colon, and appends the tone
     * suffix: ":thumbsup:" with tone 3 gives ":thumbsup-tone3:". An empty code makes substring
     * throw.
     */
    fun getEmojiSkinToneAppliedZomoji(zomojiCode: String, emojiSkinToneColor: Int): String {
        val emojiCodeWithToneName =
            "${zomojiCode.substring(0, zomojiCode.length - 1)}-tone${emojiSkinToneColor}:"
        return emojiCodeWithToneName
    }

    /**
     * Returns 0 when SmileyData.getZomojiResId throws, so callers get a zero id instead of an
     * exception.
     */
    fun getEmojiResID(emoji: String): Int {
        var emojiResId = 0
        try {

            emojiResId = SmileyData.getZomojiResId(emoji)

        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return emojiResId
    }

    /**
     * The resource-name counterpart of getEmojiSkinToneAppliedZomoji: "smile" with tone 2 gives
     * "smile_tone2".
     */
    fun getEmojiSkinToneResourceId(resourceIdName: String, emojiSkinToneColor: Int): String {
        val resourceIdWithToneName = "${resourceIdName}_tone${emojiSkinToneColor}"
         return resourceIdWithToneName
    }


    /**
     * Only reloads the array; the compiled pattern is left as it is.
     */
    @JvmStatic
    fun initAnimojiListingCategory() {
        animoji_Listing_Category = AnimojiHandler.getInstance()?.animojiListingCategory
    }


    /**
     * Reloading the texts alone does not change matching. updateBuildPattern, through
     * buildPattern, is what puts new animated codes into mPattern.
     */
    @JvmStatic
    fun initAnimojiTexts() {
        animoji_Texts =
            AnimojiHandler.getInstance()?.getAnimojiKeys()?.split(",")
                ?.toTypedArray() ?: arrayOf()
    }

    /**
     * Returns whichever pattern the latest build or rebuild produced.
     */
    val smileyPattern: Pattern
        get() = mPattern

    /**
     * The pattern works as follows. Group 1 is the start of the text or one space, newline or dot,
     * and it is consumed. Group 2 is any known static or animated code. A lookahead then requires
     * a delimiter or the end without consuming it, so two codes separated by one space both match.
     * A final top-level alternative catches custom codes and has no group 1, which is why callers
     * read group(1) null-safely.
     */
    fun buildPattern(): Pattern {

        // Adds SKIN_TONE_SUPPORTED_ZOMOJIS into the collection SmileyData exposes, changing that
        // shared collection in place on each build. buildKeyboardSmileyToRes later uses its size
        // as initial capacity.
        val supportedZomojis = SmileyData.skinToneSupportedZomojiSet

        Collections.addAll(supportedZomojis, *SmileyData.SKIN_TONE_SUPPORTED_ZOMOJIS) //Adding skin tone supported emoji list to supportedZomojis

        // Reloads animated codes and categories before the loop below reads animoji_Texts.
        initAnimojiTexts()
        initAnimojiListingCategory()
        val patternString = StringBuilder(SmileyData.MSmileyTexts.size * 3)

        // Build a regex that looks like (:-)|:-(|...), but escaping the smilies
        // properly so they will be interpreted literally by the regex matcher.
        patternString.append("(?i)(^|[ \\n .])(")
        for (smileyText in SmileyData.MSmileyTexts) {

            // Any entry containing "-.-" contributes exactly the escaped "-.-" to the alternation,
            // whatever else the entry holds.
            if (smileyText.contains("-.-")) {   // the dot would otherwise match any character
                patternString.append("-\\.-")
            } else {

                smileyText.getEscapedString().let {
                    patternString.append(it)
                }
            }
            patternString.append('|')
        }


        // Animated codes such as ":smile!:" go in after the static codes as further alternatives
        // of group 2, so they need the same delimiters around them.
        for (text in animoji_Texts) {                          // Add the animoji texts to the pattern


            text.getEscapedString().let {
                patternString.append(it)
            }
            patternString.append('|')
        }


        // Replace the extra '|' with a ')'
        patternString.replace(patternString.length - 1, patternString.length, ")")
        // The lookahead only checks the next character and leaves it in place, so it can become
        // the next match's group 1.
        patternString.append("(?=$|[ \\n .])")

        // Append | string
        patternString.append("|")
        // Custom codes have no delimiter check. Any run of letters, digits, "_" or "-" between ":"
        // and "$:" matches anywhere, even inside a word.
        patternString.append("(:[a-zA-Z_\\-0-9]*\\$:)") //pattern is for customEmoji in forms  [:....$:]

        return Pattern.compile(patternString.toString())
    }

    /**
     * Mirrors buildPattern without the case-insensitive flag, animated codes or the custom
     * alternative, so a code must match SmileyData's casing exactly.
     */
    private fun buildKeyboardPattern(): Pattern {

        val patternString = StringBuilder(categoryEmojiLength)

        // Build a regex that looks like (:-)|:-(|...), but escaping the smilies
        // properly so they will be interpreted literally by the regex matcher.
        patternString.append("(^|[ \\n .])(")

        for (items in SmileyData.LISTING_CATEGORY) {

            for (str in items) {

                str.getEscapedString().let {
                    patternString.append(it)
                }
                patternString.append('|')
            }
        }

        for (str in SmileyData.SKIN_TONE_SUPPORTED_ZOMOJIS) {
            // Covers tones 1 to 5, so ":thumbsup:" adds ":thumbsup-tone1:" through
            // ":thumbsup-tone5:".
            for (tone in 1 until 6) {
                patternString.append(getEmojiSkinToneAppliedZomoji(str, tone).getEscapedString())
                patternString.append('|')
            }
        }
         patternString.replace(patternString.length - 1, patternString.length, ")")
        patternString.append("(?=$|[ \\n .])")

        return Pattern.compile(patternString.toString())
    }

    private fun buildKeyboardSmileyToRes(): HashMap<String, Int> {
        // Compares only the totals across all categories. Each LISTING_CATEGORY row is still
        // indexed below against the LISTING_CATEGORY_ID row at the same position.
        if (categoryEmojiLength != categoryEmojiIDLength) {
            // Throw an exception if you have both resource IDs and string
            // representations because the indices must line up.
            throw IllegalStateException("Smiley resource ID/text mismatch")
        }

        val smileyToRes = HashMap<String, Int>(categoryEmojiLength + (SmileyData.skinToneSupportedZomojiSet.size * 5))

        for (j in SmileyData.LISTING_CATEGORY.indices) {
            for (index in SmileyData.LISTING_CATEGORY[j].indices) {
                smileyToRes[SmileyData.LISTING_CATEGORY[j][index]] = SmileyData.LISTING_CATEGORY_ID[j][index]
            }
        }
        // Row j of SKIN_TONE_ZOMOJIS holds the resource ids for SKIN_TONE_SUPPORTED_ZOMOJIS[j],
        // with index 0 being tone 1. The pattern covers tones 1 to 5, while the map covers as many
        // tones as the row has.
        for (j in SmileyData.SKIN_TONE_SUPPORTED_ZOMOJIS.indices) {
            for (index in SmileyData.SKIN_TONE_ZOMOJIS[j].indices) {
                smileyToRes[getEmojiSkinToneAppliedZomoji(SmileyData.SKIN_TONE_SUPPORTED_ZOMOJIS[j], index + 1)] = SmileyData.SKIN_TONE_ZOMOJIS[j][index]
            }
        }
        return smileyToRes
    }

    /**
     * Pairs MSmileyTexts and DEFAULT_SMILEY_RES_IDS by index. A duplicated text keeps the id of
     * its last occurrence.
     */
    private fun buildSmileyToRes(): HashMap<String, Int> {
        if (SmileyData.DEFAULT_SMILEY_RES_IDS.size != SmileyData.MSmileyTexts.size)
        // Throw an exception if you have both resource IDs and string
            // representations because the indices must line up.
            throw IllegalStateException(
                "Smiley resource ID/text mismatch" +
                        " Code length -" +
                        SmileyData.DEFAULT_SMILEY_RES_IDS.size +
                        ", Icon length - " +
                        SmileyData.MSmileyTexts.size
            )

        val smileyToRes = HashMap<String, Int>(SmileyData.MSmileyTexts.size)

        for (i in SmileyData.MSmileyTexts.indices)
            smileyToRes[SmileyData.MSmileyTexts[i]] = SmileyData.DEFAULT_SMILEY_RES_IDS[i]
        return smileyToRes
    }


    /**
     * Recomputed on every read. Rows are counted by LISTING_CATEGORY's indices, so
     * LISTING_CATEGORY_ID needs at least that many rows.
     */
    private val categoryEmojiIDLength
        get() = SmileyData.LISTING_CATEGORY.indices.sumOf { SmileyData.LISTING_CATEGORY_ID[it].size }

    private val categoryEmojiLength
        get() = SmileyData.LISTING_CATEGORY.sumOf { it.size }


    /**
     * Puts a backslash before each of ( ) | + * ? [ ] { } so these characters in a code match
     * literally; for example ":-(" becomes ":-\(". On any failure the string is returned
     * unescaped.
     */
    private fun String.getEscapedString(): String {
        return  try {
            replace("\\(".toRegex(), "\\\\(")
                .replace("\\)".toRegex(), "\\\\)")
                .replace("\\|".toRegex(), "\\\\|")
                .replace("\\+".toRegex(), "\\\\+")
                .replace("\\*".toRegex(), "\\\\*")
                .replace("\\?".toRegex(), "\\\\?")
                .replace("\\[".toRegex(), "\\\\[")
                .replace("\\]".toRegex(), "\\\\]")
                .replace("\\{".toRegex(), "\\\\{")
                .replace("\\}".toRegex(), "\\\\}")
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            this
        }
    }

    /**
     * Splits text into String pieces and 13dp Bitmaps, in reading order, for the static codes
     * mPattern finds. After each match the rest of the text becomes a new buffer with a new
     * matcher, so group 1's start-of-text branch can match the remainder's first code. "ok :smile:
     * bye" gives "ok ", a bitmap, then " bye", provided ":smile:" is mapped.
     */
    fun getSplittedTextSmileyList(text: String): ArrayList<Any> {
        val list = arrayListOf<Any>()
        SpannableStringBuilder().append(text)
        var buffer = text
        var matcher = mPattern.matcher(buffer)
        while (matcher.find()) {
            try {
                val keyText = matcher.group()
                    .trim { it <= ' ' }
                    .lowercase(Locale.ROOT)

                // Animated codes drop "!" and reuse the static drawable. A custom or unmapped code
                // makes !! throw. The catch skips it without resetting the matcher, so its text
                // stays in buffer and goes out with the next text piece.
                val resId = mSmileyToRes[keyText.replace("!", "")]!!

                val bitmap = Bitmap.createScaledBitmap(
                    ImageUtils.INSTANCE.drawableToBitmap(ContextCompat.getDrawable(CliqSdk.getAppContext(), resId)),
                    13.dp.intPx,
                    13.dp.intPx,
                    true
                )

                // A code at the very start, where group 1 matched the empty start, adds only its
                // bitmap with no empty text piece before it.
                if (matcher.start() + (matcher.group(1)?.length ?: 0) > 0) {
                    // Adding the group 1 length keeps the one-character delimiter that group 1
                    // consumed in front of the code.
                    list.add(StringBuilder(buffer.substring(0, matcher.start() + (matcher.group(1)?.length ?: 0))).toString())
                    list.add(bitmap)
                } else {
                    list.add(bitmap)
                }
                // The delimiter checked by the lookahead was not consumed, so it stays at the
                // front of the new buffer and can serve as the next code's group 1.
                buffer = buffer.substring(matcher.end(), buffer.length)
                // Continue matching on the remaining text
                matcher = mPattern.matcher(buffer)
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
        // Adds the text after the last code, or the whole text when nothing matched, as the final
        // piece.
        if (buffer.isNotEmpty()) {
            list.add(buffer)
        }
        return list

    }


    /**
     * Call this after AnimojiHandler has its keys; buildPattern reloads animoji_Texts itself.
     */
    fun updateBuildPattern() {
        mPattern = buildPattern()
    }

    /**
     * Adds ImageSpans to a CharSequence that replace textual emoticons such
     * as :-) with a graphical version.
     *
     * @param textView A TextView containing the text to add at least one emoticon analyzed
     * @param text A CharSequence possibly containing emoticons
     * @return A CharSequence annotated with ImageSpans covering any
     * recognized emoticons.
     */
    fun addMessageSmileySpans(textView: TextView, text: CharSequence): Spannable {
        // Goes through the four-argument addSmileySpans, which calls the full overload with no
        // view holder, so static smileys are scaled and stored in smileyCache.
        return addSmileySpans(textView, text, 66)
    }

    /**
     * Works like the full addSmileySpans but without the 300-match cap or the Animoji path.
     * Animated codes lose their "!" and show the static drawable from ContextCompat, and no custom
     * emoji is made clickable.
     */
    fun addSearchSmileySpans(textView: TextView, text: CharSequence): Spannable? {
        var sb: SpannableStringBuilder? = null
        try {
            sb = SpannableStringBuilder(text)
            val matcher = mPattern.matcher(text.toString())
            val textViewSpannable = textView.text
            // Releases and removes CustomEmojiSpans still on the TextView's current text, so spans
            // from text shown earlier in this view do not stay attached.
            if (textViewSpannable != null && textViewSpannable.isNotEmpty() && textViewSpannable is Spannable) {
                val spans = textViewSpannable.getSpans(0, textViewSpannable.length, CustomEmojiSpan::class.java)
                for (span in spans) {
                    span.clearTarget()
                    textViewSpannable.removeSpan(span)
                }
            }
            while (matcher.find()) {

                val key = matcher.group()
                val trimKey = key.trim { it <= ' ' }

                if (trimKey.endsWith("$:")) {
                    val customEmoji = getCustomEmoji(key)
                    if (customEmoji != null) {
                        try {
                            val spannable= CustomEmojiSpan(textView, customEmoji.emojiKey, customEmoji)
                            // The span starts after group 1's delimiter. In "hi :smile:" the match
                            // starts at 2 with group 1 " ", so the span covers 3 to 10.
                            val start =  matcher.start() + (matcher.group(1)?.length ?: 0)
                            val end =  matcher.end()
                            sb.setSpan(spannable, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        } catch (e: Exception) {
                            Log.getStackTraceString(e)
                        }
                    }
                } else {

                    // A code missing from mSmileyToRes makes !! throw. The outer catch then ends
                    // the loop and returns the spans placed so far.
                    val resId = mSmileyToRes[trimKey.lowercase(Locale.ROOT).replace("!", "")]!!

                    val drawable = ContextCompat.getDrawable(textView.context, resId)
                    val span: SmileySpan? = drawable?.run { SmileySpan(textView, trimKey, drawable) }

                    val start = matcher.start() + (matcher.group(1)?.length ?: 0)
                    val end = matcher.end()
                    sb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return sb
    }

    /**
     * Forwards to the four-argument overload with isCaching set to false.
     */
    fun addSmileySpans(textView: TextView, text: CharSequence, bounds: Int): Spannable {
        return addSmileySpans(textView, text, false, bounds)
    }

    /**
     * Adds ImageSpans to a CharSequence that replace textual emoticons such
     * as :-) with a graphical version.
     *
     * @param textView A TextView containing the text to add at least one emoticon analyzed
     * @param text A CharSequence possibly containing emoticons
     * @return A CharSequence annotated with ImageSpans covering any
     * recognized emoticons.
     */
    fun addSmileySpans(
        textView: TextView,
        text: CharSequence,
        isCaching: Boolean,
        viewHolder: LinearLayout?,
        listener: AnimojiListener?,
        time: String?,
        bounds: Int,
        editHistoryPaint: Boolean = false,
        paintColour: Int = 0,
        onCustomEmojiSpanClicked: (View, String, Int, Int) -> Unit
    ): Spannable {
        // Sizes static and animated smileys from the TextView's text size plus 3sp, and gives
        // custom codes a CustomEmojiSpan. When editHistoryPaint is set, each SmileySpan also gets
        // paintColour through setEditPaintProperties.
        var sb: SpannableStringBuilder? = null
        try {
            sb = SpannableStringBuilder(text)
            val matcher = mPattern.matcher(text.toString())
            val textViewSpannable = textView.text
            if (textViewSpannable != null && textViewSpannable.isNotEmpty() && textViewSpannable is Spannable) {
                val spans = textViewSpannable.getSpans(0, textViewSpannable.length, CustomEmojiSpan::class.java)
                for (span in spans) {
                    span.clearTarget()
                    textViewSpannable.removeSpan(span)
                }
            }
            var count = 0
            var singleTextFrag = false
            // Stops after 300 matches, so codes past the 300th stay plain text.
            while (matcher.find() && count < 300 ) {

                val keyText = matcher.group().trim { it <= ' ' }

                if (keyText.endsWith("$:")) {
                    val customEmoji = getCustomEmoji(keyText)
                    if (customEmoji != null) {
                        try {
                            val spannable= CustomEmojiSpan(textView, customEmoji.emojiKey, customEmoji, editHistoryPaint)
                            val start =  matcher.start() + (matcher.group(1)?.length ?: 0)
                            val end =  matcher.end()
                            sb.setSpan(spannable, start , end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            val currentUser: CliqUser = CommonUtil.getCurrentUser(textView.context)
                            // Only private emojis of the user's own organisation are clickable
                            if (customEmoji.orgId == ClientSyncManager.getInstance(currentUser).clientSyncConfiguration.getAppAccountId()
                                && customEmoji.isPrivateExpression()
                            ) {
                                // The callback receives this span's emojiKey together with the
                                // view, start and end that CustomEmojiSpan passes to onSpanClick.
                                spannable.onSpanClick = { view: View, spanStart: Int, spanEnd: Int ->
                                    onCustomEmojiSpanClicked(view, spannable.emojiKey, spanStart, spanEnd)
                                }
                            }

                        } catch (e: Exception) {
                            Log.getStackTraceString(e)
                        }
                    }
                } else {

                    if (keyText.contains("!")) {
                        try {
                            // Animated codes stay as text until AnimojiHandler reports the
                            // download complete. A null drawable makes !! throw; the inner catch
                            // logs it and the code stays text.
                            if (AnimojiHandler.getInstance()?.isDownloadCompleted == true) {
                                // True when the whole text is exactly this code, such as a message
                                // that is only ":smile!:". The flag is passed on to getAnimoji.
                                if (text.toString() == matcher.group()) {
                                    singleTextFrag = true
                                }
                                val start = matcher.start() + (matcher.group(1)?.length ?: 0)
                                val end = matcher.end()
                                val drawable = AnimojiHandler.getInstance()?.getAnimoji(keyText.lowercase(Locale.ROOT),
                                    textView.textSize.toInt() + 3.sp.intPx,
                                    textView, singleTextFrag, start, end)?.drawable
                                val spannable = SmileySpan(textView, keyText, drawable!!, editHistoryPaint)
                                if (editHistoryPaint) {
                                    spannable.setEditPaintProperties(paintColour)
                                }
                                sb.setSpan(spannable, matcher.start() + (matcher.group(1)?.length ?: 0), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        } catch (e: Exception) {
                            Log.getStackTraceString(e)
                        }

                    } else {

                        // The case-insensitive pattern lets ":SMILE:" match, so the key is
                        // lowercased before lookup. Unknown codes are skipped silently here rather
                        // than throwing.
                        val resKey = keyText.lowercase(Locale.ROOT).replace("!", "").lowercase(Locale.ROOT)
                        if (mSmileyToRes.containsKey(resKey)) {
                            val resId = mSmileyToRes[resKey]!!

                            val spannable: SmileySpan
                            // A cache hit reuses the drawable sized for whichever TextView stored
                            // it first, since the key is the resource id alone.
                            if (smileyCache.containsKey(resId)) {
                                spannable = SmileySpan(textView, keyText, smileyCache[resId]!!, editHistoryPaint)
                                if (editHistoryPaint) {
                                    spannable.setEditPaintProperties(paintColour)
                                }
                            } else {

                                val drawable: Drawable?

                                if (viewHolder != null) {
                                    // With a view holder the drawable is used unscaled. Both
                                    // overloads shown here pass null, so they take the scaled
                                    // branch.
                                    drawable = ContextCompat.getDrawable(textView.context, resId)
                                } else {
                                    // Decoded and scaled to a square of text size plus 3sp. If the
                                    // text size is 42px and 3sp is 9px, the bitmap is 51x51.
                                    val bitmap = BitmapFactory.decodeResource(textView.context.resources, resId)
                                    val resizedBitmap = Bitmap.createScaledBitmap(
                                        bitmap,
                                        textView.textSize.toInt() + 3.sp.intPx,
                                        textView.textSize.toInt() + 3.sp.intPx,
                                        true)
                                    drawable = BitmapDrawable(textView.context.resources, resizedBitmap)
                                }
                                // The drawable from either branch is stored under the same
                                // resource-id key.
                                smileyCache[resId] = drawable!!

                                spannable = SmileySpan(textView, keyText, drawable, editHistoryPaint)
                                if (editHistoryPaint) {
                                    spannable.setEditPaintProperties(paintColour)
                                }
                            }


                            val start = matcher.start() + (matcher.group(1)?.length ?: 0)
                            val end = matcher.end()
                            sb.setSpan(spannable, start , end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }

                count++

            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }

        return sb!!
    }

    /**
     * Sized by the caller's bounds instead of text size, with one cache entry per size. It first
     * rebuilds mPattern when the pattern source has no "!:" and AnimojiHandler reports progress
     * above 0, treating that as animated codes having been left out at the last build.
     */
    fun addCustomSizeSmileySpans(textView: TextView, text: CharSequence, bounds: Int): Spannable? {
        if(!mPattern.pattern().contains("!:") && (AnimojiHandler.getInstance()?.fileProgress ?: -1) > 0 )
            mPattern = buildPattern()

        var sb: SpannableStringBuilder? = null
        try {
            sb = SpannableStringBuilder(text)
            val matcher = mPattern.matcher(text.toString())
            val textViewSpannable = textView.text
            if (textViewSpannable != null && textViewSpannable.isNotEmpty() && textViewSpannable is Spannable) {
                val spans = textViewSpannable.getSpans(0, textViewSpannable.length, CustomEmojiSpan::class.java)
                for (span in spans) {
                    span.clearTarget()
                    textViewSpannable.removeSpan(span)
                }
            }
            var count = 0
            // Uses the same 300-match cap as addSmileySpans.
            while (matcher.find() && count < 300) {

                val key = matcher.group()
                val keyText = key.trim { it <= ' ' }

                if (keyText.endsWith("$:")) {
                    val customEmoji = getCustomEmoji(key)
                    if (customEmoji != null) {
                        try {
                            val spannable= CustomEmojiSpan(textView, customEmoji.emojiKey, customEmoji)
                            val start =  matcher.start() + (matcher.group(1)?.length ?: 0)
                            val end =  matcher.end()
                            sb.setSpan(spannable, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        } catch (e: Exception) {
                          Log.getStackTraceString(e)
                        }
                    }
                } else {

                    if (keyText.contains("!")) {
                        try {
                            if (AnimojiHandler.getInstance()?.isDownloadCompleted == true) {
                                val start = matcher.start() + (matcher.group(1)?.length ?: 0)
                                val end = matcher.end()
                                // Unlike addSmileySpans, the code is passed without lowercasing,
                                // and the single-fragment flag is always false.
                                val drawable = AnimojiHandler.getInstance()?.getAnimoji(keyText,
                                    bounds,
                                    textView, false, start, end)?.drawable
                                val spannable = SmileySpan(textView, keyText, drawable!!)
                                sb.setSpan(spannable, matcher.start() + (matcher.group(1)?.length ?: 0), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        } catch (e: Exception) {
                            Log.getStackTraceString(e)
                        }

                    } else {

                        // A missing code makes !! throw. The outer catch ends the loop and keeps
                        // the earlier spans.
                        val resId = mSmileyToRes[keyText.lowercase(Locale.ROOT).replace("!", "")]!!

                        val cacheKey = StringBuilder()
                            .append(resId)
                            .append("_")
                            .append(bounds)
                            .toString()
                        val spannable =  if(customSizeSmileyCache.containsKey(cacheKey)) {
                            SmileySpan(textView, keyText, customSizeSmileyCache[cacheKey]!!)
                        } else  {

                            val bitmap = BitmapFactory.decodeResource(CliqSdk.getAppContext().resources, resId)
                            val resizedBitmap = Bitmap.createScaledBitmap(bitmap, bounds, bounds, true)

                            val drawable = BitmapDrawable(CliqSdk.getAppContext().resources, resizedBitmap)
                            // The bitmap is a bounds-sized square, but the drawable is set 1sp
                            // taller than it is wide. Bounds 48 with 1sp at 3px gives 48 by 51.
                            drawable.setBounds(0, 0, bounds, 1f.sp.intPx + bounds)
                            customSizeSmileyCache[cacheKey] = drawable
                            SmileySpan(textView, keyText, drawable)
                        }


                        val start = matcher.start() + (matcher.group(1)?.length ?: 0)
                        val end = matcher.end()
                        sb.setSpan(spannable, start , end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                count++
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return sb
    }

    /**
     * Calls the full overload with no view holder, listener or time, and a click callback that
     * does nothing.
     */
    fun addSmileySpans(textView: TextView, text: CharSequence, iscaching: Boolean, bounds: Int): Spannable {
        return addSmileySpans(textView, text, iscaching, null, null, null, bounds) { _, _, _, _ -> }
    }

    /**
     * Same as above but forwards edit-history painting. With only four arguments Kotlin picks the
     * overload above, since it needs no default values.
     */
    fun addSmileySpans(textView: TextView, text: CharSequence, iscaching: Boolean, bounds: Int, editHistoryPaint: Boolean = false, paintColour: Int = 0): Spannable {
        return addSmileySpans(textView, text, iscaching, null, null, null, bounds, editHistoryPaint, paintColour) { _, _, _, _ -> }
    }


    /**
     * Counts each code by its trimmed text with case kept, so ":Smile:" and ":smile:" are separate
     * keys; "hi :smile: :smile:" gives ":smile:" a count of 2. Counting stops after 300 matches,
     * custom codes included, because the counter rises before the custom check.
     */
    fun obtainSmileysAndUsageCount(message: String): HashMap<String, Long> {
        val smileysWithUsageCount = HashMap<String, Long>()
        mPattern.matcher(message).let { matcher ->
            var count = 0
            while (matcher.find() && count < 300) {
                matcher.group().let { key ->
                    val keyText: String = key.trim { it <= ' ' }
                    count++
                    if (!keyText.contains("!") && keyText.endsWith("$:")) {
                        // custom emojis are not counted
                    } else {
                        smileysWithUsageCount[keyText] = if (smileysWithUsageCount[keyText] == null) {
                            1
                        } else {
                            smileysWithUsageCount[keyText]!! + 1
                        }
                    }

                }
            }

        }

        // EmojiUtil's counts for Unicode emoji are merged in last and replace any entry with the
        // same key.
        val emojisUsageCountMap = EmojiUtil.getEmojisUsageCountMap(message)

        smileysWithUsageCount.putAll(emojisUsageCountMap as Map<String, Long>)

        return smileysWithUsageCount
    }


    /**
     * Uses the keyboard pattern and map, so toned codes like ":thumbsup-tone3:" get images,
     * matching is case-sensitive, and animated and custom codes are ignored. Bitmaps are scaled to
     * text size plus 3sp without filtering. A code absent from the map, or a failed decode, makes
     * !! throw, and the catch returns the spans set so far.
     */
    fun parseEditSmileySpans(editText: EditText, text: CharSequence): Spannable? {
        var sb: SpannableStringBuilder? = null
        try {
            sb = SpannableStringBuilder(text)
            val matcher = mKeyboardPattern.matcher(text.toString())
            while (matcher.find()) {
                val key = matcher.group()

                val trimKey = key.trim { it <= ' ' }

                    val resId = mKeyboardSmileyToRes[trimKey.replace("!", "")]!!

                    val bitmap = BitmapFactory.decodeResource(editText.context.resources, resId)!!
                    val resizedBitmap = Bitmap.createScaledBitmap(
                        bitmap,
                        editText.textSize.toInt() + 3.sp.intPx,
                        editText.textSize.toInt() + 3.sp.intPx,
                        false)

                    var drawable: Drawable = BitmapDrawable(editText.context.resources, resizedBitmap)
                    val spannable = SmileySpan(editText, trimKey, drawable)

                    val start = matcher.start() + (matcher.group(1)?.length ?: 0)
                    val end = matcher.end()
                    sb.setSpan(spannable, start , end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            }


        } catch (e: Exception) {
           Log.getStackTraceString(e)
        }
        return sb
    }

    /**
     * The edit-box counterpart of addSmileySpans, with no download check and no match cap.
     * Animated codes are requested from AnimojiHandler whatever its state.
     */
    fun parseEditAnimojiSpans(text: CharSequence, edit: EditText): Spannable? {
        var sb: SpannableStringBuilder? = null
        try {
            sb = SpannableStringBuilder(text)
            val matcher = mPattern.matcher(text.toString())
            while (matcher.find()) {
                val key = matcher.group()
                val trimKey = key.trim { it <= ' ' }

                if (trimKey.endsWith("$:")) {
                    val customEmoji = getCustomEmoji(key)
                    if (customEmoji != null) {
                        try {
                             val spannable= CustomEmojiSpan(edit, customEmoji.emojiKey, customEmoji)
                            val start =  matcher.start() + (matcher.group(1)?.length ?: 0)
                            val end =  matcher.end()
                            sb.setSpan(spannable, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        } catch (e: Exception) {
                          Log.getStackTraceString(e)
                        }
                    }
                } else {

                    if (trimKey.contains("!")) {
                        val size = edit.textSize.toInt() + 3f.sp.intPx
                        // The positions passed to getAnimoji come from the EditText's cursor, not
                        // from the match: cursor 5 and ":smile!:" give 5 to 13.
                        val selectionStart = edit.selectionStart
                        val selectionEnd = edit.selectionStart + trimKey.length
                        val drawable = AnimojiHandler.getInstance()?.getAnimoji(trimKey,
                            size,
                            edit, false, selectionStart, selectionEnd)?.drawable
                        // A null animated drawable, or a static code missing from mSmileyToRes,
                        // makes !! throw and ends the loop; spans set before it are kept.
                        val spannable = SmileySpan(edit, trimKey, drawable!!)
                        val start = matcher.start() + (matcher.group(1)?.length ?: 0)
                        val end = matcher.end()
                        sb.setSpan(spannable, start , end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


                    } else {

                        val resId = mSmileyToRes[trimKey.lowercase(Locale.ROOT).replace("!", "")]!!


                        val bitmap = BitmapFactory.decodeResource(edit.context.resources, resId)
                        val resizedBitmap = Bitmap.createScaledBitmap(
                            bitmap,
                            edit.textSize.toInt() + 3.sp.intPx,
                            edit.textSize.toInt() + 3.sp.intPx,
                            true)

                        var drawable: Drawable = BitmapDrawable(edit.context.resources, resizedBitmap)
                        val span = SmileySpan(edit, trimKey, drawable)
                        val start = matcher.start() + (matcher.group(1)?.length ?: 0)
                        val end = matcher.end()
                        sb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return sb
    }


    /**
     * True only for a message that starts with ":" and ends with "!:", when AnimojiHandler reports
     * progress of at least 100 and some animated key contains the message. A missing handler
     * counts as progress -1.
     */
    fun isSingleAnimatedZomoji(message: String?): Boolean {
        try {
            if (!message.isNullOrEmpty() && message.startsWith(":") && message.endsWith("!:") && (AnimojiHandler.getInstance()?.fileProgress ?: -1) >= 100) {
                animoji_Texts.let { texts ->
                    texts.forEach {
                        // Uses containment, not equality, so the message only has to appear inside
                        // a key.
                        if (it.contains(message))
                            return true
                    }
                }
            }
        } catch (e: Exception) {
           Log.getStackTraceString(e)

        }

        return false
    }


}
