package com.zoho.sheet.android.data.workbook.range.type.pivot

/**
 * The computed template style of one pivot cell, at sheet position row, col. A holder made with
 * no arguments stands for a cell the template does not style (no position, null style).
 */
class PivotStyleHolder(var row: Int = -1, var col: Int = -1, var style: PivotStyleValues? = null)
