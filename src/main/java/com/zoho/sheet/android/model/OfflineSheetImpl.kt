/*
 * Serves one sheet's cells, column styles and used extents from an in-memory engine workbook when
 * the owning workbook is offline, and otherwise hands every override to SheetImpl. Each offline
 * lookup finds the engine sheet again on every call, by associated name for cells and by sheet id
 * elsewhere, so results follow the engine's current state. Offline, every availability check
 * reports data present, no cell is faulty, gridlines show, and incoming server cell contents are
 * ignored.
 */
package com.zoho.sheet.android.model

import com.adventnet.zoho.websheet.model.Workbook
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.sheet.DataMissed
import com.zoho.sheet.android.data.workbook.sheet.SheetImpl
import com.zoho.sheet.android.data.workbook.sheet.SheetProperties
import com.zoho.sheet.android.data.workbook.sheet.data.CellContent
import com.zoho.sheet.android.data.workbook.sheet.data.CellContentImpl
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.zoho.sheet.android.data.workbook.Workbook as ZSWorkbook

/**
 * The engine workbook holds the offline cell data, while the model workbook supplies the offline
 * flag and the permitted grid size.
 */
class OfflineSheetImpl(private val engineWorkbook: Workbook, workbook: ZSWorkbook, sheetProperties: SheetProperties) : SheetImpl(workbook, sheetProperties) {

    /**
     * Read once at construction, so a later change to the workbook's offline state does not move
     * this sheet between paths.
     */
    val isOffline = workbook.isOffline()

    /**
     * Looks up conditional styles for the range's top-left cell only and passes them to
     * initAppliedConditionalStyles with an empty icon-set list; any exception from the lookup is
     * dropped, so a styling failure never stops the cell being read.
     */
    private fun getAppliedConditionalStyle(range: Range<Any>) {
        if (!isOffline) {
            return
        }
        try {
            val sheet = engineWorkbook.getSheetByAssociatedName(associatedName)
            val appliedStyles = ResponseUtils.getAppliedConditionalStyle(sheet, range.startRow, range.startCol)
            if (appliedStyles != null) {
                initAppliedConditionalStyles(appliedStyles, ArrayList<com.zoho.sheet.android.data.workbook.range.type.iconset.IconSetStyle>())
            }
        } catch (e: Exception) {
        }
    }

    private fun isCFDataAvailable(startRow: Int, startCol: Int, endRow: Int, endCol: Int): Boolean {
        return true
    }

    override fun getCellContent(row: Int, column: Int): CellContent? {
        if (!isOffline) {
            return super.getCellContent(row, column)
        }
        var cellContent: CellContent? = null
        var cellProps: JSONObject? = null

        // Coordinates outside 0 until the permitted count return null; e.g. with 1000 permitted
        // rows, row 999 is read and row 1000 gives null.
        if (row >= 0 && row < workbook.maxPermittedRows && column >= 0 && column < workbook.maxPermittedCols) {
            val sheet = engineWorkbook?.getSheetByAssociatedName(associatedName)
            val cell = sheet?.getReadOnlyCell(row, column)

            // The engine returns the cell as a positional array: slots 0 to 3 and 5 to 8 feed
            // CellContentImpl, with 3, 5 and 8 becoming null when they hold JSON null, and slot 9
            // holds the properties as JSON text.
            val cellArray = ResponseUtils.getCellData(engineWorkbook, sheet, column, cell)
            val range = RangeImpl<Any>(row, column, row, column)
            getAppliedConditionalStyle(range)

            try {
                cellProps = JSONObject(cellArray.getString(9))
                cellContent = CellContentImpl(cellArray.getString(0),
                        cellArray.getString(1),
                        cellArray.getString(2),
                        if (!cellArray.isNull(3)) cellArray.getString(3) else null,
                        if (!cellArray.isNull(5)) cellArray.getString(5) else null,
                        cellArray.getString(6),
                        cellArray.getString(7),
                        if (!cellArray.isNull(8)) cellArray.getString(8) else null,
                        cellProps!!, -1, "")
            } catch (e: JSONException) {
                // A malformed array or properties string yields a blank placeholder cell with
                // empty properties rather than null, so an in-range cell always returns content.
                cellContent = CellContentImpl("", "", "", "m0",
                        null, "", "", "", JSONObject(), -1, "")
            }

        }
        return cellContent
    }

    override fun getColStyle(column: Int): String? {
        if (!isOffline) {
            return super.getColStyle(column)
        }
        // Returns "Default" when the engine sheet, its column header or the header's style name is
        // missing.
        val sheetImpl = engineWorkbook?.getSheetByAssociatedName(sheetProperties.id)
        return if (sheetImpl != null) {
            val columnHeader = sheetImpl.getColumnHeader(column)
            if (columnHeader != null) columnHeader.styleName ?: "Default" else "Default"
        } else "Default"
    }

    override fun getDataAvailability(startRow: Int, startCol: Int, endRow: Int, endCol: Int): Int {
        if (!isOffline) {
            return super.getDataAvailability(startRow, startCol, endRow, endCol)
        }
        return DataMissed.AVAILABLE
    }

    /**
     * Used extents come from the engine sheet found by sheet id and are 0 when no such sheet
     * exists; the format variants below read its column and row counts instead of its used
     * indices.
     */
    override fun getMaxUsedCol(): Int {
        if (!isOffline) {
            return super.getMaxUsedCol()
        }
        val sheetImpl = engineWorkbook!!.getSheetByAssociatedName(sheetProperties.id)
        return if (sheetImpl != null) sheetImpl.usedColumnIndex else 0
    }

    override fun getMaxUsedFormatCol(): Int {
        if (!isOffline) {
            return super.getMaxUsedFormatCol()
        }
        val sheetImpl = engineWorkbook!!.getSheetByAssociatedName(sheetProperties.id)
        return if (sheetImpl != null) sheetImpl.colNum else 0
    }

    override fun getMaxUsedFormatRow(): Int {
        if (!isOffline) {
            return super.getMaxUsedFormatRow()
        }
        val sheetImpl = engineWorkbook!!.getSheetByAssociatedName(sheetProperties.id)
        return if (sheetImpl != null) sheetImpl.rowNum else 0
    }

    override fun getMaxUsedRow(): Int {
        if (!isOffline) {
            return super.getMaxUsedRow()
        }
        val sheetImpl = engineWorkbook!!.getSheetByAssociatedName(sheetProperties.id)
        return if (sheetImpl != null) sheetImpl.usedRowIndex else 0
    }

    override fun hasColumnStyle(col: Int): Boolean {
        if (!isOffline) {
            return super.hasColumnStyle(col)
        }
        // Columns outside 0 until the permitted count have no style; e.g. with 256 permitted
        // columns, column 256 returns false.
        if (col < 0 || col > workbook.maxPermittedCols - 1) {
            return false
        }
        val sheetImpl = engineWorkbook?.getSheetByAssociatedName(sheetProperties.id)
        // A missing sheet or column header has no style name, which counts as non-default
        return if (sheetImpl != null) {
            val columnHeader = sheetImpl.getColumnHeader(col)
            if (columnHeader != null) columnHeader.styleName != "Default" else true
        } else true
    }

    override fun isCellDataAvailable(startRow: Int, startCol: Int, endRow: Int, endCol: Int): Boolean {
        if (!isOffline) {
            return super.isCellDataAvailable(startRow, startCol, endRow, endCol)
        }
        return true
    }

    override fun isDataAvailable(startRow: Int, startCol: Int, endRow: Int, endCol: Int): Boolean {
        if (!isOffline) {
            return super.isDataAvailable(startRow, startCol, endRow, endCol)
        }
        return true
    }

    override fun isFaulty(row: Int, col: Int): Boolean {
        if (!isOffline) {
            return super.isFaulty(row, col)
        }
        return false
    }

    override fun isGridlineVisible(): Boolean {
        if (!isOffline) {
            return super.isGridlineVisible()
        }
        return true
    }

    @Throws(Exception::class)
    override fun setCellContents(rowData: JSONArray?, colData: JSONObject?, condStyles: JSONArray?) {
        // Offline, server cell data is dropped because content is read from the engine workbook
        // instead.
        if (!isOffline) {
            super.setCellContents(rowData, colData, condStyles)
        }
    }

}
