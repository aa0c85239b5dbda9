/*
 * Collects the result codes and the file extensions and MIME types accepted for offline and online
 * sheet handling.
 */
package com.zoho.sheet.android.integration

object OfflineSheetHandlerConstants {

    /**
     * Negative and positive codes share one Int space, while MSG is a key string rather than a
     * code.
     */
    interface ResultCode {
        companion object {
            const val CGENERIC = -1
            const val CEXCEPTION = -2
            const val CACTSHEETNULL = -3
            const val UNSUPPORTED_FILE_FORMAT = -4
            const val IMPORT_ERROR = -5
            const val C301 = 301
            const val C401 = 401
            const val PASSCODE_FAIL = 402
            const val C999 = 999
            const val C9991 = 9991
            const val MSG = "message"
        }
    }

    /**
     * The offline list is a subset of the online one: xls and xlsm appear only online.
     */
    val OFFLINE_SUPPORTED_FILE_EXTENSION = arrayOf( "tsv", "ods", "csv", "xlsx" )
    val ONLINE_SUPPORTED_FILE_EXTENSION = arrayOf( "tsv", "ods", "csv", "xls", "xlsx", "xlsm" )

    /**
     * Two MIME strings are listed for comma-separated files, so either spelling is accepted.
     */
    val OFFLINE_SUPPORTED_FILE_MIMI_TYPE = arrayOf(
        "text/tab-separated-values",
        "text/comma-separated-values",
        "text/csv",
        "application/vnd.oasis.opendocument.spreadsheet",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" )

    /**
     * Adds the macro-enabled and legacy Excel MIME types that the offline list lacks.
     */
    val ONLINE_SUPPORTED_FILE_MIMI_TYPE = arrayOf(
        "text/tab-separated-values",
        "application/vnd.ms-excel.sheet.macroenabled.12",
        "text/comma-separated-values",
        "text/csv",
        "application/vnd.ms-excel",
        "application/vnd.oasis.opendocument.spreadsheet",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" )

    const val START_FOR_RESULT = "START_FOR_RESULT"
}
