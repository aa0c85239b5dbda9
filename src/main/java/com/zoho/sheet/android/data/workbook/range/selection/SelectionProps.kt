/*
 * Per-range selection data. RangeList finds ranges by id.
 */
package com.zoho.sheet.android.data.workbook.range.selection

data class SelectionProps(var id: Int, var type: String? = null, var color: String? = null) {

}
