/*
 * GridManager keeps the visible-cell window and scroll offsets for a grid view and moves the
 * normal and frozen panes when a scroll is asked for. init must run first: it sets the lateinit
 * gridMetaData, rebuilds ViewportBoundaries from the SheetGridMeta, creates FreezeCellsInfo and
 * hands both to the two gesture handlers, which then share the same state objects. Scroll calls
 * work out offsets either from row and column positions or through scroll use cases fed by
 * anonymous input adapters. The normal pane then moves through GridGestureHandler and the frozen
 * pane through scrollFreezeRow or scrollFreezeCol. Each call ends by asking the controller to
 * redraw.
 */
package com.zoho.grid.android.zgridview.grid.controller

import android.content.Context

import com.zoho.grid.android.zgridview.GridMetaData
import com.zoho.grid.android.zgridview.SheetGridMeta
import com.zoho.grid.android.zgridview.controller.GridViewController
import com.zoho.grid.android.zgridview.data.ViewportBoundaries
import com.zoho.grid.android.zgridview.data.freeze.FreezeCellsInfo
import com.zoho.grid.android.zgridview.data.range.GRange
import com.zoho.grid.android.zgridview.grid.controller.usecase.ScrollToColEndUseCase
import com.zoho.grid.android.zgridview.grid.controller.usecase.ScrollToColUseCase
import com.zoho.grid.android.zgridview.grid.controller.usecase.ScrollToRowEndUseCase
import com.zoho.grid.android.zgridview.grid.controller.usecase.ScrollToRowUseCase
import com.zoho.grid.android.zgridview.grid.gesture.GridGestureHandler
import com.zoho.grid.android.zgridview.grid.gesture.SelectionBoxGestureHandler
import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.grid.android.zgridview.listener.GridDataListener
import com.zoho.grid.android.zgridview.listener.SelectionTouchListener
import com.zoho.grid.android.zgridview.utils.GridViewUtils
import com.zoho.grid.android.zgridview.utils.ZGridConstants
import com.zoho.grid.android.zgridview.view.CanvasCellView

/**
 * gridViewController supplies the zoom, pane sizes, row heights, the main selection box and
 * redraws, and is passed on to both gesture handlers.
 */
class GridManager(val context: Context, val gridViewController: GridViewController) {
    /**
     * When this is null, updateViewPortBoundaries copies nothing and the fresh ViewportBoundaries
     * keeps its defaults.
     */
    internal var sheetGridMeta: SheetGridMeta? = null
    /**
     * Assigned only in init, so any scroll method that reads it before init throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var gridMetaData: GridMetaData
    /**
     * Replaced with a new instance on each init; the gesture handlers get the new instance through
     * their own init calls in that method.
     */
    internal var viewportBoundaries = ViewportBoundaries()

    private var canvasCellView: CanvasCellView? = null

    /**
     * Null until init and rebuilt on every init; every use in this class checks for null first.
     */
    internal var freezeCellsInfo: FreezeCellsInfo? = null

    internal var gridDataListener: GridDataListener? = null
        set(value) {
            // The setter passes the same listener on to gridGestureHandler so that the handler and
            // onGridSizeChanged notify the same listener.
            field = value
            gridGestureHandler.gridDataListener = gridDataListener
        }

    /**
     * Both handlers exist from construction, but they only see the viewport and freeze state once
     * init has passed those objects to them.
     */
    internal var selectionBoxGestureHandler = SelectionBoxGestureHandler(gridViewController)
    internal var gridGestureHandler = GridGestureHandler(context, gridViewController)

    /**
     * Returns the instance currently held, which init may replace later.
     */
    fun getViewportBoundaries(): ViewportBoundaries = viewportBoundaries

    /**
     * Clamps and stores the frozen horizontal scroll, then works out which frozen columns are
     * visible. It also records whether the offset actually moved.
     */
    private fun scrollFreezeCol(scrollToValue: Float) {
        val previousHorScrollVal = viewportBoundaries.horizontalFreezeScroll
        setHorFreezedScroll(scrollToValue)
        if(freezeCellsInfo != null) {
            // The frozen list width is divided by zoom so it is in the same unzoomed units as the
            // scroll. For example, width 200 at zoom 2 gives 100, and with scroll 50 the end
            // column is the one at position 150.
            var freezeEndCol = gridMetaData.getColHeaderPosition(
                    GridViewUtils.divideFactor(freezeCellsInfo!!.getFreezedListColumnsWt(), gridViewController.getZoom()) + viewportBoundaries.horizontalFreezeScroll)
            viewportBoundaries.freezestartCol = gridMetaData.getColHeaderPosition(
                    viewportBoundaries.horizontalFreezeScroll)

            // The end column may not pass the last frozen column. With freezeColumns 3 and a
            // computed end of 5, the stored value is 2.
            if (freezeEndCol > gridMetaData.freezeColumns - 1) {
                freezeEndCol = gridMetaData.freezeColumns - 1
            }
            viewportBoundaries.freezeendCol = freezeEndCol
        }
        // This compares against the clamped value. A request that clamps back to the old offset
        // therefore reports no frozen scroll.
        gridGestureHandler.scrollfreezehor = previousHorScrollVal != viewportBoundaries.horizontalFreezeScroll
    }

    /**
     * Mirrors scrollFreezeCol for rows. It uses the frozen list height, verticalFreezeScroll and
     * freezeRows.
     */
    private fun scrollFreezeRow(scrollToValue: Float) {
        val previousVerScrollVal = viewportBoundaries.verticalFreezeScroll
        setVerFreezedScroll(scrollToValue)
        if(freezeCellsInfo != null) {

            // Height divided by zoom plus the scroll gives the bottom edge. For example, height 90
            // at zoom 1.5 is 60; with scroll 20 the end row is the one at 80.
            var freezeEndRow = gridMetaData.getRowHeaderPosition(
                    GridViewUtils.divideFactor(freezeCellsInfo!!.getFreezedListRowHt(), gridViewController.getZoom()) + viewportBoundaries.verticalFreezeScroll)
            viewportBoundaries.freezeStartRow = gridMetaData.getRowHeaderPosition(
                    viewportBoundaries.verticalFreezeScroll)
            if (freezeEndRow > gridMetaData.freezeRows - 1) {
                freezeEndRow = gridMetaData.freezeRows - 1
            }
            viewportBoundaries.freezeendRow = freezeEndRow
        }
        gridGestureHandler.scrollfreezever = previousVerScrollVal != viewportBoundaries.verticalFreezeScroll
    }

    /**
     * Clamps the request to the range from 0 to maxHorFreezeScroll minus freezeColWt/zoom. With
     * max 500 and width 300 at zoom 1.5 the limit is 300, so 350 becomes 300 and -10 becomes 0.
     */
    private fun setHorFreezedScroll(horiFreezeScroll: Float) {
        var horiFreezeScroll = horiFreezeScroll
        if (horiFreezeScroll > gridGestureHandler.maxHorFreezeScroll - GridViewUtils.divideFactor(gridViewController.getFreezeColWt(), gridViewController.getZoom())) {
            horiFreezeScroll = gridGestureHandler.maxHorFreezeScroll - GridViewUtils.divideFactor(gridViewController.getFreezeColWt(), gridViewController.getZoom())
        }
        // The lower bound is applied after the upper one. If the upper limit is negative, the
        // result is still 0.
        horiFreezeScroll = if (horiFreezeScroll < 0) 0f else horiFreezeScroll
        viewportBoundaries.horizontalFreezeScroll = horiFreezeScroll
    }

    /**
     * Same clamp for the vertical frozen offset, using maxVerFreezeScroll and freezeRowHt/zoom.
     */
    private fun setVerFreezedScroll(verticalFreezeScroll: Float) {
        var verticalFreezeScroll = verticalFreezeScroll
        if (verticalFreezeScroll > gridGestureHandler.maxVerFreezeScroll - GridViewUtils.divideFactor(gridViewController.getFreezeRowHt(), gridViewController.getZoom())) {
            verticalFreezeScroll = gridGestureHandler.maxVerFreezeScroll - GridViewUtils.divideFactor(gridViewController.getFreezeRowHt(), gridViewController.getZoom())
        }
        verticalFreezeScroll = if (verticalFreezeScroll < 0) 0f else verticalFreezeScroll
        viewportBoundaries.verticalFreezeScroll = verticalFreezeScroll
    }

    /**
     * Unpacks the flat float array from sheetGridMeta into named fields in a fixed index order.
     * Index fields are cut to Int with toInt, so 3.9 becomes 3.
     */
    private fun updateViewPortBoundaries() {
        if(sheetGridMeta != null) {
            val viewportValues = sheetGridMeta!!.viewportBoundaries
            // Any array that is not exactly 20 long is ignored as a whole, and the defaults stay
            // in place.
            if (viewportValues.size == 20) {
                viewportBoundaries.startRow = viewportValues[0].toInt()
                viewportBoundaries.startCol = viewportValues[1].toInt()
                viewportBoundaries.endRow = viewportValues[2].toInt()
                viewportBoundaries.endCol = viewportValues[3].toInt()
                viewportBoundaries.freezeStartRow = viewportValues[4].toInt()
                viewportBoundaries.freezestartCol = viewportValues[5].toInt()
                viewportBoundaries.freezeendRow = viewportValues[6].toInt()
                viewportBoundaries.freezeendCol = viewportValues[7].toInt()
                // Indices 8 to 11 are scroll offsets and stay as floats. Indices 12 to 19 fill the
                // pane variants of the row and column bounds.
                viewportBoundaries.horizontalScroll = viewportValues[8]
                viewportBoundaries.verticalScroll = viewportValues[9]
                viewportBoundaries.horizontalFreezeScroll = viewportValues[10]
                viewportBoundaries.verticalFreezeScroll = viewportValues[11]
                viewportBoundaries.startRowPane = viewportValues[12].toInt()
                viewportBoundaries.startColPane = viewportValues[13].toInt()
                viewportBoundaries.endRowPane = viewportValues[14].toInt()
                viewportBoundaries.endColPane = viewportValues[15].toInt()
                viewportBoundaries.freezeStartRowPane = viewportValues[16].toInt()
                viewportBoundaries.freezeStartColPane = viewportValues[17].toInt()
                viewportBoundaries.freezeEndRowPane = viewportValues[18].toInt()
                viewportBoundaries.freezeEndColPane = viewportValues[19].toInt()
            }
        }
    }

    /**
     * Re-reads the freeze settings and then recomputes the gesture handler's scroll limits. The
     * limits depend on the freeze state, so this order matters.
     */
    internal fun checkForFreeze() {
        if(freezeCellsInfo != null){ freezeCellsInfo!!.init() }
        gridGestureHandler.updateBoundaryScrollValues()
    }

    /**
     * The order of steps matters. The viewport is reset and filled before the handlers receive it.
     * FreezeCellsInfo is set up before it is shared. Scroll limits are computed only after both
     * handlers hold the new state.
     */
    internal fun init(gridMetaData: GridMetaData, sheetGridMeta: SheetGridMeta?) {
        this.gridMetaData = gridMetaData
        this.sheetGridMeta = sheetGridMeta
        viewportBoundaries = ViewportBoundaries()

        updateViewPortBoundaries()

        canvasCellView = gridViewController.canvasCellView

        // A new FreezeCellsInfo is made on each init, so freezeCellsInfo is not null after this
        // call.
        freezeCellsInfo = FreezeCellsInfo(gridViewController)
        freezeCellsInfo!!.init()

        gridGestureHandler.init(viewportBoundaries, freezeCellsInfo)
        selectionBoxGestureHandler.init(viewportBoundaries, freezeCellsInfo)

        gridGestureHandler.updateBoundaryScrollValues()
        // Headers are refreshed last, once boundaries and scroll limits are current.
        gridViewController.updateHeaders()
    }

    /**
     * Sets the controller's validate-on-UI flag before asking for a grid update, so the update
     * runs with that flag on.
     */
    fun invalidateOnUi() {
        gridViewController.setValidateOnUI(true)
        gridViewController.updateGrid(false)
    }

    /**
     * Does nothing while pane zero has no height. Otherwise it rebuilds the frozen list only when
     * the width changed, then resets scroll bars and notifies the listener. A change in height
     * alone skips setFreezedListView.
     */
    internal fun onGridSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if(gridViewController.getPaneZeroHeight() > 0){
            if(oldw != w && freezeCellsInfo != null) {
                freezeCellsInfo!!.setFreezedListView()
            }
            gridViewController.resetScrollBars()
            if(gridDataListener != null) {
                gridDataListener!!.onGridSizeChanged()
            }
        }
    }

    fun refreshGridOnBoundaryChange() {
        gridGestureHandler.updateBoundaryScrollValues()
    }

    /**
     * Each axis is sent to the frozen pane or to the normal pane depending on whether the index
     * falls inside the frozen part. The target is the row top or column left from gridMetaData.
     */
    internal fun scrollToCell(row: Int, col: Int) {
        // With freezedRows 2, row 1 scrolls the frozen pane and row 2 scrolls the normal pane.
        // freezedRows is unwrapped with !!, so it must be set whenever freezeCellsInfo exists.
        if(freezeCellsInfo != null && row < freezeCellsInfo!!.freezedRows!!) {
            scrollFreezeRow(gridMetaData.getRowTop(row))
        } else {
            gridGestureHandler.scrollRow(gridMetaData.getRowTop(row))
        }
        // Both column branches end with updateGrid(false), so the grid is redrawn once, after both
        // axes have moved.
        if(freezeCellsInfo != null && col < freezeCellsInfo!!.freezedColumns!!) {
            scrollFreezeCol(gridMetaData.getColLeft(col))
            gridViewController.updateGrid(false)
        } else {
            gridGestureHandler.scrollCol(gridMetaData.getColLeft(col))
            gridViewController.updateGrid(false)
        }
    }

    /**
     * One adapter is reused for every call. scrollToSelectionBox sets its mutable fields, while
     * its getters read live state multiplied by zoom. divideFactor lets the use case turn zoomed
     * values back into unzoomed units.
     */
    private var scrollToRowInput = object : ScrollToRowUseCase.ScrollToRowInput() {
        override var range: GRange<Any>? = null
        override var isMainCsb = false
        override var getSelectionType= -1
        override var getSelectionRowTop = 0f

        // Null when there is no freeze info, so the use case can tell that nothing is frozen.
        override val freezedRows: Int?
            get() = if (freezeCellsInfo != null) {
                freezeCellsInfo!!.freezedRows
            } else null

        override val verticalFreezeScroll: Float
            get() = GridViewUtils.multiplyFactor(viewportBoundaries.verticalFreezeScroll, gridViewController.getZoom())

        override val verticalScroll: Float
            get() = GridViewUtils.multiplyFactor(viewportBoundaries.verticalScroll, gridViewController.getZoom())



        // Row height comes from gridViewController, scaled by the current zoom.
        override fun getRowHeight(row: Int) = GridViewUtils.multiplyFactor(gridViewController.getRowHeight(row), gridViewController.getZoom())


        override fun divideFactor(scrollValue: Float) = GridViewUtils.divideFactor(scrollValue, gridViewController.getZoom())

        override fun freezePaneHeight(): Float = gridViewController.getFreezePaneHeight()

        override fun paneZeroHeight(): Float = gridViewController.getPaneZeroHeight()

    }

    /**
     * The column counterpart of scrollToRowInput. It exposes zoomed horizontal scroll, column
     * widths from gridMetaData, and the frozen and pane-zero widths.
     */
    private val scrollToColInput = object : ScrollToColUseCase.ScrollToColInput() {
        override var range: GRange<Any>? = null
        override var isMainCsb = false
        override var getSelectionType= -1
        override var getSelectionColLeft = 0f

        override val freezedColumns: Int?
            get() = if (freezeCellsInfo != null) {
                freezeCellsInfo!!.freezedColumns
            } else null

        override val horScroll: Float
            get() = GridViewUtils.multiplyFactor(viewportBoundaries.horizontalScroll, gridViewController.getZoom())

        override fun getColWidth(col: Int) = GridViewUtils.multiplyFactor(gridMetaData.getColWidth(col), gridViewController.getZoom())

        override val freezePaneWidth: Float
            get() = gridViewController.getFreezePaneWidth()

        override fun horizontalFreezeScroll(): Float  = GridViewUtils.multiplyFactor(viewportBoundaries.horizontalFreezeScroll, gridViewController.getZoom())

        override fun divideFactor(scrollValue: Float)  = GridViewUtils.divideFactor(scrollValue, gridViewController.getZoom())

        override fun paneZeroWidth(): Float  = gridViewController.getPaneZeroWidth()
    }

    private var scrollToRowUseCase = ScrollToRowUseCase()

    private var scrollToColUseCase = ScrollToColUseCase()

    /**
     * Does nothing for a null box. A range is built only from a non-empty array and is otherwise
     * null. The vertical axis is handled first, then the horizontal one. The grid boundaries are
     * then updated and the grid is redrawn.
     */
    fun scrollToSelectionBox(csb: CustomSelectionBox?,
                             selectionRanges: IntArray?
    ) {
        if (csb == null) {
            return
        }

        val range: GRange<Any>? = if (selectionRanges != null && selectionRanges.isNotEmpty()) GridViewUtils.getGRange(selectionRanges) else null

        //Vertical Scroll - ToRow
        scrollToRowInput.range = range
        // The row path compares with == (equals), while the column path below compares with ===
        // (identity).
        scrollToRowInput.isMainCsb = csb == gridViewController.getMainSelectionBox()
        scrollToRowInput.getSelectionType = csb.selectionType
        // The selection edge is scaled by zoom to match the zoomed values that the adapter's
        // getters return.
        scrollToRowInput.getSelectionRowTop=  GridViewUtils.multiplyFactor(csb.selectionRowTop, gridViewController.getZoom())

        val scrollToRowUseCaseOutput = scrollToRowUseCase.scrollToRowSelectionBox(scrollToRowInput)

        var toScroll = scrollToRowUseCaseOutput.toScrollVer
        // The normal pane moves by the use case's delta added to the current unzoomed vertical
        // scroll.
        gridGestureHandler.scrollRow(viewportBoundaries.verticalScroll + toScroll)

        // Only ROW_FREEZED and ROW_COLUMN_FREEZED move the frozen rows. With COLUMN_FREEZED the
        // vertical frozen offset stays where it is.
        if (freezeCellsInfo != null && (freezeCellsInfo!!.freezedPane == ZGridConstants.ROW_FREEZED)) {
            toScroll = scrollToRowUseCaseOutput.toScrollVerFreeze
            scrollFreezeRow(viewportBoundaries.verticalFreezeScroll + toScroll)
        }else if (freezeCellsInfo != null && (freezeCellsInfo!!.freezedPane == ZGridConstants.ROW_COLUMN_FREEZED)) {
            toScroll = scrollToRowUseCaseOutput.toScrollVerFreeze
            scrollFreezeRow(viewportBoundaries.verticalFreezeScroll + toScroll)
        }




        //Horizontal Scroll - toCol
        scrollToColInput.range = range
        scrollToColInput.isMainCsb = csb === gridViewController.getMainSelectionBox()
        scrollToColInput.getSelectionType = csb.selectionType
        // selectionColLeft is scaled by zoom in the same way as the row top above.
        scrollToColInput.getSelectionColLeft = GridViewUtils.multiplyFactor(csb.selectionColLeft, gridViewController.getZoom())
        val scrollToColUseCaseOutput = scrollToColUseCase.scrollToColSelectionBox(scrollToColInput)

        toScroll = scrollToColUseCaseOutput.toScrollHor
        gridGestureHandler.scrollCol(viewportBoundaries.horizontalScroll + toScroll)

        // Only COLUMN_FREEZED and ROW_COLUMN_FREEZED move the frozen columns, so ROW_FREEZED
        // leaves the horizontal frozen offset unchanged.
        if (freezeCellsInfo != null && (freezeCellsInfo!!.freezedPane == ZGridConstants.COLUMN_FREEZED)) {
            toScroll = scrollToColUseCaseOutput.toScrollHorFreeze
            scrollFreezeCol(viewportBoundaries.horizontalFreezeScroll + toScroll)
        } else if (freezeCellsInfo != null && (freezeCellsInfo!!.freezedPane == ZGridConstants.ROW_COLUMN_FREEZED)) {
            toScroll = scrollToColUseCaseOutput.toScrollHorFreeze
            scrollFreezeCol(viewportBoundaries.horizontalFreezeScroll + toScroll)
        }

        // Boundaries are recomputed once, after both axes have moved and before the redraw.
        gridGestureHandler.updateGridBoundaries()
        gridViewController.updateGrid(false)

    }

    /**
     * The same adapter as scrollToRowInput, except it carries the selection's bottom edge for the
     * end-of-selection scroll.
     */
    private val scrollToRowEndInput = object : ScrollToRowEndUseCase.ScrollToRowEndInput() {
        override var range: GRange<Any>? = null
        override var isMainCsb = false
        override var getSelectionType= -1
        override var getSelectionRowBottom = 0f

        override val freezedRows: Int?
            get() = if (freezeCellsInfo != null) {
                freezeCellsInfo!!.freezedRows
            } else null

        override val verticalFreezeScroll: Float
            get() = GridViewUtils.multiplyFactor(viewportBoundaries.verticalFreezeScroll, gridViewController.getZoom())

        override val verticalScroll: Float
            get() = GridViewUtils.multiplyFactor(viewportBoundaries.verticalScroll, gridViewController.getZoom())



        override fun getRowHeight(row: Int) = GridViewUtils.multiplyFactor(gridViewController.getRowHeight(row), gridViewController.getZoom())


        override fun divideFactor(scrollValue: Float) = GridViewUtils.divideFactor(scrollValue, gridViewController.getZoom())

        override fun freezePaneHeight(): Float = gridViewController.getFreezePaneHeight()

        override fun paneZeroHeight(): Float = gridViewController.getPaneZeroHeight()

    }

    private val scrollToRowEndUseCase = ScrollToRowEndUseCase()

    private val scrollToColEndUseCase = ScrollToColEndUseCase()

    /**
     * Mirrors scrollToColInput, except it carries the selection's right edge.
     */
    private val scrollToColEndUseCaseInput = object : ScrollToColEndUseCase.ScrollToColEndInput() {
        override var range: GRange<Any>? = null
        override var isMainCsb = false
        override var getSelectionType= -1
        override var getSelectionColRight = 0f

        override val freezedColumns: Int?
            get() = if (freezeCellsInfo != null) {
                freezeCellsInfo!!.freezedColumns
            } else null

        override val horScroll: Float
            get() = GridViewUtils.multiplyFactor(viewportBoundaries.horizontalScroll, gridViewController.getZoom())

        override fun getColWidth(col: Int) = GridViewUtils.multiplyFactor(gridMetaData.getColWidth(col), gridViewController.getZoom())

        override val freezePaneWidth: Float
            get() = gridViewController.getFreezePaneWidth()

        override fun horizontalFreezeScroll(): Float  = GridViewUtils.multiplyFactor(viewportBoundaries.horizontalFreezeScroll, gridViewController.getZoom())

        override fun divideFactor(scrollValue: Float)  = GridViewUtils.divideFactor(scrollValue, gridViewController.getZoom())

        override fun paneZeroWidth(): Float  = gridViewController.getPaneZeroWidth()
    }

    /**
     * Follows the same steps as scrollToSelectionBox, but aims at the bottom and right edges of
     * the box through the end use cases.
     */
    fun scrollToSelectionBoxEnd(csb: CustomSelectionBox?,
                                selectionRanges: IntArray?
    ) {
        if (csb == null) {
            return
        }

        val range: GRange<Any>? = if (selectionRanges != null && selectionRanges.isNotEmpty()) GridViewUtils.getGRange(selectionRanges) else null


        //Vertical Scroll - ToRow
        scrollToRowEndInput.range = range
        scrollToRowEndInput.isMainCsb = csb == gridViewController.getMainSelectionBox()
        scrollToRowEndInput.getSelectionType = csb.selectionType
        // selectionRowBottom is scaled by zoom so it uses the same units as the adapter's getters.
        scrollToRowEndInput.getSelectionRowBottom=  GridViewUtils.multiplyFactor(csb.selectionRowBottom, gridViewController.getZoom())
        val scrollToRowUseCaseOutput = scrollToRowEndUseCase.scrollToRowEnd(scrollToRowEndInput)

        var toScroll = scrollToRowUseCaseOutput.toScrollVer
        gridGestureHandler.scrollRow(viewportBoundaries.verticalScroll + toScroll)

        if (freezeCellsInfo != null && (freezeCellsInfo!!.freezedPane == ZGridConstants.ROW_FREEZED)) {
            toScroll = scrollToRowUseCaseOutput.toScrollVerFreeze
            scrollFreezeRow(viewportBoundaries.verticalFreezeScroll + toScroll)
        }else if (freezeCellsInfo != null && (freezeCellsInfo!!.freezedPane == ZGridConstants.ROW_COLUMN_FREEZED)) {
            toScroll = scrollToRowUseCaseOutput.toScrollVerFreeze
            scrollFreezeRow(viewportBoundaries.verticalFreezeScroll + toScroll)
        }




        //Horizontal Scroll - toCol
        scrollToColEndUseCaseInput.range = range
        scrollToColEndUseCaseInput.isMainCsb = csb === gridViewController.getMainSelectionBox()
        scrollToColEndUseCaseInput.getSelectionType = csb.selectionType
        // selectionColRight is scaled by zoom in the same way.
        scrollToColEndUseCaseInput.getSelectionColRight = GridViewUtils.multiplyFactor(csb.selectionColRight , gridViewController.getZoom())
        val scrollToColUseCaseOutput = scrollToColEndUseCase.scrollToEndCol(scrollToColEndUseCaseInput)

        toScroll = scrollToColUseCaseOutput.toScrollHor
        gridGestureHandler.scrollCol(viewportBoundaries.horizontalScroll + toScroll)

        // The frozen-pane rules are the same as in scrollToSelectionBox: COLUMN_FREEZED or
        // ROW_COLUMN_FREEZED.
        if (freezeCellsInfo != null && (freezeCellsInfo!!.freezedPane == ZGridConstants.COLUMN_FREEZED)) {
            toScroll = scrollToColUseCaseOutput.toScrollHorFreeze
            scrollFreezeCol(viewportBoundaries.horizontalFreezeScroll + toScroll)
        } else if (freezeCellsInfo != null && (freezeCellsInfo!!.freezedPane == ZGridConstants.ROW_COLUMN_FREEZED)) {
            toScroll = scrollToColUseCaseOutput.toScrollHorFreeze
            scrollFreezeCol(viewportBoundaries.horizontalFreezeScroll + toScroll)
        }

        gridGestureHandler.updateGridBoundaries()
        gridViewController.updateGrid(false)

    }

    /**
     * Sets the flag that scrollFreezeCol otherwise sets after each frozen horizontal scroll.
     */
    fun setFreezeColScrolled(scrolled: Boolean) {
        gridGestureHandler.scrollfreezehor = scrolled
    }

    /**
     * Sets the flag that scrollFreezeRow otherwise sets after each frozen vertical scroll.
     */
    fun setFreezeRowScrolled(scrolled: Boolean) {
        gridGestureHandler.scrollfreezever = scrolled
    }

    /**
     * Gives both handlers the same listener; passing null clears it in both.
     */
    internal fun setSelectionTouchListener(selectionTouchListener: SelectionTouchListener?) {
        selectionBoxGestureHandler.selectionTouchListener = selectionTouchListener
        gridGestureHandler.selectionTouchListener = selectionTouchListener
    }

}
