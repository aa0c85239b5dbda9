/*
 * Keeps the import screen's flags and the URL import task. importUrl prepares and dispatches the
 * task, and OfflineImportView observes importURLTaskObserver for the outcome.
 */
package com.zoho.sheet.android.offline.feature.docimport

import android.content.Context
import com.zoho.sheet.android.base.ZSBaseViewModel
import com.zoho.sheet.android.offline.task.ImportUrlTask
import com.zoho.sheet.android.reader.task.base.TaskObserver

class OfflineImportViewModel : ZSBaseViewModel() {
    var resolved: Boolean = false
    var isDialogVisible = false
    var isImporting = false
    /**
     * openUrl observes this and detaches after the first event where taskStatus is 1.
     */
    val importURLTaskObserver = TaskObserver(ImportUrlTask())

    fun importUrl(url: String, context: Context) {
        // The ?. calls mean nothing is dispatched when the observer holds no task.
        importURLTaskObserver.value?.prepare(object : ImportUrlTask.ImportUrlTaskData() {
            override fun context(): Context {
                return context
            }

            override fun url(): String {
                return url
            }
        })?.dispatch()
    }
}
