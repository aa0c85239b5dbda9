/*
 * Header contract extended with reading a column's left edge position.
 */
package com.zoho.sheet.android.data.workbook.sheet


interface Column : Header {
    fun getLeft(index: Int): Float
}
