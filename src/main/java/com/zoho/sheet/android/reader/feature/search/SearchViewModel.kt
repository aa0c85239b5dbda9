/*
 * Holds the find bar's state and turns user input into work for the injected use cases and the
 * find task. findAction packs its arguments, together with live workbook data (active sheet,
 * active info map, resource id, offline flag), into a FindActionTaskData and dispatches it through
 * findTaskObserver. That makes initTaskObserver a precondition of every find. refreshFindView,
 * isEndOfSearch and the two traversal-mode methods each wrap their arguments in an anonymous input
 * object and return the use case's answer unchanged. The two visibility flags notify data binding
 * on every set, while the find text and its focus are plain fields kept here for the view to read
 * back.
 */
package com.zoho.sheet.android.reader.feature.search

import android.content.Context
import androidx.databinding.Bindable
import com.zoho.sheet.android.viewer.BR
import com.zoho.sheet.android.base.ZSBaseViewModel
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.reader.feature.search.usecase.EndOfSearchUseCase
import com.zoho.sheet.android.reader.feature.search.usecase.FindInputUseCase
import com.zoho.sheet.android.reader.feature.search.usecase.RefreshFindViewUseCase
import com.zoho.sheet.android.reader.feature.search.usecase.SelecteTraversalModeUseCase
import com.zoho.sheet.android.reader.task.base.TaskObserver
import com.zoho.sheet.android.reader.task.search.FindActionTask
import javax.inject.Inject

/**
 * State of the find bar and of its advanced options: the text being searched, match case, match
 * whole cell, and where to search (traverse mode 250 whole spreadsheet, 251 this sheet, 252 this
 * row, 253 this column). Finds go to the server through FindActionTask.
 */
@ViewModelScope
open class SearchViewModel @Inject constructor() : ZSBaseViewModel() {

    @Inject
    lateinit var workbook: Workbook

    @Inject
    lateinit var applicationContext: Context

    @Inject
    lateinit var findActionTask: FindActionTask

    @Inject
    lateinit var findInputUseCase: FindInputUseCase

    @Inject
    lateinit var endOfSearchUseCase: EndOfSearchUseCase

    @Inject
    lateinit var refreshFindViewUseCase: RefreshFindViewUseCase

    @Inject
    lateinit var selecteTraversalModeUseCase: SelecteTraversalModeUseCase

    /**
     * Assigned only in initTaskObserver; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var findTaskObserver: TaskObserver<FindActionTask>

    var matchCase: Boolean = false

    var matchCell: Boolean = false

    /**
     * Starts as whole-spreadsheet search (250); findAction does not read this field but takes its
     * mode as an argument.
     */
    var selectedTraverseMode: Int = TRAVERSE_SPREADSHEET

    private var findEditTextStr: String = ""

    private var findEditTextFocused: Boolean = false

    var showSearchView: Boolean = false
        @Bindable get
        set(value) {
            field = value
            // The value is stored before notifying, so a bound view that reads showSearchView in
            // its change callback sees the new value.
            notifyPropertyChanged(BR.showSearchView)
        }

    var showAdvancedSearchView: Boolean = false
        @Bindable get
        set(value) {
            field = value
            notifyPropertyChanged(BR.showAdvancedSearchView)
        }

    /**
     * Computed on every read, so it follows sheet switches; it is null while the workbook has no
     * active sheet.
     */
    val activeSheet: Sheet?
        get() = workbook.getActiveSheet()

    val activeRange: Range<*>?
        get() = workbook.getActiveSheet()?.getActiveInfo()?.getActiveRange()

    @Inject
    open fun initTaskObserver() {
        findTaskObserver = TaskObserver(findActionTask)
    }

    /**
     * Finds the next (or previous) cell holding textToFind, starting after startRow, startCol of
     * the active sheet.
     */
    open fun findAction(textToFind: String, isNext: Boolean, caseSensitive: Boolean, exactMatch: Boolean, traverseMode: Int, startRow: Int, startCol: Int) {
        // When the observer holds no task, the safe call skips both prepare and dispatch, and no
        // search is made.
        findTaskObserver.value?.prepare(object : FindActionTask.FindActionTaskData() {
            override val startRow: Int = startRow
            override val startCol: Int = startCol
            // These are getters rather than stored values, so the task sees the workbook as it is
            // when it reads them; activeInfo throws if no sheet is active at that moment.
            override val activeInfo: ActiveInfo
                get() = workbook.getActiveSheet()!!.getActiveInfo()
            override val activeInfoMap: Map<String, ActiveInfo>
                get() = workbook.getActiveInfoMap()
            override val activeSheetId: String?
                get() = workbook.getActiveSheet()?.getAssociatedName()
            override val resourceId: String
                get() = workbook.getResourceId()
            // Plain stored values capture the arguments at the time of the call, unlike the
            // workbook-backed getters above.
            override val textToFind: String = textToFind
            override val isNext: Boolean = isNext
            override val isCaseSensitive: Boolean = caseSensitive
            override val isExactMatch: Boolean = exactMatch
            override val traverseMode: Int = traverseMode
            override val context: Context
                get() = applicationContext

            // Read when the task asks, so going offline after prepare still counts.
            override fun supportOffline(): Boolean {
                return workbook.isOffline()
            }
        })?.dispatch()
    }

    /**
     * Which find buttons to enable (view id to enabled) for the text typed so far.
     */
    fun refreshFindView(isInit: Boolean, textChanged: String): HashMap<Int, Boolean> {
        // The returned map comes straight from the use case.
        return refreshFindViewUseCase.refreshFindViews(object : RefreshFindViewUseCase.RefreshFindViewUseCaseInput() {
            override var textChanged: String = textChanged
            override var initState: Boolean = isInit
        })
    }

    /**
     * Whether the match at row, col of sheetId lies behind the active cell (actRow, actCol) in the
     * search direction, i.e. the search went round the sheet.
     */
    fun isEndOfSearch(isNext: Boolean, actRow: Int, actCol: Int, row: Int, col: Int, sheetId: String?): Boolean {
        // Taken once here, so the use case compares against the sheet that is active at this call,
        // not when it runs.
        val activeId = workbook.getActiveSheet()?.getAssociatedName()
        return endOfSearchUseCase.isEndOfSearch(object : EndOfSearchUseCase.EndOfSearchUseCaseInput() {
            override var activeSheetId: String? = activeId
            override var sheetId: String? = sheetId
            override var row: Int = row
            override var col: Int = col
            override var actRow: Int = actRow
            override var actCol: Int = actCol
            override var isNext: Boolean = isNext
        })
    }

    /**
     * The traverse mode of the option view id.
     */
    fun getSelectedTraversalMode(viewId: Int): Int {
        return selecteTraversalModeUseCase.getSelectedTraversalMode(object : SelecteTraversalModeUseCase.SelectedTraversalModeUseCaseInput() {
            override var id: Int = viewId
        })
    }

    /**
     * The option view id of the traverse mode.
     */
    fun setSelectedTraversalMode(traverseMode: Int): Int {
        // The same input type carries the traverse mode in its id field, so passing 250 asks for
        // the option view id of whole-spreadsheet search.
        return selecteTraversalModeUseCase.setSelectedTraversalMode(object : SelecteTraversalModeUseCase.SelectedTraversalModeUseCaseInput() {
            override var id: Int = traverseMode
        })
    }

    fun getFindEditTextStr(): String {
        return findEditTextStr
    }

    fun setFindEditTextStr(text: String) {
        findEditTextStr = text
    }

    fun isFindEditTextFocused(): Boolean {
        return findEditTextFocused
    }

    fun setFindEditTextFocus(focused: Boolean) {
        findEditTextFocused = focused
    }

    companion object {
        const val TRAVERSE_SPREADSHEET = 250
    }
}
