/*
 * Requests cell data for a grid viewport through an injected fetch task. The injector calls
 * initObserver after filling the fields, which wraps each task in a TaskObserver. fetchDataAction
 * then takes the fetch observer's current task, prepares it with request data read from the
 * workbook, and dispatches it.
 */
package com.zoho.sheet.android.reader.feature.grid

import android.content.Context
import com.zoho.sheet.android.base.ZSBaseViewModel
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.data.workbook.sheet.data.ViewportBoundaries
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.reader.task.base.TaskObserver
import com.zoho.sheet.android.reader.task.docload.ReloadWorkbookTask
import com.zoho.sheet.android.reader.task.fetchdata.FetchDataTask
import javax.inject.Inject

@ViewModelScope
class GridViewViewModel @Inject constructor() : ZSBaseViewModel() {

    @Inject
    lateinit var fetchDataTask: FetchDataTask

    @Inject
    lateinit var reloadWorkbookTask: ReloadWorkbookTask

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var workbook: Workbook

    lateinit var fetchDataObserver: TaskObserver<FetchDataTask>

    lateinit var reloadObserver: TaskObserver<ReloadWorkbookTask>
    var isOrientationChange = false


    /**
     * Needs initObserver to have run, or reading the lateinit observer throws; if the observer
     * holds no task, the ?. chain skips both prepare and dispatch.
     */
    fun fetchDataAction(
        isPersist: String,
        fetchDataCounter: Int,
        viewportBoundaries: ViewportBoundaries
    ) {
        fetchDataObserver.value?.prepare(object : FetchDataTask.FetchDataTaskData() {
            override fun ispersist(): String = isPersist
            override fun isTruncateViewPort(): String = "null"
            override fun getWorkbook(): Workbook = this@GridViewViewModel.workbook
            // Sheet may be null when the workbook has no active sheet.
            override fun getSheet(): Sheet? = this@GridViewViewModel.workbook.activeSheet
            override fun sparklineFetch(): Boolean = false
            override fun supportOffline(): Boolean = this@GridViewViewModel.workbook.isOffline
            override fun fetchDataCounter(): Int = fetchDataCounter
            override fun getViewportBoundaries(): ViewportBoundaries = viewportBoundaries
            override fun getResourceId(): String = this@GridViewViewModel.workbook.resourceId
            override fun getContext(): Context = this@GridViewViewModel.context
            override fun isFetchData(): Boolean = true

        })?.dispatch()
    }

    /**
     * Method injection runs after field injection, so both tasks are set by the time the observers
     * wrap them.
     */
    @Inject
    fun initObserver() {
        fetchDataObserver = TaskObserver(fetchDataTask)
        reloadObserver = TaskObserver(reloadWorkbookTask)
    }

}
