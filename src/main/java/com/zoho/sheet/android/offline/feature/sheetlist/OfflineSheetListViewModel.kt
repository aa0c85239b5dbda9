/*
 * Owns the offline deferred fetch task and exposes it through a TaskObserver that the sheet list
 * view watches. inject() must run before performDeferredFetchData or the observer is
 * uninitialised. performDeferredFetchData prepares the task with data read from the workbook and
 * dispatches it. The fetch runs on first load or on any sheet switch.
 */
package com.zoho.sheet.android.offline.feature.sheetlist

import android.content.Context
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.offline.task.DeferredFetchOfflineTask
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListViewModel
import com.zoho.sheet.android.reader.task.base.TaskObserver
import com.zoho.sheet.android.reader.task.docload.DeferredFetchTask
import com.zoho.sheet.android.utils.ZSLogger
import javax.inject.Inject

@ViewModelScope
class OfflineSheetListViewModel @Inject constructor() : SheetListViewModel() {

    @Inject
    lateinit var deferredFetchOfflineTask: DeferredFetchOfflineTask

    lateinit var deferredFetchOfflineTaskObserver: TaskObserver<DeferredFetchOfflineTask>
    /**
     * Runs after field injection, so deferredFetchOfflineTask is already set when the observer
     * wraps it.
     */
    @Inject
    fun inject(){
        deferredFetchOfflineTaskObserver = TaskObserver(deferredFetchOfflineTask)
    }
    fun performDeferredFetchData(context: Context, isSheetSwitch: Boolean) {
        // status 0 means the task has not run yet
        if (deferredFetchOfflineTaskObserver.value!!.taskStatus == 0 || isSheetSwitch) {
            ZSLogger.LOGD("OfflineSheetLoadView", "onPreperformDeferredFetchData>>> } ")
            // The data methods read the workbook only when the task calls them, so they reflect
            // the workbook at that moment.
            deferredFetchOfflineTaskObserver.value!!.prepare(object : DeferredFetchTask.DeferredFetchTaskData() {
                // Discussion data is requested only for a non-switch fetch.
                override fun isGetDiscussionAction(): Boolean = !isSheetSwitch
                // The !! makes a missing active sheet or associatedName throw.
                override fun sheetId(): String = workbook.activeSheet?.associatedName!!
                override fun context(): Context = context
                override fun isReloadDocument(): Boolean = false
                override fun isSheetSwitch(): Boolean = isSheetSwitch
                override fun workbook(): Workbook =  workbook
                override fun processOffline(): Boolean = workbook.isOffline
            }).dispatch()
        }
    }
}
