/*
 * Holds the injected workbook, context and the two load tasks, and wraps each task in a
 * TaskObserver that SheetLoadView observes. initTaskObserver is an injected method, so it runs
 * during injection after the fields are set and creates both observers before any perform call
 * reads them. Each perform method prepares and dispatches its task only while the task status is
 * 0. It passes a data object whose overrides return the values when the task asks for them.
 */
package com.zoho.sheet.android.reader.feature.loadsheet

import android.content.Context
import com.zoho.sheet.android.base.ZSBaseViewModel
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.reader.task.base.TaskObserver
import com.zoho.sheet.android.reader.task.docload.DeferredFetchTask
import com.zoho.sheet.android.reader.task.docload.PostDocLoadTask
import javax.inject.Inject

@ViewModelScope
open class SheetLoadViewModel @Inject constructor() : ZSBaseViewModel() {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var deferredFetchTask: DeferredFetchTask

    @Inject
    lateinit var postdocLoadTask: PostDocLoadTask

    @Inject
    lateinit var workbook: Workbook

    /**
     * Until initTaskObserver has run, reading either observer throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deferredFetchDataTaskObserver: TaskObserver<DeferredFetchTask>
    lateinit var postdocLoadObserver: TaskObserver<PostDocLoadTask>


    @Inject
    fun initTaskObserver():Unit{
        deferredFetchDataTaskObserver = TaskObserver(deferredFetchTask)
        postdocLoadObserver = TaskObserver(postdocLoadTask)
    }

    open fun performDeferredFetchData():Unit{
        // Any status other than 0 makes this call do nothing, so it does not dispatch the task
        // again.
        if ((deferredFetchDataTaskObserver.value as DeferredFetchTask).getTaskStatus() == 0) {
            (deferredFetchDataTaskObserver.value as DeferredFetchTask).prepare(object :DeferredFetchTask.DeferredFetchTaskData() {
                override fun context(): Context {
                        return context
                    }

                override fun sheetId():String {
                    // The name is read when the task calls sheetId, not when the task is prepared.
                    // The !! throws if there is no active sheet or its name is null. SheetLoadView
                    // only reaches this path after finding a non-empty name.
                    return (if(workbook.getActiveSheet()!=null){workbook.getActiveSheet()!!.getAssociatedName()}else{
                        null
                    })!!
                }

                override fun workbook():Workbook {
                    return workbook
                }

                override fun isReloadDocument():Boolean {
                    return false
                }

                override fun isSheetSwitch():Boolean {
                    return false
                }

                override fun isGetDiscussionAction():Boolean {
                    return true
                }

                override fun processOffline():Boolean {
                    // The offline state is read each time the task asks, so it reflects the
                    // workbook at that moment.
                    return workbook.isOffline()
                }

            }).dispatch()
        }
    }

    fun performPostDocLoadAction(activeSheetName:String):Unit{
        // Like the deferred fetch, this dispatches only when the status is 0. The given sheet name
        // is captured and returned unchanged by activeSheetName.
        if (postdocLoadTask.getTaskStatus() == 0) {
            (postdocLoadObserver.value as PostDocLoadTask).prepare(object : PostDocLoadTask.PostDocLoadTaskData() {
                override fun activeSheetName():String {
                    return activeSheetName
                }

                override fun workbook():Workbook {
                    return workbook
                }

                override fun processOffline():Boolean {
                    return workbook.isOffline()
                }
            }).dispatch()
        }
    }
}
