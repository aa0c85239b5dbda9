package com.zoho.sheet.android.reader.feature

/**
 * Counts the data fetches of the grid. Each new fetch takes the next value; a fetch (or its
 * timer) whose number is no longer the current one has been superseded. Reset when the workbook
 * is closed.
 */
object FetchDataUtil {
    @JvmStatic
    var fetchDataCounter: Int = 0
}
