/*
 * Prints the open workbook through a single PrintFileTask that a TaskObserver wraps.
 * printFileAction fills that task's data from the given url and cookie, the injected context and
 * the workbook name, then dispatches it. cancelPrintTask cancels the same task instance. Both
 * injected fields must be set before printFileAction runs.
 */
package com.zoho.sheet.android.reader.feature.print

import android.content.Context
import com.zoho.sheet.android.base.ZSBaseViewModel
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.task.base.TaskObserver
import com.zoho.sheet.android.reader.task.print.PrintFileTask
import com.zoho.sheet.android.utils.ZSLogger
import javax.inject.Inject

@ViewModelScope
class PrintViewModel @Inject constructor(): ZSBaseViewModel() {
    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var workbook: Workbook

    /**
     * One task and one observer live for the whole view model, so a cancel reaches whatever print
     * request was last dispatched.
     */
    var printFileTask = PrintFileTask()
    var printFileTaskTaskObserver = TaskObserver(printFileTask)

    init {
        ZSLogger.LOGD("PrintViewModel","PrintViewModel")
    }

    fun cancelPrintTask(){
        printFileTask.cancel()
    }

    fun printFileAction(url: String, cookie: String?) {
        // The safe calls skip both prepare and dispatch when the observer's value is null.
        printFileTaskTaskObserver.value?.prepare(object :PrintFileTask.PrintFileTaskData(){
            override val url: String
                get() = url
            // The getter reads the workbook name each time it is accessed, not when the data
            // object is built.
            override val workbookName: String?
                get() = GridUtils.getDecodedString(workbook.workbookName)
            override val cookie: String?
                get() = cookie

            override val context: Context
                get() = appContext

            override fun supportOffline(): Boolean {
                return false
            }

        })?.dispatch()
    }
}
