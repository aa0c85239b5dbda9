/*
 * Builds the border sides of a cell style from a JSON array of side descriptions and exposes them
 * through the Border accessors. The array length decides which sides get set. One entry applies to
 * every side, while two to four entries are read in the order left, right, top, bottom. An entry
 * that is empty or "none" leaves its side null, as does any side the array does not reach. The
 * setters can later replace or clear any side on its own.
 */
package com.zoho.sheet.android.data.workbook.style

import org.json.JSONArray

class BorderImpl : Border {
    /**
     * A null side has no BorderProperties. These are public vars, so callers can also assign them
     * without going through the setters.
     */
    var topBorderProperties: Border.BorderProperties? = null
    var leftBorderProperties: Border.BorderProperties? = null
    var rightBorderProperties: Border.BorderProperties? = null
    var bottomBorderProperties: Border.BorderProperties? = null

    /**
     * Exceptions from reading the array, or from BorderProperties rejecting a bad tint, reach the
     * caller and no object is produced.
     */
    @Throws(Exception::class)
    constructor(borderarr: JSONArray) {
        parseBorder(borderarr)
    }

    private fun parseBorder(borderarr: JSONArray) {
        // An empty array, or one with more than four entries, matches no branch, so all four sides
        // stay null.
        when (borderarr.length()) {
            1 -> {
                if (borderarr.getString(0) != null && borderarr.getString(0) != "" && borderarr.getString(0) != "none") {
                    leftBorderProperties = Border.BorderProperties(borderarr.getString(0))
                    // A single BorderProperties instance is shared by all four sides. Changing its
                    // fields through one getter therefore changes every side, while a setter swaps
                    // the reference for that side only.
                    topBorderProperties = leftBorderProperties
                    bottomBorderProperties = topBorderProperties
                    rightBorderProperties = bottomBorderProperties
                }
            }
            // Only left and right are set, so ["1pt solid #000000", "none"] gives a left border
            // and leaves the other three sides null.
            2 -> {
                if (borderarr.getString(0) != null && borderarr.getString(0) != "" && borderarr.getString(0) != "none") {
                    leftBorderProperties = Border.BorderProperties(borderarr.getString(0))
                }
                if (borderarr.getString(1) != null && borderarr.getString(1) != "" && borderarr.getString(1) != "none") {
                    rightBorderProperties = Border.BorderProperties(borderarr.getString(1))
                }
            }
            // Bottom stays null with three entries.
            3 -> {
                if (borderarr.getString(0) != null && borderarr.getString(0) != "" && borderarr.getString(0) != "none") {
                    leftBorderProperties = Border.BorderProperties(borderarr.getString(0))
                }
                if (borderarr.getString(1) != null && borderarr.getString(1) != "" && borderarr.getString(1) != "none") {
                    rightBorderProperties = Border.BorderProperties(borderarr.getString(1))
                }
                if (borderarr.getString(2) != null && borderarr.getString(2) != "" && borderarr.getString(2) != "none") {
                    topBorderProperties = Border.BorderProperties(borderarr.getString(2))
                }
            }
            4 -> {
                if (borderarr.getString(0) != null && borderarr.getString(0) != "" && borderarr.getString(0) != "none") {
                    leftBorderProperties = Border.BorderProperties(borderarr.getString(0))
                }
                if (borderarr.getString(1) != null && borderarr.getString(1) != "" && borderarr.getString(1) != "none") {
                    rightBorderProperties = Border.BorderProperties(borderarr.getString(1))
                }
                if (borderarr.getString(2) != null && borderarr.getString(2) != "" && borderarr.getString(2) != "none") {
                    topBorderProperties = Border.BorderProperties(borderarr.getString(2))
                }
                if (borderarr.getString(3) != null && borderarr.getString(3) != "" && borderarr.getString(3) != "none") {
                    bottomBorderProperties = Border.BorderProperties(borderarr.getString(3))
                }
            }
        }
    }

    /**
     * Returns the stored reference, not a copy, so it may be the instance shared with other sides.
     */
    override fun getBorderTop(): Border.BorderProperties? {
        return topBorderProperties
    }

    override fun getBorderLeft(): Border.BorderProperties? {
        return leftBorderProperties
    }

    /**
     * Setters store the value as given; passing null clears that side.
     */
    override fun setBorderLeft(left: Border.BorderProperties?) {
        leftBorderProperties = left
    }

    override fun getBorderRight(): Border.BorderProperties? {
        return rightBorderProperties
    }

    override fun setBorderRight(right: Border.BorderProperties?) {
        rightBorderProperties = right
    }

    override fun getBorderBottom(): Border.BorderProperties? {
        return bottomBorderProperties
    }

    override fun setBorderTop(top: Border.BorderProperties?) {
        topBorderProperties = top
    }

    override fun setBorderBottom(bottom: Border.BorderProperties?) {
        bottomBorderProperties = bottom
    }

}
