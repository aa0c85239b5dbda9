/*
 * Keeps a process-wide map of per-rid workbook identifiers and sends parsed workbook data to one
 * of two ResponseExecutor entry points. Callers store a triple with setWorkbookInfo, then drop one
 * rid with clear or all of them with clearAll.
 */
package com.zoho.sheet.android.data

import com.zoho.sheet.android.data.parser.ParsingCompleteListener
import com.zoho.sheet.android.data.parser.ResponseExecutor
import com.zoho.sheet.android.data.parser.WorkbookData
import com.zoho.sheet.android.data.workbook.range.type.iconset.IconSetStyle

object Container {

    var workbookInfo: HashMap<String, Triple<String?, String?, String?>> = HashMap()

    // (0 - rsid, 1 - zuid, 2 - remoteZuid)

    @JvmStatic
    fun clear(rid: String) {
        workbookInfo.remove(rid)
    }

    @JvmStatic
    fun clearAll() {
        // Replaces the map with a new empty one, so any earlier reference to the old map keeps its
        // old entries.
        workbookInfo = HashMap()
    }

    @JvmStatic
    fun parseWorkbookData(workbookData: WorkbookData, parsingCompleteListener: ParsingCompleteListener, iconSetStyleList : ArrayList<IconSetStyle>) : ParsingCompleteListener {
        // When parseSheetMeta is true the sheet-meta path runs; otherwise the full response path
        // runs. Both return the listener that goes back to the caller.
        val responseExecutor : ParsingCompleteListener =  if(workbookData.parseSheetMeta) {
            ResponseExecutor.executeSheetMetaResponse(workbookData, parsingCompleteListener, iconSetStyleList)
        } else {
            ResponseExecutor.executeResponse(workbookData, parsingCompleteListener, iconSetStyleList)
        }
        return  responseExecutor
    }

    @JvmStatic
    fun setWorkbookInfo(rid: String, rsid: String?, zuid: String?, remoteZuid: String?) {
        // Setting the same rid again overwrites its earlier triple.
        workbookInfo[rid] = Triple(rsid, zuid, remoteZuid)
    }

}
