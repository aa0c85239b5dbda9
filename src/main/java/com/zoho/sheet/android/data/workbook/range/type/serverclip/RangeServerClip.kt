/*
 * Describes a server-held clipboard entry for copied or cut cell ranges, adding range geometry and
 * paste insert-type queries to ServerClip.
 */
package com.zoho.sheet.android.data.workbook.range.type.serverclip

import com.zoho.sheet.android.data.workbook.range.Range

interface RangeServerClip: ServerClip{
    var isCut: Boolean
    var isCopy: Boolean
    fun getRange(): List<Range<Any>>?
    fun setRange(range: List<Range<Any>>)
    val isColumn: Boolean
    val isRow: Boolean
    val combinedRange: Range<Any>?
    var isInsertOption: Boolean

    fun getInsertType(): String?
    fun setInsertType()
    fun hasCopySelection(): Boolean
    fun setCopySelectionEnabled(enabled: Boolean)
}
