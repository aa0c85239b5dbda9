/*
 * Declares the callbacks and read-only state that a parsing consumer must supply: UI refresh
 * hooks, per-sheet change notifications, and the chart, image, button and sheet-change
 * collections. Being abstract over SheetMessageParser.SheetMessageParserListener, a concrete
 * subclass must implement those inherited members as well as every member here.
 * ParsingCompleteListener is the type that Container.parseWorkbookData takes in and returns.
 */
package com.zoho.sheet.android.data.parser

import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.type.comments.DiscussionDetails
import com.zoho.sheet.android.data.workbook.range.type.ole.Button
import com.zoho.sheet.android.data.workbook.range.type.ole.ChartData
import com.zoho.sheet.android.data.workbook.range.type.ole.Image
import com.zoho.sheet.android.data.workbook.range.type.serverclip.ServerClip

abstract class ParsingCompleteListener : SheetMessageParser.SheetMessageParserListener{
    /**
     * Most sheet-level callbacks take a non-null sheetId. The chart callbacks (modifyChart,
     * editChart, resizeChart, insertChart, deleteChart, moveChart) take a nullable one, so
     * implementations must handle a missing id.
     */
    abstract fun updateSheetView(sheetId: String)
    abstract fun updateBoundaries()
    abstract fun updateGrid()
    abstract fun updateFormulaBarContent(sheetId: String)
    abstract fun refreshSelectionBox(sheetId: String)
    abstract fun updateEditingStatus()
    /**
     * The range list is nullable, so an implementation must handle null as well as an empty list.
     */
    abstract fun updateFaultyRange(range: List<Range<Any>>?)
    abstract fun refreshQuickFunctions()
    abstract fun onSheetSwitch(sheetId: String)
    abstract fun isThemeModified(themeModified : Boolean)
    abstract fun updateFreezePanes(sheetId: String)
    abstract fun updateProtectedRange(modify: Boolean)
    abstract fun isVersionReverted(isVersionReverted : Boolean)
    abstract fun setChangeDirection(changeDirection : Boolean)
    abstract fun refreshVisibilityChange()
    abstract fun onSheetInserted()
    abstract fun protectedSheetsRefresh()
    abstract fun modifyChart(sheetId: String?)
    abstract fun setRemoteZuid(zuid : String)
    abstract fun onNameRangeUpdated()
    abstract fun onNameRangeDeleted(expName: String)
    abstract fun refreshContextMenu()
    abstract fun refreshSparkLine()
    abstract fun setSkipUIUpdate(skipUIUpdate : Boolean)
    abstract fun setRecalculateGrid(recalculateGrid : Boolean)
    abstract fun isContainsOleObj(isContainsOleObj : Boolean)
    abstract fun onSheetMoved()
    abstract fun onPickListUpdated()
    abstract fun updateLoggerBanner(xaid: String)
    abstract fun onMergeCellsUpdated(sheetId: String, isRemove: Boolean)
    abstract fun onFilterUpdated(isFilterApplied: Boolean)
    /**
     * The deleted ids may be null, so implementations must check before iterating.
     */
    abstract fun onImageDeleted(sheetId: String, ids : IntArray?)
    abstract fun updateCustomFunctions(string: String)
    abstract fun initChartData()
    abstract fun onButtonDeleted(sheetId: String, ids : Array<String>?)
    abstract fun onButtonModified(sheetId: String)
    abstract fun onSheetDeleted()
    /**
     * Affected cells arrive as an untyped list together with a maxCols count that the
     * implementation receives alongside it.
     */
    abstract fun updateAffectedCells(affectedCells : List<Any>, maxCols : Int)
    abstract fun updateAffectedCFCells(affectedCFCells : List<Any>, maxCols : Int)
    abstract fun editChart(sheetId: String?)
    abstract fun onSheetTabColorChanged()
    /**
     * Unlike most collections declared here, this map is non-null, so an implementation must
     * always return a map, possibly an empty one.
     */
    abstract val sheetTabColorMap: HashMap<String, String>
    abstract fun resizeChart(sheetId: String?)
    abstract fun insertChart(sheetId: String?)
    abstract fun initImageList()
    abstract fun onImageResized(sheetId: String)
    abstract fun onImageMoved(sheetId: String)
    abstract fun onImageInserted(sheetId: String)
    abstract fun onImageReplaced(sheetId: String)
    abstract fun updateActiveRange(sheetId: String, range: Range<Any>)
    /**
     * These change collections are nullable, so every reader must handle null separately from an
     * empty list or map.
     */
    abstract val resizedCharts: List<ChartData>?
    abstract val movedCharts: List<ChartData>?
    abstract val insertedCharts: List<ChartData>?
    abstract val modifiedCharts: List<ChartData>?
    abstract val insertedImages: List<Image>?
    abstract val replaceFromToMap: HashMap<Image, Image>?
    abstract val resizeFromToMap: HashMap<Image, Image>?
    abstract val moveFromToMap: HashMap<Image, Image>?
    abstract val modifiedButtons: List<Button>?
    abstract val removeClipClientId: String?
    abstract val lockedSheetsList: List<String>?
    abstract val unlockedSheetList: List<String>?
    abstract fun onSheetLocked(curSheetIds: List<String>)
    abstract fun onSheetUnlocked(curSheetIds: List<String>)
    abstract fun onSheetUnHidden()
    abstract fun onSheetHidden()
    abstract fun onSheetRenamed()
    abstract val sheetInsertList: List<String>?
    abstract val sheetDeleteList: List<String>?
    abstract val sheetHiddenList: List<String>?
    abstract val sheetUnhiddenList: List<String>?
    abstract val sheetRenameMap: HashMap<String, String>?
    abstract val sheetPositionMap: HashMap<String, Int>?
    abstract fun deleteChart(sheetId: String?, chartIdsToDelete: Array<String>?)
    abstract fun moveChart(sheetId: String?)
    /**
     * Declared as a setter and getter pair for a nullable Exception, so null is a valid value for
     * both.
     */
    abstract fun setParsingException(parsingException: Exception?)
    abstract fun parsingException(): Exception?
    abstract fun setFetchCountryList(getCountryList : Boolean)
    /**
     * zuid and publishedHost are nullable while rid and url are not, and the implementation must
     * return a non-null String.
     */
    abstract fun getCompleteUrl(rid: String, zuid: String?, url: String, publishedHost: String?, isExternalShare: Boolean): String
    abstract fun onCommentResponse(which: Int, commentInfo: DiscussionDetails?, position: Int)
    abstract val chartEditData: List<Array<String>>
    /**
     * This is the only mutable property in the class, so implementations must supply both a getter
     * and a setter.
     */
    abstract var updateFaultyList: Boolean
    abstract val copiedUserId: String?
}
