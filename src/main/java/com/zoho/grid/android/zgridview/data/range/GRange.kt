/*
 * Declares a grid range with mutable start and end rows and columns, an optional property of type
 * T, and span, ordering, intersection, subset and union operations.
 */
package com.zoho.grid.android.zgridview.data.range

interface GRange<T> {
    var startRow: Int

    var endRow: Int

    var startCol: Int

    var endCol: Int

    var property: T?

    val orderedRange: GRange<T>

    val columnSpan: Int

    val rowSpanValue: Int

    val rowSpan: Int

    val colSpan: Int

    fun isIntersect(range: GRange<*>): Boolean

    fun isNonSubsetIntersects(range: GRange<*>): Boolean

    fun isSubset(range: GRange<*>): Boolean

    fun isCol(rowCount: Int): Boolean

    fun isRow(colCount: Int): Boolean

    fun union(range: GRange<*>)

    override fun toString(): String


}
