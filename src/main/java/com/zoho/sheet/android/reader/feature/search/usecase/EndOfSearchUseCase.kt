/*
 * Reports the end of a search when, on the active sheet, the found cell lies before the active
 * cell in next mode or after it in previous mode.
 */
package com.zoho.sheet.android.reader.feature.search.usecase

import com.zoho.sheet.android.di.ViewModelScope

import javax.inject.Inject

@ViewModelScope
class EndOfSearchUseCase @Inject constructor() {

    abstract class EndOfSearchUseCaseInput {
        abstract var activeSheetId: String?
        abstract var sheetId: String?
        abstract var row: Int
        abstract var col: Int
        abstract var actRow: Int
        abstract var actCol: Int
        abstract var isNext: Boolean
    }

    /**
     * This method checks end of search
     *
     * @param : sheetId- activeSheetId-active sheet id,row-search row,col-search col,actRow - active cell
     *  row,actCol-active cell col,isNext-true if next mode.
     */
    fun isEndOfSearch(input: EndOfSearchUseCaseInput): Boolean {
        var row = input.row
        var col = input.col
        var actRow = input.actRow
        var actCol = input.actCol
        var isEndOfRow: Boolean
        var isEndOfColumn: Boolean
        // A match on another sheet never ends the search.
        val isSame: Boolean = input.sheetId == input.activeSheetId
        // Example in next mode: found at row 5 col 3 with active at row 5 col 4 gives true, but
        // found at row 3 col 9 with active at row 5 col 2 gives false, since no clause holds.
        isEndOfRow = input.isNext && (actRow > row && actCol > col || actRow > row && col == actCol || actCol > col && row == actRow)
        isEndOfColumn = (!input.isNext && (actRow < row && actCol < col || actRow < row && col == actCol || actCol < col && row == actRow))
        return (isEndOfRow || isEndOfColumn) && isSame

    }
}
