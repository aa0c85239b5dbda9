/*
 * Shows and hides two floating pieces of the sheet reader: a hyperlink menu placed over the tapped
 * cell, and a call or location tile placed beside the main selection box. Under javax.inject,
 * injected fields are set before injected methods run, so `initViews` finds the views and adds an
 * overlay to the decor view before the listeners from `initOnEditListener` and
 * `attachAfterTapListener` are registered. Each tap reaches `afterOnTap`, which asks
 * `HrefViewModel` for a list of action codes and sends each code to `showHyperlink`,
 * `showCallOption`, `showLocationTile` or the context menu presenter. Scrolling, scaling and later
 * taps hide these views again by setting their size to zero and making them GONE.
 */
package com.zoho.sheet.android.reader.feature.hyperlink

import android.graphics.Rect
import android.view.Gravity
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.lifecycle.LifecycleOwner

import com.zoho.grid.android.zgridview.GridViewLayout
import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.data.workbook.sheet.data.CellContent
import com.zoho.sheet.android.di.ActivityScope
import com.zoho.sheet.android.httpclient.Util
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.data.SpreadsheetHolder
import com.zoho.sheet.android.reader.feature.callmenu.CallView
import com.zoho.sheet.android.reader.feature.callmenu.CallViewModel
import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter
import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter
import com.zoho.sheet.android.reader.feature.note.NoteView
import com.zoho.sheet.android.reader.feature.selection.OnEditListener
import com.zoho.sheet.android.reader.feature.selection.OnTapListener
import com.zoho.sheet.android.reader.feature.selection.SelectionView
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R


import javax.inject.Inject

/**
 * One instance per activity scope, so every caller shares the same views and the same Alt-key
 * flag.
 */
@ActivityScope
open class HrefPopupView @Inject constructor(owner : LifecycleOwner, private val viewModel : HrefViewModel) : ZSBaseView<HrefViewModel>(owner, viewModel) {


    @Inject
    lateinit var activity: AppCompatActivity

    @Inject
    lateinit var contextMenuPresenter: ContextMenuPresenter

    @Inject
    lateinit var gridViewPresenter: GridViewPresenter

    @Inject
    lateinit var toolbarView: ToolbarView

    @Inject
    lateinit var noteView: NoteView

    @Inject
    lateinit var callView : CallView

    @Inject
    lateinit var callViewModel : CallViewModel

    @Inject
    lateinit var editMode : EditMode

    /**
     * Set by `dispatchKeyEvent` and read in `afterOnTap`. It is true only while the most recent
     * key event was an ACTION_DOWN with Alt held.
     */
    var isAltKeyPressed = false


    /**
     * Root of the hyperlink menu. Its visibility alone decides `isHyperLinkMenuVisible`, and its
     * layout params must be `RelativeLayout.LayoutParams`, because both show and dismiss cast them
     * to that type.
     */
    lateinit var link_menu_layout:ViewGroup
    lateinit var openLink : ViewGroup
    lateinit var openLinkImageView : ImageView
    lateinit var link_text:TextView

    lateinit var gridViewLayout : GridViewLayout
    /**
     * Root of the call or location tile. Its params are also cast to
     * `RelativeLayout.LayoutParams`, and its visibility decides `isCallOptionShowing`.
     */
    lateinit var callLayoutRootView : View
    lateinit var decorView: ViewGroup
    /**
     * Overlay `FrameLayout` added on top of the decor view in `initViews`. A touch on it removes
     * all of its children.
     */
    lateinit var parent: ViewGroup

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {

    }

    override fun init() {
        super.init()
    }

    /**
     * Runs as a method injection after `activity` has been injected. It must run before any show
     * or dismiss call, because those calls read the lateinit views set here.
     */
    @Inject
    fun initViews(){
        link_menu_layout = activity.findViewById(R.id.open_link_context_menu)
        openLink = activity.findViewById(R.id.open_link_layout)
        openLinkImageView = activity.findViewById(R.id.open_link_image)
        link_text = activity.findViewById(R.id.link)
        gridViewLayout = activity.findViewById(R.id.gridview_layout)
        callLayoutRootView = activity.findViewById(R.id.call_layout_root_view)
        decorView = activity.window.decorView as ViewGroup
        decorView.fitsSystemWindows = true
        parent = FrameLayout(activity)
        // Elevation is 8 dp turned into pixels, for example 16 px at density 2, so the overlay
        // draws above the decor view's other children.
        parent.elevation = 8 * this.activity.resources.displayMetrics.density
        decorView.addView(parent)
        // any touch on the overlay clears it
        parent.setOnTouchListener { v, event -> onPopupTouch(this, v, event) }

    }

    /**
     * Scrolling the grid hides both the hyperlink menu and the call tile. Scaling hides only the
     * call tile, so a menu that is already open stays open through a pinch zoom.
     */
    @Inject fun initOnEditListener(gridLayoutCallbackView: GridLayoutCallbackView){
        gridLayoutCallbackView.onEditListener.add(object : OnEditListener.ScrollGrid {
            override fun beforeScrollGrid() {
                ZSLogger.LOGD("HrefPopupView", "beforeScrollGrid ")
                dismissHyperLinkMenu()
                dismissCallOption()
            }
        })
        gridLayoutCallbackView.onEditListener.add(object : OnEditListener.ScaleGrid {
            override fun onScaleGrid() {
                dismissCallOption()
            }
        })
    }


    /**
     * Returns either an empty list or the single option 10. Option 10 is added only when the
     * active range is one cell or a merged cell, the range is not matched by `GridUtils.isCol` or
     * `GridUtils.isRow`, and the document state is not 0. The `!!` throws if the sheet has no
     * active range.
     */
    private fun getVisibleOptionsForHyperlinkRange(workbook: Workbook, sheet: Sheet?, range: Range<*>?): ArrayList<Int> {
        val options = ArrayList<Int>()
        var showLinkOption = false
        if (viewModel.workbook.activeSheet?.activeInfo?.getActiveRange()!!.isSingleCell() || sheet?.isMergeCell(range!!.startRow, range.startCol) == true) {
            if (viewModel.workbook.activeSheet?.activeInfo?.getActiveRange() != null && !((GridUtils.isCol(viewModel.workbook.activeSheet, viewModel.workbook.activeSheet?.activeInfo?.getActiveRange(), viewModel.workbook.maxPermittedRows)) || GridUtils.isRow(viewModel.workbook.activeSheet, viewModel.workbook.activeSheet?.activeInfo?.getActiveRange(), viewModel.workbook.maxPermittedCols))) {
                val content = if(sheet != null)sheet.getCellContent(range!!.startRow, range.startCol) else null
                val data = content?.getHyperLink()
                showLinkOption = !(data == null || data.isEmpty())

                // State 0 never yields an option. States 3, 4 and 5 add option 10 even when the
                // cell has no link. Any other non-zero state adds it only when the hyperlink is
                // non-null and non-empty.
                if (viewModel.documentState.stateValue != 0) {
                    when (viewModel.documentState.stateValue) {
                        3, 4, 5 -> options.add(10)
                        else -> {
                            if (showLinkOption) options.add(10)
                        }
                    }
                }

            }
        }
        return options
    }

    /**
     * Reads the link of `activeCell`, rewrites internal links, and opens the menu only if
     * `getVisibleOptionsForHyperlinkRange` returns an option. `selectionBox` is passed with `!!`
     * before any check, so a null box throws right away. `xVal` and `yVal` are accepted but the
     * menu position comes from the selection box rect instead.
     */
    fun showHyperlink(activeRange: Range<Any>?, activeCell: Range<Any>?,xVal: Float,yVal: Float, selectionBox: CustomSelectionBox?, isTelephone: Boolean) {
        ZSLogger.LOGD("HrefPopupView", "showHyperlink called")
        contextMenuPresenter.setRangeValues(activeRange,activeCell,selectionBox!!)
        val workbook = viewModel.workbook
        if (activeRange != null || activeCell != null) {
            var hyperlink: String?
            val sheet = workbook.activeSheet

            // This branch runs when only `activeRange` is set as well, and then `activeCell!!`
            // throws.
            val contents = if (sheet != null) sheet.getCellContent(activeCell!!.startRow, activeCell.startCol) else null
            hyperlink = contents?.getHyperLink()

            // internal links point to a sheet range; show them with the quoted sheet name
            if (hyperlink != null && hyperlink.startsWith("#") && !workbook.isOffline) {
                // For example, "#xyz" becomes "xyz" before it is split. When the split gives a
                // sheet id and a range, the text is rebuilt as "#", then the quoted sheet name,
                // then ".", then the range.
                hyperlink = hyperlink.substring(1)
                val output = GridUtils.splitSheetIdFromRange(hyperlink, workbook.maxPermittedRows, workbook.maxPermittedCols)
                if (output.size > 0) {
                    val pair = output[0]
                    if (pair.first != null && pair.second != null) {
                        hyperlink = "#" + workbook.getQuotedSheetName(pair.first!!) + "." + pair.second
                    } else {
                        // A pair with a missing part stops here without calling `setTapCount`. An
                        // empty split result also stops, but calls `setTapCount` first.
                        return
                    }
                } else {
                    contextMenuPresenter.setTapCount()
                    return
                }
            }
            val visibleOptionsForHyperlinkRange = getVisibleOptionsForHyperlinkRange(workbook, workbook.activeSheet, activeRange)
            // No visible option means no menu, and the tap count is left as it is.
            if (visibleOptionsForHyperlinkRange.size <= 0) return
            val rect = GridUtils.getSelectionBoxRect(sheet, 0f, selectionBox, gridViewPresenter.sheetLayout)
            if (sheet != null && sheet.isRtl()) {
                // Mirrors the rect for right-to-left sheets across grid width minus row header
                // width. With a grid 1000 wide and a header 50 wide, left 100 becomes 850 and
                // right 200 becomes 750. Only `left`, `top` and `bottom` are read later.
                rect.left = (gridViewLayout.getGridWidth() - gridViewLayout.getRowHeaderWidth()).toInt() - rect.left
                rect.right = (gridViewLayout.getGridWidth() - gridViewLayout.getRowHeaderWidth()).toInt() - rect.right
            }

            // The tap count is advanced only after the menu has been shown.
            showHyperlinkMenu(visibleOptionsForHyperlinkRange, rect, hyperlink, isTelephone)
            contextMenuPresenter.setTapCount()
        }
    }

    /**
     * Does nothing unless the menu is VISIBLE. Otherwise it sets width and height to 0 as well as
     * GONE, so the old size cannot leak into the next `showHyperlinkMenu`.
     */
    fun dismissHyperLinkMenu() {
        ZSLogger.LOGD("HrefPopupView", "dismissHyperLinkMenu called " + isHyperLinkMenuVisible)
        if (isHyperLinkMenuVisible) {
            val layoutParams = link_menu_layout.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = 0
            layoutParams.width = 0
            link_menu_layout.requestLayout()
            link_menu_layout.visibility = View.GONE
        }
    }


    /**
     * Runs whether or not the tile is showing. It resets the size to 0 by 0 and reassigns the
     * params before hiding the tile.
     */
    fun dismissCallOption() {
        ZSLogger.LOGD("HrefPopupView", "dismissCallOption called")
        val layoutParams = callLayoutRootView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width=0
        layoutParams.height=0
        callLayoutRootView.layoutParams = layoutParams
        callLayoutRootView.requestLayout()
        callLayoutRootView.visibility = View.GONE

    }


    /**
     * A view that is INVISIBLE or GONE both count as not visible.
     */
    val isHyperLinkMenuVisible: Boolean
        get() {
            return link_menu_layout.visibility == View.VISIBLE
        }

    val isCallOptionShowing: Boolean
        get() {
            return callLayoutRootView.visibility == View.VISIBLE
        }

    /**
     * Does nothing if the sheet or range is null. Otherwise it sets the call icon and the click
     * listener, makes the tile wrap-content and visible, and measures it with UNSPECIFIED specs to
     * get its natural size. It then places the tile from the main selection box, not from
     * `getLocationValues`.
     */
    fun showCallOption(sheet :Sheet?, range: Range<*>?, sheetLayout: ViewGroup?){
        if(sheet != null && range != null){
            callView.callLayoutImageView.setImageResource(R.drawable.zs_ic_call)

            callView.tileView.setOnClickListener(callView.callLocationTileClickListener)
            val layoutParams = callLayoutRootView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width=ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height= ViewGroup.LayoutParams.WRAP_CONTENT
            callLayoutRootView.layoutParams = layoutParams
            callLayoutRootView.requestLayout()
            callLayoutRootView.visibility = View.VISIBLE

            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            callLayoutRootView.measure(widthMeasureSpec, heightMeasureSpec)
            val callWidth = callLayoutRootView.measuredWidth.toFloat()
            val callHeight= callLayoutRootView.measuredHeight.toFloat()
            val locationValues = getLocationValues(sheet, range)
            val rowLayoutWidth = gridViewPresenter.getRowLayoutWidth()
            val cellLeft = locationValues[1]
            val cellWidth = locationValues[2]
            val horizontalFreezeOffset = locationValues[3]
            val horizontalScroll = locationValues[5]
            val toolbarHeight = toolbarView.toolbarHeight
            val colLayoutHeight = gridViewPresenter.getColLayoutHeight()
            val cellTop = locationValues[0]
            val verticalFreezeOffset = locationValues[4]
            val verticalScroll = locationValues[6]
            val bufferHeight = Util.dptopx(activity, 8).toFloat()
            // Top margin puts the tile's bottom edge on the selection box's top, shifted by the
            // app bar. For example, app bar 100, box top 300 and tile height 60 give 340.
            val cellheight = (toolbarView.currentAppBar + gridViewPresenter.getMainSelectionBox().getmTop() - callHeight).toInt()
            // Left margin is the box's right edge minus one zoomed unit. For example, left 200 and
            // width 150 at a 1 px factor give 349.
            var cellwidth = gridViewPresenter.getMainSelectionBox().getmLeft().toInt() + gridViewPresenter.getMainSelectionBox().wt.toInt() - GridUtils.multiplyFactor(1.0f, sheet.zoom).toInt()
            val selWorkbook = viewModel.workbook
            val selectedSheet = selWorkbook.activeSheet
            if(selectedSheet != null && selectedSheet.isRtl()){
                // For right-to-left sheets the tile sits to the left of the mirrored box. For
                // example, grid 1000, box left 200, width 150, tile 80 and factor 1 give 571.
                cellwidth = gridViewLayout.getGridWidth() - gridViewLayout.getMainSelectionBox().getmLeft().toInt() - gridViewLayout.getMainSelectionBox().wt.toInt() - callWidth.toInt() + GridUtils.multiplyFactor(1.0f, sheet.zoom).toInt()
            }
            layoutParams.setMargins(cellwidth, cellheight, 0, 0)
            // Sets `marginStart` as well as the left margin, so the position holds under either
            // layout direction.
            layoutParams.marginStart = cellwidth
        }

    }

    /**
     * Returns eight zoomed values in this order: top, left, width, column freeze offset, row
     * freeze offset, horizontal scroll, vertical scroll, height. Callers index into the array by
     * these positions.
     */
    fun getLocationValues(sheet:Sheet,range: Range<*>):FloatArray{
        val init_top = GridUtils.multiplyFactor(sheet.getRowTop(range.startRow), sheet.zoom)
        val init_left = GridUtils.multiplyFactor(sheet.getColumnLeft(range.startCol), sheet.zoom)
        val cellwidth = GridUtils.multiplyFactor(sheet.getColumnWidth(range.startCol), sheet.zoom)
        val isFreezeCol = sheet.freezeColumns > 0
        val isFreezeRow = sheet.freezeRows > 0
        val isColumnFrozen = range.startCol < sheet.freezeColumns
        val isRowFrozen = range.startRow < sheet.freezeRows
        val cellheight = GridUtils.multiplyFactor(sheet.getRowHeight(range.startRow), sheet.zoom)
        // Freeze offsets are non-zero only when the sheet has frozen panes and the cell lies
        // outside them. A cell with `startCol` below `freezeColumns` counts as frozen.
        val colfreeze_width = GridUtils.multiplyFactor(if (isFreezeCol && !isColumnFrozen) gridViewPresenter.getMinHorizontalScroll() else 0f, sheet.zoom)
        val rowfreeze_width = GridUtils.multiplyFactor(if (isFreezeRow && !isRowFrozen) gridViewPresenter.getMinVerticalScroll() else 0f, sheet.zoom)
        // Frozen cells use the freeze-pane scroll and other cells use the main scroll. The scaled
        // value is cut to an Int, so 12.7 becomes 12.0.
        val min_horizontalScroll = GridUtils.multiplyFactor(if (isColumnFrozen) sheet.viewportBoundaries.horizontalFreezeScroll else sheet.viewportBoundaries.horizontalScroll, sheet.zoom).toInt().toFloat()
        val min_verticalScroll = GridUtils.multiplyFactor(if (isRowFrozen) sheet.viewportBoundaries.verticalFreezeScroll else sheet.viewportBoundaries.verticalScroll, sheet.zoom).toInt().toFloat()
        return floatArrayOf(init_top,init_left,cellwidth,colfreeze_width,rowfreeze_width,min_horizontalScroll,min_verticalScroll,cellheight)
    }

    /**
     * Set corresponding menu position while selecting hyperlink cell
     * @param parent viewParent of hyperlink menu
     * @param anchorRect cell position rect
     */
    fun getMenuLocation(parent: View, anchorRect: Rect, layout: ViewGroup): IntArray {
        // Returns the end margin, a top margin that is always 0, and the bottom margin. Width and
        // height come from the parent's last measured size, so the parent must already have been
        // laid out.
        ZSLogger.LOGD("HrefPopupView","getMenuLocation called")
        // Measured on every call, as the link text may have changed since the last one; UNSPECIFIED
        // specs yield the wrap-content size used in the margin arithmetic.
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val parentHeight = parent.measuredHeight
        var bottomMargin: Int
        val bottomCorrection = activity.resources.getDimension(R.dimen.context_menu_margin_bottom).toInt()
        // Bottom margin starts from the top margin above the cell, minus 25 dp. With parent height
        // 800, menu height 50, correction 10 and top 300, this gives a top margin of 240 and a
        // bottom margin of 535 at 1 px per dp.
        val topMargin = anchorRect.top - bottomCorrection - layout.measuredHeight
        val marginLeft: Int
        val gridWidth = layout.measuredWidth
        val parentWidth = parent.measuredWidth
        bottomMargin = parent.measuredHeight - topMargin - Util.dptopx(activity, 25).toInt()
        //When bottom margin is too high that menu goes out of ViewPort,
        if (bottomMargin + layout.measuredHeight > parentHeight) {
            //When cell height is less than menu height and menu goes beyond the viewport
            ZSLogger.LOGD("HrefPopupView","getMenuLocation When bottom margin is too high that menu goes out of ViewPort")
            // Fallback when the menu would extend past the parent's height. For example, top 40
            // gives 795, and 795 plus 50 exceeds 800, so with bottom 80 the result becomes 800
            // minus 80 minus 50 minus 10, which is 660.
            bottomMargin = parent.measuredHeight - anchorRect.bottom - layout.measuredHeight - bottomCorrection
        }
        ZSLogger.LOGD("HrefPopupView","getMenuLocation bottommargin = $bottomMargin parentht=${parent.measuredHeight} dmheight=${activity.resources.displayMetrics.heightPixels} anchorrect=${anchorRect.top}")
        anchorRect.right = anchorRect.left// for adjusting at bottom of corresponding position
        // The horizontal margin is returned as an end margin, which is parent width minus left
        // edge minus menu width. With parent 1000, menu 200 and anchor left 500, the left edge is
        // 400 and the end margin is 400, so the menu is centered on x = 500.
        if (gridWidth < anchorRect.left) { //menu is narrower than the space left of the cell
            // When the anchor lies past the parent's right edge, the menu is centered in the
            // parent instead.
            marginLeft = if (anchorRect.left > parentWidth) { //cell is half hidden in right side
                (parent.measuredWidth - gridWidth) / 2
            } else (anchorRect.left + anchorRect.left - gridWidth) / 2
            ZSLogger.LOGD("HrefPopupView","getMenuLocation if " + (parentWidth - gridWidth - marginLeft).toString() + " 0 " + bottomMargin.toString())
            return intArrayOf(parentWidth - gridWidth - marginLeft, 0, bottomMargin)
        } else {
            // The anchor is closer to the left edge than the menu is wide. For example, anchor 150
            // and menu 200 give a left edge of 125 and an end margin of 675. If the left edge
            // falls below `parent.x`, the anchor's left is used instead.
            marginLeft = anchorRect.left - (gridWidth - anchorRect.left) / 2
            val finalMarginLeft = if (marginLeft < parent.x) anchorRect.left else marginLeft
            ZSLogger.LOGD("HrefPopupView","getMenuLocation else "+(parentWidth - finalMarginLeft - gridWidth).toString()+" 0 "+bottomMargin.toString() )
            return intArrayOf(parentWidth - finalMarginLeft - gridWidth, 0, bottomMargin)
        }
    }

   /**
    * When `isTelephone` is true the link icon is shown, and when it is false the telephone-link
    * icon is shown. Null `content` keeps the previous link text. Height comes from a dimension
    * resource and width wraps the content, so `getMenuLocation` measures the current text.
    */
   private fun showHyperlinkMenu(visibleopts: ArrayList<Int>,anchorRect: Rect?, content: String?, isTelephone: Boolean) {
        if(anchorRect != null){
            if(isTelephone){
                openLinkImageView.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.zs_ic_link))

            }else{
                openLinkImageView.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.zs_ic_telephone_link))
            }
            visibleopts[0]

            if(content != null) {
                link_text.text = content
            }


            (openLink as LinearLayout).gravity = Gravity.END or Gravity.BOTTOM
            val layoutParams = link_menu_layout.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = activity.resources.getDimension(R.dimen.selection_menu_height).toInt()
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT
            val location = getMenuLocation(link_menu_layout.parent as View,anchorRect,link_menu_layout)



            // Only the end, top and bottom margins are set. `bringToFront` then raises the menu
            // above its siblings in its parent.
            layoutParams.marginEnd= location[0]
            layoutParams.topMargin=location[1]
            layoutParams.bottomMargin=location[2]
            link_menu_layout.requestLayout()
            link_menu_layout.visibility = View.VISIBLE
            link_menu_layout.bringToFront()
        }

    }

    /**
     * Registers one after-tap callback on `SelectionView`. Each tap first hides the hyperlink
     * menu, then runs every action code returned by `getActionTileOption` in list order.
     */
    @Inject
    open fun attachAfterTapListener(selectionView: SelectionView){
        val afterTapListener = object : OnTapListener.AfterOnTap{
            override fun afterOnTap(
                sheet: Sheet,
                activeCell: Range<SelectionProps>?,
                xVal: Float,
                yVal: Float,
                rangeSelection: Range<Any>?,
                userGeneratedTap: Boolean,
                tapType: Int,
                prevRange: Range<SelectionProps>?,
                selectionBox: CustomSelectionBox?,
                motionEvent: MotionEvent?
            ) {
                dismissHyperLinkMenu()
                ZSLogger.LOGD("AfterOnTap","HrefPopupView afterOnTap called ")
                // The offset is density times zoom times 20. For example, density 2 and zoom 1
                // give 40 px, added to both tap coordinates.
                val multiplyfactor = SpreadsheetHolder.getInstance().deviceDensity * (sheet.zoom * 20.0f)
                val x = xVal + multiplyfactor
                val y = yVal + multiplyfactor
                var showLink = false
                val content = if(activeCell != null)sheet.getCellContent(activeCell.startRow, activeCell.startCol) else null
                // `showLink` stays false for cells without a link and for links containing "tel:".
                // It is passed to `showHyperlink` as `isTelephone`.
                content?.getHyperLink()?.let {
                    showLink = !containsCharSequence(it, "tel:")
                }

                //On Chromebook, select cell is based on these properties
                var isMouseTap = false
                var isRightClick = false
                var isLeftClick = false
                motionEvent?.let {
                    if(it.source == InputDevice.SOURCE_MOUSE)
                        isMouseTap = true
                    if(it.buttonState == MotionEvent.BUTTON_SECONDARY)
                        isRightClick = true
                    if(it.buttonState == MotionEvent.BUTTON_PRIMARY)
                        isLeftClick = true
                }
                ZSLogger.LOGD("AfterOnTap","HrefPopupView afterOnTap called buttonState : ${motionEvent?.buttonState} ")

                // Codes handled here: 0 shows the call tile, 2 shows the location tile, 3 shows
                // the hyperlink menu, 5 shows the context menu, 4 advances the tap count and 6
                // resets it. Any other code does nothing in this loop.
                val actionTileTypes = viewModel.getActionTileOption(rangeSelection,prevRange as Range<Any>?,userGeneratedTap,activeCell,tapType,contextMenuPresenter.tapCount)

                for (type in actionTileTypes) {
                    when (type) {
                        0 -> {   // easy call option
                            if (rangeSelection != null) {
                                noteView.setSheetInfo(sheet, rangeSelection)
                                showCallOption(sheet, rangeSelection, gridViewPresenter.sheetLayout)
                            }
                        }
                        2->{
                            if (rangeSelection != null) {
                                noteView.setSheetInfo(sheet, rangeSelection)
                                showLocationTile(sheet, rangeSelection, gridViewPresenter.sheetLayout)
                            }
                        }
                        3->{ //show href
                            showHyperlink(rangeSelection,activeCell as Range<Any>?, x, y,gridViewPresenter.getMainSelectionBox(),showLink)
                        }

                        5->{
                            // Outside Chromebook mode the context menu always opens. In Chromebook
                            // mode it needs a mouse left click with Alt held, or a mouse right
                            // click.
                            if(!isChromeBookMode()
                                || (isChromeBookMode() && isMouseTap && isAltKeyPressed && isLeftClick)){
                                dismissHyperLinkMenu()
                                contextMenuPresenter.showContextMenu(rangeSelection,activeCell as Range<Any>?,selectionBox)
                            }else if(isChromeBookMode() && isMouseTap && isRightClick){ //right click to show context menu
                                dismissHyperLinkMenu()
                                contextMenuPresenter.showContextMenu(rangeSelection,activeCell as Range<Any>?,selectionBox)
                            }
                        }

                        4->{
                            contextMenuPresenter.setTapCount()
                        }

                        6->{
                            contextMenuPresenter.resetCount()
                        }
                    }
                }

                // The call tile stays up only if the codes include 0, 1, 2 or 7. Otherwise it is
                // hidden, and `showCallOptions` in the view model is cleared to match.
                if(!actionTileTypes.contains(0) && !actionTileTypes.contains(1) && !actionTileTypes.contains(2) && !actionTileTypes.contains(7) && isCallOptionShowing){
                    dismissCallOption()
                    callViewModel.showCallOptions = false
                }

                // An empty code list hides the hyperlink menu a second time, along with any call
                // tile.
                if(actionTileTypes.isEmpty()){
                    if(isCallOptionShowing){
                        dismissCallOption()
                        callViewModel.showCallOptions = false
                    }
                    dismissHyperLinkMenu()
                }
            }

        }
        selectionView.tapListener.add(afterTapListener)
    }

    /**
     * Only records the Alt state. A key-up or any other action clears it, and returning false
     * leaves the event unconsumed.
     */
    override fun dispatchKeyEvent(keyEvent: KeyEvent?): Boolean {
        keyEvent?.apply {
            isAltKeyPressed  = if( keyEvent.action == KeyEvent.ACTION_DOWN)
                keyEvent.isAltPressed
            else
                false
        }
        return false
    }


    /**
     * Shows the tile through `showCallOption`, which sets the call icon. It then keeps the tile
     * only for ZIPCODE or ZIPCODE4 cells, with the location icon. Any other cell type, or a
     * visible edit mode, hides the tile again.
     */
    private fun showLocationTile(sheet: Sheet?, range: Range<*>,
                                 parent : ViewGroup?) {
        val content = sheet?.getCellContent(range.startRow, range.startCol)
        if(!callLayoutRootView.isShown){
            callLayoutRootView.visibility = View.VISIBLE
        }
        GridUtils.getCellFormatType(if (sheet != null) sheet.getCellContent((sheet.activeInfo?.getActiveRow())!!, sheet.activeInfo.getActiveCol()) else null)
        showCallOption(sheet, range,parent)

        if (content?.getType() == CellContent.Type.ZIPCODE || content?.getType() == CellContent.Type.ZIPCODE4) {
            callView.callLayoutImageView.setImageResource(R.drawable.zs_ic_location)
            callView.tileView.setOnClickListener(callView.callLocationTileClickListener)
        }else{
            callLayoutRootView.visibility = View.GONE
        }
        if(editMode.isVisible){
            callLayoutRootView.visibility = View.GONE
        }

    }

    companion object {
        /** Any touch on the overlay clears it; the touch is not consumed. */
        @JvmStatic
        fun onPopupTouch(popup: HrefPopupView, view: View, event: MotionEvent): Boolean {
            // Clears every child of the shared overlay. Returning false lets the same touch go on
            // to the views beneath it.
            popup.parent.removeAllViews()
            return false
        }
    }

}
