/*
 * Switches the active sheet. When taskData.processOffline() is true, the sheet data is fetched
 * through DeferredFetchOfflineTask; otherwise the inherited fetchSheetData is used. The deferred
 * task is prepared as a sheet-switch request that never asks for discussions or a reload, then
 * dispatched and watched through a TaskObserver that initOfflineTask builds after injection. When
 * the observed task reaches status 1, the observer removes itself, sets the workbook's active
 * sheet and fills in the switch result.
 */
package com.zoho.sheet.android.offline.task

import android.content.Context

import androidx.lifecycle.Observer

import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.reader.task.base.TaskObserver
import com.zoho.sheet.android.reader.task.docload.DeferredFetchTask
import com.zoho.sheet.android.reader.task.sheetlist.SwitchSheetTask
import com.zoho.sheet.android.utils.ZSLogger

import javax.inject.Inject

class SwitchSheetOfflineTask @Inject constructor() : SwitchSheetTask() {

    @Inject
    lateinit var deferredFetchOfflineTask: DeferredFetchOfflineTask
    lateinit var deferredFetchOfflineTaskObserver: TaskObserver<DeferredFetchOfflineTask>

    override fun fetchSheetData() {
        if (!taskData.processOffline())
            super.fetchSheetData()
        else{
            deferredFetchOfflineTask.prepare(object : DeferredFetchTask.DeferredFetchTaskData(){
                override fun context(): Context = taskData.context()
                override fun isGetDiscussionAction(): Boolean = false
                override fun isReloadDocument(): Boolean = false
                override fun isSheetSwitch(): Boolean = true
                override fun processOffline(): Boolean = taskData.processOffline()

                override fun sheetId(): String {
                    ZSLogger.LOGD("SwitchSheetTask", "sheetId deferred fetch for "+ taskData.sheetIdtoSwitch())
                    // The cast fails at runtime if sheetIdtoSwitch returns null or a non-String
                    // value.
                    return taskData.sheetIdtoSwitch() as String
                }

                override fun workbook(): Workbook {
                    return taskData.workbook()
                }
            }).dispatch()
            // observeForever is not tied to a lifecycle, so this observer stays registered until
            // the removeObserver call inside it. Updates with any status other than 1 are ignored.
            deferredFetchOfflineTaskObserver.observeForever(object : Observer<DeferredFetchOfflineTask> {
                override fun onChanged(task: DeferredFetchOfflineTask) {
                    if (task.getTaskStatus() == 1){
                        deferredFetchOfflineTaskObserver.removeObserver(this)
                        // The active sheet comes from the deferred task's own data, not from this
                        // task's sheetIdtoSwitch.
                        taskData.workbook().setActiveSheet(task.getResult().taskData.sheetId())
                        // Example: a service result code of 200 gives isSheetSwitched true. Any
                        // other code gives false, but the task still completes with status 1.
                        taskResult.isSheetSwitched = task.getResult().serviceResultCode == 200
                        taskResult.serviceResultCode = task.getResult().serviceResultCode
                        ZSLogger.LOGD("SwitchSheetTask", "fetchSheetData complete isSheetSwitched = "+ taskResult.isSheetSwitched + " "+ task.getResult().taskData.sheetId())
                        setTaskStatus(1)
                    }
                }
            })
        }
    }

    /**
     * Runs after field injection, wrapping the injected deferredFetchOfflineTask. The offline
     * branch of fetchSheetData depends on this having run first.
     */
    @Inject
    fun initOfflineTask(){
        deferredFetchOfflineTaskObserver = TaskObserver(deferredFetchOfflineTask)
    }
}
