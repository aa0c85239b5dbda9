/*
 * Holds the deferred offline fetch task in a TaskObserver, which the sheet load view observes and
 * reads. performDeferredFetchData prepares the task with request data taken from this view model's
 * workbook and context, then dispatches it.
 */
package com.zoho.sheet.android.offline.feature.sheetload

import android.content.Context
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.offline.task.DeferredFetchOfflineTask
import com.zoho.sheet.android.reader.feature.loadsheet.SheetLoadViewModel
import com.zoho.sheet.android.reader.task.base.TaskObserver
import com.zoho.sheet.android.reader.task.docload.DeferredFetchTask
import com.zoho.sheet.android.utils.ZSLogger
import javax.inject.Inject

@ViewModelScope
class OfflineSheetLoadViewModel @Inject constructor(): SheetLoadViewModel() {

    @Inject
    lateinit var deferredFetchOfflineTask: DeferredFetchOfflineTask

    lateinit var deferredFetchOfflineTaskObserver : TaskObserver<DeferredFetchOfflineTask>

    @Inject
    fun inject() {
        // Must run before the view reads deferredFetchOfflineTaskObserver, since reading an unset
        // lateinit property throws.
        deferredFetchOfflineTaskObserver = TaskObserver(deferredFetchOfflineTask)
    }

    override fun performDeferredFetchData() {
        // The guard is repeated here, so a call made after the task status has left 0 neither
        // prepares nor dispatches the task.
        if (deferredFetchOfflineTaskObserver.value!!.taskStatus == 0) {
            ZSLogger.LOGD("OfflineSheetLoadView", "onPreperformDeferredFetchData>>> } ")
            // The task reads this data object. It has fixed answers: no sheet switch and no
            // reload, which makes isGetDiscussionAction return true.
            deferredFetchOfflineTaskObserver.value!!.prepare(object : DeferredFetchTask.DeferredFetchTaskData() {
                override fun isGetDiscussionAction(): Boolean {
                    return !isSheetSwitch()
                }

                override fun processOffline(): Boolean {
                    return workbook.isOffline
                }

                override fun context(): Context {
                    return context
                }

                override fun sheetId(): String {
                    // Needs a non-null active sheet name; loadSheetData checks that the name is
                    // non-empty before it calls here.
                    return workbook.activeSheet?.associatedName!!
                }

                override fun isSheetSwitch(): Boolean {
                   return false
                }

                override fun workbook(): Workbook {
                   return workbook
                }

                override fun isReloadDocument(): Boolean {
                   return false
                }
            }).dispatch()
        }
    }

}
