/*
 * Loads the deferred part of a workbook, sending offline workbooks to DeferredFetchOfflineService
 * and leaving all others to the inherited DeferredFetchTask dispatch. On the offline path the task
 * data is wrapped in a resource that forwards each accessor, and on completion the result code and
 * OLE flag are copied into taskResult before taskStatus becomes 1.
 */
package com.zoho.sheet.android.offline.task

import android.content.Context
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.offline.service.DeferredFetchOfflineService
import com.zoho.sheet.android.reader.task.docload.DeferredFetchTask
import javax.inject.Inject

class DeferredFetchOfflineTask @Inject constructor() : DeferredFetchTask() {

    @Inject
    lateinit var engineService: DeferredFetchOfflineService;

    override fun dispatch() {
        run {
            // The !! throws NullPointerException when data carries no workbook, before either path
            // is chosen.
            if (!data.workbook()!!.isOffline) {
                super.dispatch()
            } else {
                // Each accessor reads data when the service calls it, so values are not captured
                // at create time.
                engineService.create(object : DeferredFetchOfflineService.DeferredFetchOfflineResource() {

                    override fun context(): Context? {
                        return data.context()
                    }

                    override fun workbook(): Workbook? {
                        return data.workbook()
                    }

                    override fun isGetDiscussionAction(): Boolean {
                        return data.isGetDiscussionAction()
                    }

                    override fun isReloadDocument(): Boolean {
                        return data.isReloadDocument()
                    }

                    override fun isSheetSwitch(): Boolean {
                        return data.isSheetSwitch()
                    }

                    override fun sheetId(): String? {
                        return data.sheetId()
                    }

                }).subscribe(object : DeferredFetchOfflineService.DeferredFetchOfflineSubscription() {
                    override fun onComplete(serviceResult: DeferredFetchOfflineService.DeferredFetchOfflineResult) {
                        taskResult.serviceResultCode = serviceResult.getResultCode()
                        taskResult.containsOle = serviceResult.containsOle
                        println("OfflineSheetLoadView: "+", onComplete task ")
                        // Assigned only after both result fields are copied.
                        taskStatus = 1
                    }

                })
            }
        }
    }
}
