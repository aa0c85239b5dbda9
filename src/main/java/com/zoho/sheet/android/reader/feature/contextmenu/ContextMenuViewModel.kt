/*
 * Drives a spreadsheet reader's cell context menu. It decides which menu options show for the
 * active selection, copies that selection through a copy task or as tab-separated text, and passes
 * a copy result back to the sheet message parser. The useCaseInput object reads the live workbook
 * and active sheet each time it is accessed. determineVisibleOptions fills in its mutable fields
 * before handing it to the use case. copy relies on initObservers having run, because it reads
 * copyTaskObserver.
 */
package com.zoho.sheet.android.reader.feature.contextmenu

import com.zoho.sheet.android.base.ZSBaseViewModel
import com.zoho.sheet.android.data.parser.SheetMessageParser
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo
import com.zoho.sheet.android.data.workbook.range.type.serverclip.RangeServerClip
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.data.workbook.sheet.data.CellContent
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.integration.SheetReaderMenu
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.feature.contextmenu.usecase.ContextMenuUseCase
import com.zoho.sheet.android.reader.task.base.TaskObserver
import com.zoho.sheet.android.reader.task.contextmenu.CopyTask
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

@ViewModelScope
class ContextMenuViewModel @Inject constructor() : ZSBaseViewModel() {

    @Inject
    lateinit var useCase: ContextMenuUseCase

    @Inject
    lateinit var workbook: Workbook

    @Inject
    lateinit var sheetMessageParserListener: SheetMessageParser.SheetMessageParserListener

    @Inject
    lateinit var copyTask: CopyTask


    var visibility = false
    var activeId: Int? = null

    var count = 0

    /**
     * Starts at -1 and is copied into useCaseInput.lastClickedMenuItem on every
     * determineVisibleOptions call.
     */
    var lastActionPerformed = -1

    /**
     * While this is null, showShareMenu and showCopyMenu both return false.
     */
    var supportedMenus : MutableList<SheetReaderMenu>? = null

    lateinit var activeCell: Range<Any>
    /**
     * Used by copy only when the active sheet has no active range; reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var activeRange:Range<Any>

     /**
      * The var fields are filled in by determineVisibleOptions just before each use. The getters
      * and functions query the workbook on every call, so they follow whichever sheet is active at
      * that moment.
      */
     val useCaseInput = object : ContextMenuUseCase.ContextMenuUseCaseInput() {
        override var documentState: Int = 0
        override var lastClickedMenuItem: Int = 0
        override var isInMultiSelectionMode: Boolean = false
        override var hasPrimaryClip: Boolean = false
        override var hasRangeServerClip: Boolean = false
        override var maxRows: Int = 0
        override var maxCols: Int = 0

        override val isCommentable: Boolean
            get() {
            // The workbook reports this as an Int, and only the exact value 1 counts as
            // commentable.
            return workbook.isCommentable() == 1
        }

        override val isEditEnabled: Boolean
            get() {
            return workbook.isEditEnabled()
        }

        override val isRemote: Boolean
            get() {
            return workbook.isRemote()
        }


        override val isEditable: Boolean
            get() {
            return workbook.isEditable() == 1
        }

        override val isOffline: Boolean
            get() {
            return workbook.isOffline()
        }

        override val activeCell: Range<*>?
            get() = workbook.getActiveSheet()?.getActiveInfo()?.getActiveCellRange()

        override val activeRange: Range<*>
            get() {
                return workbook.getActiveSheet()?.getActiveInfo()?.getActiveRange()!!
            }

        // With no active sheet this returns false rather than failing.
        override fun isMergeCell(column: Int, row: Int): Boolean {
            return workbook.getActiveSheet()?.isMergeCell(column, row) ?: false
        }

        override fun isRowHidden(range: Range<*>): Boolean {
            return workbook.getActiveSheet()?.isRowHidden(range as Range<Any>) ?: false
        }

        override fun getCellContent(row: Int, column: Int): CellContent? {
            return workbook.getActiveSheet()?.getCellContent(row, column)
        }

        override fun isColHidden(range: Range<*>): Boolean {
            return workbook.getActiveSheet()?.isColumnHidden(range as Range<Any>) ?: false
        }


        // Returns true only when the active sheet's pivot ranges intersect the given range. A
        // missing sheet or null pivotRanges gives false.
        override fun isPivotRange(range: Range<*>): Boolean {
            return workbook.getActiveSheet()?.let {
                if (it.pivotRanges?.isIntersects(range) == true)
                    true
                else
                    false
            } ?: false
        }

        override val isSheet: Boolean
            get() {
            return GridUtils.isSheet(
                workbook.getActiveSheet(),
                workbook.getActiveSheet()?.getActiveInfo()?.getActiveRange(),
                workbook.getMaxPermittedRows(),
                workbook.getMaxPermittedCols()
            )
        }

        override val isCol: Boolean
            get() {
            // Logs the active range and row limit every time the property is read.
            ZSLogger.LOGD("ContextMenuViewModel << ", "Range ${workbook.getActiveSheet()?.getActiveInfo()?.getActiveRange()} ${workbook.getMaxPermittedRows()}")
            return GridUtils.isCol(workbook.getActiveSheet(), workbook.getActiveSheet()?.getActiveInfo()?.getActiveRange(), workbook.getMaxPermittedRows())
        }

        override val isRow: Boolean
            get() {
            return GridUtils.isRow(workbook.getActiveSheet(), workbook.getActiveSheet()?.getActiveInfo()?.getActiveRange(),
                workbook.getMaxPermittedCols())
        }

        override fun isProtected(range: Range<*>): Boolean {
            return workbook.getActiveSheet()?.protectedRanges?.isIntersects(range)?:false
        }

        override val isSheetLocked: Boolean
            get() {
            // The lock is looked up by the sheet's associated name. A missing sheet or missing
            // name reads as unlocked.
            return workbook.getActiveSheet()?.getAssociatedName()?.run{ workbook.isLocked(this) }?:false
        }

        override fun showShareMenu(): Boolean {
            return supportedMenus?.run{contains(SheetReaderMenu.SHARE)}?:false
        }

        override fun showCopyMenu(): Boolean {
            return supportedMenus?.run{contains(SheetReaderMenu.COPY)}?:false
        }

        // With no active sheet, this and the three functions below return the start index
        // unchanged.
        override fun getNextVisibleColumn(startColumn: Int): Int {
            return workbook.getActiveSheet()?.getNextVisibleColumn(startColumn)?:startColumn
        }

        override fun getNextVisibleRow(startRow: Int): Int {
            return workbook.getActiveSheet()?.getNextVisibleRow(startRow)?:startRow

        }

        override fun getPrevVisibleCol(startColumn: Int): Int {
            return workbook.getActiveSheet()?.getPrevVisibleColumn(startColumn)?:startColumn
        }

        override fun getPrevVisibleRow(startRow: Int): Int {
            return workbook.getActiveSheet()?.getPrevVisibleRow(startRow)?:startRow
        }


    }

    /**
     * As a JSR-330 injected method, this runs after field injection, so copyTask is already set
     * when the observer wraps it.
     */
    @Inject
    fun initObservers() {
        copyTaskObserver = TaskObserver(copyTask)
    }
    lateinit var copyTaskObserver : TaskObserver<CopyTask>


    /**
     * Estimates how many cells a copy would send to the server clip and allows it up to 65536
     * inclusive. A selection spanning every permitted row counts only the used rows per column.
     * For example, 3 full columns with maxUsedRow 100 gives 300. The full-row check runs first, so
     * a whole-sheet selection is counted by used rows.
     */
    fun allowCopy(range: Range<*>, sheet: Sheet): Boolean {
        val maxUsedRow = sheet.getMaxUsedRow()
        val maxUsedCol = sheet.getMaxUsedCol()
        var totalCopiesToServerClip = -1

        val noOfRows = (range.endRow - range.startRow) + 1
        val noOfCols = (range.endCol - range.startCol) + 1

        //isAll Row
        if (noOfRows == workbook.getMaxPermittedRows()) {
            totalCopiesToServerClip = maxUsedRow * noOfCols
        } //isAll column
        else if (noOfCols == workbook.getMaxPermittedCols()) {
            totalCopiesToServerClip = maxUsedCol * noOfRows
        } else {
            totalCopiesToServerClip = noOfRows * noOfCols
        }
        // Equal to 65536 still passes, for example 256 rows by 256 columns.
        return totalCopiesToServerClip <= 65536
    }

    fun copy(actionId: Int) {
        val sheet = workbook.getActiveSheet()
        val activeInfo = sheet?.getActiveInfo()
        // The sheet's current active range takes priority over the stored activeRange field.
        val rng: Range<*> = activeInfo?.getActiveRange() ?: activeRange
        // If the observer holds no task, or prepare returns null, nothing is dispatched.
        copyTaskObserver.getValue()?.let {
            // The range bounds come from rng as captured when copy was called. Sheet name, id and
            // active info are re-read from the workbook when the task asks for them.
            it.prepare(object : CopyTask.CopyTaskData(){
                override fun endCol(): Int {
                    return rng.endCol
                }

                override fun endRow(): Int {
                    return rng.endRow
                }

                override fun startCol(): Int {
                    return rng.startCol
                }

                override fun startRow(): Int {
                    return rng.startRow
                }

                override fun currentSheetName(): String {
                    return workbook.getActiveSheet()!!.getName()!!
                }

                override fun sheetId(): String {
                    return workbook.getActiveSheet()!!.getAssociatedName()!!
                }

                override fun resourceId(): String {
                    return workbook.getResourceId()
                }

                override fun activeSheetInfo(): ActiveInfo {
                    return workbook.getActiveSheet()!!.getActiveInfo()
                }

                override fun processOffline(): Boolean {
                    return workbook.isOffline()
                }

                override fun actionId(): Int {
                    return actionId
                }

            })?.dispatch()
        }
    }

    /**
     * All input fields must be assigned before the use case runs, because it reads them from the
     * shared useCaseInput object.
     */
    fun determineVisibleOptions(documentState: Int, isInMultiSelectionMode: Boolean, hasPrimaryClip: Boolean): ArrayList<Int> {
        useCaseInput.lastClickedMenuItem = lastActionPerformed
        useCaseInput.documentState = documentState
        useCaseInput.isInMultiSelectionMode = isInMultiSelectionMode
        useCaseInput.hasPrimaryClip = hasPrimaryClip
        // True only when the clip stored for the remote zuid is a RangeServerClip and server-clip
        // copying is flagged.
        useCaseInput.hasRangeServerClip = UserDataContainer.getClipObject(workbook.getRemoteZuid()) != null && UserDataContainer.getClipObject(workbook.getRemoteZuid()) is RangeServerClip && UserDataContainer.isServerClipCopy()
        useCaseInput.maxRows = workbook.getMaxPermittedRows()
        useCaseInput.maxCols = workbook.getMaxPermittedCols()
        return useCase.determineVisibleOptionsForRange(useCaseInput)
    }

    /**
     * Builds tab-separated text for the active range: tabs between columns, newlines between rows.
     * For example, A1:C2 holding a,b,c and d,(empty),f gives "a\tb\tc\nd\t\tf". Without a sheet,
     * every bound falls back to 0.
     */
    fun getPlainText(): String {
        val stringBuilder: StringBuilder = StringBuilder()
        val sheet = workbook.getActiveSheet()
        val rng = sheet?.getActiveInfo()?.getActiveRange()
        var rngEndRow = rng?.endRow ?: 0
        var rngEndCol = rng?.endCol ?: 0
        var startRow = rng?.startRow ?: 0
        var startCol = rng?.startCol ?: 0

        //if reference range is bigger than actual range
        rngEndRow = if (rngEndRow > sheet?.maxUsedRow ?: 0) sheet?.maxUsedRow
            ?: 0 else rngEndRow
        rngEndCol = if (rngEndCol > sheet?.maxUsedCol ?: 0) sheet?.maxUsedCol
            ?: 0 else rngEndCol
        for (i in startRow..rngEndRow) {
            for (j in startCol..rngEndCol) {
                val content = sheet?.getCellContent(i, j)
                // Only cells with a display value add text; every cell but a row's last adds a tab,
                // so later values keep their columns. The newline between rows is added regardless.
                if (content?.getDisplayValue() != null) {
                    stringBuilder.append(content.getDisplayValue())
                }
                if (j != rngEndCol) {
                    stringBuilder.append("\t")
                }
            }
            if (i != rngEndRow) {
                stringBuilder.append("\n")
            }
        }
        return stringBuilder.toString()
    }

    fun saveClip(resultObj: JSONObject) {
        try {
            // The result's entry under key "292" is itself a JSON string, so it is parsed a second
            // time.
            val resultObject = JSONObject(resultObj.getString(Integer.toString(292)))
            val parser = SheetMessageParser()
            parser.listener = sheetMessageParserListener
            // When the workbook has no remote zuid, the signed-in user's zuid is passed instead.
            parser.parseMessage(resultObject.toString(),false, workbook.getRemoteZuid()?:UserDataContainer.getInstance().userZuid)
        } catch (e: JSONException) {
            ZSLogger.LOGD("messagehandler", "Exception while Parsing  " +  R.string.msg);
        }

    }
}
