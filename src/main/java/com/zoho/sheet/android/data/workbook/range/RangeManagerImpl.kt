/*
 * Holds a list of rectangular ranges, each given by start and end row and column, and keeps them
 * in step with sheet edits: row and column inserts and deletes, cell shifts in four directions,
 * and cutting out an area. Ranges enter through addRange, which the two merge add methods simply
 * forward to. Lookups scan the list for containment or intersection, and the parent lookups walk
 * from the newest entry backwards. Inserts and deletes edit the stored range objects in place,
 * while the shiftCells methods and the public splitRange build a fresh CopyOnWriteArrayList and
 * swap it into the field at the end. Each shiftCells method cuts every stored range into the part
 * that stays put and the part that overlaps the shifted band, and hands that part to a private
 * shift helper, which returns zero, one or two replacement pieces.
 */
package com.zoho.sheet.android.data.workbook.range

import java.util.concurrent.CopyOnWriteArrayList

/**
 * T is only carried through to Range<T> and RangeImpl<T>; no method here reads it or depends on
 * it.
 */
class RangeManagerImpl<T> : RangeManager<T> {
    private val TAG = RangeManagerImpl::class.java.simpleName
    /**
     * Reassigned by splitRange and the shiftCells methods rather than edited, so a list obtained
     * earlier from getRangeList keeps the old contents after those calls. Being copy-on-write,
     * every for loop below walks a snapshot, which is why removing from rangeList inside a loop
     * over it does not disturb that loop.
     */
    private var rangeList: CopyOnWriteArrayList<Range<T>> = CopyOnWriteArrayList<Range<T>>()

    /**
     * Returns the live list, so adds or removes made by the caller change this manager's state
     * until the next call that swaps the field.
     */
    override fun getRangeList(): CopyOnWriteArrayList<Range<T>> = rangeList

    private fun printAllRanges() {
        for (range in rangeList) {
            StringBuilder("<").append(range).append("> ")
        }
    }

    /**
     * Moves one range down to make room for count rows inserted at rowidx and returns its
     * replacement pieces. A range starting at or after rowidx moves whole; one that contains
     * rowidx is cut into the rows above rowidx, left in place, and the rest, pushed count rows
     * down; anything else comes back unchanged. For rows 5..9 with rowidx 7 and count 3, where
     * containsRow(7) holds, the result is rows 5..6 and 10..12, leaving 7..9 empty.
     */
    private fun shiftDown(rowidx: Int, count: Int, r: Range<T>): MutableList<Range<T>> {
        val tmprangeList: MutableList<Range<T>> = ArrayList()
        if (rowidx <= r.startRow) {
            tmprangeList.add(RangeImpl<T>(r.startRow + count, r.startCol, r.endRow + count, r.endCol))
        } else if (r.containsRow(rowidx)) {
            tmprangeList.add(RangeImpl<T>(r.startRow, r.startCol, rowidx - 1, r.endCol))
            tmprangeList.add(RangeImpl<T>(rowidx + count, r.startCol, r.endRow + count, r.endCol))
        } else {
            tmprangeList.add(r)
        }
        return tmprangeList
    }

    /**
     * Returns what remains of one range after count columns starting at colidx are removed and the
     * cells to their right slide left. The two flags say whether the range contains colidx and
     * colidx + count; their combinations, plus the case of a range lying wholly after colidx,
     * choose the pieces. An empty branch means nothing of the range survives and an empty list is
     * returned. Ranges lying wholly before colidx come back as the same object.
     */
    private fun shiftLeft(colidx: Int, count: Int, r: Range<T>): MutableList<Range<T>> {
        val tmprangeList: MutableList<Range<T>> = ArrayList()
        val isSSCol: Boolean = r.containsColumn(colidx)
        val isESCol: Boolean = r.containsColumn((colidx + count))
        if (isSSCol && isESCol) {
            // The range spans exactly colidx to colidx + count, so it is dropped.
            if (colidx == r.startCol && colidx + count == r.endCol) {
            } else if (colidx == r.startCol) { // colidx --startcol
                // The range starts at colidx: it keeps its start and loses count columns from its
                // end.
                tmprangeList.add(RangeImpl<T>(r.startRow, colidx, r.endRow, r.endCol - count))
            } else if (colidx + count == r.endCol) { // endcol ---colidx
                tmprangeList.add(RangeImpl<T>(r.startRow, r.startCol, r.endRow, colidx - 1))
            } else { // startcol --colidx--colSpan-- endcol
                // Two pieces: the columns before colidx, and a piece from colidx to endCol -
                // count. For columns 2..10 with colidx 5 and count 2, where both flags hold, that
                // gives 2..4 and 5..8.
                tmprangeList.add(RangeImpl<T>(r.startRow, r.startCol, r.endRow, colidx - 1))
                tmprangeList.add(RangeImpl<T>(r.startRow, colidx, r.endRow, r.endCol - count))
            }
        } else if (isSSCol) { // startcol --colidx----endcol
            // The range starts at colidx but does not contain colidx + count, so none of it
            // survives.
            if (colidx == r.startCol) {
            } else {
                tmprangeList.add(RangeImpl<T>(r.startRow, r.startCol, r.endRow, colidx - 1))
            }
        } else if (isESCol) { // startcol ---colidx--endcol
            // A range ending exactly at colidx + count is dropped; otherwise its columns after the
            // removed block are re-based to start at colidx.
            if (colidx + count == r.endCol) {
            } else {
                tmprangeList.add(RangeImpl<T>(r.startRow, colidx, r.endRow, r.endCol - count))
            }
        } else if (colidx < r.startCol) { // whole range lies after the removed columns
            // Example: columns 8..9 with colidx 3 and count 2, neither flag holding, become 6..7.
            tmprangeList.add(RangeImpl<T>(r.startRow, r.startCol - count, r.endRow, r.endCol - count))
        } else {
            tmprangeList.add(r)
        }
        return tmprangeList
    }

    /**
     * Makes room for count columns inserted at colidx. A range starting at or after colidx is
     * moved by changing r's own columns, so the caller's object is returned. A range containing
     * colidx is split into a left piece ending at colidx - 1 and a right piece starting at colidx
     * + count; otherwise r is returned untouched. For columns 3..6 with colidx 5 and count 2,
     * where containsColumn(5) holds, the pieces are 3..4 and 7..8.
     */
    private fun shiftRight(colidx: Int, count: Int, r: Range<T>): MutableList<Range<T>> {
        var tmprangeList: MutableList<Range<T>> = ArrayList()
        if (colidx <= r.startCol) {
            r.startCol += count
            r.endCol += count
            tmprangeList.add(r)
        } else if (r.containsColumn(colidx)) {
            val a: Range<T> = RangeImpl<T>(r.startRow, r.startCol, r.endRow, colidx - 1)
            val b: Range<T> = RangeImpl<T>(r.startRow, colidx + count, r.endRow, r.endCol + count)
            tmprangeList.add(a)
            tmprangeList.add(b)
        } else {
            tmprangeList.add(r)
        }
        return tmprangeList
    }

    /**
     * Row counterpart of shiftLeft: returns what is left of r after count rows from rowidx are
     * removed and the rows below move up, using whether r contains rowidx and rowidx + count to
     * pick the pieces. Empty branches drop r entirely. For rows 2..10 with rowidx 5 and count 2,
     * where both rows are contained, the pieces are rows 2..4 and 5..8.
     */
    private fun shiftUp(rowidx: Int, count: Int, r: Range<T>): MutableList<Range<T>> {
        var tmprangeList: MutableList<Range<T>> = ArrayList()
        val isSSRow: Boolean = r.containsRow(rowidx)
        val isESRow: Boolean = r.containsRow(rowidx + count)
        if (isSSRow && isESRow) {
            // The range covers exactly rowidx to rowidx + count, so nothing of it remains.
            if (rowidx == r.startRow && rowidx + count == r.endRow) {
            } else if (rowidx == r.startRow) {
                tmprangeList.add(RangeImpl<T>(rowidx, r.startCol, r.endRow - count, r.endCol))
            } else if (rowidx + count == r.endRow) {
                tmprangeList.add(RangeImpl<T>(r.startRow, r.startCol, rowidx - 1, r.endCol))
            } else {
                tmprangeList.add(RangeImpl<T>(r.startRow, r.startCol, rowidx - 1, r.endCol))
                tmprangeList.add(RangeImpl<T>(rowidx, r.startCol, r.endRow - count, r.endCol))
            }
        } else if (isSSRow) {
            // The range starts at rowidx and does not contain rowidx + count, so it is dropped.
            if (rowidx == r.startRow) {
            } else {
                tmprangeList.add(RangeImpl<T>(r.startRow, r.startCol, rowidx - 1, r.endCol))
            }
        } else if (isESRow) {
            // A range ending exactly at rowidx + count is dropped; otherwise the part after the
            // removed rows is re-based to start at rowidx.
            if (rowidx + count == r.endRow) {
            } else {
                tmprangeList.add(RangeImpl<T>(rowidx, r.startCol, r.endRow - count, r.endCol))
            }
        } else if (rowidx < r.startRow) { // whole range lies below the removed rows
            // Example: rows 8..9 with rowidx 3 and count 2, neither row contained, become rows
            // 6..7.
            tmprangeList.add(RangeImpl<T>(r.startRow - count, r.startCol, r.endRow - count, r.endCol))
        } else {
            tmprangeList.add(r)
        }
        return tmprangeList
    }

    /**
     * Stored the same way as any other range; nothing here tells the merge kinds apart once they
     * are added.
     */
    override fun addMergeAcrossRange(range: Range<T>) {
        addRange(range)
    }

    override fun addMergeRange(range: Range<T>) {
        addRange(range)
    }

    /**
     * Appends without checking for duplicates or overlap, so equal or overlapping ranges can be
     * stored more than once.
     */
    override fun addRange(range: Range<T>) {
        rangeList.add(range)
    }

    /**
     * Adjusts every stored range in place for the deletion of count columns starting at col, that
     * is columns col..col + count - 1. A range whose start falls in the deleted block is removed
     * if it also ends inside the block; otherwise it restarts at col and shrinks. A range that
     * starts before col and reaches it is trimmed at its end, a range fully after the block slides
     * left by count, and one fully before it is untouched.
     */
    override fun deleteCol(col: Int, count: Int) {
        for (range in rangeList) {
            val startCol: Int = range.startCol
            val endCol: Int = range.endCol
            // With col 5 and count 2, deleting 5..6: range 5..6 is removed, 6..9 becomes 5..7,
            // 3..9 becomes 3..7, 3..5 becomes 3..4, and 10..12 becomes 8..10.
            if (col <= startCol && col + count > startCol) {
                if (endCol < col + count) {
                    // The loop walks a snapshot of the copy-on-write list, so this removal does
                    // not skip or repeat later ranges.
                    rangeList.remove(range)
                } else {
                    range.startCol = (col)
                    range.endCol = ((endCol - count))
                }
            } else if (startCol + 1 <= col && endCol >= col) {
                if (endCol < col + count) {
                    range.endCol = (col - 1)
                } else {
                    range.endCol = ((endCol - count))
                }
            } else if (col + count <= startCol) {
                range.startCol = ((startCol - count))
                range.endCol = ((endCol - count))
            }
        }
    }

    /**
     * Row version of deleteCol with the same branches. Deleting 4 rows from row 3, that is rows
     * 3..6, turns rows 2..8 into 2..4 and rows 5..9 into 3..5, removes rows 4..6, and moves rows
     * 7..9 to 3..5.
     */
    override fun deleteRow(row: Int, count: Int) {
        for (range in rangeList) {
            val startRow: Int = range.startRow
            val endRow: Int = range.endRow
            if (row <= startRow && row + count > startRow) {
                if (endRow < row + count) {
                    rangeList.remove(range)
                } else {
                    range.startRow = (row)
                    range.endRow = ((endRow - count))
                }
            } else if (startRow + 1 <= row && endRow >= row) {
                if (endRow < row + count) {
                    range.endRow = (row - 1)
                } else {
                    range.endRow = ((endRow - count))
                }
            } else if (row + count <= startRow) {
                range.startRow = ((startRow - count))
                range.endRow = ((endRow - count))
            }
        }
    }

    override fun getExtendedColRange(range: Range<T>): Range<T>? {
        return null
    }

    /**
     * Grows the given range by union with every stored range that isNonSubsetIntersects reports
     * for it, and returns that same object, so the caller's range is changed. Null entries in the
     * list are skipped. The loop ends only once a full pass finds no stored range that still
     * qualifies.
     */
    override fun getExtendedRange(range: Range<T>): Range<T>? {
        var iterator = rangeList.iterator()
        while (iterator.hasNext()) {
            val checkrange = iterator.next()
            if (checkrange != null && range.isNonSubsetIntersects(checkrange)) {
                range.union(checkrange)
                // the grown range may now touch ranges already passed, so scan again
                iterator = rangeList.iterator()
            }
        }
        return (range)
    }

    /**
     * Like getExtendedRange, but only reacts to stored ranges that intersect and also stick out
     * past the given range's columns on either side. For those it calls getRowRange on the given
     * range, then rescans. The given object is returned, changed in place by those calls.
     */
    override fun getExtendedRowRange(range: Range<T>): Range<T>? {
        var iterator = rangeList.iterator()
        while (iterator.hasNext()) {
            val checkrange = iterator.next()
            if (range.isNonSubsetIntersects(checkrange) && (range.endCol < checkrange.endCol || range.startCol > checkrange.startCol)) {
                range.getRowRange(checkrange)
                // the grown range may now touch ranges already passed, so scan again
                iterator = rangeList.iterator()
            }
        }
        return (range)
    }

    /**
     * Collects the stored ranges for which isIntersect holds against the argument; the result is
     * an empty list, not null, when none do.
     */
    override fun getIntersectedRanges(range: Range<T>): List<Range<T>>? {
        val list: MutableList<Range<T>> = ArrayList()
        for (checkrange in rangeList) {
            if (checkrange.isIntersect(range)) {
                list.add(checkrange)
            }
        }
        return list
    }

    /**
     * Walks from the end of the list, so the most recently added range containing the cell wins.
     * The result is a new one-row range on the cell's row spanning that range's columns: a stored
     * range rows 2..5 cols 1..4 and cell (3, 2) give row 3, cols 1..4.
     */
    override fun getMergeAcrossParentRange(row: Int, col: Int): Range<T>? {
        var i = rangeList.size
        while (--i >= 0) {
            val range = rangeList[i]
            if (range.containsColumn(col) && range.containsRow(row)) {
                return (RangeImpl<T>(row, range.startCol, row, range.endCol))
            }
        }
        return null
    }

    override fun getNonSubsetIntersectedRanges(range: Range<T>): List<Range<T>>? {
        val list: MutableList<Range<T>> = ArrayList()
        for (checkrange in rangeList) {
            if (checkrange.isNonSubsetIntersects(range)) {
                list.add(checkrange)
            }
        }
        return list
    }

    /**
     * Scans newest-first like getMergeAcrossParentRange, but returns the stored range object
     * itself, so changes to it alter this manager's state.
     */
    override fun getParentRange(row: Int, col: Int): Range<T>? {
        try {
            var i = rangeList.size
            while (--i >= 0) {
                val range = rangeList[i]
                if (range.containsColumn(col) && range.containsRow(row)) {
                    return range
                }
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            // the list shrank while it was being read; treat as not found
        }
        return null
    }

    /**
     * Unlike the parent lookups, collects every stored range covering the cell, in list order; the
     * list is empty when none does.
     */
    override fun getRange(row: Int, col: Int): MutableList<Range<T>>? {
        val checkranges: MutableList<Range<T>> = ArrayList()
        for (checkrange in rangeList) {
            if (checkrange.containsRow(row) && checkrange.containsColumn(col)) {
                checkranges.add(checkrange)
            }
        }
        return checkranges
    }

    override fun getSizeOfMasterList(): Int {
        return rangeList.size
    }

    /**
     * Collects each stored range for which range.isSubset(checkrange) holds; getSupersets below
     * makes the same test with the arguments swapped.
     */
    override fun getSubsets(range: Range<T>): MutableList<Range<T>>? {
        val checkranges: MutableList<Range<T>> = ArrayList()
        for (checkrange in rangeList) {
            if (range.isSubset(checkrange)) {
                checkranges.add(checkrange)
            }
        }
        return checkranges
    }

    override fun getSupersets(range: Range<T>): MutableList<Range<T>>? {
        val checkranges: MutableList<Range<T>> = ArrayList()
        for (checkrange in rangeList) {
            if (checkrange.isSubset(range)) {
                checkranges.add(checkrange)
            }
        }
        return checkranges
    }

    /**
     * Inserting count columns at col moves ranges starting at or after col to the right and
     * stretches ranges that straddle col; ranges ending before col stay. With col 4 and count 2,
     * columns 4..6 become 6..8, 2..5 becomes 2..7, and 1..3 is unchanged.
     */
    override fun insertCol(col: Int, count: Int) {
        for (range in rangeList) {
            if (col <= range.startCol) {
                range.startCol += count
                range.endCol += count
            } else if (col <= range.endCol) {
                range.endCol += count
            }
        }
    }

    /**
     * Row form of insertCol: with row 6 and count 2, rows 4..8 become 4..10, rows 6..9 become
     * 8..11, and rows 1..5 stay.
     */
    override fun insertRow(row: Int, count: Int) {
        for (range in rangeList) {
            val startRow: Int = range.startRow
            val endRow: Int = range.endRow
            if (row <= startRow) {
                range.startRow += count
                range.endRow += count
            } else if (row <= endRow) {
                range.endRow += count
            }
        }
    }

    /**
     * Builds a probe copy of range and, for each stored range in turn, sets the probe's end row to
     * that range's end row before the isIntersect test. The probe therefore reaches from
     * range.startRow to the candidate's last row. It is reused, so each iteration overwrites the
     * previous end row. Returns true on the first hit.
     */
    override fun isColShiftIntersects(range: WRange<T>, name: String): Boolean {
        val newRange: RangeImpl<T> = WRangeImpl<T>(name, range.startRow, range.startCol, range.endRow, range.endCol)
        for (checkrange in rangeList) {
            newRange.endRow = (checkrange.endRow)
            if (checkrange.isIntersect(newRange)) {
                return true
            }
        }
        return false
    }

    /**
     * Uses a probe copy of range whose rows are stretched toward each stored range before testing.
     * If the probe starts above the candidate, its end row becomes the candidate's end row; if it
     * starts below the candidate's end, its start row becomes the candidate's start row. These
     * edits accumulate on the single probe, so later tests use a probe widened by earlier
     * candidates.
     */
    override fun isDelColIntersects(range: WRange<T>, name: String): Boolean {
        val newRange: RangeImpl<T> = WRangeImpl<T>(
            name,
            range.startRow,
            range.startCol,
            range.endRow,
            range.endCol
        )
        for (checkrange in rangeList) {
            if (newRange.startRow < checkrange.startRow) {
                newRange.endRow = (checkrange.endRow)
            } else if (newRange.startRow > checkrange.endRow) {
                newRange.startRow = (checkrange.startRow)
            }
            if (checkrange.isIntersect(newRange)) {
                return true
            }
        }
        return false
    }

    /**
     * Column-side counterpart of isDelColIntersects, with one accumulating probe. A probe starting
     * left of a candidate takes the candidate's end column, and one starting right of it takes the
     * candidate's start column; then isIntersect decides.
     */
    override fun isDelRowIntersects(range: WRange<T>, name: String): Boolean {
        val newRange: RangeImpl<T> = WRangeImpl<T>(
            name,
            range.startRow,
            range.startCol,
            range.endRow,
            range.endCol
        )
        for (checkrange in rangeList) {
            if (newRange.startCol < checkrange.startCol) {
                newRange.endCol = (checkrange.endCol)
            } else if (newRange.startCol > checkrange.startCol) {
                newRange.startCol = (checkrange.startCol)
            }
            if (checkrange.isIntersect(newRange)) {
                return true
            }
        }
        return false
    }

    /**
     * True as soon as any stored range covers the cell; the same test as getRange, without
     * building the list.
     */
    override fun isExists(row: Int, col: Int): Boolean {
        for (checkrange in rangeList) {
            if (checkrange.containsRow(row) && checkrange.containsColumn(col)) {
                return true
            }
        }
        return false
    }

    /**
     * Uses the same probe widening as isDelColIntersects, except that the whole check returns
     * false the moment it reaches a stored range whose start column equals range.startCol. That
     * range and any later ones are not tested. Ranges earlier in the list can still produce true.
     */
    override fun isInsertColIntersects(range: WRange<T>, name: String): Boolean {
        val newRange: RangeImpl<T> = WRangeImpl<T>(
            name,
            range.startRow,
            range.startCol,
            range.endRow,
            range.endCol
        )
        for (checkrange in rangeList) {
            if (checkrange.startCol == range.startCol) {
                return false
            }
            if (newRange.startRow < checkrange.startRow) {
                newRange.endRow = (checkrange.endRow)
            } else if (newRange.startRow > checkrange.endRow) {
                newRange.startRow = (checkrange.startRow)
            }
            if (checkrange.isIntersect(newRange)) {
                return true
            }
        }
        return false
    }

    /**
     * Mirror of isInsertColIntersects: returns false on the first stored range starting on
     * range.startRow. Otherwise it widens the probe's columns toward each candidate before the
     * isIntersect test.
     */
    override fun isInsertRowIntersects(range: WRange<T>, name: String): Boolean {
        val newRange: RangeImpl<T> = WRangeImpl<T>(
            name,
            range.startRow,
            range.startCol,
            range.endRow,
            range.endCol
        )
        for (checkrange in rangeList) {
            if (checkrange.startRow == range.startRow) {
                return false
            }
            if (newRange.startCol < checkrange.startCol) {
                newRange.endCol = (checkrange.endCol)
            } else if (newRange.startCol > checkrange.startCol) {
                newRange.startCol = (checkrange.startCol)
            }
            if (checkrange.isIntersect(newRange)) {
                return true
            }
        }
        return false
    }

    /**
     * Takes Range<*>, so a range of any element type can be checked against the stored ones.
     */
    override fun isIntersects(range: Range<*>): Boolean {
        for (checkrange in rangeList) {
            if (checkrange.isIntersect(range)) {
                return true
            }
        }
        return false
    }

    /**
     * Counts isEquals as a hit alongside isIntersect.
     */
    override fun isListIntersects(range: Range<T>): Boolean {
        if (rangeList.size > 0) {
            for (checkrange in rangeList) {
                if (checkrange.isEquals(range) || checkrange.isIntersect(range)) {
                    return true
                }
            }
        }
        return false
    }

    override fun isNonBaseXists(row: Int, col: Int): Boolean {
        return false
    }

    /**
     * Here the argument's isNonSubsetIntersects is called with each stored range, the reverse of
     * getNonSubsetIntersectedRanges, which calls it on the stored range.
     */
    override fun isNonSubsetIntersects(range: Range<T>): Boolean {
        for (checkrange in rangeList) {
            if (range.isNonSubsetIntersects(checkrange)) {
                return true
            }
        }
        return false
    }

    /**
     * Row-direction twin of isColShiftIntersects: the reused probe's end column is set to each
     * candidate's end column before testing.
     */
    override fun isRowShiftIntersects(range: WRange<T>, name: String): Boolean {
        val newRange: RangeImpl<T> = WRangeImpl<T>(name, range.startRow, range.startCol, range.endRow, range.endCol)
        for (checkrange in rangeList) {
            newRange.endCol = (checkrange.endCol)
            if (checkrange.isIntersect(newRange)) {
                return true
            }
        }
        return false
    }

    /**
     * Cuts the given area out of every stored range it intersects, through the public splitRange.
     */
    override fun removeIntersectRange(range: Range<T>) {
        splitRange(range)
    }

    /**
     * For each stored range equal to or intersecting range, first re-adds it as per-column strips
     * with the covered rows left out (private splitRange), then removes the original. The strips
     * are appended to rangeList, but the loop walks a snapshot, so they are not revisited here.
     */
    override fun removeIntersectingRange(range: Range<T>) {
        for (checkrange in rangeList) {
            if (range.isEquals(checkrange) || range.isIntersect(checkrange)) {
                splitRange(range, checkrange)
                rangeList.remove(checkrange)
            }
        }
    }

    /**
     * Drops every stored range that equals or intersects range; no pieces are kept.
     */
    override fun removeRange(range: Range<T>) {
        for (checkrange in rangeList) {
            if (range.isEquals(checkrange) || range.isIntersect(checkrange)) {
                rangeList.remove(checkrange)
            }
        }
    }

    /**
     * Empties the current list in place, so a list handed out earlier by getRangeList also becomes
     * empty.
     */
    override fun reset() {
        rangeList.clear()
    }

    /**
     * Rebuilds the list for inserting cells over the selection's columns and pushing them down by
     * spr.rowSpan + 1 rows from spr.startRow. Each stored range is classified by whether it
     * contains the selection's first and last column. Columns outside the selection are copied
     * unchanged, and only the slice inside the selection's columns goes through shiftDown, which
     * may split it at spr.startRow. Ranges lying strictly within the selection's columns shift
     * whole, and all others are copied as they are.
     */
    override fun shiftCellsDown(range: Range<T>) {
        // A null orderedRange throws here, before anything is built, so the stored list stays as
        // it was.
        val spr = range.orderedRange!!
        val newrangeList = CopyOnWriteArrayList<Range<T>>()
        for (checkrange in rangeList) {
            val isSCCol: Boolean = checkrange.containsColumn(spr.startCol)
            val isECCol: Boolean = checkrange.containsColumn(spr.endCol)
            val checkranges: Range<T> = checkrange.orderedRange!!
            // Example: a stored range cols 1..6 and a selection cols 3..4. Both edges are inside,
            // so cols 1..2 and 5..6 are kept as they are and cols 3..4 are passed to shiftDown.
            if (isSCCol && isECCol) {
                // keep the column parts outside the shifted columns in place
                if (spr.startCol == checkranges.startCol && spr.endCol == checkranges.endCol) {
                } else if (spr.startCol == checkranges.startCol) {
                    newrangeList.add(RangeImpl<T>(checkranges.startRow, spr.endCol + 1, checkranges.endRow, checkranges.endCol))
                } else if (spr.endCol == checkranges.endCol) {
                    newrangeList.add(RangeImpl<T>(checkranges.startRow, checkranges.startCol, checkranges.endRow, spr.startCol - 1))
                } else {
                    newrangeList.add(RangeImpl<T>(checkranges.startRow, checkranges.startCol, checkranges.endRow, spr.startCol - 1))
                    newrangeList.add(RangeImpl<T>(checkranges.startRow, spr.endCol + 1, checkranges.endRow, checkranges.endCol))
                }
                // Only the columns shared with the selection move; with the side pieces above, one
                // stored range can end up as up to four ranges.
                val overlap: Range<T> = RangeImpl<T>(checkranges.startRow, spr.startCol, checkranges.endRow, spr.endCol)
                newrangeList.addAll(shiftDown(spr.startRow, spr.rowSpan + 1, overlap))
            } else if (isSCCol) {
                // The range starts left of the selection and ends inside it: columns left of
                // spr.startCol stay, and the rest from spr.startCol moves.
                if (spr.startCol > checkranges.startCol) newrangeList.add(
                    RangeImpl<T>(
                        checkranges.startRow,
                        checkranges.startCol,
                        checkranges.endRow,
                        spr.startCol - 1
                    )
                )
                val overlap: Range<T> = RangeImpl<T>(
                    checkranges.startRow,
                    spr.startCol,
                    checkranges.endRow,
                    checkranges.endCol
                )
                newrangeList.addAll(shiftDown(spr.startRow, spr.rowSpan + 1, overlap))
            } else if (isECCol) {
                // The range contains the selection's last column but not its first: columns after
                // spr.endCol stay unless the range ends right at spr.endCol.
                if (spr.endCol == checkranges.endCol) {
                } else newrangeList.add(
                    RangeImpl<T>(
                        checkranges.startRow,
                        spr.endCol + 1,
                        checkranges.endRow,
                        checkranges.endCol
                    )
                )
                val overlap: Range<T> = RangeImpl<T>(
                    checkranges.startRow,
                    checkranges.startCol,
                    checkranges.endRow,
                    spr.endCol
                )
                newrangeList.addAll(shiftDown(spr.startRow, spr.rowSpan + 1, overlap))
            } else if (spr.startCol < checkranges.startCol && checkranges.endCol < spr.endCol) {
                newrangeList.addAll(shiftDown(spr.startRow, spr.rowSpan + 1, checkranges))
            } else newrangeList.add(checkranges)
        }
        // The rebuilt list replaces the field only after every range is processed; a list obtained
        // from getRangeList before this call keeps the old ranges.
        rangeList = (newrangeList)
        printAllRanges()
    }

    /**
     * Rebuilds the list for deleting the selected cells and pulling the cells to their right to
     * the left. It mirrors shiftCellsDown with rows and columns swapped. Each stored range keeps
     * its rows outside the selection's rows untouched, and the slice inside them goes through
     * shiftLeft with colidx range.startCol and count range.colSpan + 1.
     */
    override fun shiftCellsLeft(range: Range<T>) {
        var newrangeList = CopyOnWriteArrayList<Range<T>>()
        for (checkrange in rangeList) {
            val isSSRow: Boolean = checkrange.containsRow(range.startRow)
            val isESRow: Boolean = checkrange.containsRow(range.endRow)
            val checkranges: Range<T> = checkrange.orderedRange!!
            if (isSSRow && isESRow) {
                // keep the row parts outside the shifted rows in place
                if (range.startRow == checkranges.startRow && range.endRow == checkranges.endRow) {
                } else if (range.startRow == checkranges.startRow) {
                    newrangeList.add(
                        RangeImpl<T>(
                            range.endRow + 1,
                            checkranges.startCol,
                            checkranges.endRow,
                            checkranges.endCol
                        )
                    )
                } else if (range.endRow == checkranges.endRow) {
                    newrangeList.add(
                        RangeImpl<T>(
                            checkranges.startRow,
                            checkranges.startCol,
                            range.startRow - 1,
                            checkranges.endCol
                        )
                    )
                } else {
                    newrangeList.add(
                        RangeImpl<T>(
                            checkranges.startRow,
                            checkranges.startCol,
                            range.startRow - 1,
                            checkranges.endCol
                        )
                    )
                    newrangeList.add(
                        RangeImpl<T>(
                            range.endRow + 1,
                            checkranges.startCol,
                            checkranges.endRow,
                            checkranges.endCol
                        )
                    )
                }
                val overlap: Range<T> = RangeImpl<T>(
                    range.startRow,
                    checkranges.startCol,
                    range.endRow,
                    checkranges.endCol
                )
                // shiftLeft can return an empty list, in which case this slice simply disappears
                // from the rebuilt list.
                newrangeList.addAll(shiftLeft(range.startCol, range.colSpan + 1, overlap))
            } else if (isSSRow) {
                // The range reaches above the selection: rows before range.startRow are kept where
                // they are.
                if (range.startRow > checkranges.startRow) newrangeList.add(
                    RangeImpl<T>(
                        checkranges.startRow,
                        checkranges.startCol,
                        range.startRow - 1,
                        checkranges.endCol
                    )
                )
                val overlap: Range<T> = RangeImpl<T>(
                    range.startRow,
                    checkranges.startCol,
                    checkranges.endRow,
                    checkranges.endCol
                )
                newrangeList.addAll(shiftLeft(range.startCol, range.colSpan + 1, overlap))
            } else if (isESRow) {
                // The range continues below the selection: rows after range.endRow are kept where
                // they are.
                if (range.endRow < checkranges.endRow) newrangeList.add(
                    RangeImpl<T>(
                        range.endRow + 1,
                        checkranges.startCol,
                        checkranges.endRow,
                        checkranges.endCol
                    )
                )
                val overlap: Range<T> = RangeImpl<T>(
                    checkranges.startRow,
                    checkranges.startCol,
                    range.endRow,
                    checkranges.endCol
                )
                newrangeList.addAll(shiftLeft(range.startCol, range.colSpan + 1, overlap))
            } else if (range.startRow < checkranges.startRow && checkranges.endRow < range.endRow) {
                newrangeList.addAll(shiftLeft(range.startCol, range.colSpan + 1, checkranges))
            } else newrangeList.add(checkranges)
        }
        rangeList = (newrangeList)
        printAllRanges()
    }

    /**
     * Rebuilds the list for inserting cells at the ordered selection and pushing cells right by
     * original.colSpan + 1 columns from original.startCol. Rows of each stored range outside the
     * selection's rows are copied unchanged, and the rows inside are handed to shiftRight, which
     * moves or splits them.
     */
    override fun shiftCellsRight(range: Range<T>) {
        var original = range
        // Later code reads only original, so every edge comes from the ordered form; a null
        // orderedRange throws here.
        original = original.orderedRange!!
        var newrangeList = CopyOnWriteArrayList<Range<T>>()
        for (checkrange in rangeList) {
            val isSSRow: Boolean = checkrange.containsRow(original.startRow)
            val isESRow: Boolean = checkrange.containsRow(original.endRow)
            val checkranges: Range<T> = checkrange.orderedRange!!
            if (isSSRow && isESRow) {
                // keep the row parts outside the shifted rows in place
                if (original.startRow == checkranges.startRow && original.endRow == checkranges.endRow) {
                } else if (original.startRow == checkranges.startRow) {
                    newrangeList.add(
                        RangeImpl<T>(
                            original.endRow + 1,
                            checkranges.startCol,
                            checkranges.endRow,
                            checkranges.endCol
                        )
                    )
                } else if (original.endRow == checkranges.endRow) {
                    newrangeList.add(
                        RangeImpl<T>(
                            checkranges.startRow,
                            checkranges.startCol,
                            original.startRow - 1,
                            checkranges.endCol
                        )
                    )
                } else {
                    newrangeList.add(
                        RangeImpl<T>(
                            checkranges.startRow,
                            checkranges.startCol,
                            original.startRow - 1,
                            checkranges.endCol
                        )
                    )
                    newrangeList.add(
                        RangeImpl<T>(
                            original.endRow + 1,
                            checkranges.startCol,
                            checkranges.endRow,
                            checkranges.endCol
                        )
                    )
                }
                val overlap: Range<T> = RangeImpl<T>(
                    original.startRow,
                    checkranges.startCol,
                    original.endRow,
                    checkranges.endCol
                )
                newrangeList.addAll(shiftRight(original.startCol, original.colSpan + 1, overlap))
            } else if (isSSRow) {
                if (original.startRow != checkranges.startRow) newrangeList.add(
                    RangeImpl<T>(
                        checkranges.startRow,
                        checkranges.startCol,
                        original.startRow - 1,
                        checkranges.endCol
                    )
                )
                val overlap: Range<T> = RangeImpl<T>(
                    original.startRow,
                    checkranges.startCol,
                    checkranges.endRow,
                    checkranges.endCol
                )
                // When shiftRight moves a range whole, it changes overlap itself, which is a fresh
                // RangeImpl here, so no stored object is altered by that move.
                newrangeList.addAll(shiftRight(original.startCol, original.colSpan + 1, overlap))
            } else if (isESRow) {
                if (original.endRow == checkranges.endRow) {
                } else newrangeList.add(
                    RangeImpl<T>(
                        original.endRow + 1,
                        checkranges.startCol,
                        checkranges.endRow,
                        checkranges.endCol
                    )
                )
                val overlap: Range<T> = RangeImpl<T>(
                    checkranges.startRow,
                    checkranges.startCol,
                    original.endRow,
                    checkranges.endCol
                )
                newrangeList.addAll(shiftRight(original.startCol, original.colSpan + 1, overlap))
            } else if (original.startRow < checkranges.startRow && checkranges.endRow < original.endRow) {
                // Here shiftRight receives checkranges itself, so its in-place column move applies
                // to that object rather than to a fresh copy.
                newrangeList.addAll(shiftRight(original.startCol, original.colSpan + 1, checkranges))
            } else newrangeList.add(checkranges)
        }
        rangeList = (newrangeList)
        printAllRanges()
    }

    /**
     * Rebuilds the list for deleting the selected cells and pulling the cells below up by
     * spr.rowSpan + 1 rows from spr.startRow. It uses the same column classification as
     * shiftCellsDown, but the slice inside the selection's columns goes through shiftUp and can
     * disappear entirely.
     */
    override fun shiftCellsUp(split: Range<T>) {
        val spr = split.orderedRange!!
        val newrangeList = CopyOnWriteArrayList<Range<T>>()
        for (checkrange in rangeList) {
            val isSCCol: Boolean = checkrange.containsColumn(spr.startCol)
            val isECCol: Boolean = checkrange.containsColumn(spr.endCol)
            val checkranges: Range<T> = checkrange.orderedRange!!
            if (isSCCol && isECCol) {
                // keep the column parts outside the shifted columns in place
                if (spr.startCol == checkranges.startCol && spr.endCol == checkranges.endCol) {
                } else if (spr.startCol == checkranges.startCol) {
                    newrangeList.add(RangeImpl<T>(checkranges.startRow, spr.endCol + 1, checkranges.endRow, checkranges.endCol))
                } else if (spr.endCol == checkranges.endCol) {
                    newrangeList.add(RangeImpl<T>(checkranges.startRow, checkranges.startCol, checkranges.endRow, spr.startCol - 1))
                } else {
                    newrangeList.add(RangeImpl<T>(checkranges.startRow, checkranges.startCol, checkranges.endRow, spr.startCol - 1))
                    newrangeList.add(RangeImpl<T>(checkranges.startRow, spr.endCol + 1, checkranges.endRow, checkranges.endCol))
                }
                val overlap: Range<T> = RangeImpl<T>(checkranges.startRow, spr.startCol, checkranges.endRow, spr.endCol)
                newrangeList.addAll(shiftUp(spr.startRow, spr.rowSpan + 1, overlap))
            } else if (isSCCol) {
                if (spr.startCol > checkranges.startCol) newrangeList.add(
                    RangeImpl<T>(
                        checkranges.startRow,
                        checkranges.startCol,
                        checkranges.endRow,
                        spr.startCol - 1
                    )
                )
                val overlap: Range<T> = RangeImpl<T>(
                    checkranges.startRow,
                    spr.startCol,
                    checkranges.endRow,
                    checkranges.endCol
                )
                newrangeList.addAll(shiftUp(spr.startRow, spr.rowSpan + 1, overlap))
            } else if (isECCol) {
                if (spr.endCol == checkranges.endCol) {
                } else newrangeList.add(
                    RangeImpl<T>(
                        checkranges.startRow,
                        spr.endCol + 1,
                        checkranges.endRow,
                        checkranges.endCol
                    )
                )
                val overlap: Range<T> = RangeImpl<T>(
                    checkranges.startRow,
                    checkranges.startCol,
                    checkranges.endRow,
                    spr.endCol
                )
                newrangeList.addAll(shiftUp(spr.startRow, spr.rowSpan + 1, overlap))
            } else if (spr.startCol < checkranges.startCol && checkranges.endCol < spr.endCol) {
                newrangeList.addAll(shiftUp(spr.startRow, spr.rowSpan + 1, checkranges))
            } else newrangeList.add(checkranges)
        }
        // As in the other shifts, the field now points at a new list; an old handle from
        // getRangeList is no longer updated.
        rangeList = (newrangeList)
        printAllRanges()
    }

    /**
     * Replaces the list with one in which every range that intersects range is cut into up to four
     * pieces around it; non-intersecting ranges are carried over as the same objects. The top band
     * takes the full width, and the bounds are then clamped so later bands do not overlap it.
     * Example: stored rows 1..10 cols 1..10 and range rows 4..6 cols 4..6 give rows 1..3 cols
     * 1..10, rows 4..10 cols 1..3, rows 7..10 cols 4..10 and rows 4..6 cols 7..10.
     */
    override fun splitRange(range: Range<T>) {
        val copyRageList = CopyOnWriteArrayList<Range<T>>()
        for (checkrange in rangeList) {
            if (range.isIntersect(checkrange)) {
                // keep only the parts of the intersecting range that lie outside the given range
                var mry: Int = checkrange.startRow
                var mcx: Int = checkrange.startCol
                var mry2: Int = checkrange.endRow
                var mcx2: Int = checkrange.endCol
                // Each band is added only when the stored range extends past that side, so a
                // stored range wholly inside the given one yields no pieces and is dropped.
                if (mry < range.startRow) {
                    copyRageList.add(RangeImpl<T>(mry, mcx, range.startRow - 1, mcx2))
                    mry = range.startRow
                }
                if (mcx < range.startCol) {
                    copyRageList.add(RangeImpl<T>(mry, mcx, mry2, range.startCol - 1))
                    mcx = range.startCol
                }
                // mcx may already be clamped by the left band, so the bottom band then starts at
                // range.startCol instead of the stored range's own start column.
                if (mry2 > range.endRow) {
                    copyRageList.add(RangeImpl<T>(range.endRow + 1, mcx, mry2, mcx2))
                    mry2 = range.endRow
                }
                if (mcx2 > range.endCol) {
                    copyRageList.add(RangeImpl<T>(mry, range.endCol + 1, mry2, mcx2))
                }
            } else {
                copyRageList.add(checkrange)
            }
        }
        rangeList = (copyRageList)
    }

    /**
     * Adds to rangeList, through addRange, one single-column strip per column of masterRange;
     * strips that intersect range leave out its rows, and each strip copies masterRange.property
     * when it is set. The caller removes masterRange afterwards. Example: master rows 1..8 cols
     * 2..3 and range rows 3..5 col 3 give strip col 2 rows 1..8 whole if isIntersect finds it
     * clear, and col 3 rows 1..2 and 6..8.
     */
    private fun splitRange(range: Range<T>, masterRange: Range<T>) {
        // re-adds the master range column by column, leaving out the rows covered by range
        val startRow: Int = masterRange.startRow
        var counter: Int = startRow
        val endRow: Int = masterRange.endRow
        var start: Int = masterRange.startCol
        val end: Int = masterRange.endCol
        if (start <= end) {
            while (start <= end) {
                val tempRange: RangeImpl<T> = RangeImpl<T>(startRow, start, endRow, start)
                if (masterRange.property != null) {
                    tempRange.property = (masterRange.property)
                }
                if (!range.isIntersect(tempRange)) {
                    addRange(tempRange)
                } else {
                    // Keeps the rows above range in this column; counter is never changed, so it
                    // equals the master's start row.
                    if (counter < range.startRow) {
                        val temp: RangeImpl<T> = RangeImpl<T>(tempRange.startRow, start, range.startRow - 1, start)
                        if (masterRange.property != null) {
                            temp.property = (masterRange.property)
                        }
                        addRange(temp)
                    }
                    // Keeps the rows below range in this column.
                    if (endRow > range.endRow) {
                        val temp: RangeImpl<T> = RangeImpl<T>(range.endRow + 1, start, tempRange.endRow, start)
                        if (masterRange.property != null) {
                            temp.property = (masterRange.property)
                        }
                        addRange(temp)
                    }
                }
                start++
            }
        }
    }
}
