/*
 * Supplies typefaces for the font family named "roboto" by mapping each FontManager.Font style to
 * a named font through FontUtil.
 */
package com.zoho.chat.ui

import android.graphics.Typeface
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.vtouch.resources.FontFactory
import com.zoho.vtouch.resources.FontManager

class RobotoFontFactory : FontFactory {
    override fun getName(): String {
        return "roboto"
    }

    /**
     * MEDIUM, BOLD and ITALIC all resolve to "Roboto-Medium", and BOLD_ITALIC resolves to
     * "Roboto-MediumItalic". Null or any other style falls back to "Roboto-Regular".
     */
    override fun prepareTypeFace(type: FontManager.Font?): Typeface {
        when (type) {
            FontManager.Font.MEDIUM -> return FontUtil.getTypeface("Roboto-Medium")

            FontManager.Font.BOLD -> return FontUtil.getTypeface("Roboto-Medium")

            FontManager.Font.BOLD_ITALIC -> return FontUtil.getTypeface("Roboto-MediumItalic")

            FontManager.Font.ITALIC -> return FontUtil.getTypeface("Roboto-Medium")
            else -> return FontUtil.getTypeface("Roboto-Regular")
        }
    }
}
