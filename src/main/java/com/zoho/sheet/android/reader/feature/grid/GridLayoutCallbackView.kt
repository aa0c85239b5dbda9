/*
 * Receives touch, scroll, zoom and resize callbacks from the grid layout and turns them into
 * selection updates, repositioning of embedded images and charts, app bar visibility changes and
 * notifications to registered listeners. initViews registers this object as the grid's listener
 * and then builds the selection controller, selection type and image holders from the active
 * sheet. Down, scroll and raw touch events go to the topViewTouchListener entries. The
 * onEditListener list holds objects of any type, and only those implementing the matching
 * OnEditListener subinterface hear of an event. Scroll and scale handlers refresh viewport
 * boundaries before measuring embedded objects for each frozen pane.
 */
package com.zoho.sheet.android.reader.feature.grid

import android.view.MotionEvent

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import androidx.lifecycle.LifecycleOwner

import com.zoho.grid.android.zgridview.GridViewLayout
import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.grid.android.zgridview.listener.GridDataListener
import com.zoho.sheet.android.annotation.binders.BindView
import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.common.ZSheetConstants
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.data.workbook.range.type.ole.Image
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.di.ReaderViewScope
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.feature.ole.OlePresenter
import com.zoho.sheet.android.reader.feature.selection.OnEditListener
import com.zoho.sheet.android.reader.feature.selection.SelectionView
import com.zoho.sheet.android.reader.feature.selection.type.impl.RangeSelectionImpl
import com.zoho.sheet.android.reader.feature.stateidentifier.DragAndDropMode
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode
import com.zoho.sheet.android.reader.feature.stateidentifier.FindMode
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaEditMode
import com.zoho.sheet.android.reader.feature.stateidentifier.MultiSelectionMode
import com.zoho.sheet.android.reader.feature.stateidentifier.OcrMode
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R

import javax.inject.Inject
import javax.inject.Named

@ReaderViewScope
class GridLayoutCallbackView @Inject constructor(owner: LifecycleOwner,
                                                 private val viewModel: GridLayoutCallbackViewModel) :
    ZSBaseView<GridLayoutCallbackViewModel>(owner, viewModel),
    GridDataListener {

    @Inject
    @Named("rid")
    lateinit var rid: StringBuffer

    @Inject
    lateinit var multiSelectionMode: MultiSelectionMode

    @Inject
    lateinit var rangeSelectorMode: RangeSelectorMode

    @Inject
    lateinit var findMode: FindMode

    @Inject
    lateinit var selectionView: SelectionView

    @Inject
    lateinit var gridViewManager: GridViewManager

    @Inject
    lateinit var activity: AppCompatActivity

    @Inject
    lateinit var editMode: EditMode

    @Inject
    lateinit var toolbarView: ToolbarView

    @Inject
    lateinit var dragAndDropMode: DragAndDropMode

    @Inject
    lateinit var formulaEditMode: FormulaEditMode

    @Inject
    lateinit var gridViewPresenter: GridViewPresenter

    @Inject
    lateinit var ocrMode: OcrMode

    /**
     * Bound to the grid_layout view. Every selection box getter and initViews read it, so binding
     * has to finish before any of them is called.
     */
    @BindView(resId = R.id.grid_layout)
    lateinit var gridViewLayout: GridViewLayout

    @Inject
    lateinit var olePresenter: OlePresenter

    // declarations for drag drop
    var isDragDrop: Boolean = false
    /**
     * When set, onTapUp grows the tapped active range so it spans this range's rowSpan and colSpan
     * from its start cell, clamped to the workbook limits.
     */
    var dragAndDropRange: Range<SelectionProps>? = null
    /**
     * Passed into the tap handling. ROW_HEADER or COLUMN_HEADER forces a header selection whatever
     * the tap position; any other value leaves the choice to where the tap landed.
     */
    var dragType: Int = 0

    /**
     * Typed as Any so one list can mix listener kinds. Each dispatch checks every entry with `is`,
     * so an object implementing several subinterfaces gets several events. Entries are notified in
     * list order.
     */
    var onEditListener: MutableList<Any> = ArrayList()

    var topViewTouchListener: ArrayList<TopViewTouchListener> = ArrayList()

    override fun init() {
    }

    /**
     * The freeze state is refreshed first so the boundary and image steps below work on the
     * current panes.
     */
    private fun initView( fetchCellData: Boolean) {
        gridViewPresenter.updateFreeze()
        val activeRange = viewModel.activeRange
        // With no active range yet, the sheet's stored active cell range is widened through
        // getExtendedRange and added as a selection, so the active range read below is not null on
        // a freshly opened sheet.
        if (activeRange == null) {
            val  activeCellRange = viewModel.workbook.activeSheet?.activeInfo?.getActiveCellRange()
            if (activeCellRange != null) {
                viewModel.workbook.activeSheet?.addSelection(viewModel.workbook.activeSheet?.getExtendedRange(activeCellRange.getStartRow(), activeCellRange.getStartCol(), activeCellRange.getEndRow()
                    , activeCellRange.getEndCol()) as Range<SelectionProps>)
            }
        }
        val  activeRange1 = viewModel.workbook.activeSheet?.activeInfo?.getActiveRange()
        if (activeRange1 != null) {
            // Column and row checks are made against the workbook's permitted row and column
            // counts respectively.
            val  isCol = GridUtils.isCol(viewModel.workbook.activeSheet, activeRange1, viewModel.workbook.maxPermittedRows)
            val  isRow = GridUtils.isRow(viewModel.workbook.activeSheet, activeRange1, viewModel.workbook.maxPermittedCols)
            var selectionType = if (isCol) {
                ZSheetConstants.COLUMN_HEADER
            } else if (isRow) {
                ZSheetConstants.ROW_HEADER
            } else {
                ZSheetConstants.CELL_SELECT
            }
            // A range that is both a full column and a full row covers the whole sheet. The chain
            // above would have picked COLUMN_HEADER, so this override is needed.
            if (isRow && isCol) {
                selectionType = ZSheetConstants.SHEET_SELECT
            }
            // A new controller replaces the previous one on every init. The `!!` throws if the
            // sheet or its associated name is null.
            val rangeSelection = RangeSelectionImpl(viewModel.workbook,
                viewModel.sheet?.associatedName!!, selectionType, false,
                    true)
            ZSLogger.LOGD("ControllerObj", "129 :  $rangeSelection")
            selectionView.selectionController = rangeSelection
            // Refreshed after the controller swap so the selection boxes match the new controller
            // before the main box gets its type.
            gridViewManager.updateSelectionBoxArray()
            gridViewLayout.getMainSelectionBox().setSelectionType(selectionType)
        }

        onEditListener.forEach { any->
            if(any is OnEditListener.AfterInitView) {
                // activeRange1 may be null here when the sheet has no active range, so listeners
                // must accept null.
                any.onInitView(activeRange1, viewModel.activeCellRange)
            }
        }

        viewModel.sheet?.associatedName?.let { viewModel.workbook?.setIsVisited(it) }

        // Dragging the selection box is turned off in find, range selector and OCR modes. This
        // method never turns it back on.
        if (findMode.isVisible || rangeSelectorMode.isVisible
            || ocrMode.isUnderOcrMode) {
            gridViewManager.setSelectionBoxDragEnabled(false)
        }

        gridViewManager.updateGridBoundaries(true, fetchCellData)
        /* initialise ole images */
        if (viewModel.sheet != null) {
            viewModel.sheet?.let {
                olePresenter.initializeImageHolders(it.images as List<Image>, it.chartList)
            }
        }

        // Embedded objects get the value 255 in normal use and 25 while formula editing, multi
        // selection or range selection is active.
        if ((!formulaEditMode.isFormulaEditMode && !multiSelectionMode.isVisible && !rangeSelectorMode.isVisible)) {
            olePresenter.toggleVisibleViewsTranslucency(255)
        } else {
            olePresenter.toggleVisibleViewsTranslucency(25)
        }
    }


    /**
     * The listener is set before initView so grid callbacks raised during initialization already
     * reach this object. fetchCellData defaults to true and is passed on to updateGridBoundaries.
     */
    fun initViews(fetchCellData: Boolean = true) {
        gridViewLayout.setGridListener(this)
        initView( fetchCellData)
    }

    /**
     * Taps inside the row header strip or the column header strip count as header taps. With a row
     * layout width of 40 and a column header height of 30, a tap at (25, 100) is a row header tap.
     * A tap at (100, 50) is a cell tap and is passed on as (60, 20). The result is null when
     * nothing was selected, and also in range selector or formula edit mode, where only the box
     * paint is refreshed.
     */
    private fun setTapSelectionRowColValues(xVal: Float, yVal: Float, isEdit: Boolean, dragType: Int, freezedPane: Int?, vS: Float): IntArray? {
        var selectionRange: Range<Any>? = null
        var isRowSel = xVal < gridViewPresenter.getRowLayoutWidth() || dragType == ZSheetConstants.ROW_HEADER
        var isColSel = yVal < gridViewPresenter.getColLayoutHeight() || dragType == ZSheetConstants.COLUMN_HEADER

        val selBox = gridViewPresenter.getMainSelectionBox()
        ZSLogger.LOGD("Selction ", "Range $isRowSel $isColSel")
        if (!isRowSel && !isColSel) {
            selectionRange = selectionView.onTap(xVal - gridViewPresenter.getRowLayoutWidth(), yVal - gridViewPresenter.getColLayoutHeight(), ZSheetConstants.CELL_SELECT, selBox, isEdit, null)
        } else {
            selectionRange = selectionView.setTapHeaderView(selBox, xVal, yVal, isRowSel, isColSel, isEdit, null)
        }

        if(selectionRange != null){
            if(rangeSelectorMode.isVisible || formulaEditMode.isFormulaEditMode){
                gridViewManager.updateSelectionBoxPaint()
            } else {
                return intArrayOf(selectionRange.startRow, selectionRange.startCol, selectionRange.endRow, selectionRange.endCol)
            }
        }
        return null
    }

    /**
     * Each listener is called, but only the last one's result is returned. With no listeners the
     * result is false.
     */
    override fun onDown(e: MotionEvent): Boolean {
        var value = false
        for (handleGestureEvents in topViewTouchListener) {
            value = handleGestureEvents.onDown(e)
        }
        return value
    }

    override fun onDoubleTap() {
    }

    override fun onDragStart() {
    }

    /**
     * In range selector or formula edit mode the layout is recomputed for the new size. Otherwise
     * the view scrolls to the box being edited, or to the main box when no edit box exists.
     */
    override fun onGridSizeChanged() {
        if (rangeSelectorMode.isVisible || formulaEditMode.isFormulaEditMode) {
            gridViewPresenter.updateAfterRotation()
        } else {
            if (editMode.isVisible && cellEditSelectionBox != null) {
                gridViewPresenter.scrollToSelectionBox(cellEditSelectionBox, true)
            } else {
                gridViewPresenter.scrollToSelectionBox(gridViewPresenter.getMainSelectionBox(), true)
            }
        }
        onEditListener.forEach { any->
            if(any is OnEditListener.GridSizeChanged) any.onGridSizeChanged()
        }

    }

    /**
     * Only forwards the scroll bar action to listeners; the grid itself is not touched here.
     */
    override fun onHorizontalScrollBarTouched(action: Int) {
        onEditListener.forEach { any->
            if(any is OnEditListener.HorizontalScrollBarTouched) any.onHorizontalScrollBarTouched(action)
        }
    }

    override fun onLongPress(e: MotionEvent): Boolean {
        return false
    }

    override fun onLongPressDrop(selectedRange: IntArray?) {
    }

    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
    }

    override fun onRangeSelected(ints: IntArray?) {
    }

    override fun onResize(resizeType: Int, eventAction: Int, actSize: Float) {
    }

    /**
     * Pane indices follow the freeze state. With no freeze there is a single pane, 0. With rows
     * frozen, pane 0 is the frozen top and pane 1 the scrolling part. With columns frozen, pane 0
     * is the frozen left. Any other freeze value is handled as four panes: rows 0 and 1 on top and
     * 2 and 3 below, columns 0 and 2 on the left and 1 and 3 on the right. Scrolling panes
     * subtract the minimum scroll so offsets start at the freeze line.
     */
    override fun onScale() {
        gridViewPresenter.updateViewportBoundaries()
        val sheet = viewModel.sheet
        if (sheet != null) {
            val viewportBoundaries = sheet.viewportBoundaries
            if (gridViewPresenter.getFreezedPane() == 0) {
                olePresenter.measureScrollRow(GridUtils.multiplyFactor(viewportBoundaries.verticalScroll, sheet.zoom), 0)
                olePresenter.measureScrollCol(GridUtils.multiplyFactor(viewportBoundaries.horizontalScroll, sheet.zoom), 0)
            } else {
                val freezedPane = gridViewPresenter.getFreezedPane()
                if (freezedPane == ZSheetConstants.ROW_FREEZED) {
                    olePresenter.measureScrollCol(GridUtils.multiplyFactor(viewportBoundaries.horizontalScroll, sheet.zoom), 0, 1)
                    olePresenter.measureScrollRow(GridUtils.multiplyFactor(viewportBoundaries.verticalFreezeScroll, sheet.zoom), 0)
                    olePresenter.measureScrollRow(GridUtils.multiplyFactor(viewportBoundaries.verticalScroll - gridViewPresenter.getMinVerticalScroll(), sheet.zoom), 1)
                } else if (gridViewPresenter.getFreezedPane() == ZSheetConstants.COLUMN_FREEZED) {
                    olePresenter.measureScrollCol(GridUtils.multiplyFactor(viewportBoundaries.horizontalFreezeScroll, sheet.zoom), 0)
                    olePresenter.measureScrollCol(GridUtils.multiplyFactor(viewportBoundaries.horizontalScroll - gridViewPresenter.getMinHorizontalScroll(), sheet.zoom), 1)
                    olePresenter.measureScrollRow(GridUtils.multiplyFactor(viewportBoundaries.verticalScroll, sheet.zoom), 0, 1)
                } else {
                    olePresenter.measureScrollRow(GridUtils.multiplyFactor(viewportBoundaries.verticalFreezeScroll, sheet.zoom), 0, 1)
                    olePresenter.measureScrollRow(GridUtils.multiplyFactor(viewportBoundaries.verticalScroll - gridViewPresenter.getMinVerticalScroll(), sheet.zoom), 2, 3)
                    olePresenter.measureScrollCol(GridUtils.multiplyFactor(viewportBoundaries.horizontalFreezeScroll, sheet.zoom), 0, 2)
                    olePresenter.measureScrollCol(GridUtils.multiplyFactor(viewportBoundaries.horizontalScroll - gridViewPresenter.getMinHorizontalScroll(), sheet.zoom), 1, 3)
                }
            }
            // Calling onScaleStart here notifies ScaleGrid listeners, refreshes the boundaries
            // again and rescales the embedded objects for the sheet's current zoom.
            onScaleStart()
        }
    }
    override fun onScaleStart() {
        onEditListener.forEach { any->
            if(any is OnEditListener.ScaleGrid) any.onScaleGrid()
        }

        gridViewPresenter.updateViewportBoundaries()
        viewModel.sheet?.let {
            olePresenter.onScale(it, it.zoom)
        }
    }

    /**
     * Edit listeners are told first, then touch listeners run. Only the last touch listener's
     * result is returned, and false when there are none.
     */
    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        onEditListener.forEach { any->
            if(any is OnEditListener.OnScroll) any.onScroll()
        }

        var value = false
        for (handleGestureEvents in topViewTouchListener) {
            value = handleGestureEvents.onScroll(e1, e2, distanceX, distanceY)
        }
        return value
    }

    override fun onScrollStopped() {
        olePresenter.onScrollStopped()
    }

    /**
     * The selection rectangle is computed before the active range adjustments below, so the
     * returned array does not reflect drag and drop resizing.
     */
    override fun onTapUp(x: Float, y: Float): IntArray? {
        var rangeValue: IntArray? = setTapSelectionRowColValues(x, y, false, dragType, gridViewPresenter.getFreezedPane(),
            gridViewPresenter.getMinVerticalScroll())


        var activeRange = viewModel.activeRange

        if (activeRange != null) {
            if (dragAndDropRange != null) {
                // Example: with startRow 10, a rowSpan of 3 and 1000 permitted rows, endRow
                // becomes 13. With startRow 998 the sum 1001 is not below the limit, so endRow is
                // clamped to 999. Columns follow the same rule.
                activeRange.endRow = if ((activeRange.startRow + dragAndDropRange!!.rowSpan) < viewModel.workbook.maxPermittedRows)
                    activeRange.startRow + dragAndDropRange!!.rowSpan
                else viewModel.workbook.maxPermittedRows - 1

                activeRange.endCol = if ((activeRange.startCol + dragAndDropRange!!.colSpan) < viewModel.workbook.maxPermittedCols)
                    activeRange.startCol + dragAndDropRange!!.colSpan
                else viewModel.workbook.maxPermittedCols - 1
            }

            // The selection is recorded in the sheet only when the range carries a property. Its
            // type is asserted non-null with `!!`.
            if (activeRange.property != null) {
                viewModel.sheet?.activeInfo?.addSelection(activeRange, activeRange.property!!.id, activeRange.property!!.type!!)
            }
            gridViewManager.updateActiveRangeSelection()

            // The main box is moved after activeInfo is updated, so it shows the possibly resized
            // range.
            gridViewPresenter.getMainSelectionBox().updateSelectionBox(activeRange.startRow, activeRange.endRow, activeRange.startCol, activeRange.endCol)
        }
        gridViewManager.updateSelectionBoxPaint()
        ZSLogger.LOGD("UpdateTest", "called from sheet details : 262")
        gridViewPresenter.updateFormularBarContent()

        onEditListener.forEach { any->
            if(any is OnEditListener.AfterTapup) any.afterTapup()
        }

        return rangeValue
    }

    override fun onTouchEvent(event: MotionEvent) {
        for (handleGestureEvents in topViewTouchListener) {
            handleGestureEvents.onTouchEvent(event)
        }
    }

    /**
     * The touch position decides which frozen pane scrolled, so only that pane's offsets are
     * measured. With rows frozen, a touch above the freeze height moves the frozen top pane 0 and
     * a touch below it moves pane 1. With both frozen, the quadrant under the touch picks the row
     * and column pane pairs.
     */
    override fun scrollGrid(eveX: Float, eveY: Float) {
        onEditListener.forEach { any->
            if(any is OnEditListener.ScrollGrid) any.beforeScrollGrid()
        }

        // Any app bar menu is closed at the start of every scroll.
        toolbarView.dismissAppBarMenu()
        gridViewPresenter.updateViewportBoundaries()
        val  freezedPane = gridViewPresenter.getFreezedPane()
        val sheet = viewModel.sheet
        if (sheet != null) {
            val  viewportBoundaries = sheet.viewportBoundaries
            if (freezedPane == 0) {
                olePresenter.measureScrollCol(GridUtils.multiplyFactor(viewportBoundaries.horizontalScroll, sheet.zoom), 0)
                olePresenter.measureScrollRow(GridUtils.multiplyFactor(viewportBoundaries.verticalScroll, sheet.zoom), 0)
            } else {
                if (freezedPane == ZSheetConstants.ROW_FREEZED) {
                    olePresenter.measureScrollCol(GridUtils.multiplyFactor(viewportBoundaries.horizontalScroll, sheet.zoom), 0, 1)
                    if (eveY < gridViewPresenter.getFreezePaneHeight()) {
                        olePresenter.measureScrollRow(GridUtils.multiplyFactor(viewportBoundaries.verticalFreezeScroll, sheet.zoom), 0)
                    } else {
                        olePresenter.measureScrollRow(GridUtils.multiplyFactor(viewportBoundaries.verticalScroll - gridViewPresenter.getMinVerticalScroll(), sheet.zoom), 1)
                    }
                } else if (freezedPane == ZSheetConstants.COLUMN_FREEZED) {
                    olePresenter.measureScrollRow(GridUtils.multiplyFactor(viewportBoundaries.verticalScroll, sheet.zoom), 0, 1)
                    if (eveX < gridViewPresenter.getFreezePaneWidth()) {
                        olePresenter.measureScrollCol(GridUtils.multiplyFactor(viewportBoundaries.horizontalFreezeScroll, sheet.zoom), 0)
                    } else {
                        olePresenter.measureScrollCol(GridUtils.multiplyFactor(viewportBoundaries.horizontalScroll - gridViewPresenter.getMinHorizontalScroll(), sheet.zoom), 1)
                    }
                } else if (freezedPane == ZSheetConstants.ROW_COLUMN_FREEZED) {
                    if (eveX < gridViewPresenter.getFreezePaneWidth() && eveY < gridViewPresenter.getFreezePaneHeight()) {
                        olePresenter.measureScrollCol(GridUtils.multiplyFactor(viewportBoundaries.horizontalFreezeScroll, sheet.zoom), 0, 2)
                        olePresenter.measureScrollRow(GridUtils.multiplyFactor(viewportBoundaries.verticalFreezeScroll, sheet.zoom), 0, 1)
                    } else if (eveX >= gridViewPresenter.getFreezePaneWidth() && eveY < gridViewPresenter.getFreezePaneHeight()) {
                        olePresenter.measureScrollCol(GridUtils.multiplyFactor(viewportBoundaries.horizontalScroll - gridViewPresenter.getMinHorizontalScroll(), sheet.zoom), 1, 3)
                        olePresenter.measureScrollRow(GridUtils.multiplyFactor(viewportBoundaries.verticalFreezeScroll, sheet.zoom), 0, 1)
                    } else if (eveX < gridViewPresenter.getFreezePaneWidth() && eveY >= gridViewPresenter.getFreezePaneHeight()) {
                        olePresenter.measureScrollCol(GridUtils.multiplyFactor(viewportBoundaries.horizontalFreezeScroll, sheet.zoom), 0, 2)
                        olePresenter.measureScrollRow(GridUtils.multiplyFactor(viewportBoundaries.verticalScroll - gridViewPresenter.getMinVerticalScroll(), sheet.zoom), 2, 3)
                    } else if (eveX >= gridViewPresenter.getFreezePaneWidth() && eveY >= gridViewPresenter.getFreezePaneHeight()) {
                        olePresenter.measureScrollCol(GridUtils.multiplyFactor(viewportBoundaries.horizontalScroll - gridViewPresenter.getMinHorizontalScroll(), sheet.zoom), 1, 3)
                        olePresenter.measureScrollRow(GridUtils.multiplyFactor(viewportBoundaries.verticalScroll - gridViewPresenter.getMinVerticalScroll(), sheet.zoom), 2, 3)
                    }
                }
            }
            // Cell data is fetched and embedded objects are moved only after every pane offset has
            // been measured, and only when a sheet is loaded.
            gridViewPresenter.getCellData()
            olePresenter.doScroll()
        }
    }

    /**
     * Delegates directly to the presenter and returns its result unchanged.
     */
    fun scrollSheet(eveX: Float, eveY: Float, dx: Float, dy: Float): Boolean{
        return gridViewPresenter.scrollSheet(eveX, eveY, dx, dy)
    }

    /**
     * Does nothing when no sheet is loaded.
     */
    override fun setZoom(zoom: Float) {
        viewModel.sheet?.setZoom(zoom)
    }

    override fun showDragDropError() {
    }

    /**
     * This class forwards down, scroll and raw touch events to implementers. Each implementer is
     * called in list order.
     */
    interface TopViewTouchListener {

        fun onDown(event: MotionEvent): Boolean

        fun onDragStart()

        fun onLongPress(e: MotionEvent): Boolean

        fun onLongPressDrop(selectedRange: IntArray?)

        fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean

        fun onTouchEvent(event: MotionEvent)
    }

    /**
     * Read from the layout on each access, so it always reflects the layout's current main box.
     */
    val mainSelectionBox : CustomSelectionBox
    get(){
        return gridViewLayout.getMainSelectionBox()
    }

    /**
     * Null when the layout has no cell edit box. onGridSizeChanged checks for this before
     * scrolling to it.
     */
    val cellEditSelectionBox: CustomSelectionBox?
        get() = gridViewLayout.getCellEditSelectionBox()

    val currentSheet : Sheet?
        get() {
            return viewModel.sheet
        }

    /**
     * When the smallest_width_600dp resource is true, the app bar stays as it is. Otherwise a
     * finger moving up, for example from 400 to 300, hides the bar unless a document rename is in
     * progress. Any other movement, including an upward one during renaming, shows the bar.
     */
    override fun verticalScrolled(eventY1: Float, eventY2: Float) {
            if (activity.resources.getBoolean(R.bool.smallest_width_600dp)) {
                return
            }
            if (eventY1 > eventY2 && !toolbarView.isDocRenaming()) {
                toolbarView.hideAppBar()
            } else {
                toolbarView.showAppBar()
            }
    }
}
