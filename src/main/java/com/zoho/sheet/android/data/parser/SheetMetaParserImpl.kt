/*
 * Parses a sheet metadata JSON object, whose sections sit under numeric string keys, into one
 * sheet. It does this by passing each section that is present to a WorksheetParser. parseSheetMeta
 * builds a fresh WorksheetParserImpl for the given workbook and sheet, gives it the listener, then
 * runs parseSheetObjects, which hands the entry under "78" to parseCellMeta. Call setListener
 * before parseSheetMeta, and make sure parseSheetMeta has run with a non-null sheet before
 * onComplete, because both fields are lateinit and would otherwise throw. The Boolean passed back
 * up this chain is true when any section from a fixed subset was present.
 */
package com.zoho.sheet.android.data.parser

import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.type.iconset.IconSetStyle
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import org.json.JSONArray
import org.json.JSONObject

class SheetMetaParserImpl : SheetMetaParser {

    /**
     * Read by parseCellMeta and passed to every new WorksheetParserImpl, so it must be set before
     * any parsing.
     */
    private lateinit var listener : ParsingCompleteListener

    /**
     * Replaced on every parseSheetMeta call with a non-null sheet, so onComplete and all updates
     * go to the parser for the most recent sheet.
     */
    lateinit var worksheetParser: WorksheetParser

    private val TAG = "SheetMetaParserImpl"

    /**
     * Handles the cell-level entry in a fixed order and returns true only if one of the shift keys
     * "99", "98", "100" or "101" is present; the faulty-cell and value keys never affect the
     * result.
     */
    private fun parseCellMeta(cellData: JSONObject, iconSetStyle: ArrayList<IconSetStyle>): Boolean {
        var hasMerge = false
        // Shared by both faulty-range loops and never cleared, so if both blocks carry ranges, the
        // second updateFaultyRange call also receives the ranges from the first block.
        val faultyList = ArrayList<RangeImpl<Any>>()
        if (cellData.has("84")) {
            val cellType = cellData.getJSONObject("84")
            if (cellType.has("85")) {
                // The false flag marks entries from the top-level "84"; the same calls under "224"
                // pass true.
                worksheetParser.updateFaultyCells(cellType.getJSONArray("85"), false)
            }
            if (cellType.has("86")) {
                val faultyRange = cellType.getJSONArray("86")
                for (i in 0 until faultyRange.length()) {
                    // Each element must be an array of at least four ints, taken as indexes 0 to 3
                    // in that order; a shorter element throws JSONException and stops the rest of
                    // the parse.
                    val range = faultyRange.getJSONArray(i)
                    val r = RangeImpl<Any>(
                        range.getInt(0),
                        range.getInt(1),
                        range.getInt(2),
                        range.getInt(3)
                    )
                    worksheetParser.updateFaultyRange(r,false)
                    // Ranges go to the worksheet parser every time, but they are only gathered for
                    // the listener when its updateFaultyList flag is true.
                    if(listener.updateFaultyList){
                        faultyList.add(r)
                    }
                }
                if(faultyList.isNotEmpty()){
                    listener.updateFaultyRange(faultyList as List<Range<Any>>)
                }
            }
        }
        // Starts empty so that updateAppliedCondStyleName is skipped when "224" has no "76". It is
        // filled before the "76" cell values are read because updateCellData needs it.
        var appliedCondStyleName = JSONArray()
        if (cellData.has("224")) {
            val validCellType = cellData.getJSONObject("224")
            if (validCellType.has("76")) {
                appliedCondStyleName = validCellType.getJSONArray("76")
            }
            if (validCellType.has("84")) {
                val cellType = validCellType.getJSONObject("84")
                if (cellType.has("85")) {
                    worksheetParser.updateFaultyCells(cellType.getJSONArray("85"), true)
                }
                if (cellType.has("86")) {
                    val faultyRange = cellType.getJSONArray("86")
                    for (i in 0 until faultyRange.length()) {
                        val range = faultyRange.getJSONArray(i)
                        val r = RangeImpl<Any>(range.getInt(0), range.getInt(1), range.getInt(2), range.getInt(3))
                        worksheetParser.updateFaultyRange(r,true)
                        if(listener.updateFaultyList){
                            faultyList.add(r)
                        }
                    }
                    if (faultyList.isNotEmpty()){
                        listener.updateFaultyRange(faultyList as List<Range<Any>>)
                    }
                }
            }
        }
        if (cellData.has("76")) {
            val cellValueObject = cellData.getJSONObject("76")
            if (cellValueObject.has("92")) {
            }
            if (cellValueObject.has("7")) {
                val values = cellValueObject.getJSONArray("7")
                // Cell values are only applied when both "7" and "8" are present; values without a
                // style are dropped.
                if(cellValueObject.has("8")){
                    val style = cellValueObject.getJSONObject("8")
                    worksheetParser.updateCellData(values,style,appliedCondStyleName)
                }

            }
        }
        if(appliedCondStyleName.length()>0){
            worksheetParser.updateAppliedCondStyleName(appliedCondStyleName,iconSetStyle)
        }
        // Each shift key is checked on its own, so a response with both "99" and "98" calls both
        // methods in this order and still returns true once.
        if (cellData.has("99")) {
            worksheetParser.shiftCellsRight(cellData.getJSONArray(
                "99"))
            hasMerge = true
        }
        if (cellData.has("98")) {
            worksheetParser.shiftCellsDown(cellData.getJSONArray(
                "98"))
            hasMerge = true
        }
        if (cellData.has("100")) {
            worksheetParser.shiftCellsUp(cellData.getJSONArray(
                "100"))
            hasMerge = true
        }
        if (cellData.has("101")) {
            worksheetParser.shiftCellsLeft(cellData.getJSONArray(
                "101"))
            hasMerge = true
        }
        return hasMerge
    }
    /**
     * Applies the sheet-level sections in a fixed order. Only the sections that set hasMerge count
     * toward the result; for example, a response with just "10" and "4" returns false, while
     * adding "31" makes it true.
     */
    private fun parseSheetObjects(
        sheetResponse: JSONObject,
        iconSetStyleList: ArrayList<IconSetStyle>
    ): Boolean {
        var hasMerge = false
        if (sheetResponse.has("31")) {
            worksheetParser.updateRowHeaders(sheetResponse.getJSONObject(
                "31"))
            hasMerge = true
        }
        if (sheetResponse.has("32")) {
            worksheetParser.updateColumnHeaders(sheetResponse.getJSONObject(
                "32"))
            hasMerge = true
        }
        // Reads "298" as a string, not an object; a value of another type makes getString throw.
        if (sheetResponse.has("298")){
            val view = sheetResponse.getString("298")
            worksheetParser.updateSheetView(view)
        }
        if (sheetResponse.has("69")){
            worksheetParser.updateColumnLevelCellStyles(sheetResponse.getJSONObject("69"))
        }
        if (sheetResponse.has("13")) {
            worksheetParser.updateFreezePanes(sheetResponse.getJSONObject(
                "13"))
            hasMerge = true
        }
        if (sheetResponse.has("11")) {
            worksheetParser.updateHiddenRows(sheetResponse.getJSONObject(
                "11"))
            hasMerge = true
        }
        if (sheetResponse.has("12")) {
            worksheetParser.updateHiddenColumns(sheetResponse.getJSONObject(
                "12"))
            hasMerge = true
        }
        // The false flag is passed straight through; merge cells here do not set hasMerge.
        if (sheetResponse.has("10")) {
            worksheetParser.updateMergeCells(sheetResponse.getJSONObject(
                "10"),false)
        }
        if (sheetResponse.has("203")) {
            worksheetParser.updateMergeAcross(sheetResponse.getJSONObject(
                "203"))
        }
        if (sheetResponse.has("4")) {
            worksheetParser.updateArrayFormulas(sheetResponse.getJSONObject(
                "4"))
        }
        if (sheetResponse.has("75")) {
            worksheetParser.updateDataValidation(sheetResponse.getJSONObject(
                "75"))
        }
        if(sheetResponse.has("74")){
            worksheetParser.updateConditionalFormat(sheetResponse.getJSONObject("74"))
        }
        if (sheetResponse.has("102")) {
            worksheetParser.updateProtectedRanges(sheetResponse.getJSONObject(
                "102"))
            hasMerge = true
        }
        if (sheetResponse.has("64")) {
            // Only the first filter object is used; an empty array makes getJSONObject(0) throw.
            val filterMeta = sheetResponse.getJSONArray("64")
            val filter = filterMeta.getJSONObject(0)
            worksheetParser.updateFilterDetails(filter)
            hasMerge = true
        }
        if (sheetResponse.has("28")) {
            worksheetParser.updateFormRange(sheetResponse.getJSONObject(
                "28"))
        }
        if (sheetResponse.has("206")) {
            worksheetParser.updateMaxUsedCellFormat(sheetResponse.getJSONObject(
                "206"))
        }
        if (sheetResponse.has("113")) {
            worksheetParser.updateMaxUsedCell(sheetResponse.getJSONObject("113"))
        }
        if (sheetResponse.has("78")) {
            val cellData = sheetResponse.getJSONObject("78")
            // parseCellMeta is placed on the left of the || so it always runs, even when hasMerge
            // is already true.
            hasMerge = (parseCellMeta(cellData, iconSetStyleList) || hasMerge)
        }
        if (sheetResponse.has("41")) {
            val selected = sheetResponse.getJSONObject("41")
            if (selected.has("42")) {
                worksheetParser.updateActiveRange(selected.getJSONArray(
                    "42"))
            }
            if (selected.has("37")) {
                worksheetParser.updateActiveCell(selected.getJSONArray(
                    "37"))
            }
            if (selected.has("1")) {
                worksheetParser.updatePersistedPosition(selected.getJSONArray("1"))
            }
        }
        if (sheetResponse.has("135")) {
            worksheetParser.updateCheckBoxRanges(sheetResponse.getJSONObject(
                "135"))
        }
        // Only the first of "76", "45" and "46" that is present is used, and index 1 of that array
        // must be a boolean. hasMerge is set even when none of the three keys exists.
        if (sheetResponse.has("117")) {
            val pref = sheetResponse.getJSONObject("117")
            if(pref.has("76")){
                val showGridInfo = pref.getJSONArray("76")
                worksheetParser.updateGridlineVisibility(showGridInfo.getBoolean(1))
            }else if(pref.has("45")){
                val showGridInfo = pref.getJSONArray("45")
                worksheetParser.updateGridlineVisibility(showGridInfo.getBoolean(1))
            }else if(pref.has("46")){
                val showGridInfo = pref.getJSONArray("46")
                worksheetParser.updateGridlineVisibility(showGridInfo.getBoolean(1))
            }
            hasMerge = true
        }
        // Either key alone is enough; a missing one is passed as null, so the update always gets
        // both slots in one call.
        if (sheetResponse.has("136") || sheetResponse.has("236")) {
            val imgWorksheetArray =
                if(sheetResponse.has("136")) sheetResponse.getJSONObject("136") else null
            val btnWorksheetArray =
                if(sheetResponse.has("236")) sheetResponse.getJSONObject("236") else null
            worksheetParser.updateImageAndButtonRanges(imgWorksheetArray, btnWorksheetArray)
            hasMerge = true
        }
        if (sheetResponse.has("141")) {
            val chartArray =
                sheetResponse.getJSONObject("141")
            worksheetParser.updateChartInfo(chartArray)
        }

        if (sheetResponse.has("305")){

            val picklistArray = sheetResponse.getJSONObject("305")
            worksheetParser.updatePicklistRange(picklistArray)
        }
        if (sheetResponse.has("242")){
            val sparkLineArray = sheetResponse.getJSONObject("242")
            worksheetParser.updateSparklineInfo(sparkLineArray)
        }
        if(sheetResponse.has("222")){
            worksheetParser.updateGridDirection(sheetResponse.getString("222"))
            hasMerge = true
        }

        return hasMerge
    }

    /**
     * Goes to the parser created by the last parseSheetMeta call; with no such call the lateinit
     * field throws.
     */
    override fun onComplete() {
        worksheetParser.onComplete()
    }

    /**
     * With a null sheet nothing is parsed, the current worksheetParser stays as it was, and false
     * is returned.
     */
    override fun parseSheetMeta(
        sheetResponse: JSONObject,
        workbook: Workbook,
        sheet: Sheet?,
        iconSetStyleList: ArrayList<IconSetStyle>
    ): Boolean {
       return if(sheet != null){
           // A new parser per call means state held by an earlier WorksheetParserImpl is not
           // carried over to this sheet.
           worksheetParser = WorksheetParserImpl(workbook,sheet)
           worksheetParser.setListener(listener)
            parseSheetObjects(sheetResponse,iconSetStyleList)
        } else
            false
    }

    /**
     * Must come before parseSheetMeta, which reads listener right away when wiring up the new
     * parser.
     */
    override fun setListener(listener: ParsingCompleteListener) {
        this.listener = listener
    }
}
