/*
 * Holds a code, a drawable resource id and a unicode string, each read-only.
 */
package com.zoho.zomoji

import androidx.annotation.DrawableRes

class ZomojiMapping (code: String, @DrawableRes resId: Int, unicode: String) {
    val code = code
    val resId = resId
    val unicode = unicode
}
