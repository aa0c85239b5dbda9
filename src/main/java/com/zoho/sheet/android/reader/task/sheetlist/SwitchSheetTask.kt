/*
 * Makes another sheet of a workbook the active one and loads its data from the server only when
 * needed. After prepare, dispatch follows one of four paths. It finishes at once when there is
 * nothing to switch, when the sheet was already visited and is not faulty, or otherwise it creates
 * the sheet instance and starts a DeferredFetchTask. An observer on that fetch task copies the
 * fetch outcome into taskResult and sets the status to 1. Every path ends with status 1, but on
 * the fetch paths this happens asynchronously.
 */
package com.zoho.sheet.android.reader.task.sheetlist

import android.content.Context
import androidx.lifecycle.Observer
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.sheet.data.ViewportBoundaries
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.base.BaseTask
import com.zoho.sheet.android.reader.task.base.TaskObserver
import com.zoho.sheet.android.reader.task.docload.DeferredFetchTask
import com.zoho.sheet.android.utils.ZSLogger
import java.net.HttpURLConnection
import javax.inject.Inject

open class SwitchSheetTask @Inject constructor() : AbstractBaseTask<SwitchSheetTask.SwitchSheetTaskResult>(), BaseTask<SwitchSheetTask.SwitchSheetTaskData> {

    @Inject
    lateinit var deferredFetchTask: DeferredFetchTask

    var taskResult: SwitchSheetTaskResult = SwitchSheetTaskResult()

    lateinit var taskData: SwitchSheetTaskData
    lateinit var deferredFetchTaskObserver: TaskObserver<DeferredFetchTask>

    override fun dispatch() {
        val workbook = taskData.workbook()
        val sheetId = taskData.sheetIdtoSwitch()
        // A null, empty or already-active sheet id counts as success with nothing to do.
        // isSheetSwitched stays false here, while serviceResultCode is HTTP_OK (200).
        if (sheetId == null || sheetId.isEmpty() || workbook.activeSheetId == sheetId) {
            ZSLogger.LOGD("SwitchSheetTask", "dispatch sheetId == null || sheetId.isEmpty() || workbook.activeSheetId == sheetId")
            taskResult.serviceResultCode = HttpURLConnection.HTTP_OK
            setTaskStatus(1)
            return
        }
        // skipValidation bypasses the visited and faulty checks and always recreates the sheet and
        // refetches it.
        if (taskData.skipValidation()) {
            ZSLogger.LOGD("SwitchSheetTask", "dispatch skip validation")
            workbook.setActiveSheet(sheetId)
            createNewSheet()
            fetchSheetData()
            return
        }
        if (workbook.getIsVisited(sheetId)) {
            workbook.setActiveSheet(sheetId)
            // A fresh, empty ViewportBoundaries clears the viewport recorded for the sheet that
            // was just activated.
            workbook.activeSheet?.setLastUpdatedViewport(ViewportBoundaries())
            // A visited sheet marked faulty is treated like a first visit and refetched. Only the
            // non-faulty branch sets isSheetVisited.
            if (workbook.isSheetFaulty(sheetId)) {
                createNewSheet()
                fetchSheetData()
            } else {
                ZSLogger.LOGD("SwitchSheetTask", "dispatch switching already visited sheet - is not faulty")
                taskResult.isSheetSwitched = true
                taskResult.isSheetVisited = true
                taskResult.serviceResultCode = HttpURLConnection.HTTP_OK
                setTaskStatus(1)
            }
        } else {
            ZSLogger.LOGD("SwitchSheetTask", "dispatch Switching first time any sheet")
            workbook.setActiveSheet(sheetId)
            createNewSheet()
            fetchSheetData()
        }
    }

    /**
     * The sheet is instantiated only when workSheet is non-null and has no instance for this id
     * yet. Calling this method more than once creates no duplicate instance.
     */
    private fun createNewSheet() {
        ZSLogger.LOGD("SheetListView SwitchSheetTask","createNewSheet "+ taskData.sheetIdtoSwitch())
        val workSheet = taskData.workbook().workSheet
        workSheet?.let {
            if(!it.doesSheetInstanceExists(
                taskData.sheetIdtoSwitch()
            ))
                taskData.workbook().instantiateSheet(taskData.sheetIdtoSwitch())
        }
    }

    /**
     * The fetch is dispatched before the observer is registered. The observer ignores every update
     * until the fetch task reports status 1.
     */
    open fun fetchSheetData() {
        deferredFetchTask.prepare(object: DeferredFetchTask.DeferredFetchTaskData() {
            override fun isSheetSwitch(): Boolean = true

            override fun sheetId(): String {
                ZSLogger.LOGD("SwitchSheetTask","sheetId deferred fetch for "+taskData.sheetIdtoSwitch())
                // The non-null assertion relies on dispatch having already returned early for a
                // null or empty id.
                return taskData.sheetIdtoSwitch()!!
            }

            override fun processOffline(): Boolean {
                return taskData.processOffline()
            }

            override fun workbook(): Workbook {
                return taskData.workbook()
            }

            override fun context(): Context {
                return taskData.context()
            }

            override fun isReloadDocument(): Boolean  = false

            override fun isGetDiscussionAction(): Boolean {return false}
        }).dispatch()
        deferredFetchTaskObserver.observeForever(object: Observer<DeferredFetchTask> {
            override fun onChanged(deferredFetchTask: DeferredFetchTask) {
                // The observer removes itself on completion, so a later run of the shared
                // deferredFetchTask cannot change this result.
                if(deferredFetchTask.getTaskStatus() == 1) {
                    deferredFetchTaskObserver.removeObserver(this)
                    // The active sheet is set again from the fetched result's sheet id, not from
                    // taskData.
                    taskData.workbook().setActiveSheet(deferredFetchTask.getResult().taskData.sheetId())
                    // The switch counts as done only for HTTP 200. For example, a 500 response
                    // sets isSheetSwitched to false and serviceResultCode to 500.
                    taskResult.isSheetSwitched = deferredFetchTask.getResult().serviceResultCode == HttpURLConnection.HTTP_OK
                    taskResult.serviceResultCode = deferredFetchTask.getResult().serviceResultCode
                    ZSLogger.LOGD("SwitchSheetTask","fetchSheetData complete isSheetSwitched = "
                            +taskResult.isSheetSwitched+" "+deferredFetchTask.getResult().taskData.sheetId())
                    setTaskStatus(1)
                }
            }
        })
    }

    /**
     * Method injection runs after field injection, so deferredFetchTask is already set when the
     * observer wraps it.
     */
    @Inject
    fun init() {
        deferredFetchTaskObserver = TaskObserver(deferredFetchTask)
    }

    override fun prepare(data: SwitchSheetTaskData): SwitchSheetTask {
        taskData = data
        // A new result is created on each prepare, so flags from an earlier switch do not leak
        // into this one. The result also keeps a reference to the input data.
        taskResult = SwitchSheetTaskResult()
        taskResult.taskData = taskData
        setTaskStatus(0)
        return this
    }

    override fun getResult(): SwitchSheetTaskResult {
        return taskResult
    }

    abstract class SwitchSheetTaskData : PrincipleData() {
        abstract fun processOffline(): Boolean
        abstract fun sheetIdtoSwitch(): String?
        abstract fun context(): Context
        abstract fun workbook(): Workbook
        abstract fun skipValidation(): Boolean
    }

    class SwitchSheetTaskResult : PrincipleResult() {
        var isSheetSwitched = false
        var isSheetVisited = false
        var serviceResultCode: Int = 0
        lateinit var taskData: SwitchSheetTaskData
    }
}
