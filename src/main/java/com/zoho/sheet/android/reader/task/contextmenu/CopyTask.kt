/*
 * Copies a cell range through a web or an offline service, chosen on each dispatch by the input's
 * processOffline flag. Both services are field-injected, while prepare stores the input and resets
 * the status to PENDING; dispatch then hands the chosen service a resource that forwards every
 * getter to the stored input. The completion callback builds a CopyTaskResult holding the input,
 * the response and the code. prepare must precede dispatch, as taskData is lateinit.
 */
package com.zoho.sheet.android.reader.task.contextmenu

import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo
import com.zoho.sheet.android.reader.service.offline.contextmenu.CopyOfflineService
import com.zoho.sheet.android.reader.service.web.contextmenu.CopyWebService
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.base.BaseTask
import javax.inject.Inject

class CopyTask @Inject constructor()
    : AbstractBaseTask<CopyTask.CopyTaskResult>(), BaseTask<CopyTask.CopyTaskData> {

    @Inject
    lateinit var copyWebService: CopyWebService

    @Inject
    lateinit var copyOfflineService: CopyOfflineService

    lateinit var taskResult: CopyTaskResult
    lateinit var taskData: CopyTaskData


    override fun dispatch() {
        // The two branches differ only in service type; the offline resource forwards the same
        // nine values as the web one.
        if (!taskData.processOffline()) {
            copyWebService.create(object : CopyWebService.CopyWebServiceResource() {
                override fun endCol(): Int = taskData.endCol()

                override fun resourceId(): String = taskData.resourceId()

                override fun startRow(): Int = taskData.startRow()

                override fun actionId(): Int = taskData.actionId()

                override fun endRow(): Int = taskData.endRow()

                override fun startCol(): Int = taskData.startCol()

                // activeInfo maps to activeSheetInfo on the input; the names differ between
                // resource and data.
                override fun activeInfo(): ActiveInfo = taskData.activeSheetInfo()

                override fun currentSheetName(): String = taskData.currentSheetName()

                override fun sheetId(): String? = taskData.sheetId()
            }).subscribe(object : CopyWebService.CopyWebServiceSubscription() {
                override fun onComplete(serviceResult: CopyWebService.CopyWebServiceResult) {
                    taskResult = CopyTaskResult()
                    // Only code 200 fills the result and sets COMPLETE; any other code stores an
                    // empty result and leaves the status unchanged, so no change event is raised.
                    if (serviceResult.resultCode == 200) {
                        // The result holds the input itself, so its range and sheet values are
                        // read from the same object the task was prepared with.
                        taskResult.data = taskData
                        taskResult.response = serviceResult.response
                        taskResult.serviceResultCode = serviceResult.resultCode
                        taskStatus = COMPLETE
                    }
                }

            })
        } else {
            copyOfflineService.create(object : CopyOfflineService.CopyOfflineServiceResource() {
                override fun resourceId(): String = taskData.resourceId()

                override fun actionId(): Int = taskData.actionId()

                override fun activeInfo(): ActiveInfo = taskData.activeSheetInfo()

                override fun currentSheetName(): String = taskData.currentSheetName()

                override fun sheetId(): String? = taskData.sheetId()

                override fun startCol(): Int = taskData.startCol()

                override fun startRow(): Int = taskData.startRow()

                override fun endCol(): Int = taskData.endCol()

                override fun endRow(): Int = taskData.endRow()

            }).subscribe(object : CopyOfflineService.CopyOfflineServiceSubscription() {
                override fun onComplete(serviceResult: CopyOfflineService.CopyOfflineServiceResult) {
                    taskResult = CopyTaskResult()
                    if (serviceResult.resultCode == 200) {
                        taskResult.data = taskData
                        taskResult.response = serviceResult.response
                        taskResult.serviceResultCode = serviceResult.resultCode
                        taskStatus = COMPLETE
                    }
                }
            })
        }
    }

    /**
     * Throws if called before a completion callback has run, since taskResult is only assigned
     * there.
     */
    override fun getResult(): CopyTaskResult {
        return taskResult
    }

    override fun prepare(data: CopyTaskData): CopyTask {
        taskStatus = PENDING
        taskData = data
        return this
    }


    class CopyTaskResult : PrincipleResult() {
        var response: String? = null
        var data: CopyTaskData? = null
        /**
         * Stays 0 on any result built for a non-200 response, because it is only set inside the
         * 200 branch.
         */
        var serviceResultCode: Int = 0
    }

    abstract class CopyTaskData : PrincipleData() {
        abstract fun resourceId(): String
        abstract fun actionId(): Int
        abstract fun processOffline(): Boolean
        abstract fun activeSheetInfo(): ActiveInfo
        abstract fun currentSheetName(): String
        abstract fun sheetId(): String?
        abstract fun startCol(): Int
        abstract fun startRow(): Int
        abstract fun endCol(): Int
        abstract fun endRow(): Int
    }


}
