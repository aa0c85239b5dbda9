/*
 * Names font styles by a string fontName; getFontType maps a name back to its constant, giving
 * REGULAR for null or unknown names.
 */
package com.zoho.vtouch.calendar.helper

enum class Font(val fontName: String) {

    REGULAR("Regular"),
    BOLD("Bold"),
    MEDIUM("Medium"),
    ITALIC("Italic"),
    BOLD_ITALIC("BoldItalic"),
    SBOLD("SBold"),
    THIN("Thin"),
    LIGHT("Light");

    companion object {

        fun getFontType(name: String?): Font {

            return values().firstOrNull { it.fontName == name } ?: REGULAR
        }
    }
}
