/*
 * Names three sheet density views and the JSON keys for their spacing. For each view it builds a
 * new JSONObject holding the four spacing values on every call, so a caller can modify the result
 * without affecting later calls.
 */
package com.zoho.sheet.android.data.workbook.constants

import org.json.JSONException
import org.json.JSONObject

interface SheetViewConstants {

    companion object{
        const val CLASSIC_VIEW ="CLASSIC"
        const val COMFORT_VIEW ="COMFORT"
        const val COZY_VIEW ="COZY"
        const val ROW_SPACING = "row_spacing"
        const val COLUMN_SPACING = "column_spacing"
        const val VERTICAL_PADDING = "vertical_padding"
        const val HORIZONTAL_PADDING ="horizontal_padding"

        /**
         * Classic sets every value to zero except horizontal padding, which is 2.
         */
        fun getDimensionValuesForClassic(): JSONObject {
            val dimensionValues = JSONObject()
            // JSONObject.put throws JSONException only for a null key or a non-finite number. If
            // it did throw, the partly filled object would still be returned.
            try {
                dimensionValues.put(SheetViewConstants.ROW_SPACING, 0)
                dimensionValues.put(SheetViewConstants.COLUMN_SPACING, 0)
                dimensionValues.put(SheetViewConstants.VERTICAL_PADDING, 0)
                dimensionValues.put(SheetViewConstants.HORIZONTAL_PADDING, 2)
            } catch (e: JSONException) {
            }
            return dimensionValues
        }

        /**
         * Comfort is the widest view: row spacing 7, column spacing 8, vertical padding 4,
         * horizontal padding 6.
         */
        fun getDimensionValuesForComfort(): JSONObject {
            val dimensionValues = JSONObject()
            try {
                dimensionValues.put(SheetViewConstants.ROW_SPACING, 7)
                dimensionValues.put(SheetViewConstants.COLUMN_SPACING, 8)
                dimensionValues.put(SheetViewConstants.VERTICAL_PADDING, 4)
                dimensionValues.put(SheetViewConstants.HORIZONTAL_PADDING, 6)
            } catch (e: JSONException) {
            }
            return dimensionValues
        }

        /**
         * Cozy lies between Classic and Comfort on every key, for example row spacing 0 < 3 < 7
         * and horizontal padding 2 < 4 < 6.
         */
        fun getDimensionValuesForCozy(): JSONObject {
            val dimensionValues = JSONObject()
            try {
                dimensionValues.put(SheetViewConstants.ROW_SPACING, 3)
                dimensionValues.put(SheetViewConstants.COLUMN_SPACING, 4)
                dimensionValues.put(SheetViewConstants.VERTICAL_PADDING, 2)
                dimensionValues.put(SheetViewConstants.HORIZONTAL_PADDING, 4)
            } catch (e: JSONException) {
            }
            return dimensionValues
        }
    }
}
