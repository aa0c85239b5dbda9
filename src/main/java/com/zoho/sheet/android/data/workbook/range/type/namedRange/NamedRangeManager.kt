/*
 * Declares the workbook-wide registry of NamedExpression entries. It has an add and a remove,
 * three read views (a list, a list of names and a String-keyed HashMap) plus a count. It also has
 * change hooks for sheet deletion and renaming, row and column insertion or deletion, and cell
 * shifts. The sheet, row, column and shift hooks also take a Range<SelectionProps> beside their
 * own arguments.
 */
package com.zoho.sheet.android.data.workbook.range.type.namedRange

import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.WRangeImpl
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import java.util.HashMap
import java.util.TreeMap

/**
 * The named ranges and named expressions of a workbook, kept up to date as sheets, rows and columns change.
 */
interface NamedRangeManager {
    fun addRangeOrExp(namedExpression: NamedExpression)
    fun removeRangeOrExp(namedExpression: NamedExpression, currentRange: Range<SelectionProps>)
    /**
     * Both the list and its entries are nullable in the declared type, so callers check each
     * before use.
     */
    fun getNamedExpList(): MutableList<NamedExpression?>?
    fun getNamedExpListSize(): Int
    fun getNamedExpNameList(): MutableList<String>?
    fun getNamedExpMap(): HashMap<String, NamedExpression>?
    fun onSheetDelete(deletedSheetId: String, activeCellRange: Range<SelectionProps>)
    fun insertRow(currRowIdx: Int, count: Int, currentRange: Range<SelectionProps>)
    fun insertCol(currColIdx: Int, count: Int, currentRange: Range<SelectionProps>)
    fun deleteRow(currRowIdx: Int, count: Int, currentRange: Range<SelectionProps>)
    fun deleteCol(currColIdx: Int, count: Int, currentRange: Range<SelectionProps>)
    fun renameSheet(renamedSheetId: String, newName: String, activeCellRange: Range<SelectionProps>)
    fun isIntersects(range: Range<SelectionProps>, currentRange: Range<SelectionProps>): Boolean
    fun updateAllNamedExpressions()
    fun shiftCellsDown(selectedRange:Range<SelectionProps>,currentRange: Range<SelectionProps> )
    fun shiftCellsRight(selectedRange:Range<SelectionProps>,currentRange: Range<SelectionProps> )
    fun shiftCellsUp(selectedRange:Range<SelectionProps>,currentRange: Range<SelectionProps> )
    fun shiftCellsLeft(selectedRange:Range<SelectionProps>,currentRange: Range<SelectionProps> )
    /**
     * Takes a nullable sheet id, unlike onSheetDelete, which requires one.
     */
    fun changeSheetNameUponDeletion(sheetId: String?)
}
