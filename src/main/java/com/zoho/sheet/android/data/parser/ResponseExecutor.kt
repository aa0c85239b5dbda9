/*
 * Turns a workbook's response string into a JSONObject and hands it to the parsers, reporting each
 * outcome through the listener that is passed in and then returned. executeResponse runs the full
 * ResponseParserImpl pass and records on the listener either the exception that stopped it or
 * null. executeSheetMetaResponse handles only the per-sheet metadata and signals the end through
 * the sheet meta parser's onComplete.
 */
package com.zoho.sheet.android.data.parser

import com.zoho.chat.zohocalls.logExceptionDebug
import com.zoho.sheet.android.data.workbook.range.type.iconset.IconSetStyle
import org.json.JSONObject

object ResponseExecutor {
    /**
     * Prints the stack trace and passes the exception to logExceptionDebug without rethrowing, so
     * the caller carries on after it.
     */
    private fun trackException(je: Exception) {
        val map: MutableMap<String, String> = HashMap()
        map.put("EXCEPTION",""+je.toString())
        je.printStackTrace()
        logExceptionDebug("ParsingException ", je, "ResponseExecutor")
    }

    fun executeResponse(
        data: WorkbookData,
        listener: ParsingCompleteListener,
        iconSetStyleList: ArrayList<IconSetStyle>
    ): ParsingCompleteListener {
        try {
            val response = JSONObject(data.response)
            val parser = ResponseParserImpl(data.wb, data.rsid, iconSetStyleList, data.zuid)
            parser.setListener(listener)
            parser.parse(response)
            // Reached only when parsing threw nothing, so the listener holds no exception for this
            // run.
            listener.setParsingException(null)
        } catch (e: Exception) {
            trackException(e)
            listener.setParsingException(e)
        }
        return listener
    }

    fun executeSheetMetaResponse(
        data: WorkbookData,
        listener: ParsingCompleteListener,
        iconSetStyleList: ArrayList<IconSetStyle>
    ): ParsingCompleteListener {
        try {
            val response = JSONObject(data.response)
            // Response keys are numeric operation codes
            if (response.has(43.toString()) && response.getBoolean(
                    43.toString()
                ) && response.has(23.toString())
            ) {
                // Reached only when key 43 holds true and key 23 is present; otherwise the
                // listener comes back untouched.
                val sheetResponse =
                    response.getJSONObject(23.toString())
                        .getJSONObject(data.wb.resourceId)
                if (sheetResponse.has(77.toString())) {
                    val sheetMetaResponseObj =
                        sheetResponse.getJSONObject(77.toString())
                    val parser = SheetMetaParserImpl()
                    parser.setListener(listener)
                    val keys = sheetMetaResponseObj.keys()
                    while (keys.hasNext()) {
                        val id = keys.next()
                        val sheetMetaInfoObj = sheetMetaResponseObj.getJSONObject(id)
                        parser.parseSheetMeta(
                            sheetMetaInfoObj,
                            data.wb,
                            data.wb.getSheet(id), iconSetStyleList
                        )
                    }
                    // Called once after all sheets, and only when key 77 exists.
                    parser.onComplete()
                }
            }
        } catch (e: Exception) {
            // Unlike executeResponse, a failure here is only logged and the listener's exception
            // state is left as it was.
            trackException(e)
        }
        return listener
    }
}
