/*
 * Converts quick button markup in chat messages. reformatQuickbuttonMarkDown rewrites anchor tags
 * into the :quickbutton: text form. parseQuickButton replaces that form, or the bracketed revision
 * form, with just the button text. Patterns compile lazily on first use, and exceptions are caught
 * and logged rather than thrown.
 */
package com.zoho.cliq.chatclient.core.utils

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.Log
import java.util.regex.Matcher
import java.util.regex.Pattern

object QuickButtonParser {

    private val quickButtonRevisionPattern: Pattern by lazy {
        // Matches text such as [+Yes]($1): an optional + or - sign, then group 2 holds the button
        // text, here Yes.
        Pattern.compile("\\[(?:(?!\\]\\(.+?\\)))(\\+|\\-)?(.+?)\\]\\(\\$(\\d+)\\)")
    }

    private val quickButtonPattern1: Pattern by lazy {
        Pattern.compile("<a zc-quickbutton=\"(.*?)\" btnindex=\"(.*?)\">(.*?)</a>")
    }

    private val quickButtonPattern2: Pattern by lazy {
        // Group 1 is the button index and group 2 the button text, the form written by
        // reformatQuickbuttonMarkDown.
        Pattern.compile(":quickbutton:btnindex=\"(.*?)\":btntext=\"(.*?)\":quickbutton:")
    }

    private val quickButtonPattern3: Pattern by lazy {
        Pattern.compile(":quickbutton:btnindex=\"(.*?)\":btntext=\"\\s?(.*?)\":quickbutton:")
    }

    // Converts quick button anchors into the :quickbutton: markdown form
    @JvmStatic
    fun reformatQuickbuttonMarkDown(isrevision: Boolean, message: String?): String? {
        if (message == null) {
            return null
        }
        var message = message
        try {
            // Revision messages come back unchanged, and so does the original message if matching
            // throws, since message is reassigned only after the whole rewrite.
            if (!isrevision && message.isNotEmpty()) {
                val matchers = quickButtonPattern1.matcher(message)
                val sb = StringBuffer()
                while (matchers.find()) {
                    // For example, <a zc-quickbutton="x" btnindex="1">Yes</a> becomes
                    // :quickbutton:btnindex="1":btntext="Yes":quickbutton:, and the zc-quickbutton
                    // value is dropped. quoteReplacement keeps any $ or \ in the text literal.
                    matchers.appendReplacement(
                        sb,
                        Matcher.quoteReplacement(
                            ":quickbutton:btnindex=\"" + matchers.group(2) + "\":btntext=\"" + matchers.group(3) + "\":quickbutton:"
                        )
                    )
                }
                matchers.appendTail(sb)
                message = sb.toString()
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return message
    }

    // Replaces each quick button markup with its button text
    @JvmStatic
    fun parseQuickButton(isrevision: Boolean, mentionspanned: Spannable): Spannable {

        val spannb = SpannableStringBuilder(mentionspanned)
        try {
            val pattern = if (isrevision) {
                quickButtonRevisionPattern
            } else {
                quickButtonPattern2
            }

            // The first search runs on the input, but every later one runs on the edited builder.
            val matcher: Matcher = pattern.matcher(mentionspanned)
            while (matcher.find()) {
                val quickText = matcher.group(2)
                spannb.replace(matcher.start(), matcher.end(), quickText)
                // Reset onto the builder so offsets match the now shorter text. Each search starts
                // again from the beginning and ends once no markup is left.
                matcher.reset(spannb)
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return spannb
    }
}
