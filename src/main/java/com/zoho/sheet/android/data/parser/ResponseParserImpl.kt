/*
 * Walks one server response and applies each recognized section to a WorkbookParserImpl through
 * its update methods, in a fixed order. The sections live under key 23, then under the workbook's
 * resourceId. Absent keys are skipped, while a wrong type or a missing nested object throws out of
 * parse. Per-sheet metadata under 77 goes to a SheetMetaParserImpl instead, and whether any sheet
 * returned true is handed to the listener through setRecalculateGrid. setListener must be called
 * before parse, because the parsers and the result both use the listener.
 */
package com.zoho.sheet.android.data.parser

import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.type.iconset.IconSetStyle
import org.json.JSONObject

/**
 * rsid is given to WorkbookParserImpl and is also the fallback id for comments, while uzid is
 * passed to the comments step unchanged.
 */
class ResponseParserImpl(
    val workbook: Workbook,
    val rsid: String?,
    val iconSetStyleList: ArrayList<IconSetStyle>,
    val uzid: String?
) :
    ResponseParser {
    private lateinit var listener: ParsingCompleteListener
    private val TAG = "ResponseParserImpl"
    /**
     * Set from workbook.resourceId at the start of parse, before parseResponse reads it; as a
     * lateinit it has no value until the first parse.
     */
    lateinit var rid:String
    override fun setListener(listener: ParsingCompleteListener) {
        this.listener = listener
    }

    @Throws(Exception::class)
    override fun parse(response: Any): Boolean {
        rid = workbook.resourceId
        val subscribers = parseResponse(response as JSONObject)
        listener.setRecalculateGrid(subscribers)
        return false
    }

    // Response keys are numeric operation codes
    @Throws(Exception::class)
    private fun parseResponse(responseObj: JSONObject): Boolean {
        var subscribers = false
        // One WorkbookParserImpl per response shares the listener, so every update from this
        // response goes through the same instance.
        val parser = WorkbookParserImpl(workbook, rsid)
        parser.setListener(listener)
        // Without key 23 nothing is applied and the result is false.
        if (responseObj.has(23.toString())) {
            val sheetResponseObj =
                responseObj.getJSONObject(23.toString())
            val rid = rid
            // Throws JSONException when key 23 has no entry for this workbook's resourceId, which
            // aborts the whole parse.
            val workbookResponseObj = sheetResponseObj.getJSONObject(rid)
            if (workbookResponseObj.has(350.toString())) {
                val maxRow =
                    workbookResponseObj.getInt(350.toString())
                parser.updateMaximumPermittedRows(maxRow)
            }
            if (workbookResponseObj.has(349.toString())) {
                val maxCol =
                    workbookResponseObj.getInt(349.toString())
                parser.updateMaximumPermittedCols(maxCol)
            }
            if (workbookResponseObj.has(33.toString())) {
                val userInfo =
                    workbookResponseObj.getJSONObject(33.toString())
                parser.updateUserInfo(userInfo)
            }
            if (workbookResponseObj.has(76.toString())) {
                val documentMetaResponseObj =
                    workbookResponseObj.getJSONObject(76.toString())
                parser.updateDocumentMeta(documentMetaResponseObj)
            }
            if (workbookResponseObj.has(3.toString())) {
                val actionIdObj =
                    workbookResponseObj.getJSONObject(3.toString())
                parser.updateActionIdentifier(actionIdObj)
            }
            if (workbookResponseObj.has(41.toString())) {
                val activeSheet =
                    workbookResponseObj.getJSONObject(41.toString())
                parser.updateActiveSheet(activeSheet)
            }
            // Keys 127 and 159 are read from the top-level response, not from the workbook object
            // like the keys around them.
            if (responseObj.has(127.toString())) {
                parser.updateAccessIdentity(responseObj.getString(127.toString()))
            }
            if (responseObj.has(159.toString())) {
                parser.updateDocId(responseObj.getString(159.toString()))
            }
            if (workbookResponseObj.has(21.toString())) {
                val workSheetResponseObj =
                    workbookResponseObj.getJSONObject(21.toString())
                parser.updateWorksheets(workSheetResponseObj)
            }
            if (workbookResponseObj.has(348.toString())) {
                val cellStyleResponseObj =
                    workbookResponseObj.getJSONObject(348.toString())
                parser.updateCellStyleDefinition(cellStyleResponseObj)
            }
            if (workbookResponseObj.has(58.toString())) {
                val rowStyleResponseObj =
                    workbookResponseObj.getJSONObject(58.toString())
                parser.updateRowStylesDefinition(rowStyleResponseObj)
            }
            if (workbookResponseObj.has(59.toString())) {
                val colStyleResponseObj =
                    workbookResponseObj.getJSONObject(59.toString())
                parser.updateColumnStyleDefinition(colStyleResponseObj)
            }
            if (workbookResponseObj.has(344.toString())) {
                val themeResponseObj =
                    workbookResponseObj.getJSONObject(344.toString())
                parser.updateThemes(themeResponseObj)
            }
            if (workbookResponseObj.has(2902.toString())) {
                val psResponseObj = workbookResponseObj.getJSONObject(2902.toString())
                parser.updatePivotStyleDefinition(psResponseObj)
            }
            if (workbookResponseObj.has(103.toString())) {
                val protectedSheets = workbookResponseObj.getJSONObject(103.toString())
                parser.updateProtectedSheets(protectedSheets)
            }
            if (workbookResponseObj.has(84.toString())) {
                val faultySheetResponseObj =
                    workbookResponseObj.getJSONObject(84.toString())
                parser.updateFaultySheets(faultySheetResponseObj)
            }
            if (workbookResponseObj.has(77.toString())) {

                // A separate SheetMetaParserImpl takes each sheet's entry, keyed by sheet id and
                // resolved with workbook.getSheet. It runs after the worksheet, style, theme and
                // protection sections above have been passed on.
                val smparser = SheetMetaParserImpl()
                smparser.setListener(listener)
                val sheetMetaResponseObj =
                    workbookResponseObj.getJSONObject(77.toString())
                val keys = sheetMetaResponseObj.keys()
                while (keys.hasNext()) {
                    val id = keys.next()
                    val sheetMetaInfoObj = sheetMetaResponseObj.getJSONObject(id)
                    // The `or` here does not short-circuit, so every sheet is parsed even after
                    // one returns true. If three sheets return false, true and false, the result
                    // is true.
                    subscribers = subscribers or smparser.parseSheetMeta(
                        sheetMetaInfoObj,
                        workbook,
                        workbook.getSheet(id), iconSetStyleList
                    )
                }
            }
            if (workbookResponseObj.has(29.toString())) {
                val pivotResponseObj = workbookResponseObj.getJSONObject(29.toString())
                parser.updatePivotInfo(pivotResponseObj)
            }
            if (workbookResponseObj.has(16.toString())) {
                val namedRanges = workbookResponseObj.getJSONObject(16.toString())
                parser.updateNamedRanges(namedRanges)
            }
            if (workbookResponseObj.has(114.toString())) {
                // Only the integer 1 counts as true, so 0 or 2 both give false.
                val revert =
                    workbookResponseObj.getInt(114.toString()) == 1
                parser.updateRevertVersion(revert)
            }
            workbookResponseObj.has(115.toString())
            if (workbookResponseObj.has(27.toString())) {
                val localeMetaResponseObj =
                    workbookResponseObj.getJSONObject(27.toString())
                parser.updateLocaleInfo(localeMetaResponseObj)
            }
            if (workbookResponseObj.has(246.toString())) {
                // The id starts as rsid and is replaced by the string under key 97 of the object
                // under key 3 when that exists. If it still ends up null, the comments step is
                // skipped.
                var zuid: String? = rsid
                if (workbookResponseObj.has(3.toString())) {
                    val identifierObj = workbookResponseObj.getJSONObject(3.toString())
                    if (identifierObj != null && identifierObj.has(97.toString())) {
                        zuid = identifierObj.getString(97.toString())
                    }
                }
                if(zuid!=null) {
                    // The whole workbook object is passed, not only the entry under 246.
                    parser.updateCommentsResponse(zuid, rid, workbookResponseObj, uzid)
                }
            }
            if (workbookResponseObj.has(305.toString())) {
                val pickListObject = workbookResponseObj.getJSONObject(305.toString())
                parser.updatePickList(pickListObject)
            }
            if (workbookResponseObj.has(247.toString())) {
                // Custom formulas are passed on as the JSON text of the object, not as a
                // JSONObject.
                val customFormulas =
                    workbookResponseObj.getJSONObject(247.toString()).toString()
                parser.updateCustomFormulas(customFormulas)
            }

            if (workbookResponseObj.has(324.toString())) {
                val images = workbookResponseObj.getJSONObject(324.toString())
                parser.updateImageInfo(images)
            }
            if(workbookResponseObj.has(138.toString())){
                parser.updateServerClip(workbookResponseObj.getString(138.toString()))
            }
            if(workbookResponseObj.has(336.toString())){
                val fontFamilyList = workbookResponseObj.getJSONObject(336.toString())
                parser.updateFontFamilyList(fontFamilyList)
            }
        }
        // Stays false when key 23 or key 77 is absent, or when no sheet metadata parse returned
        // true.
        return subscribers
    }

}
