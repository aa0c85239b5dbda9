/*
 * Static helpers for workbook data. Hex, rgb() and rgba() color strings become Android color ints,
 * and findVariant chains parseColor, convertHexToRGB and ColorUtils' HSL conversion to lighten or
 * darken a color. Column indexes become letter references in bijective base 26, and range strings
 * yield their sheet name. Two checks compare a range with sheet visibility or sheet size. A flag
 * and a lazily built font fallback table sit in the companion object and are shared process-wide.
 */
package com.zoho.sheet.android.data.workbook

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

class WorkbookUtil {
    companion object {
        /**
         * Read and written only through the two accessors below.
         */
        private var isSheetNameWithSpecialCharactersReleased = false

        @ColorInt
        fun parseColor(colorStr: String?): Int {
            return try {
                when {
                    // The rgba test must come first because every rgba string also contains rgb. A
                    // null input fails the !! below and, like any string Color.parseColor rejects,
                    // ends in the catch as black.
                    colorStr?.contains("rgba") == true -> {
                        parseRGBA(colorStr)
                    }
                    colorStr!!.contains("rgb") -> {
                        parseRGB(colorStr)
                    }
                    else -> {
                        Color.parseColor(colorStr)
                    }
                }
            } catch (e: Exception) {
                Color.BLACK
            }
        }

        @ColorInt
        fun parseRGB(rgbColor: String?): Int {
            val regexRGB = "rgb *\\( *([0-9]+), *([0-9]+), *([0-9]+) *\\)"
            val patternRGB = Pattern.compile(regexRGB)
            val matcherRGB = patternRGB.matcher(rgbColor)
            // A string that does not match yields -1 instead of throwing, so parseColor returns it
            // as is rather than falling back to black.
            return if (matcherRGB.matches()) {
                val r = Integer.valueOf(matcherRGB.group(1))
                val g = Integer.valueOf(matcherRGB.group(2))
                val b = Integer.valueOf(matcherRGB.group(3))
                Color.rgb(r, g, b)
            } else {
                -1
            }
        }

        @ColorInt
        fun parseRGBA(rgbaColor: String?): Int {
            // Alpha must be written as 0 or 1, optionally followed by decimals (only zeros after 1).
            val pattern = Pattern.compile("rgba *\\( *([0-9]+), *([0-9]+), *([0-9]+), *(([0]([.][0-9]+)?)|([1]([.][0]+)?)) *\\)")
            val matcher = pattern.matcher(rgbaColor)
            return if (matcher.matches()) {
                // Alpha rounds to the nearest value: 0.5 gives 255*0.5+0.5 = 128, and 1 gives 255.
                val alpha = (255 * matcher.group(4).toFloat() + 0.5f).toInt()
                val r = Integer.valueOf(matcher.group(1))
                val g = Integer.valueOf(matcher.group(2))
                val b = Integer.valueOf(matcher.group(3))
                Color.argb(alpha, r, g, b)
            } else {
                -1
            }
        }

        fun convertHexToRGB(hexColor: String): String {
            val color: Int = parseColor(hexColor)
            // Keeps the red, green and blue bytes and drops alpha: #FF8000 gives rgb(255,128,0),
            // and an unparsable input gives rgb(0,0,0) through parseColor's black.
            return "rgb(" + (color shr 16 and 0xFF) + "," + (color shr 8 and 0xFF) + "," + (color shr 0 and 0xFF) + ")"
        }

        fun convertRGBToHSL(red: Int, green: Int, blue: Int, tintFactor: Float): FloatArray {
            val fArr = FloatArray(3)
            // ColorUtils fills fArr with hue in degrees, and with saturation and lightness as
            // fractions from 0 to 1.
            ColorUtils.RGBToHSL(red, green, blue, fArr)
            return fArr
        }

        fun convertHSLToRGB(hue: Float, saturation: Float, luminescene: Float) {
        }

        /**
         * A zero tint returns the input unchanged. Otherwise a matched color comes back as
         * lowercase six-digit hex with a leading #.
         */
        fun findVariant(color: String, tintFactor: Float): String {
            if (tintFactor == 0.0f) {
                return color
            }
            var hexColor = convertHexToRGB(color)
            val pattern = Pattern.compile("rgb *\\( *([0-9]+), *([0-9]+), *([0-9]+) *\\)")
            val matcher = pattern.matcher(hexColor)
            if (matcher.matches()) {
                val r = Integer.valueOf(matcher.group(1))
                val g = Integer.valueOf(matcher.group(2))
                val b = Integer.valueOf(matcher.group(3))
                val hslColor = convertRGBToHSL(r, g, b, tintFactor)
                if (hslColor.size == 3) {
                    if (tintFactor == 0.0f) {
                        //same color HSL color of the value
                    } else if (tintFactor < 0) {
                        // Negative tints scale lightness toward 0 and positive ones move it toward
                        // 1. With lightness 0.5, a tint of -0.2 gives 0.4, and a tint of 0.2 gives
                        // 0.5*0.8+0.2 = 0.6.
                        hslColor[2] = hslColor[2] * (1 + tintFactor)
                    } else {
                        hslColor[2] = hslColor[2] * (1 - tintFactor) + tintFactor
                    }
                }
                // The 0xFFFFFF mask drops alpha, and padding restores leading zeros: pure green
                // gives ff00, which is padded to 00ff00.
                hexColor = Integer.toHexString(ColorUtils.HSLToColor(hslColor) and 16777215).padStart(6, '0')
            }
            if (!hexColor.contains("#")) {
                hexColor = "#$hexColor"
            }
            return hexColor
        }

        @JvmStatic
        fun getColumnReference(column: Int): String {
            val sb = StringBuilder()
            val sb2 = StringBuilder()
            // Works on column+1, so index 0 is A. A remainder of 0 means Z and borrows one from
            // the quotient: index 51 gives 52, which emits Z and leaves 52/26-1 = 1, which emits
            // A. Letters come out least significant first, so reversing gives AZ.
            var temp = column + 1
            while (temp > 0) {
                val ch: Int = temp % 26
                if (ch == 0) {
                    sb.append("Z")
                    temp = temp / 26 - 1
                } else {
                    sb.append('A' + ch - 1)
                    temp /= 26
                }
            }
            for (i in sb.length - 1 downTo 0) {
                sb2.append(sb.get(i))
            }
            return sb2.toString()
        }

        @JvmStatic
        fun getSheetName(dataRange: String?): String? {
            var sheetName: String? = null
            // Takes the text before the first dot: 'My Sheet'.A1 gives My Sheet. A name with no
            // space keeps its quotes, and a null input or one with no dot gives null.
            if (dataRange != null && dataRange.contains(".")) {
                sheetName = dataRange.substring(0, dataRange.indexOf("."))
            }
            if (sheetName == null || !sheetName.contains(" ")) {
                return sheetName
            }
            return sheetName.replace("'", "")
        }

        fun setSheetNameWithSpecialCharactersReleased(sheetNameWithSpecialCharactersReleased: Boolean) {
            isSheetNameWithSpecialCharactersReleased = sheetNameWithSpecialCharactersReleased
        }

        fun isSheetNameWithSpecialCharactersReleased(): Boolean {
            return isSheetNameWithSpecialCharactersReleased
        }

        /**
         * Builds the same letters as getColumnReference and returns only their length: 701 gives
         * ZZ, so 2, and 702 gives AAA, so 3.
         */
        fun getMaxCharactersInColumnReference(cols: Int): Int {
            val columnHeaderSB = StringBuilder()
            val tempSB = StringBuilder()
            var temp = cols + 1
            while (temp > 0) {
                val ch: Int = temp % 26
                if (ch == 0) {
                    columnHeaderSB.append("Z")
                    temp = temp / 26 - 1
                } else {
                    columnHeaderSB.append('A' + ch - 1)
                    temp /= 26
                }
            }
            for (i in columnHeaderSB.length - 1 downTo 0) {
                tempSB.append(columnHeaderSB[i])
            }
            return tempSB.toString().length
        }

        /**
         * A null range gives false. With a sheet, the row ends are ordered, and the result is true
         * if the lookups before the start and after the end both return -1. Otherwise only rowSpan
         * + 1 == maxRows decides.
         */
        fun isCol(sheet: Sheet?, range: Range<*>?, maxRows: Int): Boolean {
            if (range == null) {
                return false // return false for null
            }

            var isSheetNull = false
            if (sheet != null) {
                val startRow = if (range!!.startRow > range.endRow)
                    range.endRow
                else
                    range.startRow
                val endRow = if (range!!.startRow < range.endRow)
                    range.endRow
                else
                    range.startRow

                val nextVisibleRow = sheet.getPrevVisibleRow(startRow)
                val prevVisibleRow = sheet.getNextVisibleRow(endRow)
                isSheetNull = nextVisibleRow == -1 && prevVisibleRow == -1
            }
            return isSheetNull || range.rowSpan + 1 == maxRows
        }

        /**
         * Same test as isCol but on columns, and it needs a non-null sheet and range.
         */
        fun isRow(sheet: Sheet, range: Range<*>, maxCols: Int): Boolean {
            val startCol = if (range.startCol > range.endCol)
                range.endCol
            else
                range.startCol
            val endCol = if (range.startCol < range.endCol)
                range.endCol
            else
                range.startCol

            val nextVisibleColumn = sheet.getPrevVisibleColumn(startCol)
            val prevVisibleColumn = sheet.getNextVisibleColumn(endCol)
            return (nextVisibleColumn == -1 && prevVisibleColumn == -1) || range.colSpan + 1 == maxCols
        }

        /**
         * Without this name, the property's JVM getter would clash with getFallbackFontsMap below.
         * The map is built on first access.
         */
        @get:JvmName("lazyFallbackFontsMap")
        private val fallbackFontsMap: HashMap<String, String> by lazy {
            hashMapOf(
                "Arial" to "Roboto",
                "Arial Black" to "Archivo Black",
                "Book Antiqua" to "PT Serif",
                "Calibri" to "Lato",
                "Comic Sans MS" to "Patrick Hand",
                "Courier New" to "Roboto Slab",
                "Garamond" to "PT Serif",
                "Georgia" to "Droid Serif",
                "Lucida Console" to "Droid Serif",
                "Tahoma" to "Lato",
                "Times New Roman" to "Droid Serif",
                "Trebuchet MS" to "Ubuntu",
                "Verdana" to "Open Sans",
            )
        }

        /*
         * Known fonts map to a fallback; fonts missing from the family list fall back to Roboto.
         **/
        fun getFallbackFont(
            fontName: String,
            fontFamilyList: ArrayList<String>?
        ): Pair<String, Boolean> {
            val fallbackFontMap: HashMap<String, String> = getFallbackFontsMap()
            // A mapped font wins even when the list contains it, and it is the only case flagged
            // true: Calibri gives (Lato, true). An unmapped name absent from a non-null list gives
            // (Roboto, false).
            fallbackFontMap[fontName]?.let{
                return Pair(it, true)
            }?: run {
                return if (fontFamilyList == null || fontFamilyList!!.contains(fontName)) {
                    Pair(fontName, false)
                } else Pair("Roboto", false)
            }
        }

        fun getFallbackFontsMap(): HashMap<String, String> {
            // Returns the shared map itself, so changes made by a caller affect every later
            // lookup.
            return fallbackFontsMap
        }
    }
}
