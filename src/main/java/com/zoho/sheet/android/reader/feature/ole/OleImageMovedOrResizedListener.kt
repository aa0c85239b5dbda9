/*
 * Two callbacks for an image move or resize: one receives the old and new image plus a resize flag
 * and returns a Boolean, and the other receives the final image with its view.
 */
package com.zoho.sheet.android.reader.feature.ole

import com.zoho.sheet.android.data.workbook.range.type.ole.Image
import com.zoho.sheet.android.reader.feature.ole.customview.OleView

interface OleImageMovedOrResizedListener {
    fun afterImageMovedOrResized(to: Image, view: OleView)
    fun onImageMovedOrResized(from: Image?, to: Image, resized: Boolean) : Boolean
}
