/*
 * Keeps the current sheet's images, charts and buttons drawn in an overlay container above the
 * grid. The overlay is split into one, two or four quadrant views according to the sheet's
 * freeze-pane mode, so frozen and scrolling areas move independently. initViews runs on injection
 * and creates the container. initializeImageHolders then builds the quadrants, places each image
 * in the quadrants it intersects (splitting it into linked pieces when it spans several), and puts
 * every chart in the quadrant OleUtil.getLastQuadrant picks. Grid scroll callbacks feed
 * syncOleScroll, which turns viewport scroll and zoom into per-quadrant offsets before one
 * doScroll. Touches reach quadrants through onInterceptTouchEvent, and the selected object lives
 * in lastClickedObject, mirrored into gridMetaData.
 */
package com.zoho.sheet.android.reader.feature.ole

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import com.zoho.sheet.android.viewer.BR
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar
import com.zoho.grid.android.zgridview.GridViewLayout
import com.zoho.sheet.android.annotation.binders.BindView
import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.common.ZSheetConstants
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.type.ole.Button
import com.zoho.sheet.android.data.workbook.range.type.ole.ChartData
import com.zoho.sheet.android.data.workbook.range.type.ole.Image
import com.zoho.sheet.android.data.workbook.range.type.ole.OleObject
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.data.workbook.sheet.data.ViewportBoundaries
import com.zoho.sheet.android.di.ReaderViewScope
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.feature.grid.GridViewManager
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter
import com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl
import com.zoho.sheet.android.reader.feature.grid.helper.GridViewHelper
import com.zoho.sheet.android.reader.feature.ole.customview.OleView
import com.zoho.sheet.android.reader.feature.ole.customview.OleViewsContainer
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode
import com.zoho.sheet.android.reader.feature.stateidentifier.FindMode
import com.zoho.sheet.android.reader.feature.stateidentifier.MultiSelectionMode
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.ZSFactory
import javax.inject.Inject

/**
 * One instance per reader view scope. Every lateinit field below must be set by injection, view
 * binding or initViews before initializeImageHolders or any event method runs, or a property
 * access throws.
 */
@ReaderViewScope
open class OlePresenter @Inject constructor(owner : LifecycleOwner, olePresenterModel: OlePresenterModel) : ZSBaseView<OlePresenterModel>(owner,olePresenterModel) {
    /**
     * Filled in initViews with the application context; used for the RTL check and for string
     * lookup in the freeze-pane snackbar.
     */
    lateinit var context: Context
    /**
     * Used as the Context for the container and every Quadrant, for the device RTL checks and to
     * find the root view for the error snackbar.
     */
    @Inject
    lateinit var activity : AppCompatActivity
    /**
     * Parent of the overlay container; also supplies the frozen-pane width and height used to size
     * the quadrants.
     */
    @BindView(resId = R.id.grid_view_layout)
    lateinit var gridViewLayout : GridViewLayout
    @BindView(resId = R.id.sheet_layout)
    lateinit var sheetLayout : ViewGroup
    /**
     * Created in initViews and never replaced; initializeImageHolders and onFreezePaneAction empty
     * and refill its children.
     */
    lateinit var oleViewsContainer : OleViewsContainer
    @Inject
    lateinit var gridViewPresenter : GridViewPresenter
    @Inject
    lateinit var gridMetaData : GridMetaDataImpl

    /**
     * False until the first initializeImageHolders finishes. Size changes before then skip
     * relayout, and the freeze-pane snackbar is shown only on that first pass.
     */
    var presenterInitialized = false
    /**
     * Image names checked by onImageInserted: a name found here is removed, and the image only has
     * its details updated in place instead of getting a new view.
     */
    var insertedimgs : MutableList<String>? = null
    /**
     * The OLE object currently selected in the overlay, or null. Every change made in this class
     * copies it to gridMetaData.lastClickedObject as well.
     */
    var lastClickedObject : OleObject? = null
    /**
     * Callback lists, called in registration order. oleEventListeners hear single taps and image,
     * chart and button changes. initListeners fire after each full rebuild. oleTouchListeners hear
     * every intercepted touch, including ones that hit nothing.
     */
    val oleEventListeners: ArrayList<OleEventListener> = arrayListOf()
    val initListeners: ArrayList<OleInitListener> = arrayListOf()
    val imageMovedOrResizedListeners: ArrayList<OleImageMovedOrResizedListener> = arrayListOf()
    val chartResizedOrMovedListeners: ArrayList<OleChartResizedOrMovedListener> = arrayListOf()
    val oleTouchListeners: ArrayList<OleTouchListener> = arrayListOf()
    /**
     * List position equals quadrant id (0 to 3), because image placement indexes this list
     * directly with the ids returned by OleUtil. Reordering it would put images in the wrong pane.
     */
    lateinit var quadrants : MutableList<Quadrant>
    val olePresenterModel : OlePresenterModel
    /**
     * Reused scratch buffer for the onScale log line; it is cleared at the start of each call.
     */
    var buffer: StringBuffer = StringBuffer()

    @Inject
    lateinit var editMode : EditMode
    @Inject
    lateinit var multiSelectionMode : MultiSelectionMode
    @Inject
    lateinit var findMode : FindMode
    @Inject
    lateinit var rangeSelectorMode : RangeSelectorMode

    /**
     * Keeps the constructor's model in the read-only field and counts constructions in TESTVAL for
     * the log.
     */
    init {
        this.olePresenterModel = olePresenterModel
        TESTVAL++
        ZSLogger.LOGD(TAG, " constructor called "+ TESTVAL)
    }

    /**
     * Method injection, called by the injector with the GridViewManager. Each of the three grid
     * scroll callbacks resyncs every quadrant to the current sheet's viewport. The !! throws if
     * there is no current sheet when a scroll event arrives.
     */
    @Inject
    fun attachOleScrollListener(gridViewManager : GridViewManager) {
        gridViewPresenter.addGridScrollListener(object : GridViewPresenter.GridViewPresenterCallbacks() {
            override fun scrollToCell() {
                syncOleScroll(olePresenterModel.getCurrentSheet()?.getViewportBoundaries()!!)
            }

            override fun scrollToSelectionBox() {
                syncOleScroll(olePresenterModel.getCurrentSheet()?.getViewportBoundaries()!!)
            }

            override fun scrollToSelectionBoxEnd() {
                syncOleScroll(olePresenterModel.getCurrentSheet()?.getViewportBoundaries()!!)
            }
        })

        gridViewManager.eventListener.add(object : GridViewManager.GridViewManagerEvent() {
            override fun updateSelectionEvent(rng: Range<Any>?, sheetId: String?) {
                super.updateSelectionEvent(rng, sheetId)
                // A null range means the selection was cleared for that sheet. The sheet forgets
                // its selected OLE object, the overlay drops its highlight and the grid's own
                // selection box is shown again.
                if(rng == null) {
                    olePresenterModel.workbook.getSheet(sheetId)?.getActiveInfo()?.selectedOleObject = null
                    removeCurrentSelectionIfAny()
                    gridViewPresenter.getMainSelectionBox().setVisibility(View.VISIBLE)
                }
            }
        })
    }

    override fun init() {
        super.init()
    }

    /**
     * Injected method, so it runs during injection after activity and the bound views are set. The
     * container fills the grid layout and is given elevation 48 and brought to front, so it draws
     * over sibling views with lower Z.
     */
    @Inject
    open fun initViews() {
        this.context = activity.applicationContext
        quadrants = mutableListOf<Quadrant>()
        insertedimgs = mutableListOf<String>()
        oleViewsContainer = OleViewsContainer(activity)
        // Posted, so the container becomes a child only when the grid layout's message queue runs.
        // addView without params keeps the RelativeLayout params set on the next line.
        gridViewLayout.post { gridViewLayout.addView(oleViewsContainer) }
        oleViewsContainer.setLayoutParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT))
        oleViewsContainer.setZ(48f)
        oleViewsContainer.bringToFront()
        oleViewsContainer.containerListener = object : OleViewsContainer.OleContainerListener() {
            // Ignored until the first build. Every quadrant saves its children's positions before
            // any quadrant restores them; quadrant bounds are then recomputed for the new
            // container size.
            override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
                super.onSizeChanged(w, h, oldw, oldh)
                if(presenterInitialized) {
                    ZSLogger.LOGD("OleViewsContainer", "onSizeChanged <-------- START -------->")
                    quadrants.forEach {
                        it.saveXYOfChildren()
                    }
                    quadrants.forEach{
                        it.restoreXYOfChildren()
                    }
                    OleUtil.setQuadrantSizeAndPosition(gridViewLayout.getFreezePaneWidth(),gridViewLayout.getFreezePaneHeight(),olePresenterModel.getFreezedPane(),this@OlePresenter.oleViewsContainer,quadrants)
                    ZSLogger.LOGD("OleViewsContainer", "onSizeChanged <-------- END -------->")
                }
            }
        }

    }

    /**
     * Rebuilds the whole overlay from scratch. It clears quadrants and views, applies header
     * margins, creates quadrants for the freeze mode and restores their scroll. It then places
     * images and charts, applies RTL mirroring and notifies initListeners. Passing null lists
     * builds empty quadrants.
     */
    fun initializeImageHolders(imglist : List<Image>?, chartlist : List<ChartData>?) {
        ZSLogger.LOGD(TAG, "initializeImageHolders called "+imglist?.size)
        quadrants.clear()
        oleViewsContainer.removeAllViews()
        oleViewsContainer.setZ(48f)
        oleViewsContainer.bringToFront()

        setContainerMargins()

        gridViewLayout.getFreezePaneWidth()
        gridViewLayout.getFreezePaneHeight()
        // Quadrant ids per mode: column freeze gives 0 for the frozen left and 1 for the right.
        // Row freeze gives 0 for the frozen top and 1 for the bottom. Both give 0 upper-left, 1
        // upper-right, 2 lower-left, 3 lower-right. Any other value gives a single quadrant 0.
        when(olePresenterModel.getFreezedPane()) {
            ZSheetConstants.COLUMN_FREEZED -> {
                val upperLeft = Quadrant(activity, 0)
                val upperRight = Quadrant(activity, 1)
                quadrants.add(upperLeft)
                quadrants.add(upperRight)
            }
            ZSheetConstants.ROW_FREEZED -> {
                val upperLeft = Quadrant(activity, 0)
                val lowerLeft = Quadrant(activity, 1)
                quadrants.add(upperLeft)
                quadrants.add(lowerLeft)
            }
            ZSheetConstants.ROW_COLUMN_FREEZED -> {
                val upperLeft = Quadrant(activity, 0)
                val upperRight = Quadrant(activity, 1)
                val lowerLeft = Quadrant(activity, 2)
                val lowerRight = Quadrant(activity, 3)
                quadrants.add(upperLeft)
                quadrants.add(upperRight)
                quadrants.add(lowerLeft)
                quadrants.add(lowerRight)
            }
            else -> {
                val upperLeft = Quadrant(activity, 0)
                quadrants.add(upperLeft)
            }
        }
        // Each quadrant gets its model, layout, metadata and resource id before it is sized or
        // asked for its view.
        quadrants.forEach {
            it.setViewModel(this.olePresenterModel)
            it.setGridViewLayout(this.gridViewLayout)
            it.setGridMetaData(this.gridMetaData)
            it.setResourceId(olePresenterModel.rid)
        }
        // Bounds are computed for the freshly created quadrants before their views join the
        // container.
        OleUtil.setQuadrantSizeAndPosition(gridViewLayout.getFreezePaneWidth(),gridViewLayout.getFreezePaneHeight(),olePresenterModel.getFreezedPane(),oleViewsContainer,quadrants)
        quadrants.forEach{
            var quadrantView = it.getView()
            oleViewsContainer.addView(quadrantView)

            // getScrolledValuesOfQuadrant always returns two values, so each new quadrant starts
            // at the sheet's current scroll instead of at the origin.
            val arr = getScrolledValuesOfQuadrant(it.getQuadrantId())
            if(arr.size != 0) {
                it.measureScrollCol(arr[0])
                it.measureScrollRow(arr[1])
                it.doScroll()
            }
        }
        val currentSheet = olePresenterModel.getCurrentSheet()
        imglist?.forEach {
            // Finds which quadrant ids the image's cell range crosses. A missing current sheet or
            // image range makes the !! throw and stops the rebuild partway.
            var splitquadrants = OleUtil.getIntersectingQuadrants(olePresenterModel.workbook,currentSheet!!,it.getRange(currentSheet)!!,olePresenterModel.getFreezedPane())
            it.setSplitQuadrants(splitquadrants)
            // One quadrant: the whole image goes there and records that id. Otherwise
            // OleUtil.splitImage returns one piece per listed quadrant, in the same order.
            if(splitquadrants!!.size == 1) {
                it.setQuadrantId(splitquadrants.get(0))
                quadrants.get(splitquadrants.get(0)).addImage(it)
            } else {
                ZSLogger.LOGD(TAG, "initializeImageHolders no. of intersectingQuadrants "+splitquadrants.size)
                var imgarr = OleUtil.splitImage(GridUtils.isDeviceRtl(activity),olePresenterModel.getFreezedPane(),olePresenterModel.getCurrentSheet()!!,it,quadrants,*splitquadrants)

                if (imgarr != null) {
                    ZSLogger.LOGD(TAG, "initializeImageHolders " + imgarr.size)
                    var imgList = mutableListOf<OleView>()
                    // Piece index matches the quadrant id order. The same list object goes to
                    // every piece's addNeighbors, and at each call it holds the pieces added so
                    // far.
                    splitquadrants.forEachIndexed { index, i ->
                        var quadrant = quadrants.get(i)
                        var img = quadrant.addImage(imgarr.get(index)!!)
                        imgList.add(img)
                        img.addNeighbors(imgList)
                    }
                } else {
                    ZSLogger.LOGD(TAG, "initializeImageHolders SPLIT IMAGE NULL --> Image not added " + it.getName())
                }
            }
        }
        // All charts go to one quadrant regardless of their position. Its !! throws only when the
        // chart list is non-empty and no quadrant is returned.
        if(chartlist != null) {
            var quadrant = OleUtil.getLastQuadrant(olePresenterModel.getFreezedPane(), this.quadrants)
            chartlist.forEach{
                quadrant!!.addChart(it)
            }
        }

        // Any non-zero freeze mode triggers this message, but only before the first rebuild
        // completes.
        if(!presenterInitialized && olePresenterModel.getFreezedPane() != 0) {
            ZSFactory.getSnackbar(gridViewPresenter.sheetLayout,context.resources.getString(R.string.charts_visibilty_in_freeze_pane_message),Snackbar.LENGTH_SHORT,null,0).show()
        }

        val activeSheet = olePresenterModel.workbook.getActiveSheet()
        // Mirrors the overlay horizontally when either the active sheet or the device is
        // right-to-left. Otherwise the mirroring is undone only if it was applied earlier.
        if((activeSheet != null && activeSheet.isRtl) || GridUtils.isDeviceRtl(context)) {
            oleViewsContainer.setScaleX(-1f);
        } else {
            if(oleViewsContainer.getScaleX() == -1f) {
                oleViewsContainer.setScaleX(1f);
            }
        }
        // Set before onInit is called, so listeners already see the presenter as initialized.
        presenterInitialized = true
        initListeners.forEach{
            it.onInit()
        }
    }

    /**
     * Stores a horizontal scroll value in each listed quadrant without moving anything; doScroll
     * applies it. Ids at or beyond the quadrant count are skipped, and an empty id list measures
     * nothing.
     */
    fun measureScrollCol(scrollx : Float, vararg ids : Int) {
        if(ids.size == 0) {
            Exception("Measure called but quadrant unspecified")
        }
        for(i in ids.indices) {
            if(ids[i] < quadrants.size) {
                quadrants[ids[i]].measureScrollCol(scrollx)
            }
        }
    }

    /**
     * Vertical counterpart of measureScrollCol, with the same skipping of ids past the current
     * quadrant count.
     */
    fun measureScrollRow(scrolly : Float, vararg ids : Int) {
        if(ids.size == 0) {
            Exception("Measure called but quadrant unspecified")
        }
        for(i in ids.indices) {
            if(ids[i] < quadrants.size) {
                quadrants[ids[i]].measureScrollRow(scrolly)
            }
        }
    }

    /**
     * Applies the values stored by the measure calls in every quadrant, so it must come after
     * them.
     */
    fun doScroll() {
        ZSLogger.LOGD(TAG,"doScroll called ")
        for(i in 0 until quadrants.size) {
            quadrants[i].doScroll()
        }
    }

    /**
     * Returns {x, y} scroll for one quadrant, scaled by zoom (1.2 when there is no sheet). Frozen
     * axes use the freeze scroll; scrolling axes use the main scroll minus the minimum scroll.
     * Example: both axes frozen, quadrant 3, horizontalScroll 500, minimum 200, zoom 1.5 gives 300
     * and 1.5 to GridUtils.multiplyFactor.
     */
    fun getScrolledValuesOfQuadrant(quadrant : Int) : FloatArray {
        // Missing sheet or viewport boundaries count as zero scroll.
        var horizontalFreezeScroll = olePresenterModel.getCurrentSheet()?.getViewportBoundaries()?.horizontalFreezeScroll ?: 0f
        var verticalFreezeScroll = olePresenterModel.getCurrentSheet()?.getViewportBoundaries()?.verticalFreezeScroll ?: 0f

        var horizontalScroll = olePresenterModel.getCurrentSheet()?.getViewportBoundaries()?.horizontalScroll ?: 0f
        var verticalScroll = olePresenterModel.getCurrentSheet()?.getViewportBoundaries()?.verticalScroll ?: 0f

        if(olePresenterModel.getFreezedPane() == ZSheetConstants.COLUMN_FREEZED) {
            if(quadrant==0) {
               return floatArrayOf(GridUtils.multiplyFactor(horizontalFreezeScroll,olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f),GridUtils.multiplyFactor(verticalScroll,olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f))
            } else {
                // For column freeze the minimum horizontal scroll comes from GridViewHelper with
                // the sheet and metadata; the other branches ask gridViewPresenter.
                return floatArrayOf(GridUtils.multiplyFactor(horizontalScroll - GridViewHelper.getMinHorizontalScroll(olePresenterModel.getCurrentSheet()!!,gridMetaData), olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f),GridUtils.multiplyFactor(verticalScroll,olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f))
            }
        } else if(olePresenterModel.getFreezedPane() == ZSheetConstants.ROW_FREEZED) {
            if(quadrant==0) {
                return floatArrayOf(GridUtils.multiplyFactor(horizontalScroll,olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f),GridUtils.multiplyFactor(verticalFreezeScroll,olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f))
            } else {
                return floatArrayOf(GridUtils.multiplyFactor(horizontalScroll,olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f),GridUtils.multiplyFactor(verticalScroll - gridViewPresenter.getMinVerticalScroll(),olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f))
            }
        } else if(olePresenterModel.getFreezedPane() == ZSheetConstants.ROW_COLUMN_FREEZED) {
            if(quadrant==0) {
                return floatArrayOf(
                        GridUtils.multiplyFactor(
                            horizontalFreezeScroll,
                            olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f
                        ),
                        GridUtils.multiplyFactor(
                            verticalFreezeScroll,
                            olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f
                        )
                )
            } else if(quadrant==1) {
                return floatArrayOf(GridUtils.multiplyFactor(horizontalScroll - gridViewPresenter.getMinHorizontalScroll(),olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f),GridUtils.multiplyFactor(verticalFreezeScroll,olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f))
            } else if(quadrant==2) {
                return floatArrayOf(GridUtils.multiplyFactor(horizontalFreezeScroll,olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f),GridUtils.multiplyFactor(verticalScroll - gridViewPresenter.getMinVerticalScroll(),olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f))
            } else {
                return floatArrayOf(
                        GridUtils.multiplyFactor(horizontalScroll - gridViewPresenter.getMinHorizontalScroll(), olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f),
                        GridUtils.multiplyFactor(verticalScroll - gridViewPresenter.getMinVerticalScroll(), olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f)
                )
            }
        }
        // No freeze: the single quadrant follows the main scroll on both axes.
        return floatArrayOf(GridUtils.multiplyFactor(horizontalScroll,olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f),GridUtils.multiplyFactor(verticalScroll,olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f))
    }
    /**
     * x and y are in grid-layout coordinates including headers; the result is the touched OLE
     * object or null. Edit, find, range-select or multi-select modes suppress hit testing
     * entirely. Otherwise any previous selection is dropped first, so a tap that hits nothing
     * leaves nothing selected.
     */
    fun onInterceptTouchEvent(x : Float, y : Float, singletapup: Boolean) : OleObject? {
        var x = x
        var y = y
        val touchedObject : OleObject?
        if(editMode.isVisible || findMode.isVisible || rangeSelectorMode.isVisible || multiSelectionMode.isVisible) {
            ZSLogger.LOGD(TAG, "onInterceptTouchEvent do nothing in edit mode returning null")
            touchedObject = null
        } else {
            removeCurrentSelectionIfAny()
            // Touches on the row header strip or column header strip never reach OLE objects and
            // restore the grid selection box.
            if(x<gridViewPresenter.getRowLayoutWidth() || y<gridViewPresenter.getColLayoutHeight()) {
                gridViewPresenter.getMainSelectionBox().setVisibility(View.VISIBLE)
                ZSLogger.LOGD(TAG, "onInterceptTouchEvent do nothing headers was selected returning null")
                touchedObject = null
            } else {
                // Shifts into container coordinates, matching the header-sized margins from
                // setContainerMargins. Example: header 40 by 30, touch (140, 80) becomes (100,
                // 50); a quadrant at (0, 0) sized 200 by 200 then gets (100, 50).
                x -= gridMetaData.rowHeaderWidth
                y -= gridMetaData.colHeaderHeight

                for (quadrant in quadrants) {
                    val child = quadrant.getView()!!
                    val cx = child.getX()
                    val cy = child.getY()
                    val cs = cx+child.measuredWidth
                    val ct = cy+child.measuredHeight
                    // Strict comparisons, so points exactly on a quadrant edge hit nothing. The
                    // first matching quadrant in list order wins.
                    if(x>cx && y>cy && x<cs && y<ct) {
                        // TOUCH POINT FALLS IN THIS QUADRANT DISPATCH TOUCH EVENT TO THIS QUADRANT
                        lastClickedObject = quadrant.dispatchTouchEvent(x-cx,y-cy)
                        gridMetaData.lastClickedObject = lastClickedObject
                        ZSLogger.LOGD(TAG,"onInterceptTouchEvent found quadrant "+lastClickedObject+" "+quadrant.getQuadrantId()+" x = "+x +", y = "+y+", cs = "+cs+", cy"+cy+", cs"+cs+", ct"+ct)
                        break
                    }
                }
                // lastClickedObject is null here unless the hit quadrant reported an object,
                // because the selection was cleared above.
                touchedObject = addCurrentSelectionOnSingleTap(singletapup)
            }
        }
        // Listeners receive header-adjusted coordinates when hit testing ran, and the raw ones
        // otherwise.
        oleTouchListeners.forEach {
            it.onInterceptTouchEvent(x,y,singletapup,touchedObject)
        }
        return touchedObject
    }
    /**
     * Selects every view for this chart across quadrants and records the last one found. With no
     * match, the previous lastClickedObject is returned unchanged and nothing is deselected.
     */
    fun setChartSelected(chartId : String) : OleObject? {
        quadrants.forEach {
            var view = it.findViewByChartId(chartId)
            if(view != null) {
                view.addSelection()
                lastClickedObject = view.getData()
                gridMetaData.lastClickedObject = lastClickedObject
            }
        }
        return lastClickedObject
    }

    /**
     * Same as setChartSelected for images. Split images get every piece in every quadrant
     * highlighted.
     */
    fun setImageSelected(id : Int) : OleObject? {
        quadrants.forEach {
            var view = it.findViewByImageId(id)
            if(view != null) {
                view.addSelection()
                lastClickedObject = view.getData()
                gridMetaData.lastClickedObject = lastClickedObject
            }
        }
        return lastClickedObject
    }

    /**
     * With a clicked object, every quadrant highlights it, the grid selection box is hidden, the
     * grid repaints and oleEventListeners get the tap. Without one, the grid selection box is
     * shown and null returned.
     */
    fun addCurrentSelectionOnSingleTap(singletapup : Boolean) : OleObject? {
        if(lastClickedObject != null) {
            quadrants.forEach {
                it.addSelection(lastClickedObject)
            }
            gridViewPresenter.getMainSelectionBox().setVisibility(View.GONE)
            gridViewPresenter.updateGridPaint()
            oleEventListeners.forEach {
                it.onSingleTap(singletapup,lastClickedObject)
            }
            return lastClickedObject
        } else {
            gridViewPresenter.getMainSelectionBox().setVisibility(View.VISIBLE)
            return  null
        }

    }

    /**
     * Clears the highlight in all quadrants so split pieces lose it together, then clears both the
     * local and the metadata copy.
     */
    fun removeCurrentSelectionIfAny() {
        if(lastClickedObject != null) {
            quadrants.forEach {
                it.removeSelection(lastClickedObject)
            }
            lastClickedObject = null
            gridMetaData.lastClickedObject = lastClickedObject
        }
    }

    /**
     * Rebuild after the freeze panes change. Split flags are reset so initializeImageHolders
     * re-splits images for the new quadrant layout. With no current sheet the overlay is left
     * empty with no quadrants.
     */
    fun onFreezePaneAction() {
        quadrants.clear()
        oleViewsContainer.removeAllViews()
        var sheet = olePresenterModel.getCurrentSheet()
        if(sheet!=null) {
            sheet.getImages()?.forEach {
                it?.setSplit(false)
            }
            initializeImageHolders(sheet.getImages(), sheet.getChartList())
        }
    }

    /**
     * Reapplies header margins and quadrant bounds before each quadrant rescales its own views, so
     * quadrants scale within their new geometry.
     */
    fun onScale(sheet : Sheet, zoomvalue : Float) {
        setContainerMargins()
        OleUtil.setQuadrantSizeAndPosition(gridViewLayout.getFreezePaneWidth(),gridViewLayout.getFreezePaneHeight(),olePresenterModel.getFreezedPane(),oleViewsContainer,quadrants)
        buffer.setLength(0);
        buffer.append(" scale value ").append(zoomvalue).append(" quadrants : ")
        quadrants.forEach {
            it.onScale(sheet,zoomvalue)
            buffer.append(it.getQuadrantId()).append(", ")
        }
        ZSLogger.LOGD(TAG,"onScale "+buffer)
    }

    /**
     * Insets the container by the header sizes, converted with toInt (45.7 becomes 45).
     * Left-to-right keeps the row-header inset at the start; a right-to-left sheet or device moves
     * it to the end; the top is inset by the column header height.
     */
    fun setContainerMargins() {
        var p = (oleViewsContainer.getLayoutParams() as RelativeLayout.LayoutParams)
        p.setMarginStart(gridMetaData.rowHeaderWidth.toInt())

        val activeSheet = olePresenterModel.workbook.getActiveSheet()
        if((activeSheet != null && activeSheet.isRtl) || GridUtils.isDeviceRtl(activity)) {
            p.setMarginStart(0);
            p.setMarginEnd(gridMetaData.rowHeaderWidth.toInt())
        } else {
            p.setMarginStart(gridMetaData.rowHeaderWidth.toInt())
            p.setMarginEnd(0)
        }
        p.topMargin = gridMetaData.colHeaderHeight.toInt()
        oleViewsContainer.setLayoutParams(p)
    }

    /**
     * Reacts only to oleAttribute changes, which carry an image and its loaded bitmap. The bitmap
     * goes to that image's view in its recorded quadrant; negative or out-of-range ids are
     * ignored.
     */
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        if(propertyId == BR.oleAttribute) {
            var bheapMeta = olePresenterModel.getOleAttribute()

            if(bheapMeta != null) {
                var bitmap = bheapMeta?.second
                var image = bheapMeta?.first
                var quadrantId = image!!.getQudrantId()
                if(quadrantId >= 0 && quadrants.size>quadrantId) {
                    var view = quadrants.get(quadrantId).getViewforObject(image)
                    if(view != null) {
                        view?.onBitmapLoadedFromGraphite(bitmap)
                    }
                }
            }
        }
    }

    /**
     * Relayouts an image after a move or resize. A resize that changes neither size nor cell
     * offsets returns at once. Listeners run first, and wasSelected keeps only the last listener's
     * answer. Old and new quadrant sets then choose between an in-place update, a move, or
     * remove-and-split.
     */
    fun onImageMovedOrResized(from: Image, to : Image,resized : Boolean) {
        if(resized && from.getHeight() == to.getHeight() && from.getWidth() == to.getWidth()  && from.getRowDiff() == to.getRowDiff() && from.getColDiff() == to.getColDiff()) {
            return
        }
        ZSLogger.LOGD(TAG,"onImageMovedOrResized from quadrant id "+from.getQudrantId()+" ")
        var wasSelected = false

        imageMovedOrResizedListeners.forEach{
                wasSelected = it.onImageMovedOrResized(from,to,resized)
        }
        ZSLogger.LOGD(TAG,"onImageMovedOrResized wasSelected : "+wasSelected)
        val freezedPane = olePresenterModel.getFreezedPane()
        val currentSheet = olePresenterModel.getCurrentSheet()!!
        var oldSplitQuadrants = OleUtil.getIntersectingQuadrants(olePresenterModel.workbook,currentSheet,from.getRange(currentSheet)!!,freezedPane)
        var newSplitQuadrants = OleUtil.getIntersectingQuadrants(olePresenterModel.workbook,currentSheet,to.getRange(currentSheet)!!,freezedPane)
        to.setSplitQuadrants(newSplitQuadrants)

        // Both old and new positions are each in exactly one quadrant: the same quadrant updates
        // in place, and a different one removes the old view and adds the new.
        if (oldSplitQuadrants!!.size == newSplitQuadrants!!.size && oldSplitQuadrants.size == 1) {
            ZSLogger.LOGD(TAG, "onImageMovedOrResized " + from.getWidth() + " " + from.getHeight() + " " + to.getWidth() + " " + to.getHeight())
                to.setQuadrantId(to.getSplitQuadrants()!!.get(0))
                if (oldSplitQuadrants.get(0) == newSplitQuadrants.get(0)) {
                    quadrants.get(oldSplitQuadrants.get(0)).onImageMovedOrResized(currentSheet, from, to, resized)
                } else {
                    quadrants.get(oldSplitQuadrants.get(0)).removeImage(from.getSheetImageId())
                    quadrants.get(newSplitQuadrants.get(0)).addImage(to)
                }
        } else {
            // Otherwise every old piece is removed by sheet image id before the image is re-added
            // whole or split.
            oldSplitQuadrants.forEach {
                quadrants[it].removeImage(from.getSheetImageId())
            }
            ZSLogger.LOGD(TAG, "onImageMovedOrResized splitting images " + newSplitQuadrants.size)
            if (newSplitQuadrants.size > 1) {
                var imgarr = OleUtil.splitImage(GridUtils.isDeviceRtl(activity), olePresenterModel.getFreezedPane(), olePresenterModel.getCurrentSheet()!!, to, quadrants, *newSplitQuadrants)
                if (imgarr != null) {
                    var imgList = mutableListOf<OleView>()
                    newSplitQuadrants.forEachIndexed { index, i ->
                        var quadrant = quadrants.get(i)
                        var img = quadrant.addImage(imgarr.get(index) as Image)
                        imgList.add(img)
                        img.addNeighbors(imgList)
                    }
                } else {
                    ZSLogger.LOGD(TAG, "onImageMovedOrResized SPLIT IMAGE NULL --> Image not added " + to.getName())
                    // Returns before loading, reselection and afterImageMovedOrResized, so those
                    // listeners are not told when splitting fails.
                    return
                }
            } else {
                ZSLogger.LOGD(TAG, "onImageMovedOrResized adding image in " + newSplitQuadrants.get(0) + " " + to.isSplit())
                quadrants.get(newSplitQuadrants.get(0)).addImage(to)
            }
        }


        // Loads each new view that is not loaded yet, but only if the image crosses the visible
        // cell range of that view's quadrant. After the loop imageView is the view in the last new
        // quadrant.
        var imageView : OleView? = null
        newSplitQuadrants.forEach {
            var quadrant = quadrants.get(it)
            imageView = quadrant.getViewforObject(to)!!
            if(!imageView!!.isLoaded!!.getValue()) {
                var range = OleUtil.getViewportRange(olePresenterModel.workbook,currentSheet,freezedPane,it)!!
                if(OleUtil.isIntersects(olePresenterModel.getCurrentSheet(),to,range.getStartRow(),range.getStartCol(),range.getEndRow(),range.getEndCol())) {
                    imageView!!.loadOleObject(false)
                }
            }
        }

        // IF IT WAS ALREADY SELECTED, SELECT IT AGAIN IN THE NEW QUADRANTS
        if(wasSelected) {
            // Reselects the image in every quadrant it now occupies, skipping views already
            // focused.
            imageView = null
            to.getSplitQuadrants()?.forEach {
                imageView = quadrants.get(it).getViewforObject(to)!!
                if(!imageView!!.focused) {
                    imageView!!.addSelection()
                }
            }
        }

        // Receives the view from the last quadrant visited above; with no quadrants visited the !!
        // throws.
        imageMovedOrResizedListeners.forEach{
            it.afterImageMovedOrResized(to,imageView!!)
        }

        ZSLogger.LOGD(TAG,"onImageMovedOrResized called "+to.getQudrantId()+" "+to.isSplit()+" "+to.getSplitQuadrants()!!.get(0))
    }

    /**
     * Runs a delete then an insert, so oleEventListeners hear onImageDeleted from onImageDeleted
     * and then onImageReplaced; onImageInserted notifies no one.
     */
    fun onImageReplaced(from: Image, to: Image) {
        ZSLogger.LOGD(TAG,"onImageReplaced called "+from.getUrl()+"to url = "+to.getUrl())
        onImageDeleted(from.getSheetImageId())
        onImageInserted(to)

        oleEventListeners.forEach {
            it.onImageReplaced(from,to)
        }
    }
    /**
     * Asks every quadrant to drop the id, so all pieces of a split image go.
     */
    fun onImageDeleted(imageId: Int) {
        ZSLogger.LOGD(TAG,"onImageDeleted "+imageId)
        quadrants.forEach{quadrant ->
            quadrant.removeImage(imageId)
        }
        oleEventListeners.forEach {
            it.onImageDeleted(imageId)
        }
    }

    /**
     * Places a new image the same way as initializeImageHolders: whole in one quadrant, or split
     * into linked pieces across several. A name already in insertedimgs only refreshes existing
     * views.
     */
    fun onImageInserted(image : Image) {
        ZSLogger.LOGD(TAG, "onImageInserted inserted imgs contain name "+image.getName())


        if(insertedimgs!!.contains(image.getName())) {
            insertedimgs!!.remove(image.getName())
            quadrants.forEach{quadrant ->
                quadrant.updateImageDetails(image)
            }
            return
        }
        ZSLogger.LOGD(TAG,"onImageInserted "+image.getName())
        var currentSheet = olePresenterModel.getCurrentSheet()
        var splitQuadrants = OleUtil.getIntersectingQuadrants(olePresenterModel.workbook,currentSheet!!,image.getRange(currentSheet)!!,olePresenterModel.getFreezedPane())
        image.setSplitQuadrants(splitQuadrants)
        if(splitQuadrants!!.size == 1) {
            quadrants.get(splitQuadrants.get(0)).addImage(image)
        } else {
            var imgarr = OleUtil.splitImage(GridUtils.isDeviceRtl(activity), olePresenterModel.getFreezedPane(), olePresenterModel.getCurrentSheet()!!,image,quadrants,*splitQuadrants)
            if(imgarr != null) {
                var imgList = mutableListOf<OleView>()
                splitQuadrants.forEachIndexed{index, i ->
                    var quadrant = quadrants.get(i)
                    var img = quadrant.addImage(imgarr.get(index)!!)
                    imgList.add(img)
                    img.addNeighbors(imgList)
                }
            } else {
                ZSLogger.LOGD(TAG,"onImageInserted SPLIT IMAGE NULL --> Image not added "+image.getName())
            }
        }
    }

    /**
     * All chart events target the single quadrant from OleUtil.getLastQuadrant, matching where
     * initializeImageHolders put the charts. A null chart throws.
     */
    fun onChartInserted(sheetId: String?, data: ChartData?) {
        var quadrant = OleUtil.getLastQuadrant(olePresenterModel.getFreezedPane(), this.quadrants)!!
        quadrant.addChart(data!!)
        oleEventListeners.forEach {
            it.onChartInserted(sheetId,data)
        }
    }

    /**
     * Applies geometry first (type false) and then the content change, before notifying listeners.
     */
    fun onChartModified(sheetId: String?, data: ChartData) {
        var quadrant = OleUtil.getLastQuadrant(olePresenterModel.getFreezedPane(), this.quadrants)!!
        quadrant.onChartResizeAndMove(data,false)
        quadrant.onChartModified(data)
        oleEventListeners.forEach {
            it.onChartModified(sheetId,data)
        }
    }

    fun onChartDeleted(sheetId: String?, chartId: String) {
        var quadrant = OleUtil.getLastQuadrant(olePresenterModel.getFreezedPane(), this.quadrants)!!
        quadrant.removeChart(chartId)
        oleEventListeners.forEach {
            it.onChartDeleted(sheetId,chartId)
        }
    }

    /**
     * data holds chart ids. Each chart of the current sheet whose id is listed is re-rendered; ids
     * with no matching chart are skipped.
     */
    fun onChartEdited(sheetId: String?, data: Array<String>) {
        var quadrant = OleUtil.getLastQuadrant(olePresenterModel.getFreezedPane(), this.quadrants)!!
        olePresenterModel.getCurrentSheet()?.getChartList()?.filter { it.chartId in data }?.forEach { quadrant.onChartEdited(it) }
        oleEventListeners.forEach {
            it.onChartEdited(sheetId,data)
        }
    }

    /**
     * Unlike the other chart events, listeners are notified before the quadrant updates the chart.
     */
    open fun onChartResizedOrMoved(sheetId: String?, data: ChartData, type : Boolean, isfromApp: Boolean) {
        chartResizedOrMovedListeners.forEach {
            it.onChartResizedOrMoved(sheetId,data,type,isfromApp)
        }
        var quadrant = OleUtil.getLastQuadrant(olePresenterModel.getFreezedPane(), this.quadrants)!!
        quadrant.onChartResizeAndMove(data,type)
    }

    /**
     * Buttons are not tied to one quadrant here, so every quadrant gets the change or removal.
     */
    fun onButtonModified(button: Button) {
        quadrants.forEach{
            it.onButtonModified(button)
        }
        oleEventListeners.forEach {
            it.onButtonModified(button)
        }
    }

    fun onButtonDeleted(buttonId: String) {
        quadrants.forEach{
            it.removeButton(buttonId)
        }
        oleEventListeners.forEach {
            it.onButtonDeleted(buttonId)
        }
    }

    /**
     * Each quadrant gets the current sheet after scrolling settles; nothing happens without a
     * sheet.
     */
    fun onScrollStopped() {
        quadrants.forEach{
            if(olePresenterModel.getCurrentSheet() != null) {
                it.onScrollStopped(olePresenterModel.getCurrentSheet()!!)
            }
        }
    }

    fun toggleSelectionBoxOnOleDelete() {
        if(gridViewLayout.getMainSelectionBox().getVisibility() != View.VISIBLE) {
            gridViewLayout.getMainSelectionBox().setVisibility(View.VISIBLE)
        }
    }
    /**
     * The alpha is forwarded unchanged to every quadrant; the companion defines 25 and 255 as the
     * translucent and opaque values.
     */
    fun toggleVisibleViewsTranslucency(alpha: Int) {
        ZSLogger.LOGD("OlePresenter", "toggle visible views : "+alpha)
        quadrants.forEach{it.setTransparency(alpha)}
    }

    /**
     * Same per-quadrant values as getScrolledValuesOfQuadrant, grouped by shared axis. With both
     * freezes, rows 0 and 1 take the frozen vertical scroll and 2 and 3 the main one. Columns 0
     * and 2 take the frozen horizontal scroll and 1 and 3 the main one. One doScroll then applies
     * all of them.
     */
    fun syncOleScroll(viewportBoundaries: ViewportBoundaries) {
        ZSLogger.LOGD("SheetDetails","syncOleScroll olescroll synced ")

        if(olePresenterModel.getFreezedPane() == ZSheetConstants.ROW_COLUMN_FREEZED) {
            measureScrollRow(GridUtils.multiplyFactor(viewportBoundaries.verticalFreezeScroll,olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f),0,1)
            measureScrollRow(GridUtils.multiplyFactor(viewportBoundaries.verticalScroll - gridViewPresenter.getMinVerticalScroll(),olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f),2,3)

            measureScrollCol(GridUtils.multiplyFactor(viewportBoundaries.horizontalFreezeScroll,olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f),0,2)
            measureScrollCol(GridUtils.multiplyFactor(viewportBoundaries.horizontalScroll - gridViewPresenter.getMinHorizontalScroll(),olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f),1,3)
        } else if(olePresenterModel.getFreezedPane() == ZSheetConstants.ROW_FREEZED) {

            measureScrollRow(GridUtils.multiplyFactor(viewportBoundaries.verticalFreezeScroll,olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f),0)
            measureScrollRow(GridUtils.multiplyFactor(viewportBoundaries.verticalScroll - gridViewPresenter.getMinVerticalScroll(),olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f),1)

            measureScrollCol(GridUtils.multiplyFactor(viewportBoundaries.horizontalScroll,olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f),0,1)
        } else if(olePresenterModel.getFreezedPane() == ZSheetConstants.COLUMN_FREEZED) {
            measureScrollCol(GridUtils.multiplyFactor(viewportBoundaries.horizontalFreezeScroll,olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f),0)
            measureScrollCol(GridUtils.multiplyFactor(viewportBoundaries.horizontalScroll - gridViewPresenter.getMinHorizontalScroll(),olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f),1)

            measureScrollRow(GridUtils.multiplyFactor(viewportBoundaries.verticalScroll,olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f),0,1)
        } else {
            measureScrollRow(GridUtils.multiplyFactor(viewportBoundaries.verticalScroll,olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f),0)
            measureScrollCol(GridUtils.multiplyFactor(viewportBoundaries.horizontalScroll,olePresenterModel.getCurrentSheet()?.getZoom() ?: 1.2f),0)
        }
        doScroll()
    }

    /**
     * TAG is assigned in the companion init block; the string constants label drag and copy data
     * for OLE views.
     */
    companion object {
        val TAG : String
        const val OLE_VIEW_DRAG_LABEL = "dragging_ole_view"
        const val SELECTED_VIEW_CONTAINER = "SELECTED_VIEW_CONTAINER"
        const val OLE_COPY_VIEW = "OLE_COPY"
        const val CHARTS_ACTION = 3
        var TESTVAL : Int = 0;

        init {
            TAG = "OlePresenter"
        }

        const val OLE_TRANSLUCENT_VALUE = 25
        const val OLE_OPAQUE_VALUE = 255

        /** The error's dismiss action: the snackbar closes itself when its action is clicked. */
        @JvmStatic
        fun dismissOleErrorAction(view: View) {
        }
    }

    /**
     * Shows an indefinite snackbar on the activity's root view whose action calls
     * dismissOleErrorAction. Showing is skipped when isShownOrQueued reports it is already up.
     */
    fun showOleObjectError() {
         val view = activity.findViewById<View>(R.id.activity_main)
        val snackbar = ZSFactory.getSnackbar(view, R.string.Spreadsheet_IsContainsChartImageButton, R.string.dismiss_label, View.OnClickListener { dismissOleErrorAction(it) }, Snackbar.LENGTH_INDEFINITE);
        if(!snackbar.isShownOrQueued()) {
            snackbar.show()
        }
    }

}
