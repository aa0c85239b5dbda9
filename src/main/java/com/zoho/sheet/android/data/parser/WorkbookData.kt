package com.zoho.sheet.android.data.parser

import com.zoho.sheet.android.data.workbook.Workbook

/**
 * A server response to parse into a workbook: the response text, the workbook it applies to, the
 * connection (rsid) and user (zuid) it came for, and whether sheet metadata is to be parsed
 * (true) or the response is an ordinary action response (false).
 */
interface WorkbookData {
    var parseSheetMeta: Boolean
    var wb: Workbook
    var response: String?
    var rsid: String?
    var zuid: String?
}
