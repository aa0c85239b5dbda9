/*
 * Holds the active cell's row, column and range, which ActiveInfoImpl changes in place.
 */
package com.zoho.sheet.android.data.workbook.range.selection

import com.zoho.sheet.android.data.workbook.range.Range

data class CellInfo(var row: Int = 0, var col: Int = 0, var cellRng: Range<SelectionProps>? = null) {

}
