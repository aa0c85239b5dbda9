/*
 * Declares index bookkeeping for items inserted, deleted, hidden or shown in runs given by start
 * and count, with neighbour and visible-count queries.
 */
package com.zoho.sheet.android.data.workbook.sheet

interface Visible {
    fun insert(start: Int, count: Int)
    fun delete(start: Int, count: Int)
    fun hide(start: Int, count: Int)
    fun show(start: Int, count: Int)
    fun nextVisible(visibleIndex: Int): Int
    fun prevVisible(visibleIndex: Int): Int
    fun nextNonVisible(nonVisibleIndex: Int): Int
    fun prevNonVisible(nonVisibleIndex: Int): Int
    fun isVisible(index: Int): Boolean
    fun getVisibleCount(start: Int, end: Int): Int
}
