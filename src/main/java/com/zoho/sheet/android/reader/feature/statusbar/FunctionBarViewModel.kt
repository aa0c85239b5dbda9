/*
 * Backs the sheet viewer's function and status bar. It decides whether the bar and a
 * quick-function result should be shown, builds ComputeSum action objects for a range, and starts
 * the quick-function computation task. Every check reads the injected workbook's active sheet and
 * active range at the moment it runs, so nothing about the selection is cached here. Two reusable
 * input objects adapt the workbook to the use cases: the status-bar input keeps the last find and
 * multi-selection flags, and the data-availability input keeps the stop flag. The task observer is
 * built by an injected method, so getQuickFunctionResult needs injection to have finished first.
 */
package com.zoho.sheet.android.reader.feature.statusbar

import android.content.Context

import androidx.databinding.Bindable
import com.zoho.sheet.android.viewer.BR

import com.zoho.sheet.android.base.ZSBaseViewModel
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.feature.statusbar.usecase.DataAvailabilityCheckUseCase
import com.zoho.sheet.android.reader.feature.statusbar.usecase.FunctionBarActionStringUseCase
import com.zoho.sheet.android.reader.feature.statusbar.usecase.ShowFunctionBarResultUseCase
import com.zoho.sheet.android.reader.feature.statusbar.usecase.ShowStatusBarUseCase
import com.zoho.sheet.android.reader.network.useraction.actionObject.ActionObject
import com.zoho.sheet.android.reader.network.useraction.actionObject.ComputeSum
import com.zoho.sheet.android.reader.task.base.TaskObserver
import com.zoho.sheet.android.reader.task.statusbar.QuickFunctionComputationTask

import javax.inject.Inject

@ViewModelScope
class FunctionBarViewModel @Inject constructor() : ZSBaseViewModel() {
    @Inject
    lateinit var showResultUseCase: ShowFunctionBarResultUseCase

    @Inject
    lateinit var showStatusBarUseCase: ShowStatusBarUseCase

    @Inject
    lateinit var actionStringUseCase: FunctionBarActionStringUseCase

    @Inject
    lateinit var dateAvailabilityCheckUseCase: DataAvailabilityCheckUseCase

    @Inject
    lateinit var workbook: Workbook

    @Inject
    lateinit var context: Context
    @Inject
    lateinit var quickFunctionComputationTask: QuickFunctionComputationTask
    /**
     * Not injected. It is assigned by initializeTaskObserver, and reading it before that call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var quickFunctionComputationTaskObserver : TaskObserver<QuickFunctionComputationTask>

    @Inject
    fun initializeTaskObserver(){
        quickFunctionComputationTaskObserver = TaskObserver(quickFunctionComputationTask)
    }

    /**
     * The setter notifies data binding through the generated BR id, so bound views refresh on
     * every assignment, including null.
     */
    @Bindable
    var functionResult: Function? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.functionResult)
        }

    /**
     * The active range passed in is null when there is no active sheet or active info, and the use
     * case receives it as is.
     */
    fun determineFunctionResultStatus(): Boolean {
        return showResultUseCase.validateToShowResult(
            functionResult,
            workbook.activeSheet?.activeInfo?.getActiveRange()
        )
    }

    /**
     * The flags are written into the shared input object before the query. Its other members read
     * the workbook live, so only these two values carry over between calls.
     */
    fun determineStatusBarVisibility(isFindMode: Boolean, isMultiSelectionMode: Boolean): Boolean {
        showStatusBarUseCaseInput.isFindMode = isFindMode
        showStatusBarUseCaseInput.isMultiSelectionMode = isMultiSelectionMode
        return showStatusBarUseCase.shouldShowStatusBar(showStatusBarUseCaseInput)
    }

    /**
     * Coordinates come from the range argument, not the active range. The sheet name and resource
     * id come from the workbook, and the sheet name is null when no sheet is active.
     */
    fun getComputeSumActionData(type: Int, activeRange: Range<*>): ActionObject? {
        val action = actionStringUseCase.getActionStringForFunctionType(type)
        return ComputeSum(
            workbook.activeSheet?.associatedName,
            activeRange.startRow,
            activeRange.startCol,
            activeRange.endRow,
            activeRange.endCol,
            action,
            workbook.resourceId,
            workbook.activeInfoMap as MutableMap<String, ActiveInfo>
        )
    }

    /**
     * Each getter recomputes from the current active range and the workbook's row and column
     * limits. Its answers therefore follow selection changes without any reset.
     */
    private val dateAvailabilityUseCaseInput = object : DataAvailabilityCheckUseCase.DataAvailabilityUseCaseInput() {
        // Set by getQuickFunctionResult just before each availability check, so the check sees the
        // flag from the latest call.
        private var stopped = false
        override val isRow: Boolean
            get() {
            return GridUtils.isRow(
                workbook.activeSheet,
                workbook.activeSheet?.activeInfo?.getActiveRange(),
                workbook.maxPermittedCols
            )
        }

        override val isSheet: Boolean
            get() {
            return GridUtils.isSheet(
                workbook.activeSheet,
                workbook.activeSheet?.activeInfo?.getActiveRange(),
                workbook.maxPermittedRows,
                workbook.maxPermittedCols
            )
        }

        override val isCol: Boolean
            get() {
            return GridUtils.isCol(
                workbook.activeSheet,
                workbook.activeSheet?.activeInfo?.getActiveRange(),
                workbook.maxPermittedRows
            )
        }

        override var isOnStop: Boolean
            get() {
            return stopped
        }
            set(isOnStop) {
            stopped = isOnStop
        }

        

        override fun isDataPresent(startRow: Int, startCol: Int, endRow: Int, endCol: Int): Boolean {
            // Comparing with true turns a null result, meaning no active sheet, into false.
            return workbook.activeSheet?.isDataAvailable(startRow, startCol, endRow, endCol) == true
        }

        override fun getMergeRange(row: Int, column: Int): Range<Any>? {
            return workbook.activeSheet?.getMergeCell(row,column)
        }

        override fun activeRange(): Range<*>? {
            return workbook.activeSheet?.activeInfo?.getActiveRange()
        }
    }

    /**
     * When the observer holds no task, the ?. chain skips both prepare and dispatch. Otherwise the
     * task gets callbacks that read workbook state only when it calls them, not when they are
     * created.
     */
    fun getQuickFunctionResult(isOnStop: Boolean){
        quickFunctionComputationTaskObserver.value?.prepare(object : QuickFunctionComputationTask.QuickFunctionComputationTaskData(){
            override fun range(): Range<Any>? {
                return workbook.activeSheet?.activeInfo?.getActiveRange() as Range<Any>?
            }

            override fun activeInfoMap(): MutableMap<String, ActiveInfo> {
                return workbook.activeInfoMap as MutableMap<String, ActiveInfo>
            }

            override fun sheetId(): String?{
                return workbook.activeSheet?.associatedName
            }

            override fun rid(): String {
                return workbook.resourceId
            }

            override fun isDataAvailable(): Boolean {
                // Because the input object is shared, this assignment overwrites the flag left by
                // any earlier call.
                dateAvailabilityUseCaseInput.isOnStop = isOnStop
                return dateAvailabilityCheckUseCase.checkDataPresence(dateAvailabilityUseCaseInput)
            }

            override fun isOffline(): Boolean {
                return workbook.isOffline
            }

            override fun context(): Context? {
                return context
            }
        })?.dispatch()
    }


    /**
     * Initialized during construction like the other property initializers, before any public
     * method can use it.
     */
    private val showStatusBarUseCaseInput = object : ShowStatusBarUseCase.ShowStatusBarUseCaseInput() {
        private var findMode: Boolean = false
        private var multiSelectionMode: Boolean = false
        override var isFindMode: Boolean
            get() {
            return findMode
        }
            set(isFindMode) {
            findMode = isFindMode
        }

        

        override var isMultiSelectionMode: Boolean
            get() {
            return multiSelectionMode
        }
            set(isMultiSelectionMode) {
            multiSelectionMode = isMultiSelectionMode
        }

        

        override fun activeRange(): Range<SelectionProps>? {
            return workbook.activeSheet?.activeInfo?.getActiveRange()
        }

        // Read on each access, so a change to the workbook's edit permission shows up on the next
        // visibility check.
        override val isEditable: Boolean
            get() {
            return workbook.isEditEnabled
        }
    }
}
