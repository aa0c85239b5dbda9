/*
 * Reloads a workbook from the server while keeping its session settings and, when possible, the
 * sheet the user was viewing. dispatch sends the request unless processOffline is true. An
 * intermediate result with code 1 wipes the workbook through resetWorkbook, which returns the
 * previously active sheet. A completion with code 200 makes refreshGrid look for that sheet in the
 * reloaded list and copy its view state onto it. The subscription object carries the old sheet
 * between the two callbacks. prepare only stores the input and resets neither status nor result.
 */
package com.zoho.sheet.android.reader.task.docload

import android.content.Context
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.type.filter.DataFilter
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.reader.model.ModelState
import com.zoho.sheet.android.reader.service.web.docload.ReloadWorkbookWebService
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.base.BaseTask
import com.zoho.sheet.android.utils.ZSLogger
import javax.inject.Inject
import org.json.JSONArray

/**
 * Reader module task that reloads the workbook from the server, keeping the session settings
 * and restoring the previously active sheet when it is still present.
 */

class ReloadWorkbookTask @Inject constructor() : AbstractBaseTask<ReloadWorkbookTask.ReloadWorkbookTaskResult>(), BaseTask<ReloadWorkbookTask.ReloadWorkbookTaskData> {

    /**
     * Nullable, yet every use forces it non-null, so prepare must come before dispatch or
     * refreshGrid.
     */
    var taskData : ReloadWorkbookTaskData? = null

    @Inject
    lateinit var webService: ReloadWorkbookWebService
    /**
     * Created once per instance and never replaced by prepare, so a reused task keeps modelState
     * and the flags from an earlier run until they are overwritten.
     */
    var taskResult = ReloadWorkbookTaskResult()

    override fun dispatch() {
        if (!taskData!!.processOffline()) {
            webService.create(object : ReloadWorkbookWebService.ReloadWorkbookServiceResource() {
                override fun workbook(): Workbook = taskData!!.workbook()
                override fun meta(): String = taskData!!.meta()
                override fun context(): Context = taskData!!.context()
                override fun rid(): String = taskData!!.rid()
                override fun ranges(): JSONArray = taskData!!.ranges()
            }).subscribe(object : ReloadWorkbookWebService.ReloadWorkbookSubscription() {
                
                // Holds the old active sheet from onNext until onComplete, and stays null if no
                // code-1 result came first.
                var tempSheet : Sheet? = null

                override fun onNext(serviceResult: ReloadWorkbookWebService.ReloadWorkbookServiceResult): Boolean {
                    when (serviceResult.getResultCode()) {
                        1 -> {
                            // Only code 1 resets the workbook; every result is still passed on to
                            // the parent's onNext, whose return value is kept.
                            tempSheet = resetWorkbook()
                        }
                    }
                    return super.onNext(serviceResult)
                }

                override fun onComplete(serviceResult: ReloadWorkbookWebService.ReloadWorkbookServiceResult) {
                    when (serviceResult.getResultCode()) {
                        // Only code 200 stores the model state and restores the grid. Any other
                        // completion code leaves the status as it was, because no setTaskStatus
                        // call is reached.
                        200 -> {
                            taskResult.modelState = serviceResult.modelState
                            refreshGrid(tempSheet)
                        }
                    }
                }
            })
        }
    }

    // Resets the workbook while keeping its session settings; returns the sheet that was active before.
    private fun resetWorkbook() : Sheet {
        val workbook = taskData!!.workbook()
        // Captured before reset so its view state can be copied onto the reloaded sheet later.
        val oldSheet = workbook.getActiveSheet()
        val accessType = workbook.getAccessType()
        val tabId = workbook.getTabId()
        val responseKey = workbook.getResponseKey()
        val docId = workbook.getDocId()
        val accessIdentity = workbook.getAccessIdentity()
        val collabId = workbook.getCollabId()
        val remoteMode = workbook.isRemote()
        val allowExport = workbook.isAllowExport()
        val allowCopy = workbook.isAllowCopy()
        val fullseOperationEnabled = workbook.isClientFirstOperationEnabled()
        val isCollabJoined = workbook.isCollabJoined()
        val isEditModeEnabled = workbook.isEditEnabled()
        val isTeamResource = workbook.isTeamResource()
        val isPublishedDoc = workbook.isPublishedDoc()
        // All settings are read before this call. Afterwards the nullable ones are restored only
        // when they were non-null, and the boolean flags are always restored.
        workbook.reset()
        workbook.setIsOpen(true)
        if (accessType !=null) 
            workbook.setAccessType(accessType)
        if (tabId !=null) 
            workbook.setTabId(tabId)
        if (responseKey !=null) 
            workbook.setResponseKey(responseKey)
        if (docId !=null) 
            workbook.setDocId(docId)
        workbook.setRemoteMode(remoteMode)
        workbook.setAllowExport(allowExport)
        workbook.setAllowCopy(allowCopy)
        if (accessIdentity !=null) 
            workbook.setAccessIdentity(accessIdentity)
        workbook.enableClientFirstOperation(fullseOperationEnabled)
        if (collabId !=null) 
            workbook.setCollabId(collabId)
        workbook.setCollabJoined(isCollabJoined)
        workbook.setEnableEdit(isEditModeEnabled)
        workbook.setIsTeamResource(isTeamResource)
        workbook.setPublishedDoc(isPublishedDoc)
        // Requires that the workbook had an active sheet before the reset; a null throws here.
        return oldSheet!!
    }

    fun refreshGrid(tempSheet: Sheet?) {
        val workbook = taskData!!.workbook()
        val wbSheetList = workbook.getSheetList()
        // Matches the reloaded sheets' ids against the old sheet's associated name. For example,
        // ids [a, b] and the name b give true. A null sheet list gives false, but a null tempSheet
        // with a non-empty list throws.
        val isOldSheetPresent = wbSheetList?.any { it.id.equals(tempSheet!!.getAssociatedName()) } ?: false
        // Both fields are set before branching, so the result carries them whichever path runs.
        taskResult.taskData = taskData
        taskResult.isActiveSheetAvailable = isOldSheetPresent
        if(isOldSheetPresent) {
            // Activates the reloaded sheet by the old sheet's associated name, so oldActiveSheet
            // below is the new sheet object, not tempSheet.
            tempSheet!!.getAssociatedName()?.let { workbook.setActiveSheet(it) }
            val oldActiveSheet = workbook.getActiveSheet()
            // The new sheet is reset first. Then viewport, cached viewport, active info, rows,
            // columns, sheet view, gridlines, filter and right-to-left setting are copied from the
            // old sheet.
            oldActiveSheet?.reset()
            oldActiveSheet?.setViewportBoundaries(tempSheet.getViewportBoundaries())
            oldActiveSheet?.setCachedViewportBoundaries(tempSheet.getCachedViewportBoundaries())
            oldActiveSheet?.setActiveInfo(tempSheet.getActiveInfo())
            oldActiveSheet?.setRow(tempSheet.getRowObject())
            oldActiveSheet?.setCol(tempSheet.getColObject())
            oldActiveSheet?.updateSheetView(tempSheet.getSheetView(), true)
            oldActiveSheet?.setGridlineVisible(tempSheet.isGridlineVisible())
            val dataFilter : DataFilter? = tempSheet.getDataFilter()
            // The filter is copied only when the old sheet had one; otherwise the new sheet keeps
            // whatever its reset left.
            if (dataFilter != null) {
                oldActiveSheet?.setDataFilter(dataFilter)
            }
            oldActiveSheet?.setRtl(tempSheet.isRtl())
            ZSLogger.LOGD("ReloadWorkbookTask", "updateResponse end ${workbook.getExecutedActionId()} ${tempSheet.getViewportBoundaries().startRow} ${tempSheet.getViewportBoundaries().startCol} ${tempSheet.getViewportBoundaries().endRow} ${tempSheet.getViewportBoundaries().endCol}")
            setTaskStatus(1)
        } else {
            // The workbook keeps the active sheet chosen by the reload, and the task still
            // finishes with status 1.
            ZSLogger.LOGD("ReloadWorkbookTask", "updateResponse active sheet old=NA new=${workbook.getActiveSheet()?.getName()}");
            setTaskStatus(1)
        }
    }

    override fun getResult(): ReloadWorkbookTaskResult {
        return taskResult
    }

    /**
     * Neither status nor taskResult is reset here, unlike the other reader tasks' prepare.
     */
    override fun prepare(data: ReloadWorkbookTaskData) : BaseTask<*> {
        taskData = data
        return this
    }

    abstract class ReloadWorkbookTaskData: AbstractBaseTask.PrincipleData() {
        abstract fun workbook() : Workbook
        abstract fun meta() : String
        abstract fun context() : Context
        abstract fun processOffline() : Boolean
        abstract fun rid() : String
        abstract fun ranges() : JSONArray
    }

    class ReloadWorkbookTaskResult : AbstractBaseTask.PrincipleResult() {
        var taskData : ReloadWorkbookTaskData? = null
        /**
         * Written only by refreshGrid, so it stays false until a code-200 completion.
         */
        var isActiveSheetAvailable : Boolean = false
        var modelState : ModelState? = null
    }
}
