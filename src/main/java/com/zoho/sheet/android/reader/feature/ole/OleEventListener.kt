/*
 * Callbacks for changes to embedded objects: charts inserted, modified, deleted, edited, resized
 * or moved; images replaced or deleted; buttons deleted or modified; and single taps on any
 * object. Charts are reported with a sheet id, images by an integer id and buttons by a string id.
 */
package com.zoho.sheet.android.reader.feature.ole

import com.zoho.sheet.android.data.workbook.range.type.ole.Button
import com.zoho.sheet.android.data.workbook.range.type.ole.ChartData
import com.zoho.sheet.android.data.workbook.range.type.ole.Image
import com.zoho.sheet.android.data.workbook.range.type.ole.OleObject

interface OleEventListener {
    fun onChartInserted(sheetId: String?, data: ChartData?)
    fun onChartModified(sheetId: String?, data: ChartData?)
    fun onChartDeleted(sheetId: String?, chartId: String?)
    fun onChartEdited(sheetId: String?, data: Array<String>?)
    /**
     * Unlike OleChartResizedOrMovedListener, both flags here are nullable.
     */
    fun onChartResizedOrMoved(sheetId: String?, data: ChartData?, type: Boolean?, isfromApp: Boolean?)
    fun onImageReplaced(from: Image?, to: Image?)
    fun onImageDeleted(imageId: Int)
    fun onButtonDeleted(buttonId: String?)
    fun onButtonModified(button: Button?)
    fun onSingleTap(isTapUp: Boolean, tappedObject: OleObject?)


}
