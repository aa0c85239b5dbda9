package com.zoho.chat.ui.composables

/**
 * What CliqImage shows until (or instead of) the image: a letter tile built from a text, a
 * drawable resource, or a ready drawable.
 */
sealed class CliqImagePlaceHolder {
    class Text(val value: String?) : CliqImagePlaceHolder()
    class Resource(val id: Int) : CliqImagePlaceHolder()
    class Drawable(val value: android.graphics.drawable.Drawable?) : CliqImagePlaceHolder()
}
