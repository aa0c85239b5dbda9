/*
 * Returns the input colour, or null for names like "Smileys_3" that match listed icon sets, using
 * the number after the first underscore.
 */
package com.zoho.grid.android.zgridview.grid.drawgrid.usecase

class IconSetColorUseCase {
    fun iconSetColor(input:IconSetColorInput): String? {
        var color = input.color
        if (input.name.length > 0 && input.name.contains("_")) {
            // Trailing empty parts are dropped, so a name like "x_" has one part and keeps its
            // colour.
            val splitStr = input.name.split("_".toRegex()).dropLastWhile { it.isEmpty() }
            if (splitStr.size > 1) {
                // toInt throws if the second part is not an integer.
                val iconIndex = splitStr[1].toInt()
                // && binds tighter than ||, so the index check applies only to 3Stars: "3Stars_2"
                // keeps its colour, "5Weather_4" gets null.
                if (input.name.contains("2Likes") || input.name.contains("2Love") || input.name.contains("Smileys") ||input.name.contains("3HeartRating") ||input.name.contains("3Heart") ||input.name.contains("5Quarters") ||input.name.contains("5Weather") ||
                    input.name.contains("3Stars") && (iconIndex == 0 || iconIndex == 1)) {
                    color = null
                }
            }
        }
        return color
    }

    abstract class IconSetColorInput{
        abstract var name:String
        abstract var color:String?
    }
}
