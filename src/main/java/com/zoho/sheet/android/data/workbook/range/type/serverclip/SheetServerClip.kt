/*
 * Server clip for a whole sheet, adding an stc string.
 */
package com.zoho.sheet.android.data.workbook.range.type.serverclip

interface SheetServerClip: ServerClip {
    fun getStc(): String?
    fun setStc(stc: String)
}
