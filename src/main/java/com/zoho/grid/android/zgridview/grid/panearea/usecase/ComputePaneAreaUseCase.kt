/*
 * Maps a row and column to one of four pane area identifiers, using the frozen row and column
 * counts and the freeze mode. Any cell not matched by a freeze rule falls back to PANE_0.
 */
package com.zoho.grid.android.zgridview.grid.panearea.usecase

import com.zoho.grid.android.zgridview.utils.ZGridConstants

/**
 * Class which identifies pane area of the cell
 */
class ComputePaneAreaUseCase {
    /**
     * Identifies the pane area in which the cell lies in.
     * @return The identifier of pane area in which cell lies in the
     * pane between 0 and 3.
     */
    fun getPaneArea(input: ComputePaneAreaInput): String {
        var pane_area = ZGridConstants.PANE_0

        // Both counts must be non-null for any freeze rule to apply; otherwise the result is
        // PANE_0.
        val rowcnt = input.freezedRows
        if (rowcnt != null) {
            val colcnt: Int
            val freezePane = input.freezedColumns
            if (freezePane != null) {
                // colcnt holds freezedRows minus one and colVal holds freezedColumns minus one. A
                // row or column at or below these counts as frozen; e.g. freezedRows 3 makes rows
                // up to 2 frozen.
                colcnt = rowcnt - 1
                val colVal = freezePane - 1;
                // ROW_FREEZED with a frozen row, or COLUMN_FREEZED with a frozen column, gives
                // PANE_1 through the else branches below.
                if ((input.freezedPane == null || input.freezedPane != ZGridConstants.ROW_FREEZED || input.row > colcnt)) {
                    if ((input.freezedPane == null || input.freezedPane != ZGridConstants.COLUMN_FREEZED || input.col > colVal)) {
                        if (input.freezedPane == null || input.freezedPane != ZGridConstants.ROW_COLUMN_FREEZED) {

                        } else {
                            // With both frozen, the corner is PANE_1, frozen columns on scrolling
                            // rows are PANE_3, frozen rows on scrolling columns are PANE_2, and
                            // the rest stays PANE_0.
                            if (input.row <= colcnt && input.col <= colVal) {
                                pane_area = ZGridConstants.PANE_1
                            } else if (input.row > colcnt && input.col <= colVal) {
                                pane_area = ZGridConstants.PANE_3
                            } else if (input.row <= colcnt && input.col > colVal) {
                                pane_area = ZGridConstants.PANE_2
                            }

                        }
                    } else {
                        pane_area = ZGridConstants.PANE_1
                    }
                } else {
                    pane_area = ZGridConstants.PANE_1
                }
            }

        }

        return pane_area
    }

    abstract class ComputePaneAreaInput() {
        abstract val freezedRows: Int?
        abstract val freezedPane: Int?
        abstract val freezedColumns: Int?
        abstract var row: Int
        abstract var col: Int
    }
}
