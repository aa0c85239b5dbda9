/*
 * Turns an Android-parseable color string into a Compose Color; unparseable input throws.
 */
package com.zoho.chat.ui.composables

import androidx.compose.ui.graphics.Color

object HexToJetpackColor {

    fun getColor(colorString: String): Color {

        val colorCode = android.graphics.Color.parseColor(colorString)
        return Color(colorCode)
    }

}
