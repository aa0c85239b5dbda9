/*
 * Holds static helpers that turn a string into an int and find the highest z-index in a list of
 * images.
 */
package com.zoho.sheet.android.data

import com.zoho.sheet.android.data.workbook.range.type.ole.Image

open class OleUtilR {
    companion object {

        @JvmStatic
        fun getIntValue(value : String): Int {
            val length = value.length
            var intValue = 0
            for (i in 0 until length) {
                intValue += value[i].code
            }
            return intValue
        }

        @JvmStatic
        fun getMaximumButtonZ(buttonList: List<Image>): Int {
            // An empty list returns 0, and z-indexes at or below 0 never replace that start value.
            var buttonZ = 0
            for (image in buttonList) {
                if (image.getZIndex() > buttonZ) {
                    buttonZ = image.getZIndex()
                }
            }
            return buttonZ
        }
    }
}
