/*
 * Runs a find action through FindOfflineService when the task data reports offline support, and
 * otherwise falls back to the inherited FindActionTask dispatch. On the offline path taskData is
 * exposed through a resource whose getters read it on every access rather than copying it. When
 * the service completes, a fresh FindActionTaskResult replaces taskResult and receives the result
 * code, response, sheet name, direction flag and new row and column, and then taskStatus becomes
 * 1.
 */
package com.zoho.sheet.android.offline.task

import android.content.Context
import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo
import com.zoho.sheet.android.editor.service.web.search.FindOfflineService
import com.zoho.sheet.android.reader.task.search.FindActionTask
import javax.inject.Inject

class FindOfflineTask @Inject constructor(): FindActionTask() {

    @Inject
    lateinit var offlineService: FindOfflineService

    override fun dispatch() {
        run {
            if (taskData.supportOffline()) {
                offlineService.create(object: FindOfflineService.FindOfflineServiceResource(){
                    // context, resourceId, textToFind and activeInfoMap use !!, so a null in
                    // taskData throws NullPointerException when the service reads that property,
                    // not when create is called.
                    override val context: Context
                        get() {
                        return taskData.context!!
                    }

                    override val resourceId: String
                        get() {
                        return taskData.resourceId!!
                    }

                    override val textToFind: String
                        get() {
                        return taskData.textToFind!!
                    }

                    // Passed through as nullable, unlike the other string properties.
                    override val activeSheetId: String?
                        get() {
                        return taskData.activeSheetId
                    }

                    override val isCaseSensitive: Boolean
                        get() {
                        return taskData.isCaseSensitive
                    }

                    override val isExactMatch: Boolean
                        get() {
                        return taskData.isExactMatch
                    }

                    override val isNext: Boolean
                        get() {
                        return taskData.isNext
                    }

                    override val traverseMode: Int
                        get() {
                        return taskData.traverseMode
                    }

                    override val startRow: Int
                        get() {
                        return taskData.startRow
                    }

                    override val startCol: Int
                        get() {
                        return taskData.startCol
                    }

                    override val activeInfoMap: Map<String, ActiveInfo>
                        get() {
                        return taskData.activeInfoMap!!
                    }

                    override val activeInfo: ActiveInfo
                        get() {
                        return taskData.activeInfo
                    }

                }).subscribe(object : FindOfflineService.FindOfflineServiceSubscription() {
                    override fun onComplete(serviceResult: FindOfflineService.FindOfflineServiceResult) {
                        // A new result object is created so no field from an earlier find carries
                        // over.
                        taskResult = FindActionTaskResult()
                        taskResult.requestCode = serviceResult.getResultCode()
                        taskResult.response = serviceResult.response
                        taskResult.sheetName = serviceResult.sheetName
                        taskResult.isNext = serviceResult.isNext
                        taskResult.newCol = serviceResult.newCol
                        taskResult.newRow = serviceResult.newRow
                        taskStatus = 1
                    }

                })
            } else {
                // Without offline support the parent's dispatch handles the whole action.
                super.dispatch()
            }
        }
    }

}
