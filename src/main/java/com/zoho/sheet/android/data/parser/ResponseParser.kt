package com.zoho.sheet.android.data.parser

/**
 * Parses one server response into the workbook and reports what changed to the listener, which
 * must be set before parse is called. parse returns whether the response was applied.
 */
interface ResponseParser {
    fun setListener(listener: ParsingCompleteListener)

    fun parse(response: Any): Boolean
}
