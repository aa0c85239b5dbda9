/*
 * Builds the effective style of one spreadsheet cell by layering several sources onto the
 * workbook's default "m0" style, and maps a resolved alignment onto an Android EditText's gravity.
 * getCellStyle hands off to generateCellStyleFromName, which applies the layers in a fixed order,
 * so each later layer overrides the ones before it. The order is: the pivot table's per-cell
 * style, then the cell's own named style or else its column style, then a pending client-first
 * format action, the pattern color, the pick-list colors, and finally conditional and color-scale
 * styles. mergeStyle, parseAndMergePivotStyle and applyClientFirstCellStyle each change the style
 * object they are given and return it. checkForStyle and isPropertyPresent decide whether a string
 * value counts as set.
 */
package com.zoho.sheet.android.reader.feature.grid

import android.view.Gravity
import android.widget.EditText

import com.zoho.sheet.android.common.ZSheetConstants
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.type.pivot.PivotStyleValues
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.data.workbook.sheet.data.CellContent
import com.zoho.sheet.android.data.workbook.style.CellStyle
import com.zoho.sheet.android.data.workbook.style.CellStyleImpl
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.network.model.clientFirstAction.ClientFirstActionData

object CellStyleUtil {

    @JvmStatic
    fun applyAlignmentToInputField(style: CellStyle, sheet: Sheet, startRow: Int, startCol: Int, fb: EditText){
        // The alignment code depends on the content and hidden flag of the cell at
        // startRow/startCol, not only on the style's own alignments. A code that matches no branch
        // below leaves the field's current gravity unchanged, because the when has no else.
        val align = GridUtils.getAlign(
            style.getVerticalAlign(),
            style.getHorizontalAlign(),
            sheet.getCellContent(startRow, startCol),
            sheet.isCellContentHidden(startRow, startCol)
        )
        when(align) {
            ZSheetConstants.CENTER_ALIGN -> fb.gravity = Gravity.CENTER
            ZSheetConstants.TOP_LEFT_ALIGN -> fb.gravity = Gravity.TOP or Gravity.LEFT
            ZSheetConstants.CENTER_LEFT_ALIGN -> fb.gravity = Gravity.CENTER or Gravity.LEFT
            ZSheetConstants.BOTTOM_LEFT_ALIGN -> fb.gravity = Gravity.BOTTOM or Gravity.LEFT
            ZSheetConstants.TOP_CENTER_ALIGN -> fb.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            ZSheetConstants.BOTTOM_CENTER_ALIGN -> fb.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            ZSheetConstants.TOP_RIGHT_ALIGN -> fb.gravity = Gravity.TOP or Gravity.RIGHT
            ZSheetConstants.CENTER_RIGHT_ALIGN -> fb.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
            ZSheetConstants.BOTTOM_RIGHT_ALIGN -> fb.gravity = Gravity.BOTTOM or Gravity.RIGHT
        }
    }

    /**
     * Overlays the style property carried by a pending client-side format action onto finalStyle,
     * changing it in place, and returns the same object.
     */
    private fun applyClientFirstCellStyle(clientFirstActionData: ClientFirstActionData,finalStyle: CellStyle?): CellStyle?{
        val clientCellStyle = clientFirstActionData.getCellStyle()

        // Only the first matching branch runs, so one property is applied per call and bold
        // outranks every other one. Nothing is applied if finalStyle is null.
        finalStyle?.apply {
            when {
                checkForStyle(clientCellStyle.getBold()) -> setBold(clientCellStyle.getBold())
                clientCellStyle.getBackgroundColor() != null -> setBackgroundColor(if ("transparent" != clientCellStyle.getBackgroundColor()) clientCellStyle.getBackgroundColor() else "")
                // Example: an action that carries only italic "italic" fails the bold and
                // background checks and stops here, so only italic is set.
                checkForStyle(clientCellStyle.getItalic()) -> setItalic(clientCellStyle.getItalic())
                checkForStyle(clientCellStyle.getUnderLine()) -> setUnderLine(clientCellStyle.getUnderLine())
                checkForStyle(clientCellStyle.getStrikeThrough()) -> setStrikeThrough(clientCellStyle.getStrikeThrough())
                clientCellStyle.getForeColor() != null -> setForeColor(if ("transparent" != clientCellStyle.getForeColor()) clientCellStyle.getForeColor() else "")
                clientCellStyle.getFontFamily() != null -> setFontFamily(clientCellStyle.getFontFamily())
                clientCellStyle.getHorizontalAlign() != null -> setHorizontalAlign(clientCellStyle.getHorizontalAlign())
                clientCellStyle.getVerticalAlign() != null -> setVerticalAlign(clientCellStyle.getVerticalAlign())
                clientCellStyle.getFontSize() != null -> setFontSize(clientCellStyle.getFontSize())
                else -> {
                    setBackgroundColor("")
                    setForeColor("")
                }
            }
        }

        return finalStyle
    }

    /**
     * Returns true only for a non-null value other than "", "null" and "none", and other than
     * "undefined" or "normal" in any letter case. For example, "bold" gives true and "Normal"
     * gives false, but "NONE" gives true, because "none" is compared case-sensitively.
     */
    @JvmStatic
    fun checkForStyle(value: String?): Boolean {
        return value != null && value != "" && value != "null" && value != "none" && !"undefined".equals(
            value, ignoreCase = true
        ) && !"normal".equals(value, ignoreCase = true)
    }

    private fun generateCellStyleFromName(
        workbook: Workbook,
        activeSheet: Sheet?,
        cellContent: CellContent?,
        row: Int,
        col: Int
    ): CellStyle? {
        // Fetch the default Style
        var finalCellStyle: CellStyle? = null
        // If the "m0" lookup throws or returns null, finalCellStyle stays null. A later mergeStyle
        // call then returns the named style itself as the base. Every later layer changes whatever
        // cloneStyle returned here.
        try {
            val cellStyle = workbook.getCellStyle("m0")
            finalCellStyle = cellStyle?.cloneStyle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //Pivot Style
        if (activeSheet?.hasPivot() == true) {
            val pid = activeSheet.getPivotId(row, col)
            if (pid != null) {
                val pivot = workbook.getPivotById(pid)
                val theme = workbook.theme
                if (pivot != null && theme != null) {
                    val pivotRange = pivot.target
                    // Offsets are relative to the pivot's target range. For example, a pivot
                    // starting at row 5, col 2 maps cell (7, 3) to index [2][1].
                    val finalrow = row - pivotRange.startRow
                    val finalcol = col - pivotRange.startCol
                    val pivotSupportStyles =
                        pivot.getStyle()
                    // The bounds are checked with <= against the spans. Any index the array does
                    // not have throws, and the empty catch swallows it, leaving the style
                    // unchanged.
                    if (pivotSupportStyles.isNotEmpty() && finalrow <= pivotRange.rowSpan && finalcol <= pivotRange.colSpan) {
                        try {
                            val curr_cell_supportStyle =
                                pivotSupportStyles[finalrow][finalcol]
                            // The entry must record the same row and column as the requested cell;
                            // otherwise it is ignored.
                            if (curr_cell_supportStyle.row == row && curr_cell_supportStyle.col == col && curr_cell_supportStyle.style != null) {
                                finalCellStyle = parseAndMergePivotStyle(
                                    finalCellStyle,
                                    curr_cell_supportStyle.style!!
                                )
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
        try {
            //Cell Style
            var cellStyleName: String? = null
            // The cell's own style name wins. The column style is used only when the cell has
            // none, and an empty or "m0" column style is skipped because the default is already
            // the base.
            if (cellContent?.getStyleName() != null && cellContent.getStyleName()!!.isNotEmpty()) {
                cellStyleName = cellContent.getStyleName()!!
            } else if (activeSheet?.hasColumnStyle(col) == true && activeSheet.getColStyle(col) != null) {
                val columnStyle = activeSheet.getColStyle(col)!!
                if (!columnStyle.isEmpty() && columnStyle != "m0") {
                    cellStyleName = activeSheet.getColStyle(col)!!
                }
            }
            if (cellStyleName != null) {
                val cellStyle = workbook.getCellStyle(cellStyleName)
                val finalStyle = cellStyle?.cloneStyle()
                if (finalStyle != null) {
                    // Only the properties set in the named style are copied, so pivot values
                    // survive unless the named style overrides them.
                    finalCellStyle = mergeStyle(finalCellStyle, finalStyle)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //Apply pending formatAction to ui immediately
        val clientFirstAction = UserDataContainer.getClientFirstAction(workbook.resourceId)
        val lastActionId =
            UserDataContainer.getGridActions(workbook.resourceId).responseQueue.lastExecutedActionId
        //if any pendingActions
        if (clientFirstAction != null && activeSheet != null && lastActionId + 1 <= clientFirstAction.lastClientActionId) {
            val clientFirstActionData = clientFirstAction.getClientFirstActionData(lastActionId + 1)
            if (clientFirstActionData != null) {
                val isClientFirstAction = clientFirstActionData.isClientFirstActionForCell(
                    activeSheet.associatedName!!,
                    row,
                    col
                )
                //check and apply formatAction style immediately
                if (clientFirstActionData.isFormatOperation && isClientFirstAction) {
                    finalCellStyle = applyClientFirstCellStyle(clientFirstActionData, finalCellStyle)
                }
            }
        }
        // applyPatternColor
        val patternColor = if (cellContent != null)cellContent.getPatternColor() else ""
        if (isPropertyPresent(patternColor)) {
            finalCellStyle?.setForeColor(patternColor)
        }

        // pickList style
        val pickListStylearr = if (cellContent != null) cellContent.getPickListCellStyle() else null
        // Index 0 holds the text color and index 1 the background. Index 1 is read only when index
        // 0 is non-null.
        if (pickListStylearr != null) {
            if (pickListStylearr[0] != null) {
                if (pickListStylearr[0]!!
                        .isNotEmpty()) {
                    finalCellStyle?.setForeColor(pickListStylearr[0])
                }
                if (pickListStylearr[1] != null && pickListStylearr[1]!!
                        .isNotEmpty()) {
                    finalCellStyle?.setBackgroundColor(pickListStylearr[1])
                }
            }
        }

        //Conditional style and color-scale Style
        val conditionalStyleHolders = if (activeSheet != null) activeSheet.getAppliedConditionalCellStyles(row, col) else null
        if (conditionalStyleHolders != null) {
            // A fresh CellStyleImpl is created only here. This gives a cell with conditional
            // styles a non-null result even when every earlier layer produced null.
            if (finalCellStyle == null) {
                //Initialise style object to apply the style properties of ConditionalStyleHolder
                finalCellStyle = CellStyleImpl()
            }
            // Holders are applied in list order, so a later holder overwrites colors set by an
            // earlier one.
            for (i in conditionalStyleHolders.indices) {
                val holder = conditionalStyleHolders[i]
                if (holder != null) {
                    if (holder.isConditionalStyle || holder.isColorScaleStyle) {
                        // A conditional holder with a mapped style name copies colors and font
                        // decorations from that workbook style. Color-scale holders, and
                        // conditional holders without a mapping, use their own bgColor and
                        // textColor instead.
                        if (holder.isConditionalStyle && holder.mappedstylename != null) {
                            val conditionalSytle = workbook.getCellStyle(
                                holder.mappedstylename!!
                            )?.cloneStyle()
                            if (conditionalSytle != null) {
                                if (isPropertyPresent(conditionalSytle.getBackgroundColor())) {
                                    finalCellStyle.setBackgroundColor(conditionalSytle.getBackgroundColor())
                                }
                                if (isPropertyPresent(conditionalSytle.getForeColor())) {
                                    finalCellStyle.setForeColor(conditionalSytle.getForeColor())
                                }
                                if (checkForStyle(conditionalSytle.getBold())) {
                                    finalCellStyle.setBold(conditionalSytle.getBold())
                                }
                                if (checkForStyle(conditionalSytle.getItalic())) {
                                    finalCellStyle.setItalic(conditionalSytle.getItalic())
                                }
                                if (checkForStyle(conditionalSytle.getUnderLine())) {
                                    finalCellStyle.setUnderLine(conditionalSytle.getUnderLine())
                                }
                                if (checkForStyle(conditionalSytle.getStrikeThrough())) {
                                    finalCellStyle.setStrikeThrough(conditionalSytle.getStrikeThrough())
                                }
                            }
                        } else {
                            if (isPropertyPresent(holder.bgColor)) {
                                finalCellStyle.setBackgroundColor(holder.bgColor)
                            }
                            if (isPropertyPresent(holder.textColor)) {
                                finalCellStyle.setForeColor(holder.textColor)
                            }
                        }
                    } else {
                        if (isPropertyPresent(holder.bgColor)) {
                            finalCellStyle.setBackgroundColor(holder.bgColor)
                        }
                    }
                }
                // The text color is applied for every non-null holder, whatever its type, so it
                // may be set twice for the same holder.
                if (holder != null ) {
                    if (isPropertyPresent(holder.textColor)) {
                        finalCellStyle.setForeColor(holder.textColor)
                    }
                }
                // Text hiding only ever turns on; nothing in this loop resets it to false.
                if (holder != null && holder.isTextHidden) {
                    finalCellStyle.setTextHidden(true)
                }
            }
        }
        return finalCellStyle
    }

    /**
     * This is a weaker test than checkForStyle: values such as "none" or "normal" count as present
     * here.
     */
    private fun isPropertyPresent(value: String?): Boolean {
        return value != null && value != "" && value != "null"
    }

    /**
     * Copies each present property of style2 onto style1 in place and returns style1. If style1 is
     * null it returns style2, and if style2 is null it returns style1. An indent of 0, a rotation
     * of 0f and text hidden false are treated as unset and never overwrite style1. Borders are
     * copied whenever they are non-null.
     */
    private fun mergeStyle(style1: CellStyle?, style2: CellStyle?): CellStyle? {
        if (style1 != null) {
            if (style2 != null) {
                if (isPropertyPresent(style2.getBackgroundColor())) {
                    style1.setBackgroundColor(style2.getBackgroundColor())
                }
                if (isPropertyPresent(style2.getForeColor())) {
                    style1.setForeColor(style2.getForeColor())
                }
                if (isPropertyPresent(style2.getFontSize())) {
                    style1.setFontSize(style2.getFontSize())
                }
                if (isPropertyPresent(style2.getFontFamily())) {
                    style1.setFontFamily(style2.getFontFamily())
                }
                // The font flags must pass both checks, so a value like "normal" never clears a
                // bold base.
                if (isPropertyPresent(style2.getBold())) {
                    if (checkForStyle(style2.getBold())) {
                        style1.setBold(style2.getBold())
                    }
                }
                if (isPropertyPresent(style2.getItalic())) {
                    if (checkForStyle(style2.getItalic())) {
                        style1.setItalic(style2.getItalic())
                    }
                }
                if (isPropertyPresent(style2.getUnderLine())) {
                    if (checkForStyle(style2.getUnderLine())) {
                        style1.setUnderLine(style2.getUnderLine())
                    }
                }
                if (isPropertyPresent(style2.getStrikeThrough())) {
                    if (checkForStyle(style2.getStrikeThrough())) {
                        style1.setStrikeThrough(style2.getStrikeThrough())
                    }
                }
                if (isPropertyPresent(style2.getWrap()) ) {
                    style1.setWrap(style2.getWrap())
                }
                if (isPropertyPresent(style2.getHorizontalAlign())) {
                    style1.setHorizontalAlign(style2.getHorizontalAlign())
                }
                if (isPropertyPresent(style2.getVerticalAlign())) {
                    style1.setVerticalAlign(style2.getVerticalAlign())
                }
                if (style2.isTextHidden()) {
                    style1.setTextHidden(style2.isTextHidden())
                }
                if (style2.getIndent() != 0) {
                    style1.setIndent(style2.getIndent())
                }
                if (style2.getTextRotation() != 0f) {
                    style1.setTextRotation(style2.getTextRotation())
                }
                style2.getBorderLeft()?.let {
                    style1.setBorderLeft(it)
                }
                style2.getBorderRight()?.let {
                    style1.setBorderRight(it)
                }
                style2.getBorderTop()?.let {
                    style1.setBorderTop(it)
                }
                style2.getBorderBottom()?.let {
                    style1.setBorderBottom(it)
                }
                return style1
            }
            return style1
        }
        return style2
    }

    /**
     * The pivot's fontStyle is written into the bold property. Colors and alignment are skipped
     * when style1 is null.
     */
    private fun parseAndMergePivotStyle(style1: CellStyle?, pivotStyle: PivotStyleValues): CellStyle? {
        if (isPropertyPresent(pivotStyle.bgColor) && style1 != null) {
            style1.setBackgroundColor(pivotStyle.bgColor)
        }
        if (isPropertyPresent(pivotStyle.textColor) && style1 != null) {
            style1.setForeColor(pivotStyle.textColor)
        }
        if(checkForStyle(pivotStyle.fontStyle) && style1 != null) {
            style1.setBold(pivotStyle.fontStyle)
        }
        if(checkForStyle(pivotStyle.halign) && style1 != null) {
            style1.setHorizontalAlign(pivotStyle.halign)
        }
        val borderArr = pivotStyle.border
        // The border array is read only when it has exactly four entries, in the order left,
        // right, top, bottom. Unlike the checks above, it assumes style1 is non-null.
        if (borderArr != null && borderArr.size == 4) {
            if (borderArr[0] != null) {
                style1!!.setBorderLeft(borderArr[0])
            }
            if (borderArr[1] != null) {
                style1!!.setBorderRight(borderArr[1])
            }
            if (borderArr[2] != null) {
                style1!!.setBorderTop(borderArr[2])
            }
            if (borderArr[3] != null) {
                style1!!.setBorderBottom(borderArr[3])
            }
        }
        return style1
    }

    /**
     * Returns null only when there is no default style, no named style and no conditional holders
     * for the cell.
     */
    fun getCellStyle(
        workbook: Workbook,
        activeSheet: Sheet?,
        cellContent: CellContent?,
        rowIndex: Int,
        columnIndex: Int
    ): CellStyle? {
        return generateCellStyleFromName(workbook, activeSheet, cellContent, rowIndex, columnIndex)
    }
}
