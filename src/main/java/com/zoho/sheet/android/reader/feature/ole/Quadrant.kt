package com.zoho.sheet.android.reader.feature.ole

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.zoho.grid.android.zgridview.GridViewLayout
import com.zoho.sheet.android.data.workbook.range.type.ole.Button
import com.zoho.sheet.android.data.workbook.range.type.ole.ChartData
import com.zoho.sheet.android.data.workbook.range.type.ole.Image
import com.zoho.sheet.android.data.workbook.range.type.ole.OleObject
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl
import com.zoho.sheet.android.reader.feature.ole.customview.OleView
import com.zoho.sheet.android.utils.ZSLogger

/**
 * One pane of the OLE layer (images, charts and buttons over the grid). Without frozen panes there
 * is one quadrant; frozen rows and/or columns split the layer into two or four, numbered 0
 * upper-left, 1 upper-right (or lower-left when only rows are frozen), 2 lower-left, 3
 * lower-right. A quadrant is a clipping view placed over its pane; its OLE views sit at their
 * sheet positions relative to the pane's first row and column, and the quadrant scrolls them
 * with the pane.
 */
class Quadrant(private val activity: Activity, private val quadrantId: Int) {

    /**
     * The sheet area of the activity, set by QuadrantBinder.
     */
    @JvmField
    var sheetLayout: View? = null

    private val container = FrameLayout(activity)

    private val views = ArrayList<OleView>()

    private var viewModel: OlePresenterModel? = null

    private var gridViewLayout: GridViewLayout? = null

    private var gridMetaData: GridMetaDataImpl? = null

    private var resourceId: StringBuffer? = null

    private var pendingScrollX = 0f

    private var pendingScrollY = 0f

    private val savedPositions = HashMap<OleView, FloatArray>()

    init {
        QuadrantBinder(this, activity)
        container.clipChildren = true
        container.layoutParams = FrameLayout.LayoutParams(0, 0)
    }

    fun getView(): View? {
        return container
    }

    fun getQuadrantId(): Int {
        return quadrantId
    }

    fun setViewModel(viewModel: OlePresenterModel) {
        this.viewModel = viewModel
    }

    fun setGridViewLayout(gridViewLayout: GridViewLayout) {
        this.gridViewLayout = gridViewLayout
    }

    fun setGridMetaData(gridMetaData: GridMetaDataImpl) {
        this.gridMetaData = gridMetaData
    }

    fun setResourceId(resourceId: StringBuffer) {
        this.resourceId = resourceId
    }

    fun setDimensions(width: Float, height: Float) {
        val params = container.layoutParams ?: FrameLayout.LayoutParams(0, 0)
        params.width = Math.max(0, Math.round(width))
        params.height = Math.max(0, Math.round(height))
        container.layoutParams = params
    }

    fun setPosition(x: Float, y: Float) {
        container.x = x
        container.y = y
    }

    /**
     * Records the horizontal scroll of the pane; applied by doScroll.
     */
    fun measureScrollCol(scrollX: Float) {
        pendingScrollX = scrollX
    }

    fun measureScrollRow(scrollY: Float) {
        pendingScrollY = scrollY
    }

    fun doScroll() {
        container.scrollTo(Math.round(pendingScrollX), Math.round(pendingScrollY))
    }

    private fun currentSheet(): Sheet? {
        return viewModel?.getCurrentSheet()
    }

    private fun isFlipped(sheet: Sheet?): Boolean {
        return (sheet != null && sheet.isRtl()) || GridUtils.isDeviceRtl(activity)
    }

    private fun newOleView(): OleView {
        val view = OleView(activity)
        viewModel?.let { view.viewModel = it }
        gridViewLayout?.let { view.gridViewLayout = it }
        gridMetaData?.let { view.gridMetaData = it }
        view.quadrantId = quadrantId
        return view
    }

    private fun place(view: OleView, oleObject: OleObject) {
        val sheet = currentSheet() ?: return
        OleUtil.setObjectSizeAndPosition(sheet, view, oleObject, GridUtils.isDeviceRtl(activity))
    }

    /**
     * Whether oleObject lies in the part of the sheet this pane currently shows.
     */
    private fun isVisible(oleObject: OleObject): Boolean {
        val model = viewModel ?: return false
        val sheet = currentSheet() ?: return false
        val range = OleUtil.getViewportRange(model.workbook, sheet, model.getFreezedPane(), quadrantId)
        return OleUtil.isIntersects(sheet, oleObject, range.startRow, range.startCol, range.endRow, range.endCol)
    }

    /**
     * Adds the view of an image (or of this pane's piece of a split image) and loads it when it is
     * in view.
     */
    fun addImage(image: Image): OleView {
        val view = newOleView()
        view.initializeData(resourceId, image, quadrantId, null, isFlipped(currentSheet()))
        place(view, image)
        container.addView(view)
        views.add(view)
        if (isVisible(image)) {
            view.loadOleObject(false)
        }
        return view
    }

    fun addChart(chart: ChartData): OleView {
        val view = newOleView()
        view.setupChartView(activity)
        view.initializeData(resourceId, chart, quadrantId, isFlipped(currentSheet()))
        place(view, chart)
        container.addView(view)
        views.add(view)
        view.loadOleObject(false)
        return view
    }

    private fun removeView(view: OleView) {
        view.cancelLoading()
        container.removeView(view)
        views.remove(view)
        savedPositions.remove(view)
    }

    fun removeImage(sheetImageId: Int) {
        views.filter { it.imageDetails?.getSheetImageId() == sheetImageId }.forEach { removeView(it) }
    }

    fun removeChart(chartId: String) {
        views.filter { it.chartData?.chartId == chartId }.forEach {
            it.removeChart(chartId)
            removeView(it)
        }
    }

    fun removeButton(buttonId: String) {
        views.filter { (it.imageDetails as? Button)?.getButtonId() == buttonId }.forEach { removeView(it) }
    }

    fun onButtonModified(button: Button) {
        views.filter { (it.imageDetails as? Button)?.getButtonId() == button.getButtonId() }.forEach {
            it.updateImageDetails(button)
            place(it, button)
        }
    }

    fun updateImageDetails(image: Image) {
        views.filter { it.imageDetails?.getSheetImageId() == image.getSheetImageId() }.forEach {
            it.updateImageDetails(image)
        }
    }

    /**
     * The view of oleObject in this pane: for an image the piece belonging here, for a chart its
     * view.
     */
    fun getViewforObject(oleObject: OleObject?): OleView? {
        if (oleObject is Image) {
            return views.firstOrNull { it.imageDetails?.getSheetImageId() == oleObject.getSheetImageId() }
        }
        if (oleObject is ChartData) {
            return views.firstOrNull { it.chartData?.chartId == oleObject.chartId }
        }
        return null
    }

    fun findViewByChartId(chartId: String): OleView? {
        return views.firstOrNull { it.chartData?.chartId == chartId }
    }

    fun findViewByImageId(imageId: Int): OleView? {
        return views.firstOrNull { it.imageDetails?.getSheetImageId() == imageId }
    }

    /**
     * The image kept its pane: its view takes the new details and moves to the new place.
     */
    fun onImageMovedOrResized(sheet: Sheet, from: Image, to: Image, resized: Boolean) {
        val view = findViewByImageId(from.getSheetImageId()) ?: return
        ZSLogger.LOGD("Quadrant", "onImageMovedOrResized $quadrantId resized=$resized")
        view.imageDetails = to
        OleUtil.setObjectSizeAndPosition(sheet, view, to, GridUtils.isDeviceRtl(activity))
        if (resized) {
            view.requestLayout()
        }
    }

    fun onChartResizeAndMove(chart: ChartData, resized: Boolean) {
        val view = getViewforObject(chart) ?: return
        view.updateChartData(chart)
        place(view, chart)
        val chartId = chart.chartId ?: return
        if (resized) view.resizeChart(chartId) else view.moveChart(chartId)
    }

    fun onChartModified(chart: ChartData) {
        val view = getViewforObject(chart) ?: return
        view.updateChartData(chart)
        chart.chartId?.let { view.renderChart(it) }
    }

    fun onChartEdited(chart: ChartData) {
        val view = getViewforObject(chart) ?: return
        view.updateChartData(chart)
        currentSheet()?.let { view.loadChart(it) }
    }

    fun addSelection(oleObject: OleObject?) {
        val view = getViewforObject(oleObject) ?: return
        val model = viewModel ?: return
        val sheet = currentSheet() ?: return
        view.setSelectionFrame(OleUtil.getSelectionBackground(activity, model.getFreezedPane(), sheet, quadrantId, oleObject))
        view.addSelection()
    }

    fun removeSelection(oleObject: OleObject?) {
        getViewforObject(oleObject)?.removeSelection()
    }

    /**
     * The topmost object under (x, y), given in this pane's coordinates, or null.
     */
    fun dispatchTouchEvent(x: Float, y: Float): OleObject? {
        val sx = x + container.scrollX
        val sy = y + container.scrollY
        var hit: OleView? = null
        for (view in views) {
            if (sx >= view.x && sx <= view.x + view.width && sy >= view.y && sy <= view.y + view.height) {
                if (hit == null || view.z >= hit.z) {
                    hit = view
                }
            }
        }
        return hit?.getData()
    }

    fun saveXYOfChildren() {
        savedPositions.clear()
        views.forEach { savedPositions[it] = floatArrayOf(it.x, it.y) }
    }

    fun restoreXYOfChildren() {
        views.forEach { view ->
            savedPositions[view]?.let {
                view.x = it[0]
                view.y = it[1]
            }
        }
    }

    /**
     * Re-places every object for the new zoom.
     */
    fun onScale(sheet: Sheet, zoom: Float) {
        views.forEach { view ->
            view.getData()?.let { OleUtil.setObjectSizeAndPosition(sheet, view, it, GridUtils.isDeviceRtl(activity)) }
            view.chartData?.chartId?.let { view.zoomChart(it, zoom) }
        }
    }

    /**
     * Loads the objects that scrolled into view and are not loaded yet.
     */
    fun onScrollStopped(sheet: Sheet) {
        views.forEach { view ->
            val data = view.getData() ?: return@forEach
            if (view.isLoaded?.getValue() == false && !view.loading && isVisible(data)) {
                view.loadOleObject(false)
            }
        }
    }

    fun setTransparency(alpha: Int) {
        views.forEach { it.setTransparency(alpha) }
    }
}
