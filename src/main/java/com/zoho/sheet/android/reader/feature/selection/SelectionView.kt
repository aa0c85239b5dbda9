/*
 * Turns grid touch gestures into spreadsheet selections. onStart, onDrag and onStop each pick a
 * Selection controller by mode: formula edit first, then range selector or multi-selection, then
 * fill series, then plain selection. The controller maps view coordinates to a range, which is
 * drawn into a CustomSelectionBox and returned as startRow, startCol, endRow, endCol. Single taps
 * go through onTap, which creates the controllers those later calls reuse. Objects in tapListener
 * get hooks before and after each step, SelectionViewListener receives edit-mode tap outcomes, and
 * GridViewManager updates arrive through updateSelectionRange.
 */
package com.zoho.sheet.android.reader.feature.selection

import android.view.InputDevice
import android.view.MotionEvent

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.lifecycle.LifecycleOwner

import com.zoho.grid.android.zgridview.GridViewLayout
import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.grid.android.zgridview.listener.SelectionTouchListener
import com.zoho.sheet.android.annotation.binders.BindView
import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.common.ZSheetConstants
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.WRange
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.data.workbook.range.type.SparklineData
import com.zoho.sheet.android.data.workbook.range.type.ole.OleObject
import com.zoho.sheet.android.data.workbook.range.type.pivot.Pivot
import com.zoho.sheet.android.data.workbook.range.type.serverclip.RangeServerClip
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.di.ActivityScope
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.feature.grid.GridViewManager
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter
import com.zoho.sheet.android.reader.feature.grid.helper.GridViewHelper
import com.zoho.sheet.android.reader.feature.ole.OlePresenter
import com.zoho.sheet.android.reader.feature.selection.type.Selection
import com.zoho.sheet.android.reader.feature.selection.type.impl.FillSeriesImpl
import com.zoho.sheet.android.reader.feature.selection.type.impl.RangeSelectionImpl
import com.zoho.sheet.android.reader.feature.stateidentifier.DragAndDropMode
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaEditMode
import com.zoho.sheet.android.reader.feature.stateidentifier.FullscreenMode
import com.zoho.sheet.android.reader.feature.stateidentifier.MultiSelectionMode
import com.zoho.sheet.android.reader.feature.stateidentifier.OcrMode
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.dialog.ConfirmationDialog

import java.util.ArrayList

import javax.inject.Inject

/**
 * initViews must be called after gridViewLayout is bound, because it registers this object as the
 * grid's selection listener; attachListeners runs on its own as an injected method.
 */
@ActivityScope
class SelectionView @Inject constructor(owner: LifecycleOwner, val viewModel: SelectionViewModel): ZSBaseView<SelectionViewModel>(owner, viewModel), SelectionTouchListener {

    @BindView(resId = 2843)
    lateinit var gridViewLayout: GridViewLayout

    /**
     * Controller used while range selector or multi-selection mode is visible; onTap creates it,
     * onStart creates it if missing, and onDrag and onStop only reuse it.
     */
    private var rangeSelectionController: Selection? = null
    /**
     * Controller used while formula edit mode is on; created by onTap, or by onStart if missing,
     * and reused by onDrag and onStop.
     */
    private var formulaSelectionController: Selection? = null
    /**
     * Set only by switchSelectionToFillSeries and chosen while the main box type reads
     * "fill_series"; onTap resets the box type, so the next tap leaves this mode.
     */
    private var fillSeriescontroller: Selection? = null
    /**
     * Plain selection controller; replaced by onTap outside the special modes, by the edit-mode
     * branch of onTap and by updateSelectionRange.
     */
    var selectionController : Selection? = null

    /**
     * Hook objects of any type. Each hook point checks with is for its OnTapListener subtype, so
     * one object can serve several hooks and objects of no matching type are skipped. All matching
     * hooks are called in list order, except BeforeSetTapSelection, which stops at the first box
     * returned.
     */
    var tapListener: MutableList<Any> = ArrayList<Any>()
    /**
     * OLE object hit by the latest single tap, or null when the tap landed on the grid; passed to
     * the AfterSingleTap hooks.
     */
    var singleTapOleObject: OleObject? = null

    @Inject
    lateinit var activity: AppCompatActivity

    @Inject
    lateinit var gridViewPresenter: GridViewPresenter

    @Inject
    lateinit var gridViewManager: GridViewManager

    @Inject
    lateinit var olePresenter: OlePresenter

    @Inject
    lateinit var editMode: EditMode

    @Inject
    lateinit var dragAndDropMode: DragAndDropMode

    @Inject
    lateinit var ocrMode: OcrMode

    @Inject
    lateinit var formulaEditMode: FormulaEditMode

    @Inject
    lateinit var rangeSelectorMode: RangeSelectorMode

    @Inject
    lateinit var multiSelectionMode: MultiSelectionMode

    @Inject
    lateinit var fullscreenMode: FullscreenMode

    @Inject
    lateinit var toolbarView: ToolbarView

    val copyPasteBox: CustomSelectionBox?
        get() = gridViewLayout.getCopyPasteBox()

    /**
     * Read from the layout on every access; it is the default box for taps and the one whose
     * selectionBoxType marks fill-series mode.
     */
    val mainSelectionBox: CustomSelectionBox
        get() = gridViewLayout.getMainSelectionBox()

    /**
     * Sparkline boxes drawn for the last tapped cell; stays null until onCellTap first creates it,
     * which happens before any box is added.
     */
    private var sparklineCsbList: ArrayList<CustomSelectionBox>? = null

    /**
     * Receivers of edit-mode tap outcomes and multi-range additions from onTap; every listener is
     * called for each event.
     */
    val eventListeners: ArrayList<SelectionViewListener> =ArrayList()

    /**
     * Draws a box over a sparkline range that cannot be touched and has no handles, coloured by
     * whether it is the source or a destination. The box is recorded so clearSparklineCsb can
     * remove it on the next tap.
     */
    private fun addSparklineCsb(range: WRange<*>, isSrcRange: Boolean) {
        val csb: CustomSelectionBox = gridViewManager.addSelectionBox("SparklineSelection", range)
        csb.setIsTouchable(false)
        csb.hideHandles(true)
        if (isSrcRange) {
            csb.setColor(ContextCompat.getColor(activity, R.color.sparkline_source_selection))
        } else {
            csb.setColor(ContextCompat.getColor(activity, R.color.sparkline_destination_selection))
        }
        gridViewManager.addSelectionBoxView(csb)
        sparklineCsbList?.add(csb)
    }

    /**
     * Removes every recorded sparkline box from the grid and empties the list; does nothing while
     * the list is null.
     */
    private fun clearSparklineCsb() {
        if(sparklineCsbList!=null){
            var i = 0
            val len: Int = sparklineCsbList!!.size
            while (i < len) {
                val csb: CustomSelectionBox = sparklineCsbList!![i]
                gridViewManager.removeSelectionBox(csb)
                i++
            }
            sparklineCsbList!!.clear()
        }
    }

    /**
     * Resolves a tap at view point (xVal, yVal) into a selection. A point left of the row header
     * width, or a drag type of ROW_HEADER, counts as a row header hit, and likewise above the
     * column header height for the column header. With neither, the point is shifted by the header
     * sizes into cell-area coordinates. For example, with a 40 px row header and 30 px column
     * header, a tap at (100, 80) becomes onTap(60, 50), while a tap at (25, 80) is a row header
     * tap.
     */
    private fun setTapSelectionRowColValues(xVal: Float, yVal: Float, didUserTap: Boolean, dragType: Int, freezedPane: Int?, minVerticalScroll: Float, event: MotionEvent?):IntArray?{

        // Refreshed first so the header sizes and scroll values read below match the current
        // viewport.
        gridViewPresenter.updateViewportBoundaries()

        val isRowHeaderSelected: Boolean = xVal < gridViewPresenter.getRowLayoutWidth() || dragType == ZSheetConstants.ROW_HEADER
        val isColHeaderSelected: Boolean = yVal < gridViewPresenter.getColLayoutHeight() || dragType == ZSheetConstants.COLUMN_HEADER

        var selectionBoxView : CustomSelectionBox? = null

        // the first listener that supplies a box wins
        for (listener in tapListener) {
            if (listener is OnTapListener.BeforeSetTapSelection) {
                selectionBoxView = listener.beforeSetTapSelection()
                if (selectionBoxView != null) break
            }
        }
        // With no hook box, the tap drives the main selection box.
        if(selectionBoxView == null ){
            selectionBoxView = mainSelectionBox
        }

        val range : Range<*>? = if(!isRowHeaderSelected && !isColHeaderSelected) onTap(xVal - gridViewPresenter.getRowLayoutWidth(), yVal - gridViewPresenter.getColLayoutHeight(), ZSheetConstants.CELL_SELECT, selectionBoxView, didUserTap, event)
        else setTapHeaderView(selectionBoxView, xVal, yVal, isRowHeaderSelected, isColHeaderSelected, didUserTap, event)

        // When the app bar is collapsed to zero height and no edit, fullscreen or drag-and-drop
        // mode is on, vertical scroll grows by the default app bar height passed through
        // divideFactor with the zoom. Then OLE scroll, grid bounds, header paint and the app bar
        // height are refreshed.
        if (toolbarView.appbarHeight == 0) {

            if (!editMode.isVisible && !fullscreenMode.isVisible && !dragAndDropMode.isDragDrop) {
                viewModel.getSheet()?.let { sheet ->
                    val viewportBoundaries = sheet.getViewportBoundaries()
                    val initVScroll = sheet.getViewportBoundaries().verticalScroll
                    viewportBoundaries.verticalScroll = initVScroll + GridUtils.divideFactor(toolbarView.toolbarViewModel.defaultAppbarHeight.toFloat(), sheet.getZoom())
                    gridViewPresenter.updateVerticalScroll(sheet.getViewportBoundaries().verticalScroll)
                    val scrollY = sheet.getViewportBoundaries().verticalScroll
                    // For ROW_COLUMN_FREEZED and ROW_FREEZED the OLE row offset is measured from
                    // minVerticalScroll; for COLUMN_FREEZED and no freeze it is the full scroll,
                    // and each freeze state passes its own pane arguments.
                    if (freezedPane == ZSheetConstants.ROW_COLUMN_FREEZED) olePresenter.measureScrollRow(GridUtils.multiplyFactor(scrollY - minVerticalScroll, sheet.getZoom()), 2, 3)
                    else if (freezedPane == ZSheetConstants.ROW_FREEZED) olePresenter.measureScrollRow(GridUtils.multiplyFactor(scrollY - minVerticalScroll, sheet.getZoom()), 1)
                    else if (freezedPane == ZSheetConstants.COLUMN_FREEZED) olePresenter.measureScrollRow(GridUtils.multiplyFactor(scrollY, sheet.getZoom()), 0, 1)
                    else olePresenter.measureScrollRow(GridUtils.multiplyFactor(scrollY, sheet.getZoom()), 0)
                }

                olePresenter.doScroll()
                gridViewPresenter.updateGridBoundaries(false)
                gridViewManager.updateHeaderPaint()
                toolbarView.refreshAppbarHeight()
            }
        }
        // In range selector or formula edit mode the boxes are repainted but null is returned,
        // even though onTap has already updated the box.
        if(rangeSelectorMode.isVisible || formulaEditMode.isFormulaEditMode) {
            gridViewManager.updateSelectionBoxPaint()
            return null
        }

        // A null range, such as a header tap under OCR mode, also yields null.
        return range?.let{ intArrayOf(it.startRow,it.startCol,it.endRow,it.endCol)}
    }

    /**
     * Recomputes the main box's selection type only when the requested type disagrees with the
     * range: SHEET_SELECT on a range GridUtils.isSheet rejects, COLUMN_HEADER on a range that is
     * not a column, or ROW_HEADER on a range that is not a row. The new type comes from
     * GridUtils.getSelectionType using the workbook's permitted row and column limits.
     */
    private fun updateSelectionType(rng: Range<*>, selectionType: Int) {
        val isSheetSelection = !GridUtils.isSheet(viewModel.workbook.activeSheet, rng,viewModel.workbook.maxPermittedRows,viewModel.workbook.maxPermittedCols) && selectionType == ZSheetConstants.SHEET_SELECT
        val isColSelection = !GridUtils.isCol(viewModel.workbook.activeSheet, rng, viewModel.workbook.maxPermittedRows) && selectionType == ZSheetConstants.COLUMN_HEADER
        val isRowSelection = !GridUtils.isRow(viewModel.workbook.activeSheet, rng, viewModel.workbook.maxPermittedCols) && selectionType == ZSheetConstants.ROW_HEADER
        if (isSheetSelection || isColSelection || isRowSelection)
        mainSelectionBox?.let { it.setSelectionType(GridUtils.getSelectionType(viewModel.workbook.activeSheet, rng, viewModel.workbook.maxPermittedRows,viewModel.workbook.maxPermittedCols)) }
    }

    /**
     * As an injected method it runs after construction and field injection, so gridViewManager is
     * set. Each selection update that GridViewManager reports with a non-null range is applied
     * through updateSelectionRange.
     */
    @Inject
    fun attachListeners(){
        gridViewManager.eventListener.add(object :GridViewManager.GridViewManagerEvent(){
            override fun updateSelectionEvent(rng: Range<Any>?, sheetId: String?) {
                super.updateSelectionEvent(rng, sheetId)
                rng?.let {
                    updateSelectionRange(rng)
                }
            }
        })
    }

    /**
     * After merged cells change, replaces the bounds of the fill range, active range, active cell
     * and a range clipboard object with their getExtendedRange results through copyValues. It then
     * re-registers fill, selection and active cell with the sheet's active info. When merges are
     * removed, the active cell collapses to its top-left cell instead; for example, rows 2-4 by
     * cols 1-3 becomes the single cell (2, 1). updatedSheetId is only compared with the clipboard
     * object's sheet.
     */
    fun extendSelectionOnMergeCellsStatusChange(updatedSheetId: String, removeMerge: Boolean) {
        viewModel.getSheet()?.let { sheet ->
            val fillRange = sheet?.getActiveInfo()?.getFillRange()
            val activeRange = sheet?.getActiveInfo()?.getActiveRange()
            var activeCell = sheet?.getActiveInfo()?.getActiveCellRange()
            val serverClip = UserDataContainer.getClipObject(viewModel.workbook.remoteZuid)
            if (fillRange != null) {
                // The fill range object keeps its identity; its bounds are taken from the extended
                // range and it is re-added with its own property id and type.
                val rng : Range<*> = sheet!!.getExtendedRange((fillRange as Range<Any>))!!
                fillRange.copyValues(rng)
                sheet?.getActiveInfo()?.addFill(fillRange, fillRange.property!!.id, fillRange.property!!.type!!, -1)
            }
            if (activeRange != null) {
                val rng : Range<*> = sheet!!.getExtendedRange((activeRange as Range<Any>))!!
                activeRange.copyValues(rng)
            }
            if (removeMerge) {
                if (activeCell != null)
                    activeCell!!.copyValues(RangeImpl<Any>(activeCell!!.startRow, activeCell!!.startCol, activeCell!!.startRow, activeCell!!.startCol))
            } else {
                if (activeCell != null) {
                    val rng : Range<*> = sheet!!.getExtendedRange((activeCell!! as Range<Any>))!!
                    activeCell!!.copyValues(rng)
                }
            }
            if(activeRange!=null)sheet?.getActiveInfo()?.addSelection(activeRange, activeRange.property!!.id, activeRange.property!!.type!!)
            if (activeCell != null) {
                sheet?.getActiveInfo()?.setActiveCellRange(activeCell, activeCell!!.startRow, activeCell!!.startCol)
            }
            // The clipboard range is adjusted only when it is a RangeServerClip on the sheet whose
            // merges changed.
            if (serverClip != null && serverClip!!.getSheetId() == updatedSheetId && serverClip is RangeServerClip) {
                val clipObject = serverClip as RangeServerClip
                val clipRange = clipObject.combinedRange
                if (clipRange != null) {
                    val rng : Range<*> = sheet!!.getExtendedRange(clipRange)!!
                    clipRange.copyValues(rng)
                }
            }
            // Redraws the active selection once all ranges have been adjusted.
            gridViewManager.updateActiveRangeSelection()
        }

    }

    /**
     * Redraws sparkline highlights for a tapped range. Old boxes are removed first, even when
     * sheet or range is null, so a tap elsewhere clears them. Only the sparkline at the range's
     * top-left cell is considered. Each destination range on this sheet that intersects the tapped
     * range gets a destination box, plus a source box when GridViewHelper finds a source for that
     * cell on the same sheet; ranges on other sheets are skipped.
     */
    fun onCellTap(sheet: Sheet?, range: Range<SelectionProps>?) {
        clearSparklineCsb()
        if (sheet == null || range == null) return
        val sparkline: SparklineData? = sheet.getSparklineProperty(range.startRow, range.startCol)
        // A new list replaces the old one before the early return below, so the boxes added
        // afterwards are tracked for the next clear.
        sparklineCsbList = ArrayList<CustomSelectionBox>()

        if (sparkline == null || sparkline.sourceRange == null || sparkline.destinationRange == null) return

        sparkline.destinationRange?.forEach { destRange ->
            if (destRange!!.getSheetId() == sheet.associatedName && destRange.isIntersect(range)) {
                addSparklineCsb(destRange, false)
                val srcRange = GridViewHelper.getSparklineCellSourceRange(sparkline, range.startRow, range.startCol)

                if (srcRange != null && srcRange.getSheetId() == sheet.associatedName) {
                    addSparklineCsb(srcRange, true)
                }
            }
        }
    }


    /**
     * Registers this object as the grid's selection listener and draws sparkline boxes for the
     * range already active on the active sheet.
     */
    fun initViews(){
        gridViewLayout.setSelectionListener(this)
        val sheet = viewModel.workbook.activeSheet
        val range = viewModel.workbook.activeSheet?.activeInfo?.getActiveRange()
        onCellTap(sheet, range)
    }
    override fun init() {

    }

    /**
     * Handles each drag step of a selection box. It reuses the controller chosen by mode and never
     * creates one, so a drag with a null controller returns null. selectionBox and the sheet must
     * be non-null. A box of selection type 4 is queried with type 5, any other box with type 2.
     * The point passes through addHorScroll and addVerScroll before the controller maps it to a
     * range, and that range resizes the box.
     */
    override fun onDrag(x: Float, y: Float, selectionBox: CustomSelectionBox?, onDrag: Boolean): IntArray? {
        gridViewPresenter.updateViewportBoundaries()
        var selectionType = 2
        if(selectionBox?.getSelectionType() == 4){
            selectionType = 5
        }
        var isFillSeries = mainSelectionBox.selectionBoxType == "fill_series"
        val controller = if(formulaEditMode.isFormulaEditMode){

            formulaSelectionController.also {
                ZSLogger.LOGD("ControllerObj","865 :  "+it)
            }
        }else if(rangeSelectorMode.isVisible || multiSelectionMode.isVisible){
            rangeSelectionController
        }else if (isFillSeries){
            fillSeriescontroller
        } else {
            selectionController
        }

        var tempRange = controller?.getRange(viewModel.workbook, viewModel.getSheet()!!, selectionBox!!,selectionBox.rangeId!!, gridViewPresenter.addHorScroll(x), gridViewPresenter.addVerScroll(y), -1, selectionType, rangeSelectorMode.isVisible)

        ZSLogger.LOGD("RangeSelectionImpl","temp range : "+tempRange+" controller : "+controller+" : selectionController : "+selectionController+" ")
        val rangeSelection : Range<*>? = tempRange?.let {
            selectionBox?.updateSelectionBox(it.startRow, it.endRow, it  .startCol, it.endCol)
            RangeImpl<Any>(it.startRow, it.startCol, it.endRow, it.endCol)
        }
        ZSLogger.LOGD("RangeSelectionImpl","onDrag rangeSelection : "+rangeSelection+" tempRange : "+tempRange+" activeRange : "+viewModel.getSheet()?.activeInfo?.getActiveRange())

        // The active range overlay is removed during the drag; onStop draws it again through
        // updateActiveRangeSelection.
        gridViewManager.removeActiveRangeSelection()
        tapListener.forEach{
            when(it){
                is OnTapListener.AfterOnDrag ->{
                    // AfterOnDrag hooks run only when a range was found, and they get both the
                    // controller's range and the plain RangeImpl copy.
                    tempRange?.let { range ->
                        it.afterOnDrag(onDrag, selectionBox, range,(rangeSelection as Range<Any>),  viewModel.getSheet()!!)
                    }
                }
            }
        }
        ZSLogger.LOGD("UpdateTest","called from sheet details : 994")
        gridViewPresenter.updateFormularBarContent()
        return rangeSelection?.let { intArrayOf(it.startRow, it.startCol, it.endRow, it.endCol) }
    }

    override fun onPropertyChanged(sender: Observable, propertyId: Int) {

    }

    /**
     * Handles a single tap. OLE objects get the first chance through onInterceptTouchEvent. When
     * one is hit, the grid selection is left unchanged, the resize image is hidden, the boxes are
     * repainted and null is returned. Otherwise the tap becomes a selection with drag type 0, the
     * current freeze pane and the minimum vertical scroll. AfterSingleTap hooks run in both cases
     * with the hit object or null.
     */
    override fun onSingleTap(x: Float, y: Float, motionEvent: MotionEvent?): IntArray? {
        ZSLogger.LOGD("RSOnTapUp","single Tap called")
        var range: IntArray? = null
        singleTapOleObject = olePresenter.onInterceptTouchEvent(x, y, true)

        // In formula edit mode the sheet's selected OLE object is left as it was.
        if (!formulaEditMode.isFormulaEditMode)  viewModel.getSheet()?.activeInfo?.selectedOleObject = singleTapOleObject
        if (singleTapOleObject == null) {
            range= setTapSelectionRowColValues(x, y, true, 0, gridViewPresenter.getFreezedPane(), gridViewPresenter.getMinVerticalScroll(), motionEvent)
        } else {
            gridViewPresenter.hideResizeImg()
            gridViewManager.updateSelectionBoxPaint()
        }

        tapListener.forEach {
            when(it){
                is OnTapListener.AfterSingleTap ->{
                    it.afterSingleTap(singleTapOleObject)
                }
            }
        }

        return range


    }

    /**
     * Handles the start of a box gesture at a handle point. BeforeOnStart hooks run first. In
     * formula edit, range selector or multi-selection mode the mode's controller is created from
     * the box's selection type if missing; fill series and plain selection reuse the existing
     * controller. A box of type 4 uses type 5, any other box uses 1, and a box without a range id
     * is queried with id 0. The range resizes the box and goes to AfterOnStart hooks.
     */
    override fun onStart(x: Float, y: Float, selectionBox: CustomSelectionBox?, point: Int): IntArray? {
        tapListener.forEach {
            when (it) {
                is OnTapListener.BeforeOnStart -> {
                    it.beforeOnStart()
                }
            }
        }
        val selectionType = if (selectionBox?.getSelectionType() == 4) 5 else 1
        gridViewPresenter.updateViewportBoundaries()
        var isFillSeries = mainSelectionBox.selectionBoxType == "fill_series"
        val controller = if(formulaEditMode.isFormulaEditMode){
            // Built with the active sheet id, while the range selector controller below uses the
            // sheet's associated name.
            formulaSelectionController = formulaSelectionController ?: selectionBox?.getSelectionType()?.let { selectionType -> viewModel.workbook.activeSheetId?.let { sheetName -> RangeSelectionImpl(viewModel.workbook, sheetName, selectionType, true, false)} }
            formulaSelectionController.also {
                ZSLogger.LOGD("ControllerObj","865 :  "+it)
            }
        }
        else if(rangeSelectorMode.isVisible || multiSelectionMode.isVisible){
             // The last flag is true only when multi-selection is visible without range selector
             // mode.
             rangeSelectionController = rangeSelectionController ?: selectionBox?.getSelectionType()?.let { selectionType -> viewModel.getSheet()?.associatedName?.let { sheetId -> RangeSelectionImpl(viewModel.workbook, sheetId, selectionType, true, !rangeSelectorMode.isVisible) } }
             rangeSelectionController
        } else if (isFillSeries){
            fillSeriescontroller
        }else {

            selectionController

        }

        val tempRange = viewModel.getSheet()?.let {sheet->selectionBox?.let { sb -> controller?.getRange(viewModel.workbook, sheet,sb, sb.rangeId ?: 0, gridViewPresenter.addHorScroll(x), gridViewPresenter.addVerScroll(y), point, selectionType, rangeSelectorMode.isVisible)} }

        tempRange?.let { selectionBox?.updateSelectionBox(it.getStartRow(), it.getEndRow(), it.getStartCol(), it.getEndCol()) }
        val startRange = tempRange?.let { RangeImpl<Any>(it.getStartRow(), it.getStartCol(), it.getEndRow(), it.getEndCol()) }
        tapListener.forEach {
            when (it) {
                is OnTapListener.AfterOnStart -> {
                    tempRange?.let {range-> viewModel.getSheet()?.let {sheet-> it.afterOnStart(sheet,selectionBox, range) } }
                }
            }
        }
        ZSLogger.LOGD("UpdateTest","called from sheet details : 943")
        gridViewPresenter.updateFormularBarContent()
        return  startRange?.let { intArrayOf(it.getStartRow(), it.getStartCol(), it.getEndRow(), it.getEndCol()) }
    }

    /**
     * Handles the end of a box gesture. Hooks and controller choice follow onStart, but no
     * controller is created, and a box of type 4 uses type 5 while any other box uses 3. The
     * active range overlay is redrawn before the box is resized to the final range. AfterOnStop
     * hooks run whenever a sheet exists, even with a null range, and are told whether fill-series
     * mode was on. Returns null when there is no sheet or no range.
     */
    override fun onStop(x: Float, y: Float, selectionBox: CustomSelectionBox?, point: Int, motionEvent: MotionEvent?): IntArray? {
        tapListener.forEach {
            when (it) {
                is OnTapListener.BeforeOnStop -> {
                    it!!.beforeOnStop()
                }
            }
        }

        gridViewPresenter.updateViewportBoundaries()
        val selectionType = if (selectionBox?.getSelectionType() == 4) 5 else 3
        var isFillSeries = mainSelectionBox?.selectionBoxType == "fill_series"
        if(motionEvent?.source == InputDevice.SOURCE_MOUSE){
        }
        var controller = if(formulaEditMode.isFormulaEditMode){

            formulaSelectionController.also {
                ZSLogger.LOGD("ControllerObj","865 :  "+it)
            }
        }else if(rangeSelectorMode.isVisible || multiSelectionMode.isVisible){
            rangeSelectionController
        }else if (isFillSeries){
            fillSeriescontroller
        }
        else {

            selectionController

        }
        viewModel.getSheet()?.let { sheet ->

            var endRange: Range<SelectionProps>? = null
            selectionBox?.let { cb ->
                endRange = controller?.getRange(viewModel.workbook, sheet, cb, cb.rangeId ?: 0, gridViewPresenter.addHorScroll(x), gridViewPresenter.addVerScroll(y), point, selectionType, rangeSelectorMode.isVisible)
            }
            gridViewManager.updateActiveRangeSelection()
            val normalRange = endRange?.let {
                selectionBox?.updateSelectionBox(it.startRow, it.endRow, it.startCol, it.endCol)
                RangeImpl<Any>(it.startRow, it.startCol, it.endRow, it.endCol)
            }
            tapListener.forEach {
                when (it) {
                    is OnTapListener.AfterOnStop -> {
                       it!!.afterOnStop(x, y, sheet, selectionBox, endRange, isFillSeries, motionEvent)
                    }
                }
            }

            gridViewPresenter.updateFormularBarContent()

            return normalRange?.let { intArrayOf(it.getStartRow(), it.getStartCol(), it.getEndRow(), it.getEndCol()) }
        }

        return null
    }

    /**
     * Selects what a tap at cell-area point (x, y) hits; callers here pass CELL_SELECT,
     * ROW_HEADER, COLUMN_HEADER or SHEET_SELECT. Any tap resets a fill-series box to "Selection"
     * and removes the sheet's fill. A new RangeSelectionImpl is made for each tap and stored in
     * the current mode's field for later onStart, onDrag and onStop calls. The box's range id is
     * set from the result's property id. Returns a plain RangeImpl copy, or null when there is no
     * sheet or no range.
     */
    fun onTap(x: Float, y: Float, tapType: Int, selectionBox: CustomSelectionBox?, userGeneratedTap: Boolean, event: MotionEvent?): Range<Any>? {
        if(event?.source == InputDevice.SOURCE_MOUSE){
        }
        tapListener.forEach {
            when (it) {
                is OnTapListener.BeforeOnTap -> {
                    it!!.beforeOnTap(tapType)
                }
            }
        }
        if (mainSelectionBox?.selectionBoxType == "fill_series") {

            // Only the box passed in is reset, which can be a hook-supplied box rather than the
            // main one.
            selectionBox?.selectionBoxType = "Selection"
            viewModel.getSheet()?.let {
                it.getActiveInfo()?.removeFill()
            }
        }

        selectionBox?.setSelectionType(tapType)
        val range = viewModel.getSheet()
        var actRng: Range<Any>? = null
        var result: Range<SelectionProps>? = null
        range?.let {
            // Active range before this tap; it goes to AfterOnTap hooks and to
            // redrawCellOverlayCells at the end.
            val range1 = it.getActiveInfo()?.getActiveRange()
            var controller: Selection? = null
            // The flags differ per mode: formula edit uses (true, false), range selector and
            // multi-selection use true plus true only for multi-selection, and plain selection
            // uses (false, true).
            if(formulaEditMode.isFormulaEditMode){
                controller = RangeSelectionImpl(viewModel.workbook, it.getAssociatedName()!!, tapType,true, false)
                formulaSelectionController = controller?.also {
                    ZSLogger.LOGD("ControllerObj","399 :  "+it)
                }
            }else if(rangeSelectorMode.isVisible || multiSelectionMode.isVisible){
                controller = RangeSelectionImpl(viewModel.workbook, it.getAssociatedName()!!, tapType,true, !rangeSelectorMode.isVisible)
                rangeSelectionController = controller
            }
            else {
                controller = RangeSelectionImpl(viewModel.workbook, it.getAssociatedName()!!, tapType,false,true)
                selectionController = controller.also {
                    ZSLogger.LOGD("ControllerObj","404 :  "+it)
                }
            }
            // A sheet-corner tap is queried with type 5 and every other tap with 0, both with
            // range id -1 and point -1; selectionBox must be non-null here.
            val selectionType = if (tapType == ZSheetConstants.SHEET_SELECT) 5 else 0

            result = controller?.getRange(viewModel.workbook,it, selectionBox!!, -1, gridViewPresenter.addHorScroll(x), gridViewPresenter.addVerScroll(y), -1, selectionType, rangeSelectorMode.isVisible)
            actRng = result?.let {rng->
               val tempRng= RangeImpl<Any>(rng.startRow, rng.startCol, rng.endRow, rng.endCol)
                ZSLogger.LOGD("SelectionIssue","setting range id to selection box : "+rng.property?.id+" to range : "+rng)
                selectionBox?.rangeId = rng.property?.id
                tempRng
        }
            gridViewManager.updateActiveRangeSelection()
            actRng?.let { rng ->
                selectionBox?.updateSelectionBox(rng.startRow, rng.endRow, rng.startCol, rng.endCol)
            }
            // Read after the controller has computed the new range and the active range was
            // redrawn.
            val actCell = range?.getActiveInfo()?.getActiveCellRange()
            var actCellBox = mainSelectionBox
            var top = actCellBox?.getmTop()
            var height = actCellBox?.getHt()
            var left = actCellBox?.getmLeft()
            var width = actCellBox?.getWt()

            var isEventConsumed = false
            // In formula edit mode DispatchOnTap hooks decide whether the tap is consumed; each
            // hook overwrites the flag, so the last hook's answer counts.
            if(formulaEditMode.isFormulaEditMode){
                result?.let { rng->
                    tapListener.forEach {
                        when(it){
                            is OnTapListener.DispatchOnTap->{
                                isEventConsumed = it.dispatchOnTapToChildren(range,selectionBox,rng)
                            }
                        }
                    }
                }
            }
            // In edit mode, listeners are told to submit cell content unless the tap was consumed.
            // The tap is then classified in order: formula edit continues on the main box, a pivot
            // or protected active cell shows a dialog, a checkbox or pick-list cell is reported, a
            // header-like full span is reported as a header tap, and any other tap moves editing
            // to the new cell.
            if (editMode.isVisible) {
                gridViewManager.updateMainSelectionOnEdit()
                eventListeners.forEach {
                    if(!isEventConsumed)
                        it.onTapCellInEditModeSubmitContent()
                }
                viewModel.getSheet()?.let{
                    if(!isEventConsumed) {
                        // The main box takes the tapped range and id, and a fresh plain controller
                        // recomputes the range for notifyNewCellEdit, which gets false here and
                        // true in the plain branch below.
                        if (formulaEditMode.isFormulaEditMode) {
                            val actBox = mainSelectionBox
                            actBox.rangeId = result?.property?.id
                            actRng?.let {
                                actBox.updateSelectionBox(it.startRow, it.endRow, it.startCol, it.endCol)
                            }
                            selectionController = RangeSelectionImpl(viewModel.workbook, it.getAssociatedName()!!, tapType,false,true).also {
                                ZSLogger.LOGD("ControllerObj","472 :  "+it)
                            }
                            result = selectionController?.getRange(viewModel.workbook, viewModel.getSheet()!!,actBox, -1, gridViewPresenter.addHorScroll(x), gridViewPresenter.addVerScroll(y), -1, selectionType, rangeSelectorMode.isVisible)
                            tapListener.forEach {
                                when(it){
                                    is OnTapListener.DispatchOnTap->{
                                        it.notifyNewCellEdit(viewModel.getSheet()!!,result!!,false)
                                    }
                                }
                            }
                        } else {
                            // Pivot and protected ranges block the edit with a dialog and a
                            // listener callback; these tests use the active cell, not the whole
                            // tapped range.
                            if (it!!.getPivotRanges().isIntersects(actCell as Range<Pivot>)) {
                                val dialog = ConfirmationDialog().setMessage(R.string.Error_Pivot_Table_Part_Change).setPositiveActionLabel(R.string.ok)
                                dialog.show(activity.supportFragmentManager, "LOCKED_CELL_ERROR")
                                eventListeners.forEach {
                                    it.onPivotRangeTapInEditMode(viewModel.getSheet()!!)
                                }
                            } else if(it!!.getProtectedRanges().isIntersects(actCell)){
                                val dialog = ConfirmationDialog().setMessage(R.string.ProtectedRange_alert_ProtectRangeMessage).setPositiveActionLabel(R.string.ok)
                                dialog.show(activity.supportFragmentManager, "LOCKED_CELLS_EDIT")
                                eventListeners.forEach {
                                    it.onLockedRangeTapInEditMode(viewModel.getSheet()!!)
                                }
                            } else if (it!!.isRangeContainsCheckBox((actCell as Range<Any>))) {
                                    eventListeners.forEach {
                                        it.onCheckBoxTapInEditMode(viewModel.getSheet()!!)
                                    }
                                } else if (it!!.getPickListManager() != null && it!!.getPickListManager()!!.isIntersects(actCell)) {
                                    eventListeners.forEach {
                                        it.onPickListRangeTapInEditMode(viewModel.getSheet()!!)
                                    }
                                } else if (!((selectionBox?.getSelectionType() == ZSheetConstants.ROW_HEADER || selectionBox?.getSelectionType() == ZSheetConstants.COLUMN_HEADER || GridUtils.isSheet(viewModel.workbook.activeSheet, actRng, viewModel.workbook.maxPermittedRows, viewModel.workbook.maxPermittedCols))
                                                && (actRng != null && (actRng!!.endCol - actRng!!.startCol == viewModel.workbook.maxPermittedCols-1 || actRng!!.endRow - actRng!!.startRow == viewModel.workbook.maxPermittedRows-1)))) {

                                        // Reached unless the box is a row or column header, or the
                                        // range is the whole sheet, while the range also spans all
                                        // permitted columns or rows. For example, with 256
                                        // permitted columns, a row-header range over columns 0 to
                                        // 255 has endCol - startCol = 255 and goes to
                                        // onHeaderTapInEditMode. Here the main box moves to the
                                        // tapped range.
                                        val actBox = mainSelectionBox
                                        actBox.rangeId = result?.property?.id
                                        actRng?.let {
                                            actBox.updateSelectionBox(it.startRow, it.endRow, it.startCol, it.endCol)
                                        }
                                        selectionController = RangeSelectionImpl(viewModel.workbook, it.getAssociatedName()!!, tapType, false, true)
                                        // Outside multi-selection the new plain controller
                                        // recomputes the range; in multi-selection the mode's
                                        // controller is kept and listeners are told a range was
                                        // added with its property id.
                                        if(!multiSelectionMode.isVisible){
                                            controller = selectionController
                                        }else{
                                              result?.let { range ->
                                                        eventListeners.forEach { listener ->
                                                            range.property?.let { property ->
                                                                listener.onMultiRangeAdded(range, property.id)
                                                            }
                                                        }
                                                }
                                        }
                                        ZSLogger.LOGD("ControllerObj","508 :  "+controller)
                                        result = controller?.getRange(viewModel.workbook, viewModel.getSheet()!!, actBox, -1, gridViewPresenter.addHorScroll(x), gridViewPresenter.addVerScroll(y), -1, selectionType, rangeSelectorMode.isVisible)

                                        tapListener.forEach {
                                            when(it){
                                                is OnTapListener.DispatchOnTap->{
                                                    it.notifyNewCellEdit(viewModel.getSheet()!!,result!!,true)
                                                }
                                            }
                                        }

                                } else {
                                    // Full-row, full-column or whole-sheet taps while editing are
                                    // reported instead of moving the edit.
                                    eventListeners.forEach {
                                        it.onHeaderTapInEditMode(viewModel.getSheet()!!)
                                    }
                                }
                        }
                    }
                }
            }
            // AfterOnTap hooks run in every mode after any edit-mode handling, with both the
            // previous and the new active range.
            tapListener.forEach {
                when(it){
                    is OnTapListener.AfterOnTap->{
                        it.afterOnTap(viewModel.getSheet()!!, actCell, x, y, actRng, userGeneratedTap, tapType, range1,selectionBox,event)
                    }
                }
            }
             range1?.let { range->
                gridViewPresenter.redrawCellOverlayCells(range)
            }
        }
        // Sparkline boxes follow the new range, whichever mode handled the tap.
        actRng?.let {
            onCellTap(viewModel.getSheet(), it as Range<SelectionProps>)
        }
        ZSLogger.LOGD("UpdateTest","called from sheet details : 696")
        // The formula bar is refreshed even when no sheet was available.
        gridViewPresenter.updateFormularBarContent()
        ZSLogger.LOGD("RSOntap","selectedRange: "+ actRng +"  ")
        return actRng
    }

    /**
     * Maps a header tap to onTap; under OCR mode header taps select nothing. A row header tap
     * keeps x and shifts y below the column header, and a column header tap shifts x past the row
     * header and keeps y. A point on both headers selects the sheet at (-1, -1). For example, with
     * a 30 px column header, a row-header tap at (20, 130) becomes a ROW_HEADER tap at (20, 100).
     */
    fun setTapHeaderView(selectionBox: CustomSelectionBox?, dX: Float, dY: Float, isRowHeaderSelected: Boolean, isColHeaderSelected: Boolean, userGeneratedTap: Boolean, event: MotionEvent?): Range<Any>? {
        if (ocrMode.isUnderOcrMode) {
            return null
        }
        if (isRowHeaderSelected && !isColHeaderSelected) {
            return onTap(dX, dY - gridViewPresenter.getColLayoutHeight(), ZSheetConstants.ROW_HEADER, selectionBox, userGeneratedTap, event)
        } else if (!isRowHeaderSelected && isColHeaderSelected) {
            return onTap(dX - gridViewPresenter.getRowLayoutWidth(), dY, ZSheetConstants.COLUMN_HEADER, selectionBox, userGeneratedTap, event)
        }
        return onTap(-1f, -1f, ZSheetConstants.SHEET_SELECT, selectionBox, userGeneratedTap, event)
    }

    /**
     * Enters fill-series mode. A FillSeriesImpl built from the main box's selection type computes
     * a range at zero scroll offsets, passing the box type where other calls pass the point and 0
     * as the selection type. When that range carries properties, the layout adds a fill-series box
     * that takes its id.
     */
    fun switchSelectionToFillSeries() {
        fillSeriescontroller = FillSeriesImpl(mainSelectionBox?.getSelectionType()!!)
        fillSeriescontroller?.let {controller->
            val range = controller.getRange(viewModel.workbook, viewModel.getSheet()!!, mainSelectionBox!!,-1, gridViewPresenter.addHorScroll(0f), gridViewPresenter.addVerScroll(0f), mainSelectionBox!!.getSelectionType(), 0, rangeSelectorMode.isVisible)
            if (range!=null&&range.property != null) {
                val fillSeriesBox = gridViewLayout.addFillSeriesSelectionBox()
                fillSeriesBox?.rangeId = range.property!!.id
            }
        }


    }

    /**
     * Callbacks for edit-mode tap outcomes and multi-range additions from onTap; each method has
     * an empty default, so a listener overrides only what it needs.
     */
    abstract class SelectionViewListener{
        open fun onTapCellInEditModeSubmitContent() {}
        open fun onCheckBoxTapInEditMode(sheet: Sheet) {}
        open fun onHeaderTapInEditMode(sheet: Sheet) {}
        open fun onPickListRangeTapInEditMode(sheet: Sheet) {}
        open fun onPivotRangeTapInEditMode(sheet: Sheet) {}
        open fun onLockedRangeTapInEditMode(sheet: Sheet) {}
        open fun onMultiRangeAdded(range : Range<*>, rangeId: Int) {}
    }
    /**
     * Applies a range set outside touch handling, such as an update from GridViewManager.
     * BeforeUpdateSelectionRange hooks may supply the box: the last non-null answer wins, and the
     * main box is used if none answers. Unless that box is a row or column header, the range
     * becomes the sheet's extended range. A new plain controller is made for the range's type. The
     * range is then stored as a multi-range selection in range selector mode, or otherwise as the
     * active selection with its top-left active cell.
     */
    fun updateSelectionRange(range: Range<Any>) {
        var range = range
        var activeBox = mainSelectionBox
        tapListener.forEach{
            when(it){
                is OnTapListener.BeforeUpdateSelectionRange ->{
                    it.beforeUpdateSelectionRange()?.let{
                        activeBox = it
                    }
                }
            }
        }
        viewModel.getSheet()?.let {
            if (activeBox.getSelectionType() != ZSheetConstants.COLUMN_HEADER && activeBox.getSelectionType() != ZSheetConstants.ROW_HEADER) {
                range = it.getExtendedRange(range.startRow, range.startCol, range.endRow, range.endCol)!!
            }
        }

        selectionController = RangeSelectionImpl(viewModel.workbook, viewModel.getSheet()?.associatedName!!, GridUtils.getSelectionType(viewModel.getSheet(), range,viewModel.workbook.maxPermittedRows,viewModel.workbook.maxPermittedCols), false, true )
        selectionController =  selectionController.also {
            ZSLogger.LOGD("ControllerObj","1382 :  "+it)
        }!!
        if (rangeSelectorMode.isVisible) {
            // Range selector mode requires the box to have a range id, while the plain path falls
            // back to id 0.
            viewModel.workbook.addMultiRangeSelection(range as Range<SelectionProps>, activeBox.rangeId!!, viewModel.getSheet()?.associatedName!!)
        } else {
            viewModel.getSheet()?.let {
                it.getActiveInfo()?.addSelection(range as Range<SelectionProps>, activeBox.rangeId ?: 0, "")
                it.setActiveCell((viewModel.getSheet()!!.getExtendedRange(range.startRow, range.startCol, range.startRow, range.startCol)!! as Range<SelectionProps>))
            }
        }

        // The main box's type is corrected against the final range before the boxes are redrawn.
        updateSelectionType(range, activeBox.getSelectionType())
        ZSLogger.LOGD("SheetDetails", "goToRng: $range selectiontype ${activeBox.getSelectionType()}")
        gridViewManager.updateActiveRangeSelection()
        activeBox.updateSelectionBox(range.startRow, range.endRow, range.startCol, range.endCol)
        val actRng = viewModel.getSheet()?.activeInfo?.getActiveRange()


        val actCell = viewModel.getSheet()?.activeInfo?.getActiveCellRange()

        tapListener.forEach{
            when(it){
                is OnTapListener.AfterUpdateSelectionRange ->{
                // AfterUpdateSelectionRange hooks require a non-null active cell, which the plain
                // path sets above.
                it.afterUpdateSelectionRange(actCell!!,range)
                }
            }
        }

        ZSLogger.LOGD("SheetDetails", "goToRng: actRng $actRng actCell $actCell")
        gridViewPresenter.updateGridPaint()
        gridViewManager.updateHeaderPaint()
        // Viewport bounds are refreshed last so OLE objects scroll to match the newly drawn
        // selection.
        gridViewPresenter.updateViewportBoundaries()
        olePresenter.syncOleScroll(gridViewPresenter.getViewportBoundaries()!!)
    }

}
