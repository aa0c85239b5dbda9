/*
 * Adds a button id, a list of macro names and a stored left and top to Image; getLeft and getTop
 * take an optional sheet.
 */
package com.zoho.sheet.android.data.workbook.range.type.ole

import com.zoho.sheet.android.data.workbook.sheet.Sheet

interface Button : Image {
    fun getButtonId(): String?
    fun setButtonId(id: String)
    fun setTop(top: Int)
    fun setLeft(left: Int)
    fun getMacros(): ArrayList<String>?

    fun addMacro(macroName: String)

    fun getLeft(sheet: Sheet?): Int
    fun getTop(sheet: Sheet?): Int
}
