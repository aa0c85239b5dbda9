/*
 * Declares a workbook's sheet registry: each sheet's properties are stored by sheet ID, and a
 * separate list holds the Sheet objects built so far. It offers lookups by ID, name and position,
 * plus move, remove, rename, style and tab-colour updates. In WorkSheetImpl, create only records
 * properties, and a Sheet object is built when getSheetById or getSheetByName finds no existing
 * one.
 */
package com.zoho.sheet.android.data.workbook

import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.data.workbook.sheet.SheetProperties
import java.util.concurrent.CopyOnWriteArrayList

interface WorkSheet {
    fun clear()
    /**
     * In WorkSheetImpl, a taken pos shifts sheets at or above it up by one: with positions 0, 1,
     * 2, creating at 1 moves them to 0, 2, 3.
     */
    fun create(name: String, id: String, pos: Int, style: String?, isHiddenSheet: Boolean)
    fun createSheetObject(sheetId: String): Sheet?
    fun doesSheetInstanceExists(sheetId: String?): Boolean
    fun doesSheetPropertyExists(sheetId: String): Boolean
    fun getActiveInfoMap(): Map<String, ActiveInfo?>

    /**
     * Get all sheet names.
     */
    fun getAllSheetNames(): List<String?>?
    fun getOrderedSheetList(): ArrayList<SheetProperties?>?
    fun getQuotedSheetNameFromId(sheetId: String): String?
    fun getSheetById(sheetId: String): Sheet?
    fun getSheetByName(sheetName: String): Sheet?
    fun getSheetByPosition(position: Int): Sheet?
    fun getSheetCount(): Int
    /**
     * WorkSheetImpl ignores case and returns the first match it finds.
     */
    fun getSheetIdByName(name: String): String?
    fun getSheetList(): List<SheetProperties>?
    fun getSheetNameFromId(sheetId: String): String?
    fun getSheetPositionById(sheetId: String): Int
    fun getSheetPropertiesMap(): Map<String, SheetProperties>?
    fun getSheets(): CopyOnWriteArrayList<Sheet>
    fun getWorksheetId(sheetName: String): String?
    fun isNameExists(sheetName: String): Boolean

    /**
     * Check sheet object available in sheet list by ID.
     */
    fun isSheetObjAvailable(sheetId: String): Boolean
    fun moveById(sheetId: String, newPosition: Int)
    /**
     * WorkSheetImpl moves every later sheet's position down by one.
     */
    fun removeById(sheetId: String)
    fun removeByPos(position: Int)
    fun renameById(sheetId: String, newName: String)
    fun renameByPos(position: Int, newName: String)
    fun setStyleById(sheetId: String, style: String)
    fun setTabColor(sheetId: String, color: String)
}
