/*
 * Decides which context-menu entries the reader shows for the current selection, and returns them
 * as string resource ids in display order. The caller supplies every fact about the document,
 * selection and permissions through an implementation of the nested abstract input class. The use
 * case only reads that input and builds a new list on each call. The note entry depends on the
 * first cell's content, and the other entries depend on document state, selection kind and edit
 * flags.
 */
package com.zoho.sheet.android.reader.feature.contextmenu.usecase

import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.sheet.data.CellContent
import com.zoho.sheet.android.di.ReaderViewModelScope
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R
import javax.inject.Inject

@ReaderViewModelScope
open class ContextMenuUseCase @Inject constructor() {

    abstract class ContextMenuUseCaseInput {
        abstract fun showCopyMenu(): Boolean
        abstract fun showShareMenu(): Boolean
        /**
         * Called with the active range. A true result here, or from isPivotRange, sends an
         * editable document into the protected branch.
         */
        abstract fun isProtected(activeRange: Range<*>): Boolean
        abstract val isOffline: Boolean
        abstract var isInMultiSelectionMode: Boolean
        abstract var maxRows: Int
        abstract var maxCols: Int
        abstract val isEditable: Boolean
        abstract val isEditEnabled: Boolean
        abstract val isSheetLocked: Boolean
        abstract val isCol: Boolean
        abstract val isSheet: Boolean
        abstract val isRow: Boolean
        abstract fun isColHidden(activeRange: Range<*>): Boolean
        abstract fun isRowHidden(activeRange: Range<*>): Boolean
        abstract val isCommentable: Boolean
        abstract val isRemote: Boolean
        /**
         * May return null, and a null cell never yields a note entry.
         */
        abstract fun getCellContent(row: Int, col: Int): CellContent?
        abstract val activeRange: Range<*>
        abstract val activeCell: Range<*>?
        abstract fun isPivotRange(activeRange: Range<*>): Boolean
        /**
         * State 0 is logged as a lost network connection, and in that state only the note entry
         * can appear.
         */
        abstract var documentState: Int
        abstract var hasRangeServerClip: Boolean
        abstract var hasPrimaryClip: Boolean
        abstract fun isMergeCell(row: Int, col: Int): Boolean
        abstract var lastClickedMenuItem: Int
        abstract fun getNextVisibleRow(startRow: Int): Int
        abstract fun getPrevVisibleRow(startRow: Int): Int
        abstract fun getNextVisibleColumn(startCol: Int): Int
        abstract fun getPrevVisibleCol(startCol: Int): Int
    }

    /**
     * The order of entries differs by branch. For example, an editable, unlocked, unprotected
     * single cell with a note, online, not multi-selecting, with copy and share allowed, gives
     * [show_note_label, copy_label, share_as_label]. The same cell in a locked sheet gives
     * [copy_label, show_note_label, share_as_label].
     */
    open fun determineVisibleOptionsForRange(input: ContextMenuUseCaseInput): ArrayList<Int> {
        val visibleItems = ArrayList<Int>()

        // With no active cell, this falls back to a one-cell range at the active range's top-left
        // corner.
        val activeCell = input.activeCell ?: RangeImpl<Any>(
            input.activeRange.startRow,
            input.activeRange.startCol,
            input.activeRange.startRow,
            input.activeRange.startCol
        )
        val activeRange = input.activeRange!!
        var showNoteItem = false
        // Notes are checked only for a single cell, or for a range whose top-left cell is merged,
        // so a selected merged block can still offer its note. Larger ordinary ranges never get
        // the note entry.
        if (activeRange.isSingleCell || input.isMergeCell(
                activeRange.startRow,
                activeRange.startCol
            )
        ) {
            val cellContent = input.getCellContent(
                activeRange.startRow,
                activeRange.startCol
            )

            // Null content or a cell without a note leaves the flag false.
            showNoteItem = cellContent?.hasNote() ?: false
            val hasHyperlink = cellContent?.getHyperLink() != null
                    && cellContent.getHyperLink()!!.isNotEmpty()
            if (hasHyperlink && !input.isCol && !input.isRow && !activeRange.isSingleCell) if (input.isMergeCell(
                    activeRange.startRow,
                    activeRange.startCol
                )
            ) {
            }
        }
        if (input.documentState == 0) {
            ZSLogger.LOGD(
                "ReaderContextMenuUseCase",
                "determineVisibleOptionsForRange " +
                        "input.documentState == DocLoadView.DOCUMENT_STATE_NETWORK_CONNECTION_LOST"
            )
            if (showNoteItem) visibleItems.add(R.string.show_note_label)
        } else if (input.isSheet) {
            if (input.isEditEnabled && !input.isOffline && input.showCopyMenu()) visibleItems.add(
                R.string.copy_label
            )
        } else {
            // Any of these flags failing drops to the read-only branch below, which still offers
            // copy, note and share.
            if (input.isEditable && !input.isSheetLocked && input.isEditEnabled) {
                if (!input.isProtected(input.activeRange) && !input.isPivotRange(input.activeRange)) {
                    if (showNoteItem) visibleItems.add(R.string.show_note_label)
                    // Multi-selection hides copy only on this unprotected path. The protected and
                    // read-only paths ignore it.
                    if (!input.isInMultiSelectionMode && !input.isOffline && input.showCopyMenu()) visibleItems.add(
                        R.string.copy_label
                    )
                    // Share needs a cell selection rather than whole rows or columns, plus the
                    // caller's permission.
                    if (!input.isRow && !input.isCol && !input.isSheet && input.showShareMenu()) visibleItems.add(
                        R.string.share_as_label
                    )
                } else { //protected or pivot range
                    if (showNoteItem) visibleItems.add(R.string.show_note_label)
                    if (!input.isOffline && input.showCopyMenu()) visibleItems.add(R.string.copy_label)
                    if (!input.isCol && !input.isRow && !input.isSheet && input.showShareMenu()) visibleItems.add(
                        R.string.share_as_label
                    )
                }
            } else {
                    ZSLogger.LOGD("ReaderContextMenuUseCase","determineVisibleOptionsForRange readOnlyDoc || lockedSheet || edit disabled")
                    if (!input.isOffline && input.showCopyMenu()) visibleItems.add(R.string.copy_label)
                    if (showNoteItem) visibleItems.add(R.string.show_note_label)
                    if (!input.isCol && !input.isRow && !input.isSheet && input.showShareMenu()) visibleItems.add(
                        R.string.share_as_label
                    )
            }
        }
        // This list can be empty, for example in state 0 when the cell has no note.
        return visibleItems
    }

}
