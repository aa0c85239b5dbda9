/*
 * Runs the sheet-tab strip at the bottom of the reader. It binds the tab RecyclerView, sends
 * sheet-switch requests through the view model, and reacts to the switch task's LiveData result:
 * on completion it reinitialises the grid, selection and layout views and marks the new tab. Sheet
 * edits (delete, hide, unhide, lock, move, recolour, rename) are posted to the UI thread, applied
 * to adapter.sheetlist and then broadcast to every SheetListEventListener and to the formula-bar
 * listener. One-shot SheetSwitchListener callbacks are queued per request and drained when a
 * completed task arrives. The injected initialise must run before init, because init attaches the
 * adapter to the RecyclerView that initialise looks up.
 */
package com.zoho.sheet.android.reader.feature.sheetlist

import android.animation.Animator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.annotation.UiThread
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.data.workbook.sheet.SheetProperties
import com.zoho.sheet.android.di.ReaderViewScope
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView
import com.zoho.sheet.android.reader.feature.grid.GridViewManager
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter
import com.zoho.sheet.android.reader.feature.ole.OlePresenter
import com.zoho.sheet.android.reader.feature.selection.SelectionView
import com.zoho.sheet.android.reader.feature.stateidentifier.HeadersEnabled
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode
import com.zoho.sheet.android.reader.feature.stateidentifier.SheetTabsEnabled
import com.zoho.sheet.android.reader.task.sheetlist.SwitchSheetTask
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.animation.SimpleAnimatorListener
import javax.inject.Inject

@ReaderViewScope
open class SheetListView @Inject constructor(
    owner: LifecycleOwner,
    private val viewModel: SheetListViewModel
) : ZSBaseView<SheetListViewModel>(owner, viewModel) {

    @Inject
    lateinit var gridViewPresenter: GridViewPresenter

    @Inject
    lateinit var gridLayoutCallbackView: GridLayoutCallbackView

    @Inject
    lateinit var gridViewManager: GridViewManager

    @Inject
    lateinit var sheetTabsEnabled: SheetTabsEnabled

    @Inject
    lateinit var activity: AppCompatActivity

    @Inject
    lateinit var adapter: SheetTabsAdapter

    /**
     * Set to the application context in initialise. It is used to build the tab list's layout
     * manager.
     */
    lateinit var context: Context
    lateinit var bottomBarsContainer: View
    var sheetTabLayout: ViewGroup? = null
    var recyclerView: RecyclerView? = null
    var spreadsheetLoadingProgressBar: View? = null
    var smoothScroller: RecyclerView.SmoothScroller? = null
    /**
     * These are long-lived observers, notified of switches and sheet-list edits. Unlike
     * sheetSwitchListeners, they are not cleared after each switch.
     */
    val eventListeners = ArrayList<SheetListEventListener>()

    @Inject
    lateinit var selectionView: SelectionView

    @Inject
    lateinit var headersEnabled: HeadersEnabled

    @Inject
    lateinit var rangeSelectorMode: RangeSelectorMode

    @Inject
    lateinit var olePresenter: OlePresenter

    /**
     * This is optional. Handlers for edits that can change what is editable call its
     * updateEditStatus.
     */
    var fbListener: FbListener? = null
    /**
     * These are pending callbacks for switch requests in flight. On the next completed task they
     * all receive its result, whichever sheet they asked for, and the list is then cleared.
     */
    private val sheetSwitchListeners: MutableList<SheetSwitchListener> = ArrayList()

    @Inject
    fun initialise() {
        context = activity.applicationContext
        bottomBarsContainer = activity.findViewById(R.id.bottom_bars_container)
        // Waits for the first layout pass of the bottom bars and removes itself so it runs only
        // once. Then, 100 ms later, it anchors the sheet layout above the bars through
        // runWithView.
        bottomBarsContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val activityView = activity.findViewById<View>(R.id.bottom_bars_container)!!
                activityView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                activityView.postDelayed({
                    runWithView(activityView, this@SheetListView)
                }, 100)
            }
        })
        sheetTabLayout = activity.findViewById(R.id.sheet_tabs_layout)
        recyclerView = activity.findViewById(R.id.rv_sheet_tabs)
        spreadsheetLoadingProgressBar = activity.findViewById(R.id.editor_loading_progress_bar)
        // Only the horizontal layout manager is set here. The adapter is attached later, in init.
        recyclerView!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // This scroller snaps its target item to the start edge. It is created here and not
        // started in this class.
        smoothScroller = object : LinearSmoothScroller(activity.applicationContext) {
            override fun getHorizontalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }

        // Handles navigation to a range on another sheet: it first switches the sheet, then
        // scrolls to the range and selects it once the switch task reports back.
        gridViewManager.eventListener.add(object : GridViewManager.GridViewManagerEvent() {
            override fun gotoOtherSheetRange(sheetId: String?, rng: Range<Any>, doCheckForHiddenRange: Boolean) {
                super.gotoOtherSheetRange(sheetId, (rng as Range<Any>), doCheckForHiddenRange)
                // If sheetId is null, switchSheet returns without queuing this listener, so the
                // scroll and selection below do not run.
                switchSheet(sheetId, object : SheetSwitchListener {
                    override fun onSheetSwitched(switched: Boolean) {
                        // The callback ignores the switched flag and works on whichever sheet is
                        // active when the task completes.
                        val activeSheet = viewModel.workbook.activeSheet
                        if (activeSheet != null) {
                            val range = rng
                            val currentSheetId = sheetId
                            // First clears the selection on the target sheet by sending a null
                            // range. After any scroll, the loop below sends the real range.
                            for (it in gridViewManager.eventListener) {
                                it.updateSelectionEvent(null, currentSheetId)
                            }
                            // Handles a whole-row range that reaches outside the visible rows.
                            // Only the vertical position changes, and the viewport's start column
                            // is kept. Example: viewport rows 10 to 40 and a full-row range at row
                            // 50 give scrollToCell(50, viewport startCol).
                            if (GridUtils.isRow(viewModel.workbook.activeSheet, range, viewModel.workbook.maxPermittedCols) && (range.startRow < activeSheet.viewportBoundaries.startRow || range.endRow > activeSheet.viewportBoundaries.endRow)) {
                                gridViewPresenter.scrollToCell(range.startRow, activeSheet.viewportBoundaries.startCol, false)
                            } else if (GridUtils.isCol(viewModel.workbook.activeSheet, range, viewModel.workbook.maxPermittedRows) && (range.startCol < activeSheet.viewportBoundaries.startCol || range.endCol > activeSheet.viewportBoundaries.endCol)) {
                                // Handles a whole-column range that reaches outside the visible
                                // columns. The viewport's top row is kept, and the grid scrolls to
                                // the range's first column.
                                gridViewPresenter.scrollToCell(activeSheet.viewportBoundaries.startRow, range.startCol, false)
                            } else if (!GridUtils.isCol(viewModel.workbook.activeSheet, range, viewModel.workbook.maxPermittedRows) && !GridUtils.isRow(viewModel.workbook.activeSheet, range, viewModel.workbook.maxPermittedCols) && (range.startRow < activeSheet.viewportBoundaries.startRow || range.endRow > activeSheet.viewportBoundaries.endRow || range.startCol < activeSheet.viewportBoundaries.startCol || range.endCol > activeSheet.viewportBoundaries.endCol)) {
                                // Handles an ordinary range with any edge outside the viewport,
                                // and scrolls to its top-left cell. Example: rows 35 to 45 with
                                // the viewport ending at row 40 still scroll, to row 35.
                                gridViewPresenter.scrollToCell(range.startRow, range.startCol, false)
                            }
                            for (it in gridViewManager.eventListener) {
                                it.updateSelectionEvent((rng as Range<Any>), currentSheetId)
                            }
                        }
                    }
                })
            }
        })
        // Uses the activity as lifecycle owner, so this observer stays registered for the
        // activity's lifetime. The observers added in loadFirstSheet and reloadSheet remove
        // themselves instead.
        viewModel.switchSheetTaskObserver.observe(activity, switchSheetObserver)
    }

    /**
     * Depends on initialise having found recyclerView. Otherwise the !! throws.
     */
    override fun init() {
        recyclerView!!.adapter = adapter
    }

    /**
     * This property is initialised during construction, so it already exists when the injected
     * initialise registers it.
     */
    val switchSheetObserver: Observer<SwitchSheetTask> = object : Observer<SwitchSheetTask> {
        override fun onChanged(switchSheetTask: SwitchSheetTask) {
            ZSLogger.LOGD(TAG, "onChanged observer called " + switchSheetTask.taskStatus + " null")
            // status 1: the switch sheet task has completed
            if (switchSheetTask.taskStatus == 1) {
                ZSLogger.LOGD(TAG, "onChanged switch sheet task complete " + switchSheetTask.taskResult.taskData.sheetIdtoSwitch())
                // On success, the grid, selection and layout-callback views are reinitialised
                // first. Only then are the tab selection and the listeners updated for the new
                // sheet.
                if (switchSheetTask.taskResult.isSheetSwitched) {
                    gridViewPresenter.initViews()
                    selectionView.initViews()
                    gridLayoutCallbackView.initViews()
                    ZSLogger.LOGD(TAG, "onChanged " + viewModel.workbook.activeSheet?.name + " " + switchSheetTask.taskResult.isSheetSwitched)
                    // Assumes the task data carries a sheet id. The !! throws if it does not.
                    onSheetSwitched(switchSheetTask.taskData.sheetIdtoSwitch()!!)
                    for (it in eventListeners) {
                        it.onSwitchRequestComplete(switchSheetTask.taskData.sheetIdtoSwitch()!!, true)
                    }
                } else {
                    for (it in eventListeners) {
                        it.onSwitchRequestComplete(switchSheetTask.taskData.sheetIdtoSwitch()!!, false)
                    }
                }
                // Hides the progress bar shown in sendSheetswitchRequest, whether or not the
                // switch succeeded.
                spreadsheetLoadingProgressBar!!.visibility = View.GONE
                // Each queued callback fires once with this result, including callbacks from
                // earlier requests. Clearing the list afterwards stops them from firing again.
                for (it in sheetSwitchListeners) {
                    it.onSheetSwitched(switchSheetTask.taskResult.isSheetSwitched)
                }
                sheetSwitchListeners.clear()
            }
        }
    }

    fun setFormulaBarListener(fbListener: FbListener) {
        this.fbListener = fbListener
    }

    /**
     * A null id is ignored. Otherwise the id is recorded on the workbook as the last tapped sheet
     * before the request is sent.
     */
    fun switchSheet(sheetId: String?, sheetSwitchListener: SheetSwitchListener?) {
        if (sheetId == null) return

        viewModel.workbook.setLastSheetTapForSwitch(sheetId)

        sendSheetswitchRequest(sheetId, sheetSwitchListener)
    }

    open fun loadFirstSheet() {
        // Takes index 0 of sheetList, which must be non-null and non-empty. The sheet is marked
        // active before its data is loaded.
        val firstSheetId = viewModel.workbook.sheetList!![0].id!!
        viewModel.workbook.setActiveSheet(firstSheetId)

        // observes for sheet switch task and send result of task
        viewModel.switchSheetTaskObserver.observe(activity, object : Observer<SwitchSheetTask> {
            // Fires only once: it removes itself on the first completed task. The long-lived
            // switchSheetObserver from initialise sees the same task values too.
            override fun onChanged(switchSheetTask: SwitchSheetTask) {
                if (switchSheetTask.taskStatus == 1) {

                    // remove observer
                    viewModel.switchSheetTaskObserver.removeObserver(this)

                    ZSLogger.LOGD(TAG, "onChanged loadFirstSheet observer called")
                    // Refreshes the grid for the loaded first sheet. Its second argument differs
                    // from the one reloadSheet passes.
                    gridViewManager.updateGridView(true, false)

                    ZSLogger.LOGD("OleCrashCheck", "call back init 473")
                    gridLayoutCallbackView.initViews()
                }
            }
        })

        // start a switch sheet task to load the sheet data
        viewModel.switchUnvisitedInactiveSheet(firstSheetId)
    }

    open fun reloadSheet(sheetId: String?) {
        // A null id leaves the active sheet unchanged, but null is still passed to
        // switchUnvisitedInactiveSheet below.
        if(sheetId != null) viewModel.workbook.setActiveSheet(sheetId)
        viewModel.switchSheetTaskObserver.observe(activity, object : Observer<SwitchSheetTask> {
            override fun onChanged(switchSheetTask: SwitchSheetTask) {
                if (switchSheetTask.taskStatus == 1) {
                    viewModel.switchSheetTaskObserver.removeObserver(this)
                    // Like loadFirstSheet, this refreshes the grid once and then stops observing.
                    // It does not reinitialise gridLayoutCallbackView.
                    gridViewManager.updateGridView(true, true)
                }
            }
        })
        // start a switch sheet task to load the sheet data
        viewModel.switchUnvisitedInactiveSheet(sheetId)
    }

    /**
     * Steps run in this order: listeners are told a switch is starting, the progress bar is shown,
     * the callback is queued, and only then is the request sent, so the callback is already queued
     * when the completed task is observed.
     */
    open fun sendSheetswitchRequest(sheetId: String?, sheetSwitchListener: SheetSwitchListener?) {
        ZSLogger.LOGD(TAG, "sendSheetswitchRequest $sheetId")
        for (it in eventListeners) {
            it.onPreSwitchRequest()
        }
        spreadsheetLoadingProgressBar!!.visibility = View.VISIBLE

        registerSheetSwitchListener(sheetSwitchListener)

        viewModel.switchSheet(sheetId)
    }

    fun onSheetSwitched(sheetId: String) {

        // Stops any grid scroll in progress before the new sheet's tab and listeners are updated.
        gridViewPresenter.stopScrolling()
        val newSheet = viewModel.workbook.getSheet(sheetId)

        // Listeners get onSheetSwitched only if the workbook finds the sheet for this id.
        newSheet?.let {
            for (eventListener in eventListeners) {
                eventListener.onSheetSwitched(it)
            }
        }
        val adapterPosition = viewModel.getAdapterPositionForSheetId(sheetId, adapter.sheetlist)

        val holder = recyclerView!!.findViewHolderForAdapterPosition(adapterPosition) as SheetTabsAdapter.SheetTabViewHolder?

        ZSLogger.LOGD(TAG, "switchSheet $holder $adapterPosition")

        // A null holder means the tab is not currently bound on screen. In that case the active id
        // is stored on the adapter, every item is rebound, and the list scrolls to the tab. A
        // bound tab is selected in place.
        if (holder == null)
        {
            adapter.activeSheetId = sheetId
            adapter.notifyDataSetChanged()
            recyclerView!!.scrollToPosition(adapterPosition)
        }
        else
            adapter.setTabSelected(holder, adapterPosition, true)

        // Refreshes the formula bar's edit state for the sheet now shown.
        fbListener?.let {
            it.updateEditStatus()
        }
    }

    @UiThread
    fun refreshListing(sheetlist: ArrayList<SheetProperties>) {

        // Replaces the adapter's list. The active sheet is then looked up by its associatedName,
        // and the list scrolls to it only when it is found (position other than -1).
        adapter.updateList(sheetlist)
        val activeSheetIdentifier = viewModel.workbook.activeSheet?.associatedName
        val adapterPosition = viewModel.getAdapterPositionForSheetId(activeSheetIdentifier, sheetlist)
        if (adapterPosition != -1) {
            recyclerView!!.scrollToPosition(adapterPosition)
        }
    }

    fun refreshSheetListAndPublishResult() {
        // Requires the workbook's ordered sheet list to be non-null. Listeners are notified after
        // the adapter is refreshed.
        val list = viewModel.workbook.orderedSheetPropertiesList!!
        refreshListing(list)

        // notify event listeners about the updated sheet list
        for (eventListener in eventListeners) {
            eventListener.onSheetListUpdated()
        }
    }

    private fun checkForPresence(sheet: SheetProperties, adapterList: List<SheetProperties>): Boolean {
        return viewModel.getAdapterPositionForSheetId(sheet.id, java.util.ArrayList(adapterList)) != -1
    }

    /**
     * Passes the workbook's current active sheet, which must be non-null, to each listener's
     * onSheetDeleted.
     */
    fun onActiveSheetDeleted(deletedSheetId: String?, isHidden: Boolean) {
        for (eventListener in eventListeners) {
            eventListener.onSheetDeleted(viewModel.workbook.activeSheet!!)
        }
    }

    // region executors

    fun deleteSheet(sheetId: String) {
        // runOnUiThread runs the block at once when called on the UI thread, and otherwise posts
        // it.
        activity.runOnUiThread { runDeleteSheet(this, sheetId) }
    }

    fun hideSheet(sheetId: String) {
        ZSLogger.LOGD(TAG, "HIDE SHEET $sheetId")
        activity.runOnUiThread { doHideSheet(this, sheetId) }
    }

    fun unhideSheet(sheetIds: Array<String>) {
        // processed from the last id to the first
        for (index in sheetIds.size - 1 downTo 0) {
            val it = sheetIds[index]
            if (it != null) {
                ZSLogger.LOGD(TAG, "unhideSheet called")
                // Each id is handled as a separate UI task, so the insert, the scroll check and
                // the listener notifications happen once per id.
                activity.runOnUiThread { doUnhideSheet(this, it) }
            }
        }
    }

    fun onSheetLocked(sheetId: String) {
        activity.runOnUiThread { doSheetLocked(this, sheetId) }
    }

    fun onSheetUnlocked(sheetId: String?) {
        activity.runOnUiThread { doSheetUnlocked(this, sheetId) }
    }

    fun moveSheet(sheetId: String, toPos: Int) {
        activity.runOnUiThread { doMoveSheet(toPos, this, sheetId) }
    }

    fun onSheetTabColorChanged(sheetId: String, tabColor: String?) {
        activity.runOnUiThread { doSheetTabColorChanged(this, sheetId, tabColor) }
    }

    fun renameSheet(sheetId: String, newName: String?) {
        activity.runOnUiThread { doRenameSheet(this, sheetId, newName) }
    }

    fun protectedSheetsRefresh() {
        activity.runOnUiThread { doProtectedSheetsRefresh(this) }
    }

    // endregion

    abstract class SheetListEventListener {
        /**
         * Every callback defaults to a no-op, so subclasses override only the events they need.
         */
        open fun onSheetListUpdated() {}
        open fun onSheetSwitched(sheet: Sheet) {}
        open fun onSheetRenamed(newName: String?, sheetId: String) {}
        open fun onSheetLocked(lockedSheetId: String?) {}
        open fun onSheetUnLocked(unlockedSheetId: String?) {}
        open fun onSheetDeleted(sheet: Sheet) {}
        /**
         * Receives false when the switch task completes without switching the sheet.
         */
        open fun onSwitchRequestComplete(sheetId: String?, isSheetSwitched: Boolean) {}
        open fun onPreSwitchRequest() {}
    }

    private fun registerSheetSwitchListener(listener: SheetSwitchListener?) {
        // A null listener is ignored, so requests without a callback leave the queue unchanged.
        if (listener != null) sheetSwitchListeners.add(listener)
    }

    fun switchToNextSheetIfAvailable() {
        // Finds the active sheet's position in the adapter list and switches to the next one.
        // Example: active at 2 of 5 switches to 3; active at 4 does nothing; an active sheet
        // missing from the list (-1) also does nothing.
        var currentSheetPosition = viewModel.getAdapterPositionForSheetId(viewModel.workbook.activeSheetId, adapter.sheetlist)
        ZSLogger.LOGD(TAG, "switchToNextSheetIfAvailable : $currentSheetPosition size : ${adapter.sheetlist.size} id: ${viewModel.workbook.activeSheetId}")
        if (currentSheetPosition != -1) {
            currentSheetPosition++
            if (currentSheetPosition < adapter.sheetlist.size) {
                val id = adapter.sheetlist[currentSheetPosition].id
                switchSheet(id, null)
            }
        }
    }

    fun switchToPrevSheetIfAvailable() {
        // This mirrors the next-sheet method: position 0 has no previous sheet, and -1 (not found)
        // does nothing.
        var currentSheetPosition = viewModel.getAdapterPositionForSheetId(viewModel.workbook.activeSheetId, adapter.sheetlist)
        if (currentSheetPosition != -1) {
            currentSheetPosition--
            if (currentSheetPosition >= 0) {
                val id = adapter.sheetlist[currentSheetPosition].id
                switchSheet(id, null)
            }
        }
    }

    fun shrinkToLeft(animatorListener: Animator.AnimatorListener?) {
        ZSLogger.LOGD(TAG, "shrinkToLeft called ")
        // Wraps the existing switch view in a new view holder so the adapter's determineStyle can
        // size it. Its negative result becomes the start margin.
        val holder = SheetTabsAdapter.SheetTabViewHolder(sheetTabLayout!!.findViewById(R.id.sheet_tab_switch))
        val marginParams = holder.itemView.layoutParams as RelativeLayout.LayoutParams
        marginParams.marginStart = -this.adapter.determineStyle(holder, true, adapter.lastSelectedTabPosition)
        marginParams.addRule(RelativeLayout.ALIGN_PARENT_START)
        holder.itemView.visibility = View.VISIBLE
        holder.itemView.layoutParams = marginParams
        holder.itemView.alpha = 1f
        // Clears any listener left on the switch view's animator, such as the hide-on-end listener
        // from expandSheetTabs, so later animations of this view do not run it.
        holder.itemView.animate().setListener(null)
        val maxDimenForSwitchButton = activity.resources.getDimension(R.dimen.sheet_tab_switch_width).toInt()
        holder.itemView.layoutParams.width = maxDimenForSwitchButton

        val selectedTab = recyclerView!!.findViewHolderForAdapterPosition(adapter.lastSelectedTabPosition)
        if (selectedTab != null) {
            val location = IntArray(2)
            selectedTab.itemView.getLocationInWindow(location)
            holder.itemView.x = location[0].toFloat()
            // Places the switch button at the selected tab's window x. Its width is the smaller of
            // the tab's measured width and the dimension cap; for example, a 180 px tab with a 120
            // px cap gives 120 px.
            holder.itemView.layoutParams.width = if (selectedTab.itemView.measuredWidth <= maxDimenForSwitchButton) selectedTab.itemView.measuredWidth else maxDimenForSwitchButton
            // The list slides left by its own width and fades out over 200 ms. At the same moment
            // the switch view animates its translation back to 0. The caller's listener is
            // attached to the list animation.
            recyclerView!!.animate().setDuration(200).translationX(-recyclerView!!.measuredWidth.toFloat()).alpha(0f).withStartAction(Runnable { doShrinkToLeft(holder, 200) }).setListener(animatorListener).start()
        }
        else {
            // When the selected tab is not bound, only the list slides out, over 250 ms, and the
            // switch view stays where its layout rules put it.
            recyclerView!!.animate().setDuration(250).translationX(-recyclerView!!.measuredWidth.toFloat()).alpha(0f).setListener(animatorListener).start()
        }
    }

    fun expandSheetTabs(listener: Animator.AnimatorListener?, animate: Boolean) {
        // When animating, the switch view fades over 100 ms and is set GONE at the end, while the
        // list slides back and fades in over 250 ms with the caller's listener. Without animation
        // the same end state is set at once, and the listener is not called.
        if (animate) {
            sheetTabLayout!!.findViewById<View>(R.id.sheet_tab_switch)!!.animate()
                .alpha(0f).setListener(object : SimpleAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        sheetTabLayout!!.findViewById<View>(R.id.sheet_tab_switch)!!.visibility =
                            View.GONE
                    }
                }).setDuration(100).start()
            recyclerView!!.animate().setDuration(250).translationX(0f).alpha(1f).setListener(listener).start()
        } else {
        sheetTabLayout!!.findViewById<View>(R.id.sheet_tab_switch)!!.visibility = View.GONE
        recyclerView!!.translationX = 0f
        recyclerView!!.alpha = 1f
    }
    }

    override fun onPropertyChanged(sender: Observable, propertyId: Int) { }

    companion object {
        private const val TAG = "SheetListView"

        /**
         * Resets any offset on the bottom bars and anchors the sheet layout above them.
         */
        @JvmStatic
        fun runWithView(activityView: View, sheetListView: SheetListView) {
            // Clears any vertical offset on the bottom bars. The grid's sheet layout is then
            // constrained to sit above them, and its layout is requested again.
            activityView.translationY = 0f
            val parentCopy = sheetListView.gridViewPresenter.sheetLayout
            val layout = parentCopy.layoutParams as RelativeLayout.LayoutParams
            layout.addRule(RelativeLayout.ABOVE, R.id.bottom_bars_container)
            parentCopy.requestLayout()
        }

        private fun runDeleteSheet(sheetListView: SheetListView, sheetId: String) {
            // Uses the remote zuid when the workbook has one, and otherwise the signed-in user's.
            // The clipboard entry is dropped only when it is a server "Sheet" clip taken from the
            // deleted sheet.
            var zuid = sheetListView.viewModel.workbook.remoteZuid
            if(zuid == null) zuid = UserDataContainer.getInstance().userZuid
            if(UserDataContainer.getClipObject(zuid) != null && UserDataContainer.getClipObject(zuid).getSheetId() == sheetId && UserDataContainer.getServerClipType(zuid) == "Sheet") {
                UserDataContainer.setClipObject(zuid, null)
            }

            // The view model removes the sheet from the adapter list and returns its old position,
            // or -1. Only a real removal animates and may switch to the view model's
            // selectedSheetID.
            val deletePos = sheetListView.viewModel.updateSheetListOnDelete(sheetListView.adapter.sheetlist, sheetId)
            if (deletePos != -1) {
                sheetListView.adapter.notifyItemRemoved(deletePos)
                if (sheetListView.viewModel.selectedSheetID != null) {
                    ZSLogger.LOGD(TAG, "deleteSheet  " + sheetListView.viewModel.selectedSheetID)
                    sheetListView.switchSheet(sheetListView.viewModel.selectedSheetID, null)
                }
            }
            // Listeners are notified even when the sheet was not found in the list.
            for (it in sheetListView.eventListeners) {
                it.onSheetListUpdated()
            }
            sheetListView.fbListener?.let {
                it.updateEditStatus()
            }
        }

        private fun doRenameSheet(sheetListView: SheetListView, sheetId: String, newName: String?) {
            var zuid = sheetListView.viewModel.workbook.remoteZuid
            if(zuid == null) zuid = UserDataContainer.getInstance().userZuid
            // A matching "Sheet" clip keeps pointing at the same sheet but takes the new name. A
            // null name leaves the clip unchanged.
            if(UserDataContainer.getClipObject(zuid) != null && UserDataContainer.getClipObject(zuid).getSheetId() == sheetId && UserDataContainer.getServerClipType(zuid) == "Sheet" && newName != null) {
                UserDataContainer.getClipObject(zuid).setSheetName(newName)
            }

            val renamePos = sheetListView.viewModel.updateSheetListOnRename(sheetId, newName, sheetListView.adapter.sheetlist)
            if (renamePos != -1) {
                sheetListView.adapter.notifyItemChanged(renamePos)
            }
            // Each listener receives the list update first and then the rename, even when the tab
            // was not found.
            for (it in sheetListView.eventListeners) {
                it.onSheetListUpdated()
                it.onSheetRenamed(newName, sheetId)
            }
        }

        private fun doSheetLocked(sheetListView: SheetListView, sheetId: String) {
            // Marks the tab locked in the adapter, tells listeners, and refreshes the formula
            // bar's edit state.
            sheetListView.adapter.setAsLocked(sheetId, true)
            for (it in sheetListView.eventListeners) {
                it.onSheetLocked(sheetId)
            }
            sheetListView.fbListener?.let {
                it.updateEditStatus()
            }
        }

        private fun doSheetUnlocked(sheetListView: SheetListView, sheetId: String?) {
            // The id must be non-null here, despite the nullable parameter.
            sheetListView.adapter.setAsLocked(sheetId!!, false)
            for (it in sheetListView.eventListeners) {
                it.onSheetUnLocked(sheetId)
            }
            sheetListView.fbListener?.let {
                it.updateEditStatus()
            }
        }

        private fun doProtectedSheetsRefresh(sheetListView: SheetListView) {
            // Rebinds every tab rather than a single item, then refreshes the edit state.
            sheetListView.adapter.notifyDataSetChanged()
            sheetListView.fbListener?.let {
                it.updateEditStatus()
            }
        }

        private fun doUnhideSheet(sheetListView: SheetListView, sheetId: String) {
            // The view model inserts the sheet into the adapter list and returns its position, or
            // -1. The list scrolls only when that position is outside the visible range; for
            // example, visible items 0 to 4 and an insert at 7 scroll to 7.
            val unhidePos = sheetListView.viewModel.updateSheetListOnInsert(sheetListView.adapter.sheetlist, sheetId)

            if (unhidePos != -1) {
                val layoutmanager = sheetListView.recyclerView!!.layoutManager as LinearLayoutManager?
                sheetListView.adapter.notifyItemInserted(unhidePos)
                if (layoutmanager!!.findFirstVisibleItemPosition() > unhidePos
                        || layoutmanager.findLastVisibleItemPosition() < unhidePos) {
                    ZSLogger.LOGD(TAG, "unhideSheet scrolling to position")
                    sheetListView.recyclerView!!.scrollToPosition(unhidePos)
                }
            }
            for (it in sheetListView.eventListeners) {
                it.onSheetListUpdated()
            }
        }

        private fun doHideSheet(sheetListView: SheetListView, sheetId: String) {
            val activeSheet = sheetListView.viewModel.workbook.activeSheet
            // The active sheet is matched by associatedName against the hidden id.
            var hidingActiveSheet = false
            if (activeSheet != null) {
                hidingActiveSheet = activeSheet.associatedName == sheetId
            }

            var deletePos = sheetListView.viewModel.getAdapterPositionForSheetId(sheetId, sheetListView.adapter.sheetlist)
            if (deletePos != -1) {
                // Removes the tab straight from the adapter list. If the active sheet was hidden,
                // the switch goes to whichever tab now fills its slot. Example: with 4 tabs,
                // hiding active index 3 leaves size 3, so the index drops to 2 and that sheet is
                // switched to. Hiding the only tab gives -1, and no switch happens.
                sheetListView.adapter.sheetlist.removeAt(deletePos)
                sheetListView.adapter.notifyItemRemoved(deletePos)
                if (hidingActiveSheet) {
                    ZSLogger.LOGD(TAG, "deleteSheet " + deletePos)
                    //For hiding last sheet case
                    if (deletePos == sheetListView.adapter.sheetlist.size) {
                        ZSLogger.LOGD(TAG, "deleteSheet decrement")
                        deletePos--
                    }
                    ZSLogger.LOGD(TAG, "deleteSheet holder " + (sheetListView.recyclerView!!.findViewHolderForAdapterPosition(deletePos) as SheetTabsAdapter.SheetTabViewHolder?))
                    if (deletePos != -1) {
                        ZSLogger.LOGD(TAG, "deleteSheet "  + sheetListView.adapter.sheetlist[deletePos].name)
                        sheetListView.switchSheet(sheetListView.adapter.sheetlist[deletePos].id, null)
                    }
                }
            }
            sheetListView.fbListener?.updateEditStatus()
        }

        private fun doMoveSheet(position: Int, sheetListView: SheetListView, sheetId: String) {
            // A target at or beyond the list size does nothing. If a different sheet sits at the
            // target and this sheet is found, the adapter moves it and the method returns without
            // notifying listeners. If the sheet is already at the target, or is not found,
            // listeners and the formula bar are notified instead.
            if (position < sheetListView.adapter.sheetlist.size) {
                if (sheetListView.adapter.sheetlist[position].id != sheetId) {
                    ZSLogger.LOGD(TAG, "moveSheet moving")
                    val movePos = sheetListView.viewModel.getAdapterPositionForSheetId(sheetId, sheetListView.adapter.sheetlist)
                    if (movePos != -1) {
                        sheetListView.adapter.onItemMove(movePos, position) //SourcePos to DestPos
                        return
                    }
                }
                for (it in sheetListView.eventListeners) {
                    it.onSheetListUpdated()
                }
                sheetListView.fbListener?.let {
                    it.updateEditStatus()
                }
            }
        }

        private fun doSheetTabColorChanged(listener: SheetListView, sheetId: String, tabColor: String?) {
            val tabColorChangePos = listener.viewModel.getAdapterPositionForSheetId(sheetId, listener.adapter.sheetlist)
            if (tabColorChangePos != -1) {
                // A null colour leaves the stored colour unchanged, but the tab is still rebound.
                if (tabColor != null) listener.adapter.sheetlist[tabColorChangePos].tabcolor = tabColor
                listener.adapter.notifyItemChanged(tabColorChangePos)
            }
        }

        private fun doShrinkToLeft(holder: SheetTabsAdapter.SheetTabViewHolder, animationDuration: Int) {
            // Animates the switch view's translation back to 0, moving it from the selected tab's
            // x to its laid-out position.
            holder.itemView.animate().translationX(0f).setDuration(animationDuration.toLong()).start()
        }
    }
}
