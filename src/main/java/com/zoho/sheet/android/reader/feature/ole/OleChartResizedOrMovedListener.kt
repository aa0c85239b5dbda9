/*
 * Callback telling a listener that a chart on a sheet was resized or moved, with two flags.
 */
package com.zoho.sheet.android.reader.feature.ole

import com.zoho.sheet.android.data.workbook.range.type.ole.ChartData

interface OleChartResizedOrMovedListener {
    fun onChartResizedOrMoved(sheetId: String?, data: ChartData?, type: Boolean, isfromApp: Boolean)
}
