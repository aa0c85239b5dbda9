/*
 * Handles sheet switching in the offline reader, choosing between finishing the switch at once and
 * waiting for a deferred data fetch. A request shows the progress bar, then checks the target
 * sheet against the shared workbook held by the view model. Sheets already active or already
 * visited finish straight away. A sheet opened for the first time starts the view model's deferred
 * fetch instead. The observer registered at injection finishes that switch when the task reports
 * success. Either way, onSheetSwitchComplete rebuilds the grid views and hides the progress bar.
 */
package com.zoho.sheet.android.offline.feature.sheetlist

import android.view.View
import com.zoho.sheet.android.data.workbook.sheet.data.ViewportBoundaries
import com.zoho.sheet.android.di.OfflineViewScope
import com.zoho.sheet.android.offline.OfflineReaderActivity
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListView
import com.zoho.sheet.android.reader.feature.sheetlist.SheetSwitchListener
import com.zoho.sheet.android.utils.ZSLogger
import javax.inject.Inject

@OfflineViewScope
class OfflineSheetListView @Inject constructor(
    activity: OfflineReaderActivity,
    val viewModel: OfflineSheetListViewModel
) : SheetListView(activity, viewModel) {

    /**
     * Returns true when the switch needs no fetch: an empty or null id, the sheet is already
     * active, or it was visited before. Returns false only for a first visit.
     */
    private fun validateSheetSwitchForData(sheetId: String?): Boolean {
        if (sheetId.isNullOrEmpty() || viewModel.workbook.activeSheetId == sheetId) {
            ZSLogger.LOGD("OfflineSheetLoadView", "dispatch sheetId == null || sheetId.isEmpty() || workbook.activeSheetId == sheetId")
            return true
        }
        // The active sheet is changed before the visited check, so the deferred fetch's sheetId()
        // reads this sheet's associatedName.
        viewModel.workbook.setActiveSheet(sheetId)
        return if (viewModel.workbook.getIsVisited(sheetId)) {
            // A visited sheet gets a fresh ViewportBoundaries as its last updated viewport before
            // it is shown again.
            viewModel.workbook.activeSheet?.lastUpdatedViewport = ViewportBoundaries()
            ZSLogger.LOGD("OfflineSheetLoadView", "dispatch switching already visited sheet - is not faulty")
            true
        } else {
            ZSLogger.LOGD("OfflineSheetLoadView", "dispatch Switching first time any sheet")
            false
        }
    }

    /**
     * Runs once injection is done and ties the observer to the activity's lifecycle.
     */
    @Inject
    fun initTaskObserver(){
        viewModel.deferredFetchOfflineTaskObserver.observe(activity) { task ->
            // status 1 with a 200 result code marks a finished deferred fetch
            if(task.taskStatus == 1 && task.result.serviceResultCode == 200){
                ZSLogger.LOGD("OfflineSheetListView", "onChanged deferred fetch observer called")
                // The id comes from the task data, which is the active sheet's associatedName when
                // the fetch was prepared.
                onSheetSwitchComplete(task.data.sheetId())
            }
        }
    }

    public fun loadSheet(sheetId: String?) {
        if ( !validateSheetSwitchForData(sheetId)) {
            // Passing true makes the view model dispatch the fetch even if the task has already
            // run once.
            viewModel.performDeferredFetchData(activity, true)
        } else {
            ZSLogger.LOGD("OfflineSheetLoadView", "onChanged loadFirstSheet observer called")
            onSheetSwitchComplete(sheetId!!)
        }
    }

    public fun onSheetSwitchComplete(sheetId: String) {
        gridViewPresenter.initViews()
        selectionView.initViews()
        gridLayoutCallbackView.initViews()
        onSheetSwitched(sheetId)
        // Hides the progress bar that sendSheetswitchRequest made visible.
        spreadsheetLoadingProgressBar!!.visibility = View.GONE
    }

    override fun sendSheetswitchRequest(sheetId: String?, sheetSwitchListener: SheetSwitchListener?) {
        ZSLogger.LOGD("OfflineSheetListView","sendSheetswitchRequest : $sheetId")
        spreadsheetLoadingProgressBar!!.visibility = View.VISIBLE
        loadSheet(sheetId)
    }
}
