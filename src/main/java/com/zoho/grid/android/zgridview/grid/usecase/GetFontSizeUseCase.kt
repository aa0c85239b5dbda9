/*
 * Converts a cell's font size string into a scaled text size. It falls back to a default when the
 * string is null or fails CellStyleUtil.checkForStyle.
 */
package com.zoho.grid.android.zgridview.grid.usecase

import com.zoho.grid.android.zgridview.utils.CellStyleUtil
import com.zoho.grid.android.zgridview.utils.multiplyFactor

class GetFontSizeUseCase {
    /**
     * The default is scaled by multiplyFactor like any parsed size.
     */
    private var defaultTextSize: Float = 13.333333f

    fun getFontSize(input: FontSizeInput): Float {
        var textFontSize: Float = defaultTextSize.multiplyFactor()
        val fontSize = input.fontSize
        if (fontSize != null) {
            if (CellStyleUtil.checkForStyle(fontSize)) {
                var textSize: String = defaultTextSize.toString()
                if (fontSize.endsWith("pt")) {
                    // Points to pixels
                    textFontSize = (fontSize.replace("pt", "")
                        .toFloat()) / 0.75f
                    textFontSize = textFontSize.multiplyFactor()
                } else {
                    // A quote or apostrophe is removed before parsing, and replace drops every
                    // occurrence, not only the trailing one. Any other text is parsed unchanged,
                    // and toFloat throws NumberFormatException if it is not a number.
                    if (fontSize.endsWith("\"")) {
                        textSize = fontSize.replace("\"", "")
                    } else if (fontSize.endsWith("'")) {
                        textSize = fontSize.replace("'", "")
                    }
                    textFontSize = textSize.toFloat()
                    textFontSize = textFontSize.multiplyFactor()
                }

            }
        }
        return textFontSize
    }

    abstract class FontSizeInput {
        abstract var fontSize: String?
    }
}
