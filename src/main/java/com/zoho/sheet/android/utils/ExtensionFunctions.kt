/*
 * Extension helpers that shorten common view, text, JSON and HTML calls; the colour helpers take a
 * colour resource id and resolve it through ContextCompat, and getCachedImage reads the shared
 * SpreadsheetHolder image cache.
 */
package com.zoho.sheet.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zoho.sheet.android.reader.data.SpreadsheetHolder

import org.json.JSONObject

fun Int.IntToString() = this.toString()

fun View.fillColor(context: Context,color: Int) {
    this.setBackgroundColor(ContextCompat.getColor(context, color))
}

/**
 * INVISIBLE hides the view but keeps its layout space, unlike gone() below.
 */
fun View.invisible(){
    this.visibility = View.INVISIBLE
}

fun View.isVisible() : Boolean {
    return this.visibility == View.VISIBLE
}

fun TextView.text() : String {
    return this.text.toString()
}

fun TextView.textColor(context: Context, color: Int) {
    this.setTextColor(ContextCompat.getColor(context, color))
}

/**
 * Looks up the number's decimal string as the key, so 3 checks "3".
 */
fun JSONObject.has(int: Int): Boolean {
    return this.has(int.toString())
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun String.toSpannedText(): Spanned {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        return Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        return Html.fromHtml(this)
    }
}

/**
 * The string itself is the cache key; the result is null when no image is stored under it.
 */
fun String.getCachedImage() : Bitmap? {
    return SpreadsheetHolder.getInstance().cachedImages[this]
}
