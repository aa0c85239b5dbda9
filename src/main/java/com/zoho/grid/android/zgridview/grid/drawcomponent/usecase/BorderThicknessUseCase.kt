/*
 * Turns a border width string ending in "pt" or "in" into a pixel thickness, using density for
 * points and densityDpi for inches, and never returns less than 1.
 */
package com.zoho.grid.android.zgridview.grid.drawcomponent.usecase

class BorderThicknessUseCase {

    fun borderThickness(input: BorderThicknessInput): Float {
        val borderWidth = when {
            // An unparsable number before the suffix makes toFloat throw a NumberFormatException.
            input.value?.endsWith("pt") == true -> {
                // Example: "1.5pt" at density 2 gives 1.5 / 0.75 * 2 = 4.
                val widthVal = input.value!!.replace("pt", "").toFloat()
                // points to pixels: 1pt = 1/0.75 px
                val onePt = widthVal.div(0.75f)
                (onePt) * input.density
            }
            input.value?.endsWith("in") == true -> {
                val widthVal = input.value!!.replace("in", "").toFloat()
                // Example: "0.5in" at densityDpi 320 gives 160.
                widthVal * input.densityDpi
            }
            else -> {
                // Null values and values with any other unit get this default width.
                1.5f
            }
        }
        // Results under 1 are raised to 1.0, so "0.3pt" at density 1 draws 1 pixel wide.
        return if (borderWidth < 1) 1.0f else borderWidth
    }

    abstract class BorderThicknessInput {
        abstract var value: String?
        abstract var density: Float
        abstract var densityDpi: Int
    }
}
