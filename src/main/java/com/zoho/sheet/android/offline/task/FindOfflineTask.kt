package com.zoho.sheet.android.offline.task

import android.content.Context
import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo
import com.zoho.sheet.android.editor.service.web.search.FindOfflineService
import com.zoho.sheet.android.reader.task.search.FindActionTask
import javax.inject.Inject

/**
 * Finds text through FindOfflineService when the task data supports offline use. Otherwise it
 * falls back to the online FindActionTask.
 */
class FindOfflineTask @Inject constructor(): FindActionTask() {

    @Inject
    lateinit var offlineService: FindOfflineService

    override fun dispatch() {
        run {
            if (taskData.supportOffline()) {
                // The values are read from taskData only when the service asks for them. Any
                // getter marked !! throws NullPointerException at that moment if taskData returns
                // null.
                offlineService.create(object: FindOfflineService.FindOfflineServiceResource(){
                    override fun getContext(): Context {
                        return taskData.getContext()!!
                    }

                    override fun getResourceId(): String {
                        return taskData.getResourceId()!!
                    }

                    override fun getTextToFind(): String {
                        return taskData.getTextToFind()!!
                    }

                    override fun getActiveSheetId(): String? {
                        return taskData.getActiveSheetId()
                    }

                    override fun isCaseSensitive(): Boolean {
                        return taskData.isCaseSensitive()
                    }

                    override fun isExactMatch(): Boolean {
                        return taskData.isExactMatch()
                    }

                    override fun isNext(): Boolean {
                        return taskData.isNext()
                    }

                    override fun getTraverseMode(): Int {
                        return taskData.getTraverseMode()
                    }

                    override fun getStartRow(): Int {
                        return taskData.getStartRow()
                    }

                    override fun getStartCol(): Int {
                        return taskData.getStartCol()
                    }

                    override fun getActiveInfoMap(): MutableMap<String, ActiveInfo> {
                        return taskData.getActiveInfoMap()!!
                    }

                    override fun getActiveInfo(): ActiveInfo {
                        return taskData.getActiveInfo()
                    }

                }).subscribe(object : FindOfflineService.FindOfflineServiceSubscription() {
                    override fun onComplete(serviceResult: FindOfflineService.FindOfflineServiceResult) {
                        // A fresh result object replaces any earlier one on each completion, so no
                        // field from a previous find carries over.
                        taskResult = FindActionTaskResult()
                        taskResult.setRequestCode(serviceResult.getResultCode())
                        taskResult.setResponse(serviceResult.getResponse())
                        taskResult.setSheetName(serviceResult.getSheetName())
                        taskResult.setNext(serviceResult.isNext())
                        taskResult.setNewCol(serviceResult.getNewCol())
                        taskResult.setNewRow(serviceResult.getNewRow())
                        // The status is set only after every result field has been copied.
                        taskStatus = 1
                    }

                })
            } else {
                super.dispatch()
            }
        }
    }

}
