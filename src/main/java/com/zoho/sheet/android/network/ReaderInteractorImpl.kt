/*
 * Connects parsed server responses to the reader's UI. Each parsed ModelState says what changed,
 * and onComplete turns those flags into calls on the grid, sheet list, OLE, selection, note,
 * sparkline, function bar and comments components. The workbook and all of those components are
 * injected through setters and held in nullable fields. onComplete dereferences most of them with
 * !!, so every component that a flagged update touches must be set before a parse result arrives.
 * setResponseManager subscribes to the response manager's LiveData with the current activity as
 * lifecycle owner; it sends completed parses to onComplete and failed pairs straight to the grid
 * manager.
 */
package com.zoho.sheet.android.network

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.type.ole.ChartData
import com.zoho.sheet.android.data.workbook.range.type.ole.Image
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.network.response.ResponseManager
import com.zoho.sheet.android.reader.feature.comments.CommentsPresenter
import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter
import com.zoho.sheet.android.reader.feature.grid.GridViewManager
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter
import com.zoho.sheet.android.reader.feature.note.NoteView
import com.zoho.sheet.android.reader.feature.ole.OlePresenter
import com.zoho.sheet.android.reader.feature.selection.SelectionView
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListView
import com.zoho.sheet.android.reader.feature.sparkline.SparklineView
import com.zoho.sheet.android.reader.feature.statusbar.FunctionBarView
import com.zoho.sheet.android.reader.model.ModelState
import com.zoho.sheet.android.reader.model.OnParsingCompleteListener
import com.zoho.sheet.android.reader.network.useraction.actionObject.ActionObject
import com.zoho.sheet.android.utils.ZSLogger

/**
 * Implements OnParsingCompleteListener so the model layer can hand it finished ModelState objects.
 * The activity is used both to post work to the UI thread and as the lifecycle owner for the
 * response subscription.
 */
class ReaderInteractorImpl(private var activity: AppCompatActivity):OnParsingCompleteListener {

    /**
     * Only its presence and its active sheet are read here. onComplete returns early while it is
     * null, so nothing refreshes until setWorkbook has been called.
     */
    private var workbook: Workbook? = null
    /**
     * Kept after setResponseManager subscribes to it; this class reads nothing else from it.
     */
    private var responseManager : ResponseManager? = null

    private var gridViewPresenter: GridViewPresenter? = null
    private var olePresenter: OlePresenter? = null
    private var contextMenuPresenter: ContextMenuPresenter? = null
    private var gridViewManager: GridViewManager? = null
    private var sheetListView: SheetListView? = null
    private var functionBarView: FunctionBarView? = null
    private var sparklineView : SparklineView? = null
    private var noteView : NoteView? = null
    private var selectionView : SelectionView? = null
    private var commentsPresenter: CommentsPresenter? = null


    /**
     * Always returns null here, whatever the xaid, so no transient undo action is ever supplied
     * through this listener.
     */
    override fun getTransientUndoActionObj(xaid: Long): ActionObject? {
        return null
    }

    /**
     * Applies every flagged change of a parsed state in a fixed order: context menu, grid
     * direction, quick functions, freeze panes, selection and visibility, sheet list edits, grid
     * and boundaries, protection and locks, active range, OLE objects, comments, sheet view and
     * sparklines. The flags are independent, so one state can trigger many blocks.
     */
    override fun onComplete(modelState: ModelState) {

        // When skipUIUpdate is set nothing is posted at all, not even the context menu refresh.
        if (!modelState.skipUIUpdate) {

            // The block runs later on the UI thread, so the fields are read at that later time. A
            // setter called in between changes which object receives the update.
            activity.runOnUiThread {
                // This guard stops every update below, including the ones that never read the
                // workbook.
                if(workbook == null){
                    ZSLogger.LOGD("EditorInteractorImpl","WARNING onComplete workbook is null")
                    return@runOnUiThread }

              contextMenuPresenter!!.refreshContextMenu()

                if(modelState.getIsChangeDirection()){
                    gridViewPresenter!!.changeGridDirection()
                    olePresenter!!.onFreezePaneAction()
                }

                if(modelState.getIsChangeDirection()){
                    gridViewPresenter!!.changeGridDirection()
                }

                if(modelState.isRefreshQuickFunctions()) {
                     functionBarView!!.refreshQuickFunctions(false)
                 }

                // The freeze state is updated first, then the grid boundaries are recomputed and
                // the OLE objects are repositioned after both.
                if(modelState.isUpdateFreezePanes){
                    gridViewPresenter!!.updateFreeze()
                    gridViewManager!!.updateGridBoundaries(true,true)
                    olePresenter!!.onFreezePaneAction()
                }

                 if(modelState.isRefreshSelectionBox()) {
                     gridViewManager?.refreshAllSelectionBox()
                 }

                 if(modelState.isRefreshVisibilityChange()) {
                     gridViewPresenter?.refreshGridOnBoundaryChange()
                 }

                 // Switches the sheet list to switchSheetId, passing null as the second argument.
                 if(modelState.isSheetSwitch){
                     sheetListView!!.switchSheet(modelState.switchSheetId,null)
                 }

                 // For each deleted id, the active sheet handler is called before deleteSheet when
                 // that id is the active sheet. The false flag marks a deletion; the hide block
                 // below passes true to the same handler. A null id skips deleteSheet.
                 if(modelState.isSheetDeleted) {
                     if (modelState.getSheetDeleteList() != null) {
                         for (sheetId in modelState.getSheetDeleteList()!!) {
                             if (workbook!!.activeSheet?.associatedName == sheetId) {
                                 sheetListView!!.onActiveSheetDeleted(sheetId,false)
                             }
                             if (sheetId != null) {
                             sheetListView!!.deleteSheet(sheetId) }
                         }
                     }
                 }

                 // Uses the same active sheet handler as deletion with the flag set to true, then
                 // hides each non-null id.
                 if(modelState.isSheetHidden && modelState.getSheetHiddenList() != null) {
                         for (sheetId in modelState.getSheetHiddenList()!!) {
                             if (workbook!!.activeSheet?.associatedName == sheetId) {
                                 sheetListView!!.onActiveSheetDeleted(sheetId,true)
                             }
                             if (sheetId != null) {
                             sheetListView!!.hideSheet(sheetId) }
                         }
                 }

                 // The whole unhidden list goes to the sheet list in one call as an array, unlike
                 // deletion and hiding, which go one id at a time.
                 if(modelState.isSheetUnHidden) {
                     if (modelState.getSheetUnhiddenList() != null) {
                         sheetListView!!.unhideSheet(modelState.getSheetUnhiddenList()!!.toTypedArray())
                     }
                 }

                 // Each entry maps a sheet key to its new index, and moves are applied in the
                 // map's iteration order. For example, {A→2, B→0} calls moveSheet(A, 2) and then
                 // moveSheet(B, 0), so later moves see the result of earlier ones.
                 if(modelState.isSheetPositionChanged) {
                     val entryIterator: MutableIterator<MutableMap.MutableEntry<String, Int>>? = modelState.getSheetPositionMap()?.entries?.iterator()
                     while (entryIterator != null && entryIterator.hasNext()) {
                         val entry: MutableMap.MutableEntry<String, Int> = entryIterator.next()
                         if (entry.key != null && entry.value != null) {
                             sheetListView!!.moveSheet(entry.key!!,entry.value!!.toInt())
                         }
                     }
                 }

                 // Each entry maps a sheet key to its new name, and the value is passed on
                 // unchecked.
                 if (modelState.isSheetRenamed) {

                     val entryIterator: MutableIterator<MutableMap.MutableEntry<String, String>>? = modelState.sheetRenameMap?.entries?.iterator()
                     while (entryIterator != null && entryIterator.hasNext()) {
                         val entry: MutableMap.MutableEntry<String, String> = entryIterator.next()
                         if (entry.key != null) {
                             sheetListView!!.renameSheet(entry.key!!, entry.value)
                         }
                     }
                 }

                 if(modelState.isUpdateGrid) {
                     gridViewManager?.updateGridView(true, false)
                 }

                 if(modelState.isUpdateBoundaries) {
                     gridViewManager?.updateGridBoundaries(true,true)
                 }

                 if(modelState.isProtectedSheetRefresh()) {
                     sheetListView!!.protectedSheetsRefresh()
                 }

                 // Every name in the locked list is reported to the sheet list one at a time;
                 // getLockedSheetsList is expected to be non-null here.
                 if (modelState.isSheetLocked) {
                     val iterator: Iterator<String> = modelState.getLockedSheetsList().iterator()
                     while (iterator.hasNext()) {
                         val sheetlockName: String = iterator.next()
                         if (sheetlockName != null){
                         sheetListView!!.onSheetLocked(sheetlockName) }
                     }
                 }

                 // Unlocked names are passed on without a null check, unlike the locked names
                 // above.
                 if (modelState.isSheetUnlocked) {
                     val iterator: Iterator<String> = modelState.unlockedSheetList.iterator()
                     while (iterator.hasNext()) {
                         val sheetunlockName: String = iterator.next()
                         sheetListView!!.onSheetUnlocked(sheetunlockName)
                     }
                 }

                 // Each entry maps a sheet key to its new tab colour, and the value is passed on
                 // unchecked.
                 if (modelState.isSheetTabColorChanged) {
                     val entryIterator: MutableIterator<MutableMap.MutableEntry<String, String>>? = modelState.sheetTabColorMap?.entries?.iterator()
                     while (entryIterator != null && entryIterator.hasNext()) {
                         val entry: MutableMap.MutableEntry<String, String> = entryIterator.next()
                         if (entry.key != null) {
                             sheetListView!!.onSheetTabColorChanged(entry.key!!, entry.value)
                         }
                     }
                 }


                 // The active range moves only while the visible sheet is the one named by
                 // selectionBoxSheetId. newActiveRange must be non-null whenever this flag is set,
                 // or the !! throws on the UI thread.
                 if (modelState.isUpdateActiveRange) {
                     val currentSheet : Sheet? = gridViewPresenter!!.getCurrentSheet()
                     if (currentSheet != null
                             && currentSheet.associatedName == modelState.selectionBoxSheetId)
                     {
                         gridViewManager!!.goToRng(modelState.selectionChangeSheetId, modelState.newActiveRange!!,true,
                                 false)

                     }

                 }

                 // Either flag leads to a single call, and the list for a flag that is off is
                 // passed as null. For example, images only gives (images, null). Nothing happens
                 // if there is no current sheet.
                 if(modelState.isInitCharts() || modelState.isInitImages()){
                     ZSLogger.LOGD("EditorInteractorImpl","run "+ modelState.isInitImages() +" "+modelState.isInitCharts())
                     val currentSheet : Sheet? = gridViewPresenter!!.getCurrentSheet()
                     if (currentSheet != null) {
                         olePresenter!!.initializeImageHolders(if (modelState.isInitImages()) currentSheet.getImages() else null,if (modelState.isInitCharts()) currentSheet.getChartList() else null)
                     }
                 }

                 if (modelState.isContainsOleObj) {
                     olePresenter!!.showOleObjectError()
                 }

                 if(modelState.isUpdateProtectedRange()){
                     noteView?.updateProtectedRange()
                 }

                 // The selection is extended only when extendSelSheetId is present; isRemoveMerge
                 // tells the view whether merges were added or removed.
                 if (modelState.isExtendSelectionOnMergeCellsUpdate()) {
                     modelState.extendSelSheetId?.let {
                         selectionView!!.extendSelectionOnMergeCellsStatusChange(it, modelState.isRemoveMerge())
                     }
                 }

                 // Resized and moved charts share one presenter call: the third argument is true
                 // here for a resize and false in the move block below. Null entries are skipped.
                 if (modelState.isOnChartResized() && modelState.getResizedCharts() != null) {
                     for (chartData in modelState.getResizedCharts()!!) {
                         if(chartData != null) {
                             olePresenter!!.onChartResizedOrMoved(modelState.oleOperationSheetId, chartData, true, false)
                         }
                     }
                 }

                 if (modelState.isOnChartMoved() && modelState.getMovedCharts() != null) {
                     for (chartData in modelState.getMovedCharts()!!) {
                         if(chartData != null) {
                             olePresenter!!.onChartResizedOrMoved(modelState.oleOperationSheetId, chartData, false, false)
                         }
                     }
                 }

                 // Each non-null inserted image is handed to the OLE presenter one at a time.
                 if (modelState.isOnImageInserted() && modelState.getInsertedImages() != null) {
                     for (image in modelState.getInsertedImages()!!) {
                         if(image != null) {
                             olePresenter!!.onImageInserted(image)
                         }
                     }
                 }

                 // Every image id is removed first, and the selection box is toggled only once
                 // after the whole batch.
                 if (modelState.isOnImageDeleted() && modelState.getDeletedImages() != null) {

                     for (imgId in modelState.getDeletedImages()!!) {
                         olePresenter!!.onImageDeleted(imgId)
                     }

                     olePresenter!!.toggleSelectionBoxOnOleDelete()
                 }

                 // Null button entries are skipped, and the selection box is again toggled once
                 // after the batch.
                 if (modelState.isOnButtonDeleted() && modelState.getDeletedButtons() != null) {

                     modelState.getDeletedButtons()!!.forEach {//forEach works on both list and array
                         if(it != null) {
                             olePresenter!!.onButtonDeleted(it)
                         }
                     }

                     olePresenter!!.toggleSelectionBoxOnOleDelete()
                 }

                 // The map runs from the image's previous state to its new one. false marks a
                 // move; the resize block below passes true to the same call.
                 if (modelState.isOnImageMoved()) {
                     val entryIterator: MutableIterator<MutableMap.MutableEntry<Image, Image>>? = modelState.getMoveFromToMap()?.entries?.iterator()
                     while (entryIterator != null && entryIterator.hasNext()) {
                         val entry: MutableMap.MutableEntry<Image, Image> = entryIterator.next()
                         if (entry.key != null && entry.value != null && olePresenter != null) {
                             olePresenter!!.onImageMovedOrResized(entry.key,entry.value,false)
                         }
                     }
                 }

                 if (modelState.isOnImageResized()) {
                     var  entryIterator: MutableIterator<MutableMap.MutableEntry<Image, Image>>? = modelState.getResizeFromToMap()?.entries?.iterator()
                     while (entryIterator != null && entryIterator.hasNext()) {
                         val entry: MutableMap.MutableEntry<Image, Image> = entryIterator.next()
                         olePresenter!!.onImageMovedOrResized(entry.key!!,entry.value!!,true)
                     }
                 }

                 // Each entry pairs the replaced image with its replacement; both must be
                 // non-null.
                 if (modelState.isOnImageReplaced()) {
                     var  entryIterator: MutableIterator<MutableMap.MutableEntry<Image, Image>>? = modelState.getReplaceFromToMap()?.entries?.iterator()
                     while (entryIterator != null && entryIterator.hasNext()) {
                         val entry: MutableMap.MutableEntry<Image, Image> = entryIterator.next()
                         olePresenter!!.onImageReplaced(entry.key!!,entry.value!!)
                     }
                 }

                 if (modelState.isOnButtonModified() && modelState.getModifiedButtons() != null) {
                     for (button in modelState.getModifiedButtons()!!) {
                         if(button != null) {
                             olePresenter!!.onButtonModified(
                                 button
                             )
                         }
                     }
                 }

                 // Modified charts are applied against oleOperationSheetId without checking the
                 // visible sheet, unlike insert, edit and delete below.
                 if (modelState.isChartModified() && modelState.getModifiedCharts() != null) {
                     for (chartData in modelState.getModifiedCharts()!!) {
                         if(chartData != null) {
                         olePresenter!!.onChartModified(modelState.oleOperationSheetId,chartData)}
                     }
                 }

                 // A chart is inserted only while the visible sheet is the one the operation
                 // targeted. The check is repeated for every chart against the current sheet at
                 // that moment.
                 if (modelState.isOnChartInserted() && modelState.getInsertedCharts() != null) {

                     for (chartData in modelState.getInsertedCharts()!!) {
                         if (gridViewPresenter!!.getCurrentSheet()?.associatedName == modelState.oleOperationSheetId) {
                             olePresenter!!.onChartInserted(
                                 modelState.oleOperationSheetId,
                                 chartData
                             )
                         }
                     }
                 }

                 if (modelState.isOnChartEdited()) {
                     // getChartEditData must be non-null whenever isOnChartEdited is set, because
                     // the list is not checked first.
                     for (chartId in modelState.getChartEditData()!!) {
                         if (gridViewPresenter!!.getCurrentSheet()?.associatedName == modelState.oleOperationSheetId && chartId != null) {
                             olePresenter!!.onChartEdited(modelState.oleOperationSheetId, chartId)
                         }
                     }
                 }

                 // Deletions need the visible sheet to match oleOperationSheetId. Within that
                 // case, each non-null id is removed.
                 if (modelState.isOnChartDeleted() && modelState.getDeletedCharts() != null) {

                     for (chartId in modelState.getDeletedCharts()!!) {
                         if (gridViewPresenter!!.getCurrentSheet()?.associatedName == modelState.oleOperationSheetId) {
                             if(chartId != null) {
                                 olePresenter!!.onChartDeleted(
                                     modelState.oleOperationSheetId,
                                     chartId
                                 )
                             }
                             // Runs once for every list entry that passes the sheet check,
                             // including null ids, so a list of three ids toggles the selection
                             // box three times.
                             olePresenter!!.toggleSelectionBoxOnOleDelete()
                         }
                     }
                 }

                 if(modelState.isOnCommentResponseReceived()){
                     ZSLogger.LOGD("EditorInteractorImpl","run OnCommentResponseReceived")
                     // Responses are forwarded whenever the comments panel is shown; while it is
                     // hidden, only responses whose which value is 14 are forwarded.
                     if(commentsPresenter!!.isShown()){
                         commentsPresenter!!.onResponseReceived(modelState.which, modelState.discussionDetails, modelState.position)
                     } else if(modelState.which == 14) {
                         commentsPresenter!!.onResponseReceived(modelState.which, modelState.discussionDetails, modelState.position)
                     }
                 }

                 // Only when the visible sheet matches updateSheetViewSheetId, the grid is redrawn
                 // and then every chart on that sheet is laid out again through the move path.
                 if (modelState.isUpdateSheetView) {
                     val currentSheet : Sheet? = gridViewPresenter!!.getCurrentSheet()
                     if(currentSheet != null &&
                         currentSheet.associatedName == modelState.updateSheetViewSheetId
                     ) {
                         gridViewManager?.updateGridView(true, true)

                         val chartList: MutableList<ChartData>? = currentSheet.getChartList()
                         if (chartList != null && !chartList.isEmpty()) {
                             var chartIter = 0
                             while(chartIter < chartList.size) {
                                 olePresenter!!.onChartResizedOrMoved(modelState.updateSheetViewSheetId, chartList.get(chartIter),false,false)
                                 chartIter++
                             }
                         }
                     }

                 }
                 // The sparkline fetch is the last step, after every grid and OLE update above.
                 if(modelState.isRefreshSparkLine()) {
                     sparklineView!!.fetchForSparkline()
                 }
            }
        }
    }

    fun getActivity(): AppCompatActivity {
        return activity
    }

    /**
     * Replaces the activity used by later runOnUiThread calls. An existing response subscription
     * stays tied to the activity that was current when setResponseManager ran.
     */
    fun setActivity(activity: AppCompatActivity) {
        this.activity = activity
    }

    /**
     * The components set here and by the setters below are read only when the posted block runs
     * inside onComplete, not when they are set.
     */
    fun setContextMenuPresenter(contextMenuPresenter: ContextMenuPresenter?) {
        this.contextMenuPresenter = contextMenuPresenter
    }

    fun setDisplayComments(commentsPresenter: CommentsPresenter?) {
        this.commentsPresenter = commentsPresenter
    }

    fun setFunctionBarView(functionBarView: FunctionBarView?) {
        this.functionBarView = functionBarView
    }

    fun getGridViewManager(): GridViewManager? {
        return gridViewManager
    }

    fun setGridViewManager(gridViewManager: GridViewManager?) {
        this.gridViewManager = gridViewManager
    }

    fun setGridViewPresenter(gridViewPresenter: GridViewPresenter?) {
        this.gridViewPresenter = gridViewPresenter
    }

    fun setNoteView(noteView: NoteView) {
        this.noteView = noteView
    }

    fun setOlePresenter(olePresenter: OlePresenter?) {
        this.olePresenter = olePresenter
    }

    /**
     * Each call adds a new observer bound to the current activity's lifecycle. LiveData delivers
     * only while that owner is at least started and removes the observer when the owner is
     * destroyed.
     */
    fun setResponseManager(responseManager: ResponseManager) {
        this.responseManager = responseManager
        responseManager.responseManagerObservable.observe(
            activity,
            Observer {
                 // status 3: parsing complete, status 0: pair failed before parsing
                 if(it.status == 3) {
                     ZSLogger.LOGD("EditorInteractorImpl", "onChanged ON_PARSE_COMPLETE called")
                     val modelState: ModelState? = it.modelState
                     // A completed status with no model state is dropped without a UI update.
                     if (modelState != null) {
                         this@ReaderInteractorImpl.onComplete(modelState)
                     }
                 }
                 else if(it.status == 0){
                   // A failed pair goes straight to the grid manager with its pair value and
                   // faulty range, bypassing onComplete and its workbook check.
                   gridViewManager?.updateGridOnResponse(it.pairValue,it.faultyRange)
                 }

            }
        )
    }

    fun setSelectionView(selectionView: SelectionView?) {
        this.selectionView = selectionView
    }

    fun setSheetListView(sheetListView: SheetListView?) {
        this.sheetListView = sheetListView
    }
    fun setSparklineView(value: SparklineView?) {
        this.sparklineView = value
    }

    fun getWorkbook(): Workbook? {
        return workbook
    }

    /**
     * Until a non-null workbook is set, onComplete drops every UI update; setting it back to null
     * stops them again.
     */
    fun setWorkbook(workbook: Workbook?) {
        this.workbook = workbook
    }
}
