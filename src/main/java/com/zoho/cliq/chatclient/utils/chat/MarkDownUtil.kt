package com.zoho.cliq.chatclient.utils.chat

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.QuoteSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.util.Log
import android.util.Patterns
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.callbacks.CustomSpanCallBack
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Chat markdown: *bold*, _italic_, ~strike~, `code`, ```code block```, [text](url) links,
 * "> " quotes and "- " / "* " bullets, applied as spans on the text with the markers removed.
 * The app registers its quote, bullet and link spans through initMarkDownSpan.
 */
object MarkDownUtil {

    private var customSpanCallBack: CustomSpanCallBack? = null

    private const val HORIZONTAL_LINE = "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"

    private val CODE_BLOCK: Pattern = Pattern.compile("```([\\s\\S]+?)```")
    private val INLINE_CODE: Pattern = Pattern.compile("`([^`\\n]+)`")
    private val BOLD: Pattern = Pattern.compile("(?<![\\w*])\\*(?!\\s)([^*\\n]+?)(?<!\\s)\\*(?![\\w*])")
    private val ITALIC: Pattern = Pattern.compile("(?<![\\w_])_(?!\\s)([^_\\n]+?)(?<!\\s)_(?![\\w_])")
    private val STRIKE: Pattern = Pattern.compile("(?<![\\w~])~(?!\\s)([^~\\n]+?)(?<!\\s)~(?![\\w~])")
    private val LINK: Pattern = Pattern.compile("\\[([^\\]\\n]+)\\]\\(([^)\\s]+)\\)")
    private val QUOTE_LINE: Pattern = Pattern.compile("(?m)^> ?(.*)$")
    private val BULLET_LINE: Pattern = Pattern.compile("(?m)^[-*] (.*)$")
    private val RULE_LINE: Pattern = Pattern.compile("^\\s*(-{3,}|\\*{3,}|_{3,})\\s*$")

    @JvmStatic
    fun initMarkDownSpan(callBack: CustomSpanCallBack?) {
        customSpanCallBack = callBack
        // Mentions in a message are made tappable with the same spans.
        com.zoho.cliq.chatclient.parser.MentionsParser.customSpanCallBack = callBack
    }

    /** Line markdown of a message: rule lines ("---") become a horizontal line. */
    @JvmStatic
    fun applyLineMarkDown(message: String?): String? {
        if (message == null) return null
        return message.split("\n").joinToString("\n") { line ->
            if (RULE_LINE.matcher(line).matches()) HORIZONTAL_LINE else line
        }
    }

    /**
     * Replaces each match of the pattern by its first group and puts the spans made for it on the
     * group's text. Matches are handled from the end so earlier offsets stay valid.
     */
    private fun replaceWithSpans(ssb: SpannableStringBuilder, pattern: Pattern, spans: (Matcher) -> List<Any>) {
        val matcher = pattern.matcher(ssb)
        val matches = ArrayList<Triple<Int, Int, Pair<String, List<Any>>>>()
        while (matcher.find()) {
            if (insideCode(ssb, matcher.start(), matcher.end())) continue
            matches.add(Triple(matcher.start(), matcher.end(), Pair(matcher.group(1) ?: "", spans(matcher))))
        }
        for ((start, end, content) in matches.asReversed()) {
            val groupStart = start + ssb.subSequence(start, end).toString().indexOf(content.first)
            // Delete the closing marker, then the opening one, so the group's own spans survive.
            ssb.delete(groupStart + content.first.length, end)
            ssb.delete(start, groupStart)
            if (content.first.isEmpty()) continue
            for (span in content.second) {
                ssb.setSpan(span, start, start + content.first.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private fun insideCode(ssb: SpannableStringBuilder, start: Int, end: Int): Boolean =
        ssb.getSpans(start, end, TypefaceSpan::class.java).any { ssb.getSpanStart(it) <= start && ssb.getSpanEnd(it) >= end }

    /**
     * Applies the inline and block markdown. quoteColor colours quote bars, textColor bullets and
     * linkColor links. For a widget (applets, consents) quotes use the platform span.
     */
    @JvmStatic
    fun applyMarkDown(cliqUser: CliqUser?, context: Context?, text: SpannableStringBuilder, quoteColor: Int, textColor: Int, linkColor: Int, isWidget: Boolean): SpannableStringBuilder {
        try {
            replaceWithSpans(text, CODE_BLOCK) { listOf(TypefaceSpan("monospace"), BackgroundColorSpan(0x1F808080)) }
            replaceWithSpans(text, INLINE_CODE) { listOf(TypefaceSpan("monospace"), BackgroundColorSpan(0x1F808080)) }
            replaceWithSpans(text, LINK) { matcher -> listOf(urlSpan(cliqUser, matcher.group(2) ?: "", linkColor)) }
            replaceWithSpans(text, BOLD) { listOf(StyleSpan(Typeface.BOLD)) }
            replaceWithSpans(text, ITALIC) { listOf(StyleSpan(Typeface.ITALIC)) }
            replaceWithSpans(text, STRIKE) { listOf(StrikethroughSpan()) }
            replaceWithSpans(text, QUOTE_LINE) {
                val callBack = customSpanCallBack
                listOf(if (callBack != null && !isWidget) callBack.getCustomQuoteSpan(quoteColor) else QuoteSpan(quoteColor))
            }
            val bulletCallBack = customSpanCallBack
            if (bulletCallBack != null) {
                replaceWithSpans(text, BULLET_LINE) { listOf(bulletCallBack.getCustomBulletSpan(textColor)) }
            } else {
                val matcher = BULLET_LINE.matcher(text)
                val starts = ArrayList<Int>()
                while (matcher.find()) starts.add(matcher.start())
                starts.asReversed().forEach { text.replace(it, it + 1, "\u2022") }
            }
            matchAndReplaceLink(cliqUser, context, linkColor, text)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return text
    }

    private fun urlSpan(cliqUser: CliqUser?, url: String, linkColor: Int): Any {
        val callBack = customSpanCallBack
        return if (callBack != null && cliqUser != null) callBack.getUrlClickableSpan(cliqUser, url, linkColor) else URLSpan(url)
    }

    /** Makes the plain web addresses in the text clickable links of the link colour. */
    @JvmStatic
    fun matchAndReplaceLink(cliqUser: CliqUser?, context: Context?, linkColor: Int, text: SpannableStringBuilder): SpannableStringBuilder {
        try {
            val matcher = Patterns.WEB_URL.matcher(text)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                if (text.getSpans(start, end, URLSpan::class.java).isNotEmpty() ||
                    text.getSpans(start, end, android.text.style.ClickableSpan::class.java).isNotEmpty()) {
                    continue
                }
                var url = matcher.group()
                if (!url.contains("://")) url = "http://$url"
                text.setSpan(urlSpan(cliqUser, url, linkColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (linkColor != 0) {
                    text.setSpan(ForegroundColorSpan(linkColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return text
    }
}
