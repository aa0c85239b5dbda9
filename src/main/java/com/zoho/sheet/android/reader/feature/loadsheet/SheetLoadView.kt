/*
 * Opens a loaded spreadsheet in the grid. loadSheetData takes one of two paths: if the active
 * sheet has a non-empty associated name, it starts a deferred fetch; if not, and the workbook has
 * sheets, it selects a cell on the first sheet and posts a switch to that sheet. callDeferredFetch
 * registers a self-removing observer on the view model's task observer and then asks the view
 * model to dispatch the fetch. When that observer sees a successful result, it refreshes the grid
 * and hides the loading bar. Last, a main-thread post runs the post-doc-load action for whichever
 * sheet is active at that point. Both observers are tied to the injected activity's lifecycle.
 */
package com.zoho.sheet.android.reader.feature.loadsheet

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zoho.sheet.android.R
import com.zoho.sheet.android.annotation.binders.BindView
import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.selection.IDGenerator
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.di.ActivityScope
import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView
import com.zoho.sheet.android.reader.feature.grid.GridViewManager
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListView
import com.zoho.sheet.android.reader.task.docload.DeferredFetchTask
import com.zoho.sheet.android.reader.task.docload.PostDocLoadTask
import com.zoho.sheet.android.utils.JanalyticsEventUtil
import com.zoho.sheet.android.utils.ZSLogger
import javax.inject.Inject

@ActivityScope
class SheetLoadView @Inject constructor(owner: LifecycleOwner,
                                        private val viewModel: SheetLoadViewModel)
    : ZSBaseView<SheetLoadViewModel>(owner, viewModel) {

    var eventListener: ArrayList<SheetLoadEvent> = ArrayList()

    @Inject
    lateinit var activity: AppCompatActivity

    /**
     * Loading indicator bound from the layout; in this class only a successful deferred fetch
     * hides it.
     */
    @BindView(resId = R.id.spreadsheet_loading_progress)
    lateinit var spreadsheetLoadingProgressBar: View

    @Inject
    lateinit var gridViewManager: GridViewManager

    @Inject
    lateinit var sheetListView: SheetListView

    @Inject
    lateinit var gridLayoutCallbackView: GridLayoutCallbackView


    override fun init() {
    }

    fun callDeferredFetch():Unit{
        // The observer is attached before performDeferredFetchData runs, so the status change
        // caused by the dispatch reaches it.
        viewModel.deferredFetchDataTaskObserver.observe(activity, object : Observer<DeferredFetchTask> {
            override fun onChanged(task: DeferredFetchTask) {
                // A result counts only when the status is 1 and the result code is 200. On any
                // other update the observer stays attached, so a later update can still finish the
                // load.
                if (task != null && task.getTaskStatus() == 1
                        && task.getResult().serviceResultCode == 200) {
                    // Because the observer removes itself first, the grid refresh below runs at
                    // most once for each registration.
                    viewModel.deferredFetchDataTaskObserver.removeObserver(this)
                    ZSLogger.LOGD("SheetLoadView", "onChanged deferred fetch observer called")
                    gridViewManager.updateGridView(true, false)
                    gridLayoutCallbackView.initViews()
                    // The bar may already be hidden; it is changed to GONE only when it is still
                    // VISIBLE.
                    if (spreadsheetLoadingProgressBar.getVisibility() == View.VISIBLE) {
                        spreadsheetLoadingProgressBar.setVisibility(View.GONE)
                    }
                }
            }
        })
        viewModel.performDeferredFetchData()
    }

    /**
     * Chooses between fetching the active sheet's data and falling back to the first sheet. In
     * either case it then schedules the post-doc-load action. If there is no active sheet name and
     * the sheet list is null or empty, neither branch runs, and only the post-doc-load step is set
     * up.
     */
    fun loadSheetData():Unit{
        val workbook = viewModel.workbook
        ZSLogger.LOGD("DocLoadView: EditorImpl", "performPostCompleteRequests called ")
        val activeSheet = workbook.getActiveSheet()
        // A missing active sheet yields null, which TextUtils.isEmpty treats like an empty name,
        // so both cases take the fallback branch.
        if (!TextUtils.isEmpty(if(activeSheet!=null){activeSheet.getAssociatedName()}else{null})) {
            ZSLogger.LOGD("SheetLoadView", "loadSheetData active sheet id present")
            callDeferredFetch()
        } else if (workbook.getSheetList() != null && workbook.getSheetList()!!.size > 0) {
            // No usable active sheet: select the first cell of the first sheet and switch to it
            val ref = workbook.getSheetList()!!.get(0)!!.id
            val sel = RangeImpl<SelectionProps>(0, 0, 0, 0)
            if(workbook.getSheet(ref) != null){
                // Each getSheet lookup is null-checked separately. The selection gets a fresh id
                // from IDGenerator, is added only when the sheet has active info, and is then made
                // the active cell.
                workbook.getSheet(ref)!!.getActiveInfo()?.addSelection(sel, IDGenerator.get(), "")
            }
            if(workbook.getSheet(ref) != null){
                workbook.getSheet(ref)!!.setActiveCell(sel)
            }
            val sheetList = workbook.getSheetList()!!
            ZSLogger.LOGD("SheetLoadView", "updateResponse sheet does not exist in response as well switching to sheet #0 "+ sheetList.size)
            // Posting to the main looper makes the analytics event and loadFirstSheet run on the
            // UI thread after the current work finishes.
            Handler(Looper.getMainLooper()).post {
                JanalyticsEventUtil.addEvent("FATAL_SHEET_DOES_NOT_EXIST_SWITCHING_TO_SHEET_ZERO", "zsandroid_reload_document")
                sheetListView.loadFirstSheet()
            }
        }

        // This observer does nothing with the task except detach itself once the status reaches 1.
        viewModel.postdocLoadObserver.observe(activity,object : Observer<PostDocLoadTask> {
            override fun onChanged(task: PostDocLoadTask) {
                if (1 == task.taskStatus) {
                    viewModel.postdocLoadObserver.removeObserver(this)
                }
            }
        })
        // Posted after the fallback switch, so the switch has run first. If there is no active
        // sheet here, the post-doc-load action is skipped.
        Handler(Looper.getMainLooper()).post {
            // The active sheet is read again inside the post instead of reusing activeSheet from
            // above, so changes made by the earlier posted switch are seen.
            val activeSheetName: String? =viewModel.workbook.getActiveSheet()?.getName()

            if (activeSheetName != null) {
                viewModel.performPostDocLoadAction(activeSheetName)
            }
        }
    }

    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
    }


    interface SheetLoadEvent{
        fun onLoadComplete()
    }
}
