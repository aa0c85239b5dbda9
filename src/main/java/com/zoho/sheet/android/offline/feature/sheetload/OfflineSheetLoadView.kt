/*
 * Loads the active sheet for offline viewing and refreshes the grid once the deferred offline
 * fetch succeeds. loadSheetData picks one of three paths. If the workbook has an active sheet name
 * and the task status is 0, it asks the view model to start the deferred fetch. With an active
 * sheet name and any other status, it reports a sheet switch to the sheet list view. With no
 * active sheet name, it falls back to the first sheet. The observer registered in initTaskObserver
 * updates the grid, the layout views, the progress bar and the OLE error once the task result
 * arrives.
 */
package com.zoho.sheet.android.offline.feature.sheetload

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.selection.IDGenerator
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.di.OfflineViewScope
import com.zoho.sheet.android.offline.feature.sheetlist.OfflineSheetListView
import com.zoho.sheet.android.offline.task.DeferredFetchOfflineTask
import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView
import com.zoho.sheet.android.reader.feature.grid.GridViewManager
import com.zoho.sheet.android.reader.feature.ole.OlePresenter
import com.zoho.sheet.android.utils.JanalyticsEventUtil
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R
import javax.inject.Inject

@OfflineViewScope
class OfflineSheetLoadView  @Inject constructor(val activity : AppCompatActivity,
                                                lifecycleOwner : LifecycleOwner,
                                                val viewModel : OfflineSheetLoadViewModel): ZSBaseView<OfflineSheetLoadViewModel>(lifecycleOwner, viewModel) {

    @Inject
    lateinit var sheetListView : OfflineSheetListView

    @Inject
    lateinit var olePresenter : OlePresenter

    @Inject
    lateinit var gridLayoutCallbackView : GridLayoutCallbackView

    @Inject
    lateinit var gridViewManager: GridViewManager

    /**
     * Looked up once when this object is built, so the activity's layout must already contain this
     * id.
     */
    var spreadsheetLoadingProgressBar : View = activity.findViewById(R.id.editor_loading_progress_bar)

    /**
     * Runs as an injected method, so the observer is registered on the task observer held by the
     * view model, tied to the activity as lifecycle owner.
     */
    @Inject
    fun initTaskObserver() {
        viewModel.deferredFetchOfflineTaskObserver.observe(activity, object : Observer<DeferredFetchOfflineTask>{
            override fun onChanged(deferredFetchTask: DeferredFetchOfflineTask) {
                deferredFetchTask?.also {
                    ZSLogger.LOGD("OfflineSheetLoadView","onChanged >>>>> ")
                    // Only status 1 with service code 200 updates the UI; any other status or code
                    // is ignored here, and the progress bar keeps its visibility.
                    if(deferredFetchTask.taskStatus == 1 && deferredFetchTask.result.serviceResultCode == 200) {
                        ZSLogger.LOGD("OfflineSheetLoadView", "onChanged deferred fetch observer called")
                        // update grid view
                        gridViewManager.updateGridView(true, false)
                        // Runs after the grid update, so the layout callback views are set up
                        // against the refreshed grid.
                        gridLayoutCallbackView.initViews()
                        if (spreadsheetLoadingProgressBar.visibility == View.VISIBLE) {
                            spreadsheetLoadingProgressBar.visibility = View.GONE
                        }

                        // Checked after the grid is shown, so the OLE error appears over loaded
                        // sheet content.
                        if (deferredFetchTask.result.containsOle) {
                            olePresenter.showOleObjectError()
                        }
                    }
                }
            }
        })
    }

    /**
     * Required by the base view; property changes are not used by this view.
     */
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        //no action needed
    }

    fun loadSheetData() {
        val workbook = viewModel.workbook
        ZSLogger.LOGD("OfflineSheetLoadView: ","performPostCompleteRequests called ")
        if (!TextUtils.isEmpty(workbook.activeSheet?.associatedName)) {
            ZSLogger.LOGD("OfflineSheetLoadView","loadSheetData active sheet id present")
            // A status of 0 means the fetch is started here. Any other status is treated as a
            // finished load, and the sheet list view is told the switch is complete. The task
            // value must be non-null.
            if(viewModel.deferredFetchOfflineTaskObserver.value!!.taskStatus == 0) {
                viewModel.performDeferredFetchData()
            } else {
                sheetListView.onSheetSwitchComplete(workbook.activeSheet?.associatedName!!)
            }

        } else {
            // A null or empty sheet list makes this method do nothing.
            if (workbook.sheetList != null && workbook.sheetList!!.size > 0) {
                val sheetId = workbook.sheetList!!.get(0).id
                // A one-cell range with all bounds 0, added as a selection on the first sheet and
                // set as its active cell, so that sheet opens with a defined selection.
                val selectionProps = RangeImpl<SelectionProps>(0, 0, 0, 0)
                workbook.getSheet(sheetId)?.let {
                    it.activeInfo?.addSelection(selectionProps, IDGenerator.get(), "")
                }
                workbook.getSheet(sheetId)?.setActiveCell(selectionProps)

                ZSLogger.LOGD("OfflineSheetLoadView", "updateResponse sheet does not exist in response as well switching to sheet #0 " + workbook.sheetList!!.size)
                // switch to the first sheet on the main thread
                Handler(Looper.getMainLooper()).post {
                    JanalyticsEventUtil.addEvent("FATAL_SHEET_DOES_NOT_EXIST_SWITCHING_TO_SHEET_ZERO", "zsandroid_reload_document")
                    // The sheet list is read again inside the posted block, so the first sheet is
                    // taken from the list as it is when the block runs.
                    val firstSheet = viewModel.workbook.sheetList!!.get(0)
                    val firstSheetId = firstSheet.id
                    sheetListView.loadSheet(firstSheetId!!)
                }
            }
        }
    }
}
