/*
 * Keeps a workbook's named expressions in a map keyed by name and rewrites their stored range
 * bounds when rows, columns, cells or sheets change. Every edit method reads the expressions
 * through getNamedExpList, which orders them by position, and then changes each range in place.
 * Those changes reach the stored expressions because the list holds the same objects as the map.
 * After adjusting a range, the edit methods ask the expression to regenerate its text with
 * genNamedExpWithRange, passing a sheet-qualified string taken before the change. Row, column and
 * cell edits only touch ranges whose named range resolves to the workbook's active sheet, and only
 * bounds that are not relative are moved.
 */
package com.zoho.sheet.android.data.workbook.range.type.namedRange

import boofcv.generate.CellValueSteps
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.WRangeImpl
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import java.util.HashMap
import java.util.TreeMap

/**
 * The workbook is read only for activeSheetId, which decides which ranges the structural edits may
 * move.
 */
class NamedRangeManagerImpl(wb: Workbook) : NamedRangeManager {
    private val TAG: String = "NamedRangeManagerImpl"
    /**
     * Name-to-expression store: adding a second expression under an existing name replaces the
     * first. It is set in init and not reassigned inside this class, so the null checks on it
     * below never skip while it stays set.
     */
    var expMap: HashMap<String, NamedExpression>?
    var workbook: Workbook
    /**
     * Every edit method that assigns this overwrites it once per range visited, so afterwards it
     * holds only the text generated for the last range of the last expression, not one entry per
     * expression.
     */
    var generatedExp: String? = ""

    init {
        workbook = wb
        // The map starts empty, so the list, size and name methods return empty results until
        // addRangeOrExp has run.
        expMap = HashMap<String, NamedExpression>()
    }

    /**
     * The name is force-unwrapped, so an expression without a name throws before anything is
     * stored; re-adding a name overwrites the earlier entry.
     */
    override fun addRangeOrExp(namedExpression: NamedExpression) {
        expMap?.put(namedExpression.expressionName!!, namedExpression)
        val expRangesList = namedExpression.expRangesList
        expRangesList?.forEach { range ->
        }
    }
    /**
     * Removal is by name alone, so whichever expression currently holds that name is dropped, even
     * if it is a different object from the one passed.
     */
    override fun removeRangeOrExp(namedExpression: NamedExpression, currentRange: Range<SelectionProps>) {
        expMap?.remove(namedExpression.expressionName)
    }
    /**
     * Builds the ordered list by putting each value into a TreeMap keyed by expressionPostion,
     * which gives ascending position order. Two expressions with the same position collapse into
     * one entry, the one visited last in HashMap order, so the list can be shorter than the map.
     */
    override fun getNamedExpList(): MutableList<NamedExpression?>? {
        val mapWithSortedValues = TreeMap<Int?, NamedExpression?>()
        expMap?.let {
            it.values.forEach {
                mapWithSortedValues[it?.expressionPostion] = it
            }
        }
        return mapWithSortedValues.values.toMutableList()
    }

    /**
     * Counts the position-ordered list, not the map, so expressions that share a position are
     * counted once.
     */
    override fun getNamedExpListSize(): Int {
        return getNamedExpList()?.size ?: 0
    }

    /**
     * Names come back in HashMap order, not by position, as a new list; editing that list does not
     * change the map.
     */
    override fun getNamedExpNameList(): MutableList<String>? {
        return expMap?.keys?.toMutableList()
    }

    /**
     * Returns the live map itself, so changes made through it show up in every later list, size or
     * name lookup.
     */
    override fun getNamedExpMap(): HashMap<String, NamedExpression>? {
        return expMap
    }

    private fun displayAllNR(expList: List<NamedExpression?>, currentRange: Range<SelectionProps>) {
        expList.forEach { namedExp ->
            namedExp?.let {
                it.expRangesList?.forEach { range ->
                }
            }
        }
    }

    /**
     * Ranges on the deleted sheet become #REF! references: the sheet reference is renamed, the
     * sheet id is replaced and the owning expression is switched to a plain expression via
     * setAsExpression. The sheet-qualified string is taken before the rename, so the regenerated
     * text receives the old sheet name.
     */
    override fun onSheetDelete(deletedSheetId: String, activeCellRange: Range<SelectionProps>) {
        val namedExpList = getNamedExpList()
        namedExpList?.forEach { namedExpression ->
            namedExpression?.let {
                it.expRangesList?.forEach { range ->
                    val sheetName = range.genRangeStringWithSheetName(activeCellRange)
                    // The first test keeps a range already marked #REF! from matching again when
                    // deletedSheetId is itself #REF!.
                    if (range.sheetId != "#REF!" && range.sheetId == deletedSheetId) {
                        range.onSheetRename("#REF!")
                        range.sheetId = "#REF!"
                        it.setAsExpression()
                    }
                    // This runs for every range, changed or not, on every sheet.
                    generatedExp = it.genNamedExpWithRange(range, sheetName)
                }
            }
        }
        namedExpList?.let {
            displayAllNR(it, activeCellRange)
        }
    }

    /**
     * Moves absolute row bounds when count rows are inserted at currRowIdx on the active sheet.
     * Each new bound comes from CellValueSteps.sum applied to the old bound and count.
     */
    override fun insertRow(currRowIdx: Int, count: Int, currentRange: Range<SelectionProps>) {
        val namedExpList = getNamedExpList()
        namedExpList?.let {
            displayAllNR(it, currentRange)
            it.forEach { namedExpression ->
                namedExpression?.let {
                    it.expRangesList?.forEach { range ->
                        var range_name = range.genRangeStringWithSheetName(currentRange)
                        var namedRange = range.getNamedRange(currentRange)
                        var sheetId = namedRange?.getSheetId()
                        // If getNamedRange gives null, sheetId is null, and the range is skipped
                        // unless the active sheet id is null too.
                        if (sheetId == workbook.activeSheetId) {
                            // A relative bound is read as null, so it can neither choose a branch
                            // nor be changed.
                            val startRow: Int? = if (!range.isStartRowRelative) range.startRow else null
                            val endRow: Int? = if (!range.isEndRowRelative) range.endRow else null
                            // Inserting at or above the start row moves the whole range, while
                            // inserting inside it only grows the end. With start 3 and end 7, an
                            // insert at row 2 moves both bounds, an insert at row 5 takes the else
                            // branch and moves only the end, and an insert at row 8 changes
                            // nothing.
                            if (startRow != null && currRowIdx <= startRow) {
                                if (!range.isStartRowRelative) {
                                    range.startRow = startRow?.let { range.startRow?.let { CellValueSteps.sum(it, count) } }
                                }
                                if (!range.isEndRowRelative) {
                                    range.endRow = endRow?.let { range.endRow?.let { CellValueSteps.sum(it, count) } }
                                }
                            } else if (endRow != null && currRowIdx <= endRow && !range.isEndRowRelative) {
                                // Also reached when the start row is relative, which leaves only
                                // an absolute end row to move.
                                range.endRow = endRow?.let { range.endRow?.let { CellValueSteps.sum(it, count) } }
                            }
                        }
                        // range_name was taken before the shift.
                        generatedExp = namedExpression!!.genNamedExpWithRange(range, range_name)
                    }
                }
            }
            displayAllNR(it, currentRange)
        }
    }

    /**
     * Column counterpart of insertRow with the same branch order. With columns 2..6, an insert at
     * column 1 or 2 moves both absolute bounds, an insert at column 4 moves only the end, and an
     * insert at column 7 leaves the range alone.
     */
    override fun insertCol(currColIdx: Int, count: Int, currentRange: Range<SelectionProps>) {
        val namedExpList = getNamedExpList()
        namedExpList?.let {
            displayAllNR(it, currentRange)
            it.forEach { namedExpression ->
                namedExpression?.let {
                    it.expRangesList?.forEach { range ->
                        var range_name = range.genRangeStringWithSheetName(currentRange)
                        var namedRange = range.getNamedRange(currentRange)
                        var sheetId = namedRange?.getSheetId()
                        // Ranges that do not resolve to the active sheet keep their bounds but are
                        // still regenerated below.
                        if (sheetId == workbook.activeSheetId) {
                            // A relative bound is read as null, so it can neither choose a branch
                            // nor be changed.
                            val startCol: Int? = if (!range.isStartColRelative) range.startCol else null
                            val endCol: Int? = if (!range.isEndColRelative) range.endCol else null
                            if (startCol != null && currColIdx <= startCol) {
                                if (!range.isStartColRelative) {
                                    range.startCol = startCol?.let { range.startCol?.let { CellValueSteps.sum(it, count) } }
                                }
                                if (!range.isEndColRelative) {
                                    range.endCol = endCol?.let { range.endCol?.let { CellValueSteps.sum(it, count) } }
                                }
                            } else if (endCol != null && currColIdx <= endCol && !range.isEndColRelative) {
                                range.endCol = endCol?.let { range.endCol?.let { CellValueSteps.sum(it, count) } }
                            }
                        }
                        // range_name was taken before the shift.
                        generatedExp = namedExpression!!.genNamedExpWithRange(range, range_name)
                    }
                }
            }
            displayAllNR(it, currentRange)
        }
    }

    /**
     * Adjusts absolute row bounds when count rows starting at currRowIdx are removed, so the
     * deleted rows are currRowIdx through currRowIdx + count - 1. Nothing moves unless the start
     * row is absolute, because every branch needs startRow. Cases that swallow the range set
     * isNamedRange to false and leave the bounds as they were.
     */
    override fun deleteRow(currRowIdx: Int, count: Int, currentRange: Range<SelectionProps>) {
        val namedExpList = getNamedExpList()
        namedExpList?.let {
            displayAllNR(it, currentRange)
            it.forEach { namedExpression ->
                namedExpression?.let {
                    it.expRangesList?.forEach { range ->
                        var range_name = range.genRangeStringWithSheetName(currentRange)
                        var namedRange = range.getNamedRange(currentRange)
                        var sheetId = namedRange?.getSheetId()
                        // returning from this block skips the remaining updates, but the expression is still regenerated
                        run update@{
                            if (sheetId == workbook.activeSheetId) {
                                val startRow: Int? = if (!range.isStartRowRelative) range.startRow else null
                                val endRow: Int? = if (!range.isEndRowRelative) range.endRow else null
                                // The deletion begins at or above the start row. If it reaches the
                                // start row, the range is cut from the top here. If it ends above
                                // the start row, control falls through to the pure shift below:
                                // with start 5 and end 8, deleting 2 rows at row 2 gives 3..6.
                                if (startRow != null && currRowIdx <= startRow) {
                                    if (startRow < currRowIdx + count) {
                                        // The deleted block reaches the end row as well, so the
                                        // range is treated as gone. With start 3 and end 4,
                                        // deleting 3 rows at row 2 gives 5 >= 4 and lands here.
                                        if (endRow != null && currRowIdx + count >= endRow) {
                                            /*
                                               * startRowIndex, endRowIndex, startColIndex, endColIndex
                                           *
                                           * 1, 2, 3, 4  selectionrange
                                           * 1, 2, 5, 6
                                           * 0, 2, 3, 4 range_while deleting
                                           * */
                                            if ((!range.isStartRowRelative || !range.isEndRowRelative || !range.isStartColRelative || !range.isEndColRelative)) {
                                                // Any absolute bound ends the expression's
                                                // named-range status; the bounds themselves are not
                                                // changed.
                                                namedExpression!!.isNamedRange = false
                                            }
                                            if (range.isStartColRelative && range.isEndColRelative && !range.isStartRowRelative && range.isEndRowRelative) {
                                                namedExpression!!.isNamedRange = false
                                            }
                                            return@update
                                        }
                                        // A range with both columns relative, an absolute start
                                        // row and a relative end row loses named-range status once
                                        // its start row is deleted, without any bound moving.
                                        if (range.isStartColRelative && range.isEndColRelative && !range.isStartRowRelative && range.isEndRowRelative) {
                                            namedExpression!!.isNamedRange = false
                                            return@update
                                        }
                                        // The top of the range is deleted but the bottom survives,
                                        // so the start snaps to the deletion point and the end
                                        // drops by count. With start 3 and end 8, deleting 3 rows
                                        // at row 2 gives 2..5, which holds the old rows 5..8.
                                        if (!range.isStartRowRelative) {
                                            range.startRow = currRowIdx
                                        }
                                        if (!range.isEndRowRelative) {
                                            range.endRow = endRow?.minus(count)
                                        }
                                        // Returning here keeps the shift branch further down from
                                        // moving the bounds a second time.
                                        return@update
                                    }
                                }
                                // The deletion starts below the start row and at or above the end row.
                                if (startRow != null && endRow != null && currRowIdx > startRow && currRowIdx <= endRow) {
                                    // s.r = 1, e.r = 4   //currRowIdx = 2, count = 1
                                    if (endRow < currRowIdx + count) {
                                        // The deletion starts inside the range and runs past its
                                        // end, so the end is cut back to the row just above the
                                        // deletion point. With start 1 and end 4, deleting 5 rows
                                        // at row 3 gives end 2, and the start is unchanged.
                                        if (!range.isEndRowRelative) {
                                            var endRowLength = currRowIdx - 1
                                            range.endRow = endRowLength
                                        }
                                    } else {
                                        // The deletion lies wholly inside the range and the end
                                        // row survives, so the end moves up by count. Only this
                                        // flag combination instead removes the named-range status.
                                        if ((range.isStartColRelative && range.isEndColRelative && range.isStartRowRelative && !range.isEndRowRelative)) {
                                            namedExpression!!.isNamedRange = false
                                        }
                                        else if (!range.isEndRowRelative) {
                                            var endRowLength = endRow - count
                                            range.endRow = endRowLength
                                        }
                                    }
                                } else if (startRow != null && (currRowIdx + count) <= startRow) { // s.r = 1, e.r = 3
                                    //sr = 1, count =1, ans = 2 <= s.r yes
                                    if (!range.isStartRowRelative) {
                                        var startRowLength = startRow - count
                                        range.startRow = startRowLength
                                    }
                                    if (!range.isEndRowRelative) {
                                        range.endRow = endRow?.minus(count)
                                    }
                                }
                            }
                        }
                        // Regenerated for every range visited, including ranges on other sheets
                        // and ranges the update block left untouched.
                        generatedExp = namedExpression!!.genNamedExpWithRange(range, range_name)
                    }
                }
            }
            displayAllNR(it, currentRange)
        }
    }

    /**
     * Column counterpart of deleteRow with the same branch order. The deleted columns are
     * currColIdx through currColIdx + count - 1, nothing moves unless the start column is
     * absolute, and a swallowed range loses named-range status with its bounds unchanged.
     */
    override fun deleteCol(currColIdx: Int, count: Int, currentRange: Range<SelectionProps>) {
        val namedExpList = getNamedExpList()
        namedExpList?.let {
            displayAllNR(it, currentRange)
            it.forEach { namedExpression ->
                namedExpression?.let {
                    it.expRangesList?.forEach { range ->
                        var range_name = range.genRangeStringWithSheetName(currentRange)
                        var namedRange = range.getNamedRange(currentRange)
                        var sheetId = namedRange?.getSheetId()
                        // returning from this block skips the remaining updates, but the expression is still regenerated
                        run update@{
                            if (sheetId == workbook.activeSheetId) {
                                val startCol: Int? = if (!range.isStartColRelative) range.startCol else null
                                val endCol: Int? = if (!range.isEndColRelative) range.endCol else null
                                if (startCol != null && currColIdx <= startCol) {
                                    // With start 3 and end 8, deleting 3 columns at column 2 gives
                                    // 8 > 5, so the range is cut from the top to 2..5. With end 4
                                    // instead, 4 <= 5, so the range counts as gone.
                                    if (startCol < currColIdx + count) {
                                        if (endCol != null && endCol <= currColIdx + count) {
                                            if ((!range.isStartRowRelative || !range.isEndRowRelative || !range.isStartColRelative || !range.isEndColRelative)) {
                                                namedExpression!!.isNamedRange = false
                                            }
                                            if (range.isStartRowRelative && range.isEndRowRelative && !range.isStartColRelative && range.isEndColRelative) {
                                                namedExpression!!.isNamedRange = false
                                            }
                                            return@update
                                        }
                                        if (range.isStartRowRelative && range.isEndRowRelative && !range.isStartColRelative && range.isEndColRelative) {
                                            namedExpression!!.isNamedRange = false
                                            return@update
                                        }
                                        if (!range.isStartColRelative) {
                                            range.startCol = currColIdx
                                        }
                                        if (!range.isEndColRelative) {
                                            range.endCol = endCol?.minus(count)
                                        }
                                        // Returning here keeps the shift branch below from
                                        // applying a second adjustment.
                                        return@update
                                    }
                                }
                                // As in the row version, a deletion starting exactly on the end
                                // column is handled here.
                                if (startCol != null && endCol != null && currColIdx > startCol && currColIdx <= endCol) {
                                    // With start 1 and end 6, deleting 2 columns at column 3 gives
                                    // 6 >= 5 and takes the else branch, so the end becomes 4.
                                    // Deleting 9 columns at column 3 cuts the end to 2.
                                    if (endCol < currColIdx + count) {
                                        if (!range.isEndColRelative) {
                                            var endColLength = currColIdx - 1
                                            range.endCol = endColLength
                                        }
                                    } else {
                                        if ((range.isStartRowRelative && range.isEndRowRelative && !range.isStartColRelative && range.isEndColRelative)) {
                                            namedExpression!!.isNamedRange = false
                                        }
                                        else if (!range.isEndColRelative) {
                                            var endColLength = endCol - count
                                            range.endCol = endColLength
                                        }
                                    }
                                } else if (startCol != null && currColIdx + count <= startCol) { // 7 <= 8
                                    if (!range.isStartColRelative) {
                                        var startColLength = startCol - count
                                        range.startCol = startColLength
                                    }
                                    if (!range.isEndColRelative) {
                                        range.endCol = endCol?.minus(count)
                                    }
                                }
                            }
                        }
                        generatedExp = namedExpression!!.genNamedExpWithRange(range, range_name)
                    }
                }
            }
            displayAllNR(it, currentRange)
        }
    }

    /**
     * Only the sheet reference is renamed, through onSheetRename. The sheet id stays the same, so
     * later id comparisons still match. Unlike the row and column edits, ranges on every sheet are
     * checked, not only those on the active sheet.
     */
    override fun renameSheet(renamedSheetId: String, newName: String, activeCellRange: Range<SelectionProps>) {
        val namedExpList = getNamedExpList()
        namedExpList?.let {
            it.forEach { namedExpression ->
                namedExpression?.let {
                    it.expRangesList?.forEach { range ->
                        var range_name = range.genRangeStringWithSheetName(activeCellRange)
                        if (range.sheetId == renamedSheetId) {
                            range.onSheetRename(newName)
                        }
                        // range_name was taken before onSheetRename, so it is built with the old
                        // sheet name.
                        generatedExp = it.genNamedExpWithRange(range, range_name)
                    }
                }
            }
            displayAllNR(it, activeCellRange)
        }
    }

    /*
     * Checks whether any range of the named expressions intersects the given range
     **/
    override fun isIntersects(range: Range<SelectionProps>, currentRange: Range<SelectionProps>): Boolean {
        // Ranges on every sheet are tested, and the relative flags are not consulted. Because
        // forEach is inline, the return inside it leaves the whole method at the first hit. An
        // empty map yields false.
        val namedExpList = getNamedExpList()
        namedExpList?.let {
            it.forEach { namedExpression ->
                namedExpression?.let {
                    it.expRangesList?.forEach { r ->
                        if (r.isIntersect(range)) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    override fun updateAllNamedExpressions() {
        TODO("Update all the named expression in the list with respect to active_cell_range when onTap is called")
    }
    /**
     * Moves or stretches ranges when cells are inserted over selectedRange and the cells below are
     * pushed down. A range qualifies only if both of its columns fall inside the selection's
     * columns. The shift is the selection height, getEndRow - getStartRow + 1.
     */
    override fun shiftCellsDown(selectedRange:Range<SelectionProps>,currentRange: Range<SelectionProps> ) {
        val namedExpList = getNamedExpList()
        namedExpList?.let {
            it.forEach { namedExpression ->
                namedExpression?.let {
                    it.expRangesList?.forEach { range ->
                        var range_name = range.genRangeStringWithSheetName(currentRange)
                        val namedRange = range.getNamedRange(currentRange)
                        val namedRangeSheetId = namedRange?.getSheetId()
                        if (namedRangeSheetId == workbook.activeSheetId  ) {
                            val startRow: Int? = if (!range.isStartRowRelative) range.startRow else null
                            val endRow: Int? = if (!range.isEndRowRelative) range.endRow else null
                            val startCol: Int? = if (!range.isStartColRelative) range.startCol else null
                            val endCol: Int? = if (!range.isEndColRelative) range.endCol else null
                            // Any relative bound reads as null, so a range with even one relative
                            // bound is never moved here.
                            if (startRow != null && endRow != null && endCol != null && startCol != null) {
                                val startColInSelectedRange=selectedRange.containsColumn(startCol)
                                val endColInSelectedRange=selectedRange.containsColumn(endCol)
                                // containsColumn is compared with true, so a null answer counts as
                                // outside. A selection that starts below endRow cannot affect the
                                // range.
                                if ( startColInSelectedRange == true && endColInSelectedRange == true && selectedRange.getStartRow() <= endRow) {
                                    // cells inserted above the range move it down, cells inserted inside it stretch it
                                    if(selectedRange.getStartRow() <= startRow){
                                        // Example: a range over rows 4..6 with a selection over
                                        // rows 2..3 (height 2) moves to 6..8.
                                        range.startRow = selectedRange.getEndRow() - selectedRange.getStartRow() +1 + startRow
                                        range.endRow = selectedRange.getEndRow() - selectedRange.getStartRow() +1+ endRow
                                    }
                                    else if  (selectedRange.getStartRow() > startRow) {
                                        // Example: a range over rows 4..6 with a selection over
                                        // rows 5..7 (height 3) keeps start 4 and ends at 9.
                                        range.endRow = selectedRange.getEndRow() - selectedRange.getStartRow() +1 + endRow
                                    }
                                }
                                // Regeneration happens here only for ranges with all four bounds
                                // absolute; the other shift methods regenerate for every range
                                // visited.
                                generatedExp = namedExpression!!.genNamedExpWithRange(range, range_name)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Column counterpart of shiftCellsDown. A range whose two rows both lie inside the selection's
     * rows moves right by the selection width when the selection starts at or left of it, or
     * widens when the selection starts inside it.
     */
    override fun shiftCellsRight(selectedRange:Range<SelectionProps>,currentRange: Range<SelectionProps> ) {
        val namedExpList = getNamedExpList()
        namedExpList?.let {
            it.forEach { namedExpression ->
                namedExpression?.let {
                    it.expRangesList?.forEach { range ->
                        var range_name = range.genRangeStringWithSheetName(currentRange)

                        val namedRange = range.getNamedRange(currentRange)
                        val namedRangeSheetId = namedRange?.getSheetId()
                        if (namedRangeSheetId == workbook.activeSheetId  ) {
                            val startRow: Int? = if (!range.isStartRowRelative) range.startRow else null
                            val endRow: Int? = if (!range.isEndRowRelative) range.endRow else null
                            val startCol: Int? = if (!range.isStartColRelative) range.startCol else null
                            val endCol: Int? = if (!range.isEndColRelative) range.endCol else null
                            if (startRow != null && endRow != null && endCol != null && startCol != null) {
                                val startRowInSelectedRange=selectedRange.containsRow(startRow)
                                val endRowInSelectedRange=selectedRange.containsRow(endRow)
                                if ( endRowInSelectedRange == true && startRowInSelectedRange == true && selectedRange.getStartCol() <= endCol) {
                                    // cells inserted left of the range move it right, cells inserted inside it stretch it
                                    if(selectedRange.getStartCol() <= startCol){
                                        // Example: columns 3..5 with a selection over columns 1..2
                                        // (width 2) become 5..7, while a selection over column 4
                                        // alone widens the range to 3..6.
                                        range.startCol = selectedRange.getEndCol() - selectedRange.getStartCol() +1 + startCol
                                        range.endCol = selectedRange.getEndCol() - selectedRange.getStartCol() +1+ endCol
                                    }
                                    else if  (selectedRange.getStartCol() > startCol) {
                                        range.endCol = selectedRange.getEndCol() - selectedRange.getStartCol() +1 + endCol
                                    }

                                }
                            }
                        }
                        // Unlike shiftCellsDown, this regenerates every range, including ranges
                        // the checks above skipped.
                        generatedExp = namedExpression!!.genNamedExpWithRange(range, range_name)
                    }
                }
            }
        }
    }
    /**
     * Handles removal of the cells in selectedRange when the cells below move up. As in
     * shiftCellsDown, only fully absolute ranges whose two columns lie in the selection's columns
     * qualify. In the examples below, h is the selection height, getEndRow - getStartRow + 1.
     */
    override fun shiftCellsUp(selectedRange:Range<SelectionProps>,currentRange: Range<SelectionProps> ) {
        val namedExpList = getNamedExpList()
        namedExpList?.let {
            it.forEach { namedExpression ->
                namedExpression?.let {
                    it.expRangesList?.forEach { range ->
                        var range_name = range.genRangeStringWithSheetName(currentRange)
                        val namedRange = range.getNamedRange(currentRange)
                        val namedRangeSheetId = namedRange?.getSheetId()
                        if (namedRangeSheetId == workbook.activeSheetId  ) {
                            val startRow: Int? = if (!range.isStartRowRelative) range.startRow else null
                            val endRow: Int? = if (!range.isEndRowRelative) range.endRow else null
                            val startCol: Int? = if (!range.isStartColRelative) range.startCol else null
                            val endCol: Int? = if (!range.isEndColRelative) range.endCol else null
                            if (startRow != null && endRow != null && endCol != null && startCol != null) {
                                val startColInSelectedRange=selectedRange.containsColumn(startCol)
                                val endColInSelectedRange=selectedRange.containsColumn(endCol)
                                if ( endColInSelectedRange == true && startColInSelectedRange == true && selectedRange.getStartRow() <= endRow) {
                                    // The selection starts at or above the range, and where it
                                    // ends picks the outcome. If it ends at or past the end row,
                                    // the range is gone and only isNamedRange changes. If it ends
                                    // strictly inside the range, the top is cut. If it ends at or
                                    // above the start row, the range shifts up.
                                    if (selectedRange.getStartRow() <= startRow) {
                                        if (selectedRange.getEndRow() >= endRow){
                                            namedExpression!!.isNamedRange = false
                                        }
                                        else if (selectedRange.getEndRow() < endRow && selectedRange.getEndRow() > startRow){
                                            //handling delete action inside a range when selectedRange and range intersect

                                            range.startRow = selectedRange.getStartRow()
                                            // Example: range 4..9 with selection 2..5 (h 4)
                                            // becomes 2..5, holding the surviving rows 6..9.
                                            range.endRow = endRow - (selectedRange.getEndRow() - selectedRange.getStartRow() + 1)
                                        }
                                        else if (selectedRange.getEndRow() <= startRow) {
                                            //handling delete action above a range
                                            range.startRow = startRow - (selectedRange.getEndRow() - selectedRange.getStartRow() + 1)
                                            // Example: range 4..9 with selection 1..2 (h 2)
                                            // becomes 2..7.
                                            range.endRow = endRow - (selectedRange.getEndRow() - selectedRange.getStartRow() + 1)
                                        }
                                    }
                                    else if (selectedRange.getStartRow() > startRow && selectedRange.getStartRow() <= endRow) {
                                        // The selection starts inside the range, so the start row
                                        // stays. Example for range 4..9: selection 6..7 (h 2)
                                        // gives end 7, and selection 8..12 runs past the end,
                                        // giving end 7 from getStartRow - 1.
                                        if (selectedRange.getEndRow() <= endRow) {
                                            //handling delete action inside a range , when rect is active

                                            range.endRow = endRow - (selectedRange.getEndRow() - selectedRange.getStartRow() + 1)
                                        }
                                        else if (selectedRange.getEndRow() > endRow) {
                                            //handling delete action below a  range
                                            range.endRow = selectedRange.getStartRow() - 1 
                                        }
                                    }
                                }
                            }
                        }
                        // Regenerated for every range visited, including ranges the checks above
                        // skipped.
                        generatedExp = namedExpression!!.genNamedExpWithRange(range, range_name)
                    }
                }
            }
        }
    }

    /**
     * Column counterpart of shiftCellsUp, with w as the selection width. A range whose two rows
     * lie in the selection's rows loses named-range status when fully covered, is cut from the
     * left when partly covered, moves left when the selection lies wholly to its left, and shrinks
     * when the selection starts inside it.
     */
    override fun shiftCellsLeft(selectedRange:Range<SelectionProps>,currentRange: Range<SelectionProps> ) {
        val namedExpList = getNamedExpList()
        namedExpList?.let {
            it.forEach { namedExpression ->
                namedExpression?.let {
                    it.expRangesList?.forEach { range ->
                        var range_name = range.genRangeStringWithSheetName(currentRange)
                        val namedRange = range.getNamedRange(currentRange)
                        val namedRangeSheetId = namedRange?.getSheetId()
                        if (namedRangeSheetId == workbook.activeSheetId  ) {
                            val startRow: Int? = if (!range.isStartRowRelative) range.startRow else null
                            val endRow: Int? = if (!range.isEndRowRelative) range.endRow else null
                            val startCol: Int? = if (!range.isStartColRelative) range.startCol else null
                            val endCol: Int? = if (!range.isEndColRelative) range.endCol else null
                            if (startRow != null && endRow != null && endCol != null && startCol != null) {
                                val startRowInSelectedRange=selectedRange.containsRow(startRow)
                                val endRowInSelectedRange=selectedRange.containsRow(endRow)
                                if ( endRowInSelectedRange == true && startRowInSelectedRange == true && selectedRange.getStartCol() <= endCol) {
                                    if (selectedRange.getStartCol() <= startCol) {
                                        if (selectedRange.getEndCol() >= endCol){
                                            namedExpression!!.isNamedRange = false
                                        }
                                        else if (selectedRange.getEndCol() < endCol && selectedRange.getEndCol() > startCol){
                                            //handling delete action inside a range when selectedRange and range intersect

                                            range.startCol = selectedRange.getStartCol()
                                            // Example: columns 3..8 with a selection over columns
                                            // 1..4 (w 4) become 1..4, holding the surviving
                                            // columns 5..8.
                                            range.endCol = endCol - (selectedRange.getEndCol() - selectedRange.getStartCol() + 1)
                                        }
                                        else if (selectedRange.getEndCol() <= startCol) {
                                            //handling delete action left of a range
                                            range.startCol = startCol - (selectedRange.getEndCol() - selectedRange.getStartCol() + 1)
                                            // Example: columns 5..8 with a selection over columns
                                            // 1..2 (w 2) become 3..6.
                                            range.endCol = endCol - (selectedRange.getEndCol() - selectedRange.getStartCol() + 1)
                                        }
                                    }
                                    else if (selectedRange.getStartCol() > startCol && selectedRange.getStartCol() <= endCol) {
                                        // Example for columns 3..8: selection 5..6 gives end 6,
                                        // and selection 7..10 gives end 6 from getStartCol - 1.
                                        if (selectedRange.getEndCol() <= endCol) {
                                            //handling delete action inside a range , when rect is active

                                            range.endCol = endCol - (selectedRange.getEndCol() - selectedRange.getStartCol() + 1)
                                        }
                                        else if (selectedRange.getEndCol() > endCol) {
                                            //handling delete action right of a range
                                            range.endCol = selectedRange.getStartCol() - 1 
                                        }
                                    }
                                }
                            }
                        }
                        generatedExp = namedExpression!!.genNamedExpWithRange(range, range_name)
                    }
                }
            }
        }
    }

    /**
     * Touches only expressions still flagged as named ranges. A matching range gets its sheet id
     * set to an empty string and is regenerated with an empty name string. The returned text is
     * not kept in generatedExp, and unlike onSheetDelete the expression is not switched via
     * setAsExpression.
     */
    override fun changeSheetNameUponDeletion(sheetId: String?) {
        val namedExpList = getNamedExpList()
        namedExpList?.forEach { namedExpression ->
            namedExpression?.let {
                it.expRangesList?.forEach { range ->
                    if (it.isNamedRange && range.sheetId == sheetId) {
                        range.sheetId = ""
                        //Changing the name as well for named range only
                        it.genNamedExpWithRange(range,"")
                    }
                }
            }
        }
    }
}
