/*
 * Chooses the typeface for text views: bundled Roboto assets when the media handler enables the
 * app font, otherwise the default typeface in the requested style.
 */
package com.zoho.media.ktx

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import com.zoho.media.ZohoMedia

private const val ROBOTO_REGULAR = "Roboto-Regular"
private const val ROBOTO_MEDIUM = "Roboto-Medium"
private const val ROBOTO_ITALIC = "Roboto-Italic"

internal fun TextView.applyAppFont(style: Int = 0) {
  typeface = context.getMediaTypeFace(style)
}

internal fun Context.getMediaTypeFace(style: Int = 0): Typeface {
  return if (ZohoMedia.mediaHandler?.isAppFontEnabled == true) {
    // Style 1 maps to medium and 2 to italic; any other value, including 0, maps to regular.
    val font = when (style) {
      1 -> ROBOTO_MEDIUM
      2 -> ROBOTO_ITALIC
      else -> ROBOTO_REGULAR
    }
    getTypefaceFromAsset(font)
  } else Typeface.create(Typeface.DEFAULT, style)
}

/** The app's bundled font of that name, from assets/fonts. */
private fun Context.getTypefaceFromAsset(font: String): Typeface =
    Typeface.createFromAsset(assets, "fonts/$font.ttf")
