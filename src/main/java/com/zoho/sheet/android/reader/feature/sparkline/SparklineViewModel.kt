/*
 * Lets a sparkline screen request sparkline data for the active sheet through an injected
 * FetchDataTask. initObserver wraps the task in a TaskObserver once injection is done.
 * fetchDataAction then builds an anonymous FetchDataTaskData that answers from the workbook, the
 * active sheet and the caller's arguments, and dispatches the prepared task. Calling
 * fetchDataAction before initObserver throws, because fetchDataObserver is lateinit.
 */
package com.zoho.sheet.android.reader.feature.sparkline

import android.content.Context
import com.zoho.sheet.android.base.ZSBaseViewModel
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.type.SparklineData
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.data.workbook.sheet.data.ViewportBoundaries
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.reader.task.base.TaskObserver
import com.zoho.sheet.android.reader.task.fetchdata.FetchDataTask
import javax.inject.Inject

@ViewModelScope
class SparklineViewModel @Inject constructor() : ZSBaseViewModel() {
    @Inject
    lateinit var context: Context

    @Inject
    lateinit var workbook: Workbook

    @Inject
    lateinit var fetchDataTask: FetchDataTask

    lateinit var fetchDataObserver : TaskObserver<FetchDataTask>

    /**
     * Read from the workbook on every access, so it follows sheet switches.
     */
    val sheet: Sheet?
        get() = workbook.getActiveSheet()

    /**
     * Throws NullPointerException when there is no active sheet or it has no sparkline destination
     * ranges, so this getter never actually returns null.
     */
    val sparklineRanges: List<Range<SparklineData>>?
        get() = (workbook.getActiveSheet()?.getSparklineDestiRange() ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.List<com.zoho.sheet.android.data.workbook.range.Range<com.zoho.sheet.android.data.workbook.range.type.SparklineData>>")) as List<Range<SparklineData>>;

    fun fetchDataAction(isPersist: String, fetchDataCounter: Int, viewportBoundaries: ViewportBoundaries) {
        // When the observer holds no task, prepare is skipped and nothing is dispatched.
        val fetchData = fetchDataObserver.value?.prepare(object : FetchDataTask.FetchDataTaskData() {
            override fun isFetchData(): Boolean {
                return false
            }

            override fun getWorkbook(): Workbook {
                return this@SparklineViewModel.workbook
            }

            override fun getSheet(): Sheet? {
                // Resolved when the task calls it, so the sheet is the one active at that moment,
                // not when fetchDataAction ran.
                return this@SparklineViewModel.sheet
            }

            override fun isTruncateViewPort(): String {
                // Returns the four-character string, not a Kotlin null.
                return "null"
            }

            override fun ispersist(): String {
                return isPersist
            }

            override fun sparklineFetch(): Boolean {
                return true
            }

            override fun getContext(): Context {
                return this@SparklineViewModel.context
            }

            override fun getResourceId(): String {
                return this@SparklineViewModel.workbook.getResourceId()
            }

            override fun supportOffline(): Boolean {
                return this@SparklineViewModel.workbook.isOffline()
            }

            override fun fetchDataCounter(): Int {
                return fetchDataCounter
            }

            override fun getViewportBoundaries(): ViewportBoundaries {
                return viewportBoundaries
            }

        })
        fetchData?.dispatch()
    }

    /**
     * Dagger calls this after field injection, so fetchDataTask is already set when the observer
     * wraps it.
     */
    @Inject
    fun initObserver() {
        fetchDataObserver = TaskObserver<FetchDataTask>(fetchDataTask)
    }
}
