/*
 * Static helpers over OLE images: the highest z-index in a list, and the sum of a string's
 * character codes.
 */
package com.zoho.sheet.android.utils

import com.zoho.sheet.android.data.workbook.range.type.ole.Image

open class OleUtilR {
    companion object{
        @JvmStatic
        fun getMaximumButtonZ(buttons : List<Image>) : Int {
            // Starting at 0 means an empty list, or one with only negative z-indices, yields 0.
            var max = 0
            for (obj in buttons) {
                max = if (obj.getZIndex() > max) {
                    obj.getZIndex()
                } else {
                    continue
                }
            }
            return max
        }

        @JvmStatic
        fun getIntValue(s: String): Int {
            var total = 0
            for (index in 0 until s.length) {
                // For example "ab" gives 97 + 98 = 195.
                total += s[index].toInt()
            }
            return total
        }
    }
}
