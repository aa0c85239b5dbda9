/*
 * Loads a workbook in one of two ways: through the inherited remote path, or through
 * LoadRemoteWorkbookOfflineService when the workbook reports isOffline. dispatch first links the
 * result to the current taskData. It then stops early if the task already finished and is marked
 * execute-once. In the offline branch, an anonymous resource forwards each field from taskData on
 * demand. The subscription copies the result code, error, exception and OLE flag into the shared
 * result, setting status 2 for intermediate results and 1 on completion.
 */
package com.zoho.sheet.android.offline.task

import android.content.Context

import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.offline.service.LoadRemoteWorkbookOfflineService
import com.zoho.sheet.android.reader.service.web.docload.LoadRemoteWorkbookTask
import com.zoho.sheet.android.utils.ZSLogger

import javax.inject.Inject

class LoadRemoteWorkbookOfflineTask @Inject constructor() : LoadRemoteWorkbookTask() {

    /**
     * Field-injected, so it must be set before dispatch takes the offline branch.
     */
    @Inject
    lateinit var offlineService: LoadRemoteWorkbookOfflineService

    override fun dispatch() {
        // Done before the early return, so even a skipped run leaves the result pointing at the
        // current data.
        getResult().taskData = taskData

        // Example: a second dispatch after the status reached 1, with executeOnce true, logs and
        // returns without calling either service. With executeOnce false, the load runs again.
        if (getTaskStatus() == 1 && taskData.executeOnce()) {
            ZSLogger.LOGD(LoadRemoteWorkbookOfflineTask::class.java.simpleName, "dispatch task already completed returning")
            setTaskStatus(1)
            return
        }

        if (!taskData.workbook().isOffline()) {
            super.dispatch()
        } else {
            offlineService
                    .create(object : LoadRemoteWorkbookOfflineService.RemoteWorkbookOfflineServiceResource() {

                        override fun context(): Context? {
                            return taskData.context()
                        }

                        override fun docId(): String {
                            return taskData.docId()
                        }

                        override fun documentType(): String? {
                            return taskData.documentType()
                        }

                        override fun extn(): String? {
                            return taskData.extension()
                        }

                        override fun fileName(): String? {
                            return taskData.fileName()
                        }

                        override fun filePath(): String? {
                            return taskData.filePath()
                        }

                        override fun uri(): String? {
                            return taskData.uri()
                        }

                        override fun workbook(): Workbook {
                            return taskData.workbook()
                        }

                    })
                    .subscribe(object : LoadRemoteWorkbookOfflineService.LoadRemoteWorkbookOfflineSubscription() {
                        // Both callbacks write the same four fields, so the result always holds
                        // the values from the latest callback.
                        override fun onComplete(result: LoadRemoteWorkbookOfflineService.RemoteWorkbookOfflineServiceResult) {
                            getResult().serviceResultCode = result.getResultCode()
                            getResult().onError = result.onError
                            getResult().exception = result.exception
                            getResult().containsOle = result.containsOLE
                            setTaskStatus(1)
                        }



                        // Same copy as onComplete, but sets status 2 instead of 1 and leaves the
                        // return value to the parent subscription.
                        override fun onNext(result: LoadRemoteWorkbookOfflineService.RemoteWorkbookOfflineServiceResult): Boolean {
                            getResult().serviceResultCode = result.getResultCode()
                            getResult().onError = result.onError
                            getResult().exception = result.exception
                            getResult().containsOle = result.containsOLE
                            setTaskStatus(2)
                            return super.onNext(result)
                        }

                    })
        }

    }
}
