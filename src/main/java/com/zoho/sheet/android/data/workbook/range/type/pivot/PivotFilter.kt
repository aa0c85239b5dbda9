/*
 * Describes one filter cell of a pivot, with its field type, header index, cell content and the
 * icon to draw. The range and data type can be set after construction.
 */
package com.zoho.sheet.android.data.workbook.range.type.pivot

import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.sheet.data.CellContent

class PivotFilter(
    iconType: IconType?,
    filterRange: Range<Any>,
    var fieldType: String,
    var headerIndex: Int,
    var filterCellContent: CellContent
) {
    var iconType: IconType
    /**
     * Nullable even though the constructor requires a range, so it can be cleared later.
     */
    var filterRange: Range<Any>?
    var filterDataType: String? = null

    init {
        // A null icon type falls back to FILTER_NEW, so iconType itself is never null.
        this.iconType = iconType ?: IconType.FILTER_NEW
        this.filterRange = filterRange
    }

    enum class IconType {
        FILTER_APPLIED,
        FILTER_NEW,
        PIVOT_ASCENDING,
        PIVOT_DESCENDING,
        PIVOT_FILTER_ASCENDING,
        PIVOT_FILTER_DESCENDING
    }

}
