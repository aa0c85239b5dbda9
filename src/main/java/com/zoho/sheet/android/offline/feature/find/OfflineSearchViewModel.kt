/*
 * Sends find requests to the offline engine. findAction packs the search text, options, start cell
 * and current workbook state into a FindActionTaskData and dispatches it on the injected
 * FindOfflineTask. That task is wrapped in a TaskObserver built by inject(), which the view
 * observes for the result.
 */
package com.zoho.sheet.android.offline.feature.find

import android.content.Context

import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.offline.task.FindOfflineTask
import com.zoho.sheet.android.reader.feature.search.SearchViewModel
import com.zoho.sheet.android.reader.task.base.TaskObserver
import com.zoho.sheet.android.reader.task.search.FindActionTask

import javax.inject.Inject

@ViewModelScope
open class OfflineSearchViewModel @Inject constructor()  : SearchViewModel() {

    @Inject
    lateinit var findOfflineTask: FindOfflineTask

    /**
     * Set only in inject(); because the property is lateinit, calling findAction before inject()
     * throws.
     */
    lateinit var findOfflineTaskObserver: TaskObserver<FindOfflineTask>

    override fun findAction(textToFind: String, isNext: Boolean, caseSensitive: Boolean, exactMatch: Boolean, traverseMode: Int,startRow:Int,startCol:Int) {
        // If the observer holds no task, the safe calls skip both prepare and dispatch.
        findOfflineTaskObserver.value?.prepare(object : FindActionTask.FindActionTaskData() {
            override val activeInfo: ActiveInfo
                get() {
                // Throws when there is no active sheet, whereas activeSheetId below yields null in
                // that case.
                return workbook.activeSheet!!.activeInfo
            }

            override val activeInfoMap: MutableMap<String, ActiveInfo>
                get() {
                return workbook.activeInfoMap as MutableMap<String, ActiveInfo>
            }

            override val activeSheetId: String?
                get() {
                return workbook.activeSheet?.associatedName
            }

            override val context: Context
                get() {
                return applicationContext
            }

            override val resourceId: String
                get() {
                return workbook.resourceId
            }

            // These getters return the findAction parameters captured by the anonymous object,
            // because local names take priority over the object's own members.
            override val startRow: Int
                get() {
                return startRow
            }

            override val startCol: Int
                get() {
                return startCol
            }

            override val textToFind: String
                get() {
                return textToFind
            }

            override val isNext: Boolean
                get() {
                return isNext
            }

            override val isCaseSensitive: Boolean
                get() {
                return caseSensitive
            }

            override val isExactMatch: Boolean
                get() {
                return exactMatch
            }

            override val traverseMode: Int
                get() {
                return traverseMode
            }

            override fun supportOffline(): Boolean {
                return workbook.isOffline
            }
        })?.dispatch()
    }

    /**
     * Runs after field injection, so findOfflineTask is available when the observer is created.
     */
    @Inject
    fun inject(){
        findOfflineTaskObserver = TaskObserver(findOfflineTask)
    }
}
