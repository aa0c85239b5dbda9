/*
 * Contract for parsing a sheet's metadata JSON into a workbook and an optional sheet, filling the
 * given icon set style list, with a listener setter and an onComplete hook.
 */
package com.zoho.sheet.android.data.parser

import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.type.iconset.IconSetStyle
import com.zoho.sheet.android.data.workbook.sheet.Sheet

import java.util.ArrayList

import org.json.JSONObject

interface SheetMetaParser {

    @Throws(Exception::class)
    fun parseSheetMeta(sheetResponse: JSONObject, workbook: Workbook, sheet: Sheet?, iconSetStyleList: ArrayList<IconSetStyle>): Boolean
    fun onComplete()
    fun setListener(listener: ParsingCompleteListener)
}
