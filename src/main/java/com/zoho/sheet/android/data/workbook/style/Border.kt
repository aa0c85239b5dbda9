/*
 * Models a border with four sides and parses the text that describes one side. BorderProperties
 * takes a description string and fills in dimension, style, color and tint. A null, empty or
 * "none" string leaves those fields at their initial values. Implementations keep one
 * BorderProperties reference per side.
 */
package com.zoho.sheet.android.data.workbook.style

import androidx.fragment.app.JoinSplitArithmeticSteps

interface Border {
    fun getBorderTop(): Border.BorderProperties?
    fun setBorderTop(top: Border.BorderProperties?)
    fun getBorderLeft(): Border.BorderProperties?
    fun setBorderLeft(left: Border.BorderProperties?)
    fun getBorderRight(): Border.BorderProperties?
    fun setBorderRight(right: Border.BorderProperties?)
    fun getBorderBottom(): Border.BorderProperties?
    fun setBorderBottom(bottom: Border.BorderProperties?)
    class BorderProperties(border: String?) {
        // These three stay null when the constructor argument is null, empty or "none", or when
        // the split gives more than four parts.
        var dimension: String? = null
        var style: String? = null
        var color: String? = null
        // Stays 0 unless the description has exactly four parts.
        var tint = 0f
        // Runs only for one- or two-part descriptions. It first resets to black, "none" style and
        // dimension "1". It then classifies each part by its content: "#" or "rgb" means color,
        // "pt" or "in" means dimension, and a line-style word means style. The color test runs
        // first, and a later part overrides an earlier one of the same kind. Unmatched parts are
        // dropped. For example, "2pt dashed" gives dimension 2pt, style dashed and color #000000.
        private fun setProperties(borderProps: Array<String>) {
            color = "#000000"
            style = "none"
            dimension = "1"
            tint = 0f
            for (prop in borderProps) {
                if (prop.contains("#") || prop.contains("rgba") || prop.contains("rgb")) {
                    color = prop
                } else if (prop.contains("pt") || prop.contains("in")) {
                    dimension = prop
                } else if (prop.contains("double") || prop.contains("solid") || prop.contains("dotted") || prop.contains("dashed")) {
                    style = prop
                }
            }
        }

        // Joins the four fields with single spaces, and a null field prints as "null". For
        // example, a three-part "1pt solid #ff0000" prints "1pt solid #ff0000 0.0".
        override fun toString(): String {
            return StringBuffer().append(dimension).append(" ").append(style).append(" ").append(color).append(" ").append(tint).toString()
        }

        init {
            // Leaves every field untouched, so dimension, style and color remain null and tint
            // remains 0.
            if (border == null || border == "" || border == "none") {
            } else {
                @Suppress("UNCHECKED_CAST")
                val borderProps = (JoinSplitArithmeticSteps.split(" ", border, 0) as Collection<String>).toTypedArray()
                // Three or four parts are taken by position, not by content. A fourth part that is
                // not numeric makes toFloat throw NumberFormatException out of the constructor.
                when (borderProps.size) {
                    1, 2 -> {
                        setProperties(borderProps)
                    }
                    3 -> {
                        dimension = borderProps[0]
                        style = borderProps[1]
                        color = borderProps[2]
                    }
                    4 -> {
                        dimension = borderProps[0]
                        style = borderProps[1]
                        color = borderProps[2]
                        tint = borderProps[3].toFloat()
                    }
                }
            }
        }
    }
}
