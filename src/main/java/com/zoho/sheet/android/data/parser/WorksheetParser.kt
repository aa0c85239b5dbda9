/*
 * Declares the contract for loading one worksheet: a listener is registered through setListener,
 * onComplete is declared beside the data methods, and each update method hands over one section of
 * sheet data. Almost every section parameter is a nullable JSONObject, JSONArray or String, so
 * implementations must accept null for them. The non-null exceptions are the Boolean flags, the
 * typed Range in updateFaultyRange and the IconSetStyle list.
 */
package com.zoho.sheet.android.data.parser

import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.type.iconset.IconSetStyle

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

interface WorksheetParser {
    fun setListener(listener: ParsingCompleteListener)

    fun onComplete()
    fun updateCellData(rowData: JSONArray?, columnData: JSONObject?, condStyle: JSONArray?)
    fun updateRowHeaders(rowHeaders: JSONObject?)
    fun updateChartInfo(chartInfo: JSONObject?)
    fun updateGridlineVisibility(visible: Boolean)
    fun updateColumnHeaders(colHeaders: JSONObject?)
    fun updateActiveRange(activeRange: JSONArray?)
    fun updateActiveCell(activeCell: JSONArray?)
    fun updateHiddenColumns(hiddenColumns: JSONObject?)
    fun updateHiddenRows(hiddenRows: JSONObject?)
    /**
     * Merge data arrives both here, with an isMergeAcross flag, and through the separate
     * updateMergeAcross, which takes only the JSON.
     */
    fun updateMergeCells(mergeCells: JSONObject?, isMergeAcross: Boolean)
    fun updateMergeAcross(mergeCells: JSONObject?)
    fun updateGridDirection(direction: String?)
    fun updateFreezePanes(freezePanes: JSONObject?)
    fun updateConditionalFormat(conditionalFormats: JSONObject?)
    fun updateCheckBoxRanges(checkboxedRanges: JSONObject?)
    fun updatePicklistRange(pickList: JSONObject?)
    fun updateSheetView(sheetView: String?)
    fun updateColumnLevelCellStyles(colLevelCellStyles: JSONObject?)
    fun updateMaxUsedCell(maxUsedCells: JSONObject?)
    fun updateMaxUsedCellFormat(maxUsedCells: JSONObject?)
    fun updateDataValidation(dataValidations: JSONObject?)
    fun updateImageAndButtonRanges(imgResponse: JSONObject?, btnResponse: JSONObject?)
    fun updateAppliedCondStyleName(appliedCond: JSONArray?, iconSetStyleStyle: ArrayList<IconSetStyle>)
    /**
     * Faulty cells come either as a JSON array here or as a typed Range through updateFaultyRange,
     * and both forms carry the isCFRangeFaulty flag.
     */
    fun updateFaultyCells(faultyCells: JSONArray?, isCFRangeFaulty: Boolean)
    fun updateFaultyRange(range: Range<Any>, isCFRangeFaulty: Boolean)
    fun updateProtectedRanges(protectedRanges: JSONObject?)
    fun updateFormRange(formRanges: JSONObject?)
    fun updateSparklineInfo(sparklineObj: JSONObject?)
    /**
     * The four shift methods each take the affected range as a nullable JSON array; the direction
     * comes from which method is called, not from the data.
     */
    fun shiftCellsRight(range: JSONArray?)
    fun shiftCellsLeft(range: JSONArray?)
    fun shiftCellsUp(range: JSONArray?)
    fun shiftCellsDown(range: JSONArray?)
    fun updatePersistedPosition(persistedPosition: JSONArray?)
    fun updateArrayFormulas(arrayFormulas: JSONObject?)
    fun updateFilterDetails(filterDetails: JSONObject?)
}
