/*
 * Edit an AppCompatEditText in place. One helper sends a soft-keyboard delete; the others insert
 * emoji text or SmileyParser spans at the cursor. Inserted items always get a trailing space, and
 * the span inserters also add a leading space when the character before the cursor is not a space.
 */
package com.zoho.chat.ktx

import android.view.KeyEvent

import androidx.appcompat.widget.AppCompatEditText

import com.zoho.cliq.chatclient.utils.parser.SmileyParser

import java.util.Objects

/**
 * Arguments: zero times, a DEL key-down, zero repeat, meta, device and scan code, with
 * soft-keyboard flags. Only the down event is sent; it removes the character before the cursor, as
 * a keyboard would.
 */
inline fun AppCompatEditText.hitBackSpace() {
    val event = KeyEvent(
        0,
        0,
        KeyEvent.ACTION_DOWN,
        KeyEvent.KEYCODE_DEL,
        0,
        0,
        0,
        0,
        KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE
    )
    dispatchKeyEvent(event)
}

inline fun AppCompatEditText.insertUnicode(unicode: CharSequence) {
    // Throws NullPointerException if the field has no Editable, before anything is inserted.
    Objects.requireNonNull(text)
    if (text.toString().isEmpty()) {
        // An empty field gets "U ". Otherwise "ab|c" with the cursor after b becomes "abU c". With
        // a selection, the text goes in at its start and the selected text stays.
        text?.append(unicode.toString() + " ")
    } else
        text?.insert(selectionStart, unicode.toString() + " ")
}

fun AppCompatEditText.insertZomoji(zomoji: String) {
    if (text.toString().isEmpty()) {
        text?.append(
            SmileyParser.getInstance().parseEditSmileySpans(
                this,
                zomoji
            )
        )
        append(" ")
    } else {
        var str = zomoji + " "
        // Example: "hi" with the cursor at 2 and zomoji Z; the previous char 'i' is not a space,
        // so " Z " is parsed and inserted, giving "hi Z ".
        if (selectionStart > 0 && text!![selectionStart - 1] != ' ') {
            str = " $str"
        }
        text?.insert(
            selectionStart, SmileyParser.getInstance().parseEditSmileySpans(
                this, str
            )
        )
    }
}

fun AppCompatEditText.insertAnimojiOrCustomEmoji(code: String) {
    if (text.toString().isEmpty()) {
        text?.insert(
            selectionStart,
            SmileyParser.getInstance().parseEditAnimojiSpans(code, this)
        )
        text!!.append(" ")
    } else {
        // The leading space moves the cursor past it, so the span lands right after it. Example:
        // "hi" at 2 becomes "hi " at 3, then "hiS"… that is, "hi S" at 4.
        if (selectionStart > 0 && text!![selectionStart - 1] != ' ') {
            text!!.insert(selectionStart, " ")
        }
        text!!.insert(
            selectionStart,
            SmileyParser.getInstance().parseEditAnimojiSpans(code, this)
        )
        // Checks the last character of the whole text, not the one after the cursor. In the
        // example above, S is last, so "hi S " results.
        if (selectionStart > 0 && text!![text!!.length - 1] != ' ') {
            text!!.insert(selectionStart, " ")
        }
    }
}
