package com.zoho.grid.android.zgridview.grid.headers

import com.zoho.grid.android.zgridview.controller.GridViewController
import com.zoho.grid.android.zgridview.data.ViewportBoundaries
import com.zoho.grid.android.zgridview.data.freeze.FreezeCellsInfo
import com.zoho.grid.android.zgridview.grid.helper.HeaderPaneInfo
import com.zoho.grid.android.zgridview.utils.GridViewUtils
import com.zoho.grid.android.zgridview.utils.ZGridConstants
import com.zoho.grid.android.zgridview.view.CanvasCellView

/**
 *  Calculating and updating HeaderPaneInfo
 * */
class ComputeHeaders(val canvasCellView: CanvasCellView, val gridViewController: GridViewController) {
    /**
     * Holds the row and column header labels and separators for the scrolling pane (PANE_0).
     * Hidden-row and hidden-column markers from every pane are also added here, not only those of
     * PANE_0.
     */
    internal var paneHeaderInfo = HeaderPaneInfo()

    /**
     * Holds the labels and separators for the frozen rows and columns, which are computed with
     * PANE_1.
     */
    internal var freezePaneHeaderInfo = HeaderPaneInfo()

    /**
     * rowSt..rowEnd is the viewport row range whose headers were last computed. Incremental
     * updates compute only the rows outside it. The range is replaced at the end of updateHeaders,
     * and by clearAllHeaderInfo and resetGridBoundaries.
     */
    private var rowSt = 0

    private var rowEnd = 0

    private var colSt = 0

    private var colEnd = 0

    /**
     * The freeze ranges work the same way, but they are compared against the freeze bounds of
     * ViewportBoundaries.
     */
    private var freezeRowSt = 0

    private var freezeRowEnd = 0

    private var freezeColSt = 0

    private var freezeColEnd = 0

    /**
     * These flags are set by the pane update methods when they compute a new slice on that axis.
     * updateHeaders clears them first. After every pane has run, it copies the current viewport
     * into the stored range, but only for the axes that were flagged.
     */
    private var updateRowHeaderValues = false

    private var updateColHeaderValues = false

    private var updateFreezeRowHeaderValues = false

    private var updateFreezeColHeaderValues = false

    /**
     * Created on first use, the first time a header label is computed.
     */
    internal val computeHeaderLabel by lazy { ComputeHeaderLabel(gridViewController) }

    /**
     *  Calculating row headers specific pane area
     *
     *  @param rowStartPaint is start row id
     *
     *  @param rowEndPaint is end row id
     *
     * @param addTop is height from top
     *
     * @param paneArea is a string value denoting area pane
     * */
    private fun calcRowHeaderPaint(
        rowStartPaint: Int,
        rowEndPaint: Int,
        addTop: Float,
        paneArea: String
    ) {
        // paneArea is compared by reference (===), so only the ZGridConstants values themselves
        // match. Any other pane value makes this method do nothing. Unlike updateHeaderLabel, this
        // method does not check isHeadersHidden.
        if (paneArea === ZGridConstants.PANE_0 || paneArea === ZGridConstants.PANE_1) {
            if (rowStartPaint >= 0 && rowEndPaint >= 0) {
                // The screen top of the first row is its sheet top scaled by zoom, plus addTop,
                // which is the header height plus any frozen rows above this pane. For example,
                // rowTop 200 at zoom 1.5 with addTop 40 gives 340.
                var top = GridViewUtils.multiplyFactor(gridViewController.getRowTop(rowStartPaint), gridViewController.getZoom()) + addTop
                var row = rowStartPaint
                while (row <= rowEndPaint) {
                    val bottom = top + GridViewUtils.multiplyFactor(gridViewController.getRowHeight(row), gridViewController.getZoom())
                    // Only the first row of a hidden run gets a marker, meaning a row whose
                    // previous row is visible. Row 0 never does. The index then jumps to one
                    // before the next visible row, so row++ lands on it.
                    if (gridViewController.isRowHidden(row) && row > 0 && !gridViewController.isRowHidden(row - 1)) {
                        updateHiddenRowHeader(top, bottom, row, paneHeaderInfo)
                        // run for skipping hidden rows
                        row = (gridViewController.getNextVisibleRow(row)) - 1
                    } else {
                        // Updating both row headers and row header separator Points
                        if (paneArea === ZGridConstants.PANE_0) {
                            updateRowHeader(top, bottom, row, paneHeaderInfo)
                        } else if (paneArea === ZGridConstants.PANE_1) {
                            updateRowHeader(top, bottom, row, freezePaneHeaderInfo)
                        }
                    }
                    // Updating start hidden rows
                    if (row > 0 && row == rowStartPaint && gridViewController.isRowHidden(row - 1)) {
                        // If the row before the first painted row is hidden, a zero-height marker
                        // at its top shows them.
                        updateHiddenRowHeader(top, top, row, paneHeaderInfo)
                    }
                    // Once no visible row follows, the loop stops, even if rowEndPaint lies
                    // further on.
                    if (gridViewController.getNextVisibleRow(row) == -1) {
                        break
                    }
                    // Rows are laid end to end, so each bottom becomes the next top.
                    top = bottom
                    row++
                }
            }
        }
    }

    /**
     *  Calculating column headers specific pane area
     *
     *  @param colStartPaint is start col id
     *
     *  @param colEndPaint is end col id
     *
     * @param addLeft is width from left
     *
     * @param paneArea is a string value denoting area pane
     * */
    private fun calcColHeaderPaint(
        colStartPaint: Int,
        colEndPaint: Int,
        addLeft: Float,
        paneArea: String
    ) {
        // A negative start or end index means there is nothing to lay out for this pane.
        if ((paneArea === ZGridConstants.PANE_0 || paneArea === ZGridConstants.PANE_1) && colStartPaint >= 0 && colEndPaint >= 0) {
            // In RTL, columns are laid out leftwards from the right edge of the view, so that case
            // is handled separately.
            if (!(gridViewController.isRtl)) {
                var left = GridViewUtils.multiplyFactor(
                    gridViewController.getColumnLeft(colStartPaint),
                    gridViewController.getZoom()
                ) + addLeft

                var col = colStartPaint
                var right = 0f
                while (col <= colEndPaint) {
                    right = left + GridViewUtils.multiplyFactor(gridViewController.getColumnWidth(col), gridViewController.getZoom())
                    // A column with a negative scaled width gets no header. left still moves on to
                    // right.
                    if (right - left >= 0) {
                        // Only the first column of a hidden run gets a marker. The index then
                        // jumps to one before the next visible column, so col++ lands on it.
                        if (gridViewController.isColumnHidden(col) && col > 0 && !gridViewController.isColumnHidden(col - 1)) {
                            // run for skipping hidden columns
                            updateHiddenColHeader(left, right, col, paneHeaderInfo)
                            col = (gridViewController.getNextVisibleColumn(col)) - 1
                        } else {
                            // column headers and column headers separator points
                            if (paneArea === ZGridConstants.PANE_0) {
                                updateColHeader(left, right, col, paneHeaderInfo)
                            } else if (paneArea === ZGridConstants.PANE_1) {
                                updateColHeader(left, right, col, freezePaneHeaderInfo)
                            }
                        }
                        // If the column before the first painted column is hidden, a zero-width
                        // marker is placed at that column's left edge.
                        if (col > 0 && col == colStartPaint && gridViewController.isColumnHidden(col -
                                1)
                        ) {
                            updateHiddenColHeader(left, left, col, paneHeaderInfo)
                        }
                    }

                    // The loop stops once no visible column follows. At column 0 it goes on
                    // regardless.
                    if (col > 0 && gridViewController.getNextVisibleColumn(col) == -1) {
                        break
                    }
                    // Columns are laid end to end, so each right edge becomes the next left edge.
                    left = right
                    col++
                }
            } else {
                calcRtlColHeaderPaint(colStartPaint, colEndPaint, addLeft, paneArea)
            }
        }
    }

    /**
     *  Calculating column headers for Rtl specific pane area
     *
     *  @param colStartPaint is start col id
     *
     *  @param colEndPaint is end col id
     *
     * @param addLeft is width from left
     *
     * @param paneArea is a string value denoting area pane
     * */
    private fun calcRtlColHeaderPaint(
        colStartPaint: Int,
        colEndPaint: Int,
        addLeft: Float,
        paneArea: String
    ) {
        // The right edge of the first column is the view width, minus the offset, minus the scaled
        // column left. See updateRtlColHeaderLabel for a worked example.
        var right = canvasCellView.width -
            addLeft -
            GridViewUtils.multiplyFactor(gridViewController.getColumnLeft(colStartPaint), gridViewController.getZoom())

        var left = 0f
        var col = colStartPaint
        while (col <= colEndPaint) {
            // Each column occupies the width just left of the previous column, and its left edge
            // becomes the next right edge.
            left = right - GridViewUtils.multiplyFactor(gridViewController.getColumnWidth(col), gridViewController.getZoom())
            if (right - left >= 0) {
                if (gridViewController.isColumnHidden(col) && col > 0 && !gridViewController.isColumnHidden(col - 1)) {
                    // run for skipping hidden columns
                    updateHiddenColHeader(left, right, col, paneHeaderInfo)
                    col = (gridViewController.getNextVisibleColumn(col)) - 1
                } else {
                    // column headers and column headers separator points
                    if (paneArea === ZGridConstants.PANE_0) {
                        updateColHeader(left, right, col, paneHeaderInfo)
                    } else if (paneArea === ZGridConstants.PANE_1) {
                        updateColHeader(left, right, col, freezePaneHeaderInfo)
                    }
                }
                // If the column before the first painted column is hidden, a zero-width marker is
                // placed at that column's left edge.
                if (col > 0 && col == colStartPaint && gridViewController.isColumnHidden(col - 1)) {
                    updateHiddenColHeader(left, left, col, paneHeaderInfo)
                }
            }

            // The loop stops once no visible column follows. At column 0 it goes on regardless.
            if (col > 0 && gridViewController.getNextVisibleColumn(col) == -1) {
                break
            }
            right = left
            col++
        }
    }

    /**
     *  Updating row headers text,text positions,number of line points and line points
     *  for the specified rowStartPaint, rowEndPaint, colStartPaint, colEndPaint
     *
     *  @param rowStartPaint is start row id
     *
     *  @param rowEndPaint is end row id
     *
     *  @param colStartPaint is start col id
     *
     *  @param colEndPaint is end col id
     *
     *  @param scrollTop is scroll Top
     *
     *  @param scrollLeft is scroll Left
     *
     * @param addTop is height from top
     *
     * @param addLeft is width from left
     *
     *  @param paneArea is a string value denoting area pane
     * */
    private fun updateHeaderLabel(
        rowStartPaint: Int,
        rowEndPaint: Int,
        colStartPaint: Int,
        colEndPaint: Int,
        scrollTop: Float,
        scrollLeft: Float,
        addTop: Float,
        addLeft: Float,
        paneArea: String
    ) {
        // While headers are hidden, nothing is computed here. The calling pane methods still set
        // their update flags.
        if (!gridViewController.isHeadersHidden) {
            if (paneArea === ZGridConstants.PANE_0 || paneArea === ZGridConstants.PANE_1) {
                // Updating all row headers for the given row ids and given panel area
                if (rowStartPaint >= 0 && rowEndPaint >= 0) {
                    // This is the same placement as calcRowHeaderPaint, minus scrollTop. All
                    // callers in this class pass 0.
                    var top = GridViewUtils.multiplyFactor(gridViewController.getRowTop(rowStartPaint), gridViewController.getZoom()) - scrollTop + addTop
                    var row = rowStartPaint
                    var bottom = 0f
                    while (row <= rowEndPaint) {
                        bottom = top + GridViewUtils.multiplyFactor(gridViewController.getRowHeight(row), gridViewController.getZoom())
                        if (gridViewController.isRowHidden(row) && row > 0 && !gridViewController.isRowHidden(row -
                                1)
                        ) {
                            updateHiddenRowHeader(top, bottom, row, paneHeaderInfo)
                            // run for skipping hidden rows
                            row = (gridViewController.getNextVisibleRow(row)) - 1
                        } else {
                            // Updating both row headers and row header separator Points
                            if (paneArea === ZGridConstants.PANE_0) {
                                updateRowHeader(top, bottom, row, paneHeaderInfo)
                            } else if (paneArea === ZGridConstants.PANE_1) {
                                updateRowHeader(top, bottom, row, freezePaneHeaderInfo)
                            }
                        }
                        // Updating start hidden rows
                        if (row > 0 && row == rowStartPaint && gridViewController.isRowHidden(row - 1)) {
                            updateHiddenRowHeader(top, top, row, paneHeaderInfo)
                        }
                        // This stop test applies only past row 0.
                        if (row > 0 && gridViewController.getNextVisibleRow(row) == -1) {
                            break
                        }
                        top = bottom
                        row++
                    }
                }
                // Updating all column headers, Rtl handled separately
                if (colStartPaint >= 0 && colEndPaint >= 0) {
                    if (!gridViewController.isRtl) {
                        var left = GridViewUtils.multiplyFactor(
                            gridViewController.getColumnLeft(colStartPaint),
                            gridViewController.getZoom()
                        ) - scrollLeft +
                            addLeft
                        var right = 0f
                        var col = colStartPaint
                        while (col <= colEndPaint) {
                            right = left + GridViewUtils.multiplyFactor(gridViewController.getColumnWidth(col), gridViewController.getZoom())
                            if (right - left >= 0) {
                                if (gridViewController.isColumnHidden(col) && col > 0 && !gridViewController.isColumnHidden(col - 1)) {
                                    // run for skipping hidden columns
                                    updateHiddenColHeader(left, right, col, paneHeaderInfo)
                                    col = (gridViewController.getNextVisibleColumn(col)) - 1
                                } else {
                                    // column headers and column headers separator points
                                    if (paneArea === ZGridConstants.PANE_0) {
                                        updateColHeader(left, right, col, paneHeaderInfo)
                                    } else if (paneArea === ZGridConstants.PANE_1) {
                                        updateColHeader(left, right, col, freezePaneHeaderInfo)
                                    }
                                }
                                // The start marker is added when the column before the first
                                // painted column is hidden.
                                if (col > 0 && col == colStartPaint && gridViewController.isColumnHidden(col - 1)) {
                                    updateHiddenColHeader(left, left, col, paneHeaderInfo)
                                }
                            }
                            // This stop test has no column-0 guard, so it can end the loop at
                            // column 0.
                            if (gridViewController.getNextVisibleColumn(col) == -1) {
                                break
                            }
                            left = right
                            col++
                        }
                    } else {
                        // scrollLeft is not passed on to the RTL layout.
                        updateRtlColHeaderLabel(colStartPaint, colEndPaint, paneArea, addLeft)
                    }
                }
            }
        }
    }

    /**
     * Updating column headers text,text positions,number of line points and line points
     * for the specified colStartPaint, colEndPaint of rtl
     *
     * @param colStartPaint is start col id
     *
     * @param colEndPaint is end col index
     *
     * @param paneArea is a string value denoting area pane
     *
     * @param addLeft offset for left of the view
     *
     */
    private fun updateRtlColHeaderLabel(
        colStartPaint: Int,
        colEndPaint: Int,
        paneArea: String,
        addLeft: Float
    ) {
        // Worked example: view width 1080, addLeft 60 and columnLeft 300 at zoom 1 give right =
        // 720. A 100-wide column then spans 620..720, and the next column's right edge is 620.
        var right = canvasCellView.width -
            addLeft -
            GridViewUtils.multiplyFactor(gridViewController.getColumnLeft(colStartPaint), gridViewController.getZoom())

        var left = 0f
        var col = colStartPaint
        while (col <= colEndPaint) {
            left = right - GridViewUtils.multiplyFactor(gridViewController.getColumnWidth(col), gridViewController.getZoom())
            // A column with a negative scaled width gets no header, but the position still moves
            // on.
            if (right - left >= 0) {
                if (gridViewController.isColumnHidden(col) && col > 0 && !gridViewController.isColumnHidden(col - 1)) {
                    // run for skipping hidden columns
                    updateHiddenColHeader(left, right, col, paneHeaderInfo)
                    col = (gridViewController.getNextVisibleColumn(col)) - 1
                } else {
                    // column headers and column headers separator points
                    if (paneArea === ZGridConstants.PANE_0) {
                        updateColHeader(left, right, col, paneHeaderInfo)
                    } else if (paneArea === ZGridConstants.PANE_1) {
                        updateColHeader(left, right, col, freezePaneHeaderInfo)
                    }
                }
                // If the column before the first painted column is hidden, a zero-width marker is
                // placed at that column's left edge.
                if (col > 0 && col == colStartPaint && gridViewController.isColumnHidden(col - 1)) {
                    updateHiddenColHeader(left, left, col, paneHeaderInfo)
                }
            }
            // The loop stops once no visible column follows. At column 0 it goes on regardless.
            if (col > 0 && gridViewController.getNextVisibleColumn(col) == -1) {
                break
            }
            right = left
            col++
        }
    }

    /**
     * Updating pane zero row and column headers for the given viewport boundaries
     *
     * @param viewportBoundaries has the start and end index's of rows and columns
     *
     * @param paintFullViewPort whether the whole viewport is updated or only the newly visible rows and columns
     *
     */
    private fun updatePaneZeroHeaders(viewportBoundaries: ViewportBoundaries, paintFullViewPort: Boolean) {
        // In a full update the whole viewport is recomputed. Pane 0 sits below the column header
        // and the frozen rows, and to the right of the row header and the frozen columns.
        if (paintFullViewPort) {
            // rowheaders
            updateHeaderLabel(viewportBoundaries.startRow, viewportBoundaries.endRow, viewportBoundaries.startCol, viewportBoundaries.endCol, 0f, 0f, gridViewController.getColHeaderHeight() + gridViewController.getFreezeRowHt(), gridViewController.getRowHeaderWidth() + gridViewController.getFreezeColWt(), ZGridConstants.PANE_0)
        } else {
            // update header info of rows
            if (viewportBoundaries.endRow > rowEnd) {
                // The viewport moved down. If it jumped past the old range, computing starts at
                // startRow so the gap is skipped. Old 0..20 with new 50..70 computes 50..70. Old
                // 0..20 with new 15..35 computes 20..35, so row 20 is visited again. rowEnd itself
                // is changed here, and the freeze-pane methods later in the same call read the
                // changed value.
                if (rowEnd < viewportBoundaries.startRow) {
                    rowEnd = viewportBoundaries.startRow
                }
                updateHeaderLabel(
                    rowEnd,
                    viewportBoundaries.endRow,
                    viewportBoundaries.startCol,
                    viewportBoundaries.endCol,
                    0f,
                    0f,
                    gridViewController.getColHeaderHeight() + gridViewController.getFreezeRowHt(),
                    gridViewController.getRowHeaderWidth() + gridViewController.getFreezeColWt(),
                    ZGridConstants.PANE_0
                )
                updateRowHeaderValues = true
            } else if (viewportBoundaries.startRow < rowSt) {
                // The viewport moved up. Old 50..70 with new 10..30 computes 10..30. Old 50..70
                // with new 40..60 computes 40..50.
                if (rowSt > viewportBoundaries.endRow) {
                    rowSt = viewportBoundaries.endRow
                }
                updateHeaderLabel(
                    viewportBoundaries.startRow,
                    rowSt,
                    viewportBoundaries.startCol,
                    viewportBoundaries.endCol,
                    0f,
                    0f,
                    gridViewController.getColHeaderHeight() + gridViewController.getFreezeRowHt(),
                    gridViewController.getRowHeaderWidth() + gridViewController.getFreezeColWt(),
                    ZGridConstants.PANE_0
                )
                updateRowHeaderValues = true
            }
            // update header info of columns
            if (viewportBoundaries.endCol > colEnd) {
                // Columns follow the same rule as rows: only the slice right of the old colEnd is
                // computed, clamped to startCol after a jump.
                if (colEnd < viewportBoundaries.startCol) {
                    colEnd = viewportBoundaries.startCol
                }
                updateHeaderLabel(
                    viewportBoundaries.startRow, viewportBoundaries.endRow, colEnd, viewportBoundaries.endCol, 0f, 0f, gridViewController.getColHeaderHeight() + gridViewController.getFreezeRowHt(), gridViewController.getRowHeaderWidth() + gridViewController.getFreezeColWt(), ZGridConstants.PANE_0
                )
                updateColHeaderValues = true
            } else if (viewportBoundaries.startCol < colSt) {
                // The viewport moved left. Only startCol..colSt is computed, clamped to endCol
                // after a jump.
                if (colSt > viewportBoundaries.endCol) {
                    colSt = viewportBoundaries.endCol
                }
                updateHeaderLabel(
                    viewportBoundaries.startRow,
                    viewportBoundaries.endRow,
                    viewportBoundaries.startCol,
                    colSt,
                    0f,
                    0f,
                    gridViewController.getColHeaderHeight() + gridViewController.getFreezeRowHt(),
                    gridViewController.getRowHeaderWidth() + gridViewController.getFreezeColWt(),
                    ZGridConstants.PANE_0
                )
                updateColHeaderValues = true
            }
        }
    }

    /**
     * Updating column freezed pane (pane one) headers text,text positions,number of line points and line points
     * for the viewport rows and the freezed columns
     *
     * @param viewportBoundaries has the start and end index's of rows and columns
     *
     * @param paintFullViewPort whether the whole viewport is updated or only the newly visible rows and columns
     *
     */
    private fun updateColFreezedPaneHeaders(viewportBoundaries: ViewportBoundaries, paintFullViewPort: Boolean) {
        // Frozen columns sit directly right of the row header and below the column header, so only
        // the header sizes are added as offsets.
        if (paintFullViewPort) {
            // freezed column headers
            updateHeaderLabel(viewportBoundaries.startRow, viewportBoundaries.endRow, viewportBoundaries.freezestartCol, viewportBoundaries.freezeendCol, 0f, 0f, gridViewController.getColHeaderHeight(), gridViewController.getRowHeaderWidth(), ZGridConstants.PANE_1)
        } else {
            // update header info of rows
            if (viewportBoundaries.endRow > rowEnd) {
                // rowEnd may already have been clamped by updatePaneZeroHeaders earlier in the
                // same updateHeaders call.
                if (rowEnd < viewportBoundaries.startRow) {
                    rowEnd = viewportBoundaries.startRow
                }
                updateHeaderLabel(
                    rowEnd,
                    viewportBoundaries.endRow,
                    viewportBoundaries.freezestartCol,
                    viewportBoundaries.freezeendCol,
                    0f,
                    0f,
                    gridViewController.getColHeaderHeight(),
                    gridViewController.getRowHeaderWidth(),
                    ZGridConstants.PANE_1
                )
                updateRowHeaderValues = true
            } else if (viewportBoundaries.startRow < rowSt) {
                if (rowSt > viewportBoundaries.endRow) {
                    rowSt = viewportBoundaries.endRow
                }
                updateHeaderLabel(
                    viewportBoundaries.startRow,
                    rowSt,
                    viewportBoundaries.freezestartCol,
                    viewportBoundaries.freezeendCol,
                    0f,
                    0f,
                    gridViewController.getColHeaderHeight(),
                    gridViewController.getRowHeaderWidth(),
                    ZGridConstants.PANE_1
                )
                updateRowHeaderValues = true
            }
            // update header info of freezed columns
            if (viewportBoundaries.freezeendCol > freezeColEnd) {
                // Frozen columns follow the same slicing rule, against freezeColSt..freezeColEnd.
                if (freezeColEnd < viewportBoundaries.freezestartCol) {
                    freezeColEnd = viewportBoundaries.freezestartCol
                }
                updateHeaderLabel(
                    viewportBoundaries.startRow,
                    viewportBoundaries.endRow,
                    freezeColEnd,
                    viewportBoundaries.freezeendCol,
                    0f,
                    0f,
                    gridViewController.getColHeaderHeight(),
                    gridViewController.getRowHeaderWidth(),
                    ZGridConstants.PANE_1
                )
                updateFreezeColHeaderValues = true
            } else if (viewportBoundaries.freezestartCol < freezeColSt) {
                if (freezeColSt > viewportBoundaries.freezeendCol) {
                    freezeColSt = viewportBoundaries.freezeendCol
                }
                updateHeaderLabel(
                    viewportBoundaries.startRow,
                    viewportBoundaries.endRow,
                    viewportBoundaries.freezestartCol,
                    freezeColSt,
                    0f,
                    0f,
                    gridViewController.getColHeaderHeight(),
                    gridViewController.getRowHeaderWidth(),
                    ZGridConstants.PANE_1
                )
                updateFreezeColHeaderValues = true
            }
        }
    }

    /**
     * Updating row freezed pane (pane one) headers text,text positions,number of line points and line points
     * for the freezed rows and the viewport columns
     *
     * @param viewportBoundaries has the start and end index's of rows and columns
     *
     * @param paintFullViewPort whether the whole viewport is updated or only the newly visible rows and columns
     *
     */
    private fun updateRowFreezedPaneHeaders(viewportBoundaries: ViewportBoundaries, paintFullViewPort: Boolean) {

        // Frozen rows sit directly below the column header, so only the header sizes are added as
        // offsets.
        if (paintFullViewPort) {
            // freezed row cols
            updateHeaderLabel(viewportBoundaries.freezeStartRow, viewportBoundaries.freezeendRow, viewportBoundaries.startCol, viewportBoundaries.endCol, 0f, 0f, gridViewController.getColHeaderHeight(), gridViewController.getRowHeaderWidth(), ZGridConstants.PANE_1)
        } else {
            // update header info of freezed rows
            if (viewportBoundaries.freezeendRow > freezeRowEnd) {
                // Frozen rows follow the same slicing rule, against freezeRowSt..freezeRowEnd.
                if (freezeRowEnd < viewportBoundaries.freezeStartRow) {
                    freezeRowEnd = viewportBoundaries.freezeStartRow
                }
                updateHeaderLabel(
                    freezeRowEnd,
                    viewportBoundaries.freezeendRow,
                    viewportBoundaries.startCol,
                    viewportBoundaries.endCol,
                    0f,
                    0f,
                    gridViewController.getColHeaderHeight(),
                    gridViewController.getRowHeaderWidth(),
                    ZGridConstants.PANE_1
                )
                updateFreezeRowHeaderValues = true
            } else if (viewportBoundaries.freezeStartRow < freezeRowSt) {
                if (freezeRowSt > viewportBoundaries.freezeendRow) {
                    freezeRowSt = viewportBoundaries.freezeendRow
                }
                updateHeaderLabel(
                    viewportBoundaries.freezeStartRow,
                    freezeRowSt,
                    viewportBoundaries.startCol,
                    viewportBoundaries.endCol,
                    0f,
                    0f,
                    gridViewController.getColHeaderHeight(),
                    gridViewController.getRowHeaderWidth(),
                    ZGridConstants.PANE_1
                )
                updateFreezeRowHeaderValues = true
            }
            // update header info of cols
            if (viewportBoundaries.endCol > colEnd) {
                // colEnd may already have been clamped by updatePaneZeroHeaders earlier in the
                // same call.
                if (colEnd < viewportBoundaries.startCol) {
                    colEnd = viewportBoundaries.startCol
                }
                updateHeaderLabel(
                    viewportBoundaries.freezeStartRow,
                    viewportBoundaries.freezeendRow,
                    colEnd,
                    viewportBoundaries.endCol,
                    0f,
                    0f,
                    gridViewController.getColHeaderHeight(),
                    gridViewController.getRowHeaderWidth(),
                    ZGridConstants.PANE_1
                )
                updateColHeaderValues = true
            } else if (viewportBoundaries.startCol < colSt) {
                if (colSt > viewportBoundaries.endCol) {
                    colSt = viewportBoundaries.endCol
                }
                updateHeaderLabel(
                    viewportBoundaries.freezeStartRow,
                    viewportBoundaries.freezeendRow,
                    viewportBoundaries.startCol,
                    colSt,
                    0f,
                    0f,
                    gridViewController.getColHeaderHeight(),
                    gridViewController.getRowHeaderWidth(),
                    ZGridConstants.PANE_1
                )
                updateColHeaderValues = true
            }
        }
    }

    /**
     * Updating row and column freezed panes (pane one, pane two and pane three) headers text,text positions,
     * number of line points and line points
     *
     * @param viewportBoundaries has the start and end index's of rows and columns
     *
     * @param paintFullViewPort whether the whole viewport is updated or only the newly visible rows and columns
     *
     * @param freezeCellsInfo contains the freeze information
     *
     */
    private fun updateRowColFreezedPaneHeaders(
        viewportBoundaries: ViewportBoundaries,
        paintFullViewPort: Boolean,
        freezeCellsInfo: FreezeCellsInfo
    ) {

        if (paintFullViewPort) {
            // This covers the corner of frozen rows crossed with frozen columns. The next two
            // calls offset PANE_2 by the frozen column width and PANE_3 by the frozen row height.
            updateHeaderLabel(viewportBoundaries.freezeStartRow, viewportBoundaries.freezeendRow, viewportBoundaries.freezestartCol, viewportBoundaries.freezeendCol, 0f, 0f, gridViewController.getColHeaderHeight(), gridViewController.getRowHeaderWidth(), ZGridConstants.PANE_1)
            // freezed rows with viewport cols
            updateHeaderLabel(viewportBoundaries.freezeStartRow, viewportBoundaries.freezeendRow, viewportBoundaries.startCol, viewportBoundaries.endCol, 0f, 0f, gridViewController.getColHeaderHeight(), freezeCellsInfo.getFreezedListColumnsWt() + gridViewController.getRowHeaderWidth(), ZGridConstants.PANE_2)
            // viewport rows with freezed cols
            updateHeaderLabel(viewportBoundaries.startRow, viewportBoundaries.endRow, viewportBoundaries.freezestartCol, viewportBoundaries.freezeendCol, 0f, 0f, freezeCellsInfo.getFreezedListRowHt() + gridViewController.getColHeaderHeight(), gridViewController.getRowHeaderWidth(), ZGridConstants.PANE_3)
        } else {
            // update header info of rows
            if (viewportBoundaries.endRow > rowEnd) {
                // Viewport rows are paired with frozen columns here, offset below the frozen rows.
                if (rowEnd < viewportBoundaries.startRow) {
                    rowEnd = viewportBoundaries.startRow
                }
                updateHeaderLabel(
                    rowEnd,
                    viewportBoundaries.endRow,
                    viewportBoundaries.freezestartCol,
                    viewportBoundaries.freezeendCol,
                    0f,
                    0f,
                    gridViewController.getColHeaderHeight() + freezeCellsInfo.getFreezedListRowHt(),
                    gridViewController.getRowHeaderWidth(),
                    ZGridConstants.PANE_3
                )
                updateRowHeaderValues = true
            } else if (viewportBoundaries.startRow < rowSt) {
                if (rowSt > viewportBoundaries.endRow) {
                    rowSt = viewportBoundaries.endRow
                }
                updateHeaderLabel(
                    viewportBoundaries.startRow,
                    rowSt,
                    viewportBoundaries.freezestartCol,
                    viewportBoundaries.freezeendCol,
                    0f,
                    0f,
                    gridViewController.getColHeaderHeight() + freezeCellsInfo.getFreezedListRowHt(),
                    gridViewController.getRowHeaderWidth(),
                    ZGridConstants.PANE_3
                )
                updateRowHeaderValues = true
            }
            // update header info of freezed columns
            if (viewportBoundaries.freezeendCol > freezeColEnd) {
                // Frozen columns are paired with viewport rows here.
                if (freezeColEnd < viewportBoundaries.freezestartCol) {
                    freezeColEnd = viewportBoundaries.freezestartCol
                }
                updateHeaderLabel(
                    viewportBoundaries.startRow,
                    viewportBoundaries.endRow,
                    freezeColEnd,
                    viewportBoundaries.freezeendCol,
                    0f,
                    0f,
                    gridViewController.getColHeaderHeight() + freezeCellsInfo.getFreezedListRowHt(),
                    gridViewController.getRowHeaderWidth(),
                    ZGridConstants.PANE_3
                )
                updateFreezeColHeaderValues = true
            } else if (viewportBoundaries.freezestartCol < freezeColSt) {
                if (freezeColSt > viewportBoundaries.freezeendCol) {
                    freezeColSt = viewportBoundaries.freezeendCol
                }
                updateHeaderLabel(
                    viewportBoundaries.startRow,
                    viewportBoundaries.endRow,
                    viewportBoundaries.freezestartCol,
                    freezeColSt,
                    0f,
                    0f,
                    gridViewController.getColHeaderHeight() + freezeCellsInfo.getFreezedListRowHt(),
                    gridViewController.getRowHeaderWidth(),
                    ZGridConstants.PANE_3
                )
                updateFreezeColHeaderValues = true
            }
            // update header info of freezed rows
            if (viewportBoundaries.freezeendRow > freezeRowEnd) {
                // Frozen rows are paired with viewport columns here, offset right of the frozen
                // columns.
                if (freezeRowEnd < viewportBoundaries.freezeStartRow) {
                    freezeRowEnd = viewportBoundaries.freezeStartRow
                }
                updateHeaderLabel(
                    freezeRowEnd,
                    viewportBoundaries.freezeendRow,
                    viewportBoundaries.startCol,
                    viewportBoundaries.endCol,
                    0f,
                    0f,
                    gridViewController.getColHeaderHeight(),
                    freezeCellsInfo.getFreezedListColumnsWt() + gridViewController.getRowHeaderWidth(),
                    ZGridConstants.PANE_2
                )
                updateFreezeRowHeaderValues = true
            } else if (viewportBoundaries.freezeStartRow < freezeRowSt) {
                if (freezeRowSt > viewportBoundaries.freezeendRow) {
                    freezeRowSt = viewportBoundaries.freezeendRow
                }
                updateHeaderLabel(
                    viewportBoundaries.freezeStartRow,
                    freezeRowSt,
                    viewportBoundaries.startCol,
                    viewportBoundaries.endCol,
                    0f,
                    0f,
                    gridViewController.getColHeaderHeight(),
                    freezeCellsInfo.getFreezedListColumnsWt() + gridViewController.getRowHeaderWidth(),
                    ZGridConstants.PANE_2
                )
                updateFreezeRowHeaderValues = true
            }
            // update header info of columns
            if (viewportBoundaries.endCol > colEnd) {
                // colEnd may already have been clamped by updatePaneZeroHeaders earlier in the
                // same call.
                if (colEnd < viewportBoundaries.startCol) {
                    colEnd = viewportBoundaries.startCol
                }
                updateHeaderLabel(
                    viewportBoundaries.freezeStartRow,
                    viewportBoundaries.freezeendRow,
                    colEnd,
                    viewportBoundaries.endCol,
                    0f,
                    0f,
                    gridViewController.getColHeaderHeight(),
                    freezeCellsInfo.getFreezedListColumnsWt() + gridViewController.getRowHeaderWidth(),
                    ZGridConstants.PANE_2
                )
                updateColHeaderValues = true
            } else if (viewportBoundaries.startCol < colSt) {
                if (colSt > viewportBoundaries.endCol) {
                    colSt = viewportBoundaries.endCol
                }
                updateHeaderLabel(
                    viewportBoundaries.freezeStartRow,
                    viewportBoundaries.freezeendRow,
                    viewportBoundaries.startCol,
                    colSt,
                    0f,
                    0f,
                    gridViewController.getColHeaderHeight(),
                    freezeCellsInfo.getFreezedListColumnsWt() + gridViewController.getRowHeaderWidth(),
                    ZGridConstants.PANE_2
                )
                updateColHeaderValues = true
            }
            // update header info of freezed rows freezed columns
            if (viewportBoundaries.freezeendRow > freezeRowEnd) {
                // freezeRowEnd is still the old range here, because stored ranges are replaced
                // only at the end of updateHeaders. This block therefore fires whenever the
                // frozen-row block above did, possibly after that block's clamp.
                if (freezeRowEnd < viewportBoundaries.freezeStartRow) {
                    freezeRowEnd = viewportBoundaries.freezeStartRow
                }
                updateHeaderLabel(freezeRowEnd, viewportBoundaries.freezeendRow, viewportBoundaries.freezestartCol, viewportBoundaries.freezeendCol, 0f, 0f, gridViewController.getColHeaderHeight(), gridViewController.getRowHeaderWidth(), ZGridConstants.PANE_1)
                updateFreezeRowHeaderValues = true
            } else if (viewportBoundaries.freezeStartRow < freezeRowSt) {
                if (freezeRowSt > viewportBoundaries.freezeendRow) {
                    freezeRowSt = viewportBoundaries.freezeendRow
                }
                updateHeaderLabel(viewportBoundaries.freezeStartRow, freezeRowSt, viewportBoundaries.freezestartCol, viewportBoundaries.freezeendCol, 0f, 0f, gridViewController.getColHeaderHeight(), gridViewController.getRowHeaderWidth(), ZGridConstants.PANE_1)
                updateFreezeRowHeaderValues = true
            }
            if (viewportBoundaries.freezeendCol > freezeColEnd) {
                // freezeColEnd has likewise not been replaced yet, so this mirrors the
                // frozen-column block above.
                if (freezeColEnd < viewportBoundaries.freezestartCol) {
                    freezeColEnd = viewportBoundaries.freezestartCol
                }
                updateHeaderLabel(viewportBoundaries.freezeStartRow, viewportBoundaries.freezeendRow, freezeColEnd, viewportBoundaries.freezeendCol, 0f, 0f, gridViewController.getColHeaderHeight(), gridViewController.getRowHeaderWidth(), ZGridConstants.PANE_1)
                updateFreezeColHeaderValues = true
            } else if (viewportBoundaries.freezestartCol < freezeColSt) {
                if (freezeColSt > viewportBoundaries.freezeendCol) {
                    freezeColSt = viewportBoundaries.freezeendCol
                }
                updateHeaderLabel(viewportBoundaries.freezeStartRow, viewportBoundaries.freezeendRow, viewportBoundaries.freezestartCol, freezeColSt, 0f, 0f, gridViewController.getColHeaderHeight(), gridViewController.getRowHeaderWidth(), ZGridConstants.PANE_1)
                updateFreezeColHeaderValues = true
            }
        }
    }

    /**
     *  Updating& adding column headers text,text positions,number of line points and line points
     *  for all the Headers of Pane Area [ Freeze PaneChanged ..etc] for a column
     * @param left is left of particular column width in screen
     *
     * @param right is right of particular column width in screen
     *
     * @param col Index of a column
     *
     * @param paneInfo is a object of HeaderPaneinfof of a pane [   pane0 , freezePaneChanged,etc..]
     *
     */
    private fun updateColHeader(left: Float, right: Float, col: Int, paneInfo: HeaderPaneInfo) {
        // The label and separator are added only when getComputedCols returns false for this index
        // and text. The type code 2 marks a column header.
        if (!paneInfo.getComputedCols(col, gridViewController.getColHeaderText(col))) {
            // 2 denotes a column header
            computeHeaderLabel.updateHeaderLabel(left, right, 0f, gridViewController.getColHeaderHeight(), paneInfo, col, 2)
            // The separator is a vertical line at the column's right edge, spanning the column
            // header height.
            updateColHeaderLinePoints(right, right, 0f, gridViewController.getColHeaderHeight(), paneInfo, col)
        }
    }

    /**
     *  Adding hidden column headers line points for a column
     * @param left is left of particular column width in screen
     *
     * @param right is right of particular column width in screen
     *
     * @param col Index of a column
     *
     * @param paneInfo is a object of HeaderPaneinfof of a pane [   pane0 , freezePaneChanged,etc..]
     *
     */
    private fun updateHiddenColHeader(left: Float, right: Float, col: Int, paneInfo: HeaderPaneInfo) {
        if (gridViewController.isRtl) {
            paneInfo.addHiddenColHeaderLinePoint(left, right, 0F, gridViewController.getColHeaderHeight(), gridViewController.getColHeaderText(col))
        } else {
            paneInfo.addHiddenColHeaderLinePoint(left, right, 0F, gridViewController.getColHeaderHeight(), gridViewController.getColHeaderText(col))
        }
    }

    /**
     *  Adding hidden row headers line points for a row which is not filtered
     * @param top is top of particular row height
     *
     * @param bottom is bottom of particular row height
     *
     * @param row Index of a row
     *
     * @param paneInfo is a object of HeaderPaneinfof of a pane [   pane0 , freezePaneChanged,etc..]
     *
     */
    private fun updateHiddenRowHeader(top: Float, bottom: Float, row: Int, paneInfo: HeaderPaneInfo) {
        // Filtered rows get no hidden marker.
        if (!gridViewController.isFilteredRow(row)) {
            if (gridViewController.isRtl) {
                // In RTL, the row header strip is the rightmost rowHeaderWidth of the view.
                paneInfo.addHiddenRowHeaderLinePoint(gridViewController.getViewWidth() - gridViewController.getRowHeaderWidth(), gridViewController.getViewWidth().toFloat(), top, bottom, gridViewController.getRowHeaderText(row))
            } else {
                paneInfo.addHiddenRowHeaderLinePoint(0f, gridViewController.getRowHeaderWidth(), top, bottom, gridViewController.getRowHeaderText(row))
            }
        }
    }

    /**
     *  Updating& adding row headers text,text positions,number of line points and line points
     *  for all the Headers of Pane Area [ Freeze PaneChanged ..etc] for a row
     * @param top is top of particular row height
     *
     * @param bottom is bottom of particular row height
     *
     * @param row Index of a row
     *
     * @param paneInfo is a object of HeaderPaneinfof of a pane [   pane0 , freezePaneChanged,etc..]
     *
     */
    private fun updateRowHeader(top: Float, bottom: Float, row: Int, paneInfo: HeaderPaneInfo) {
        // The label and separator are added only when getComputedRows returns false for this index
        // and text. The type code 1 marks a row header.
        if (!paneInfo.getComputedRows(row, gridViewController.getRowHeaderText(row))) {
            // 1 denotes a row header
            if (gridViewController.isRtl) {
                computeHeaderLabel.updateHeaderLabel(gridViewController.getViewWidth() - gridViewController.getRowHeaderWidth(), gridViewController.getViewWidth().toFloat(), top, bottom, paneInfo, row, 1)
                // The separator is a horizontal line at the row's bottom, spanning the row header
                // strip.
                updateRowHeaderLinePoints(gridViewController.getViewWidth() - gridViewController.getRowHeaderWidth(), gridViewController.getViewWidth().toFloat(), bottom, bottom, paneInfo, row)
            } else {
                computeHeaderLabel.updateHeaderLabel(0f, gridViewController.getRowHeaderWidth(), top, bottom, paneInfo, row, 1)
                updateRowHeaderLinePoints(0f, gridViewController.getRowHeaderWidth(), bottom, bottom, paneInfo, row)
            }
        }
    }

    /**
     *  Updating& adding row headers line points for all the Headers of Pane Area [ Freeze PaneChanged ..etc] for a row
     * @param top is top of particular row height
     *
     * @param bottom is bottom of particular row height
     *
     * @param row Index of a row
     *
     * @param paneInfo is a object of HeaderPaneinfof a pane [   pane0 , freezePaneChanged,etc..]
     *
     */
    private fun updateRowHeaderLinePoints(left: Float, right: Float, top: Float, bottom: Float, paneInfo: HeaderPaneInfo, row: Int) {
        paneInfo.addRowHeaderLinePoint(left, right, top, bottom, gridViewController.getRowHeaderText(row))
    }

    /**
     *  Updating& adding column headers line points for all the Headers of Pane Area [ Freeze PaneChanged ..etc] for a Column
     * @param left is left of particular column width in screen
     *
     * @param right is right of particular column width in screen
     *
     * @param col Index of a column
     *
     * @param paneInfo is a object of HeaderPaneinfof of a pane [   pane0 , freezePaneChanged,etc..
     * ]
     *
     */
    private fun updateColHeaderLinePoints(
        left: Float,
        right: Float,
        top: Float,
        bottom: Float,
        paneInfo: HeaderPaneInfo,
        col: Int
    ) {
        paneInfo.addColHeaderLinePoint(
            left,
            right,
            top,
            bottom,
            gridViewController.getColHeaderText(col)
        )
    }

    /**
     * Updating row headers and column headers objects in pane zero and the freezed pane
     *
     */
    internal fun updateHeaderPaint() {
        // These are the current boundaries, the same ones clearAllHeaderInfo reads for the stored
        // ranges.
        val boundaries = gridViewController.gridManager.viewportBoundaries
        val freezeCellsInfo = gridViewController.gridManager.freezeCellsInfo

        // Without freeze info, nothing is cleared or recomputed.
        if (freezeCellsInfo != null) {
            // Both header infos are cleared and the stored ranges are set to the current viewport.
            // This must happen before the calc calls, which only append. Later incremental updates
            // then compute only what lies outside this viewport.
            clearAllHeaderInfo()
            // grid row header(pane0)
            // grid col header(pane0)
            calcRowHeaderPaint(
                boundaries.startRow,
                boundaries.endRow,
                gridViewController.getColHeaderHeight() + freezeCellsInfo.getFreezedListRowHt(),
                ZGridConstants.PANE_0
            )
            // Pane 0 columns start right of the row header and the frozen columns.
            calcColHeaderPaint(
                boundaries.startCol,
                boundaries.endCol,
                gridViewController.getRowHeaderWidth() + freezeCellsInfo.getFreezedListColumnsWt(),
                ZGridConstants.PANE_0
            )
            // grid freezed pane
            if (freezeCellsInfo.freezedPane == ZGridConstants.ROW_FREEZED || freezeCellsInfo.freezedPane == ZGridConstants.ROW_COLUMN_FREEZED) {
                // freezed row header
                calcRowHeaderPaint(
                    boundaries.freezeStartRow,
                    boundaries.freezeendRow,
                    gridViewController.getColHeaderHeight(),
                    ZGridConstants.PANE_1
                )
            }
            // Frozen columns start directly right of the row header.
            if (freezeCellsInfo.freezedPane == ZGridConstants.COLUMN_FREEZED || freezeCellsInfo.freezedPane == ZGridConstants.ROW_COLUMN_FREEZED) {
                // freezed col header
                calcColHeaderPaint(
                    boundaries.freezestartCol,
                    boundaries.freezeendCol,
                    gridViewController.getRowHeaderWidth(),
                    ZGridConstants.PANE_1
                )
            }
        }
    }

    /**
     * @param viewportBoundaries has the start and end index's of rows and columns
     * @param freezeCellsInfo contains the freeze information
     */
    fun updateHeaders(viewportBoundaries: ViewportBoundaries, freezeCellsInfo: FreezeCellsInfo) {
        // paintFullViewPort decides between recomputing the whole viewport and computing only the
        // newly exposed slices.
        val threadInitializer = gridViewController.canvasCellView.gridDataController.threadInitializer
        // The flags must be cleared before any pane runs, because only the slices computed in this
        // call may replace the stored ranges.
        updateRowHeaderValues = false
        updateColHeaderValues = false
        updateFreezeRowHeaderValues = false
        updateFreezeColHeaderValues = false
        // Pane 0 runs first, so any clamping it does to rowEnd or colEnd is seen by the
        // freeze-pane methods below.
        updatePaneZeroHeaders(viewportBoundaries, threadInitializer.paintFullViewPort)
        // grid freezed pane
        if (freezeCellsInfo.freezedPane == ZGridConstants.ROW_FREEZED) {
            updateRowFreezedPaneHeaders(viewportBoundaries, threadInitializer.paintFullViewPort)
        } else if (freezeCellsInfo.freezedPane == ZGridConstants.COLUMN_FREEZED) {
            updateColFreezedPaneHeaders(viewportBoundaries, threadInitializer.paintFullViewPort)
        } else if (freezeCellsInfo.freezedPane == ZGridConstants.ROW_COLUMN_FREEZED) {
            updateRowColFreezedPaneHeaders(viewportBoundaries, threadInitializer.paintFullViewPort, freezeCellsInfo)
        }
        // Ranges are replaced only after every pane has run, because each pane compares against
        // the previous range.
        if (updateRowHeaderValues) {
            rowSt = viewportBoundaries.startRow
            rowEnd = viewportBoundaries.endRow
        }
        if (updateColHeaderValues) {
            colSt = viewportBoundaries.startCol
            colEnd = viewportBoundaries.endCol
        }
        if (updateFreezeRowHeaderValues) {
            freezeRowSt = viewportBoundaries.freezeStartRow
            freezeRowEnd = viewportBoundaries.freezeendRow
        }
        if (updateFreezeColHeaderValues) {
            freezeColSt = viewportBoundaries.freezestartCol
            freezeColEnd = viewportBoundaries.freezeendCol
        }
    }

    /**
     * clearing all the header info
     */
    fun clearAll() {
        // The stored ranges are kept, so a following incremental update computes only rows and
        // columns outside them.
        paneHeaderInfo.clearAll()
        freezePaneHeaderInfo.clearAll()
    }

    /**
     * clearing all the header info and updating
     * viewport boundaries based on the current view
     */
    internal fun clearAllHeaderInfo() {
        // This is the same range reset as resetGridBoundaries, followed by clearing both header
        // infos.
        rowSt = gridViewController.gridManager.viewportBoundaries.startRow
        rowEnd = gridViewController.gridManager.viewportBoundaries.endRow
        colSt = gridViewController.gridManager.viewportBoundaries.startCol
        colEnd = gridViewController.gridManager.viewportBoundaries.endCol
        freezeRowSt = gridViewController.gridManager.viewportBoundaries.freezeStartRow
        freezeRowEnd = gridViewController.gridManager.viewportBoundaries.freezeendRow
        freezeColSt = gridViewController.gridManager.viewportBoundaries.freezestartCol
        freezeColEnd = gridViewController.gridManager.viewportBoundaries.freezeendCol
        paneHeaderInfo.clearAll()
        freezePaneHeaderInfo.clearAll()
    }

    /**
     * reset the viewport boundaries based on the current viewport
     */
    fun resetGridBoundaries() {
        // Only the ranges are reset. Computed header info is kept.
        rowSt = gridViewController.gridManager.viewportBoundaries.startRow
        rowEnd = gridViewController.gridManager.viewportBoundaries.endRow
        colSt = gridViewController.gridManager.viewportBoundaries.startCol
        colEnd = gridViewController.gridManager.viewportBoundaries.endCol
        freezeRowSt = gridViewController.gridManager.viewportBoundaries.freezeStartRow
        freezeRowEnd = gridViewController.gridManager.viewportBoundaries.freezeendRow
        freezeColSt = gridViewController.gridManager.viewportBoundaries.freezestartCol
        freezeColEnd = gridViewController.gridManager.viewportBoundaries.freezeendCol
    }
}
