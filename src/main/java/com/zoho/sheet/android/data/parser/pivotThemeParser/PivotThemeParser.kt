/*
 * Works out a background colour, font colour, font size, alignment and four border entries for
 * every cell of a pivot table's target range, using the theme JSON of the pivot's template. For
 * each cell, parseTheme walks pivotElements in order and asks
 * PivotElementParserHelper.checkBoundary whether the cell lies in that element. For each element
 * that matches, constructStyle writes the element's style into a five-slot JSONArray shared across
 * those calls, and getBorderObj decides which sides of the cell get a border. A later element
 * overwrites the slots an earlier one set. computeColorFromTint then resolves theme colour names
 * and tints against the workbook theme, and the result is stored on the Pivot as a
 * PivotStyleHolder.
 */
package com.zoho.sheet.android.data.parser.pivotThemeParser

import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.WorkbookUtil
import com.zoho.sheet.android.data.workbook.range.type.pivot.Pivot
import com.zoho.sheet.android.data.workbook.range.type.pivot.PivotStyleHolder
import com.zoho.sheet.android.data.workbook.range.type.pivot.PivotStyleValues
import com.zoho.sheet.android.data.workbook.style.Border
import com.zoho.sheet.android.data.workbook.themes.ThemeValues
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the workbook whose theme supplies the colours and the Pivot whose style array is filled; a
 * parser is built per pivot, and parseTheme does all of the work.
 */
class PivotThemeParser(val workbook: Workbook, private val pivotObj :Pivot) {

    companion object {
        /**
         * Order matters here: parseTheme switches on the index into this array, and it applies
         * matching elements from first to last, so an entry later in the list overrides any slot
         * an earlier one set for the same cell; WHOLE_TABLE is the base and GRAND_TOTAL_ROW has
         * the last word.
         */
        val pivotElements: Array<String> = arrayOf(
            "WHOLE_TABLE",
            "FIRST_COLUMN",
            "GRAND_TOTAL_COLUMN",
            "HEADER_ROW",
            "DATA_RANGE",
            "FIRST_HEADER_CELL",
            "REPORTFILTERLABELS",
            "REPORT_FILTER_VALUES",
            "C_ROW_SUBHEADING",
            "C_COLUMN_SUBHEADING",
            "C_HEADER_BLOCK_ROW",
            "C_SUBTOTAL_ROW",
            "C_SUBTOTAL_COLUMN",
            "C_SUBTOTALCELL_ROW",
            "GRAND_TOTAL_ROW"
        )
    }

    /**
     * Reads the generated slots (0 background object, 1 font object, 2 font size, 3 alignment, 4
     * border array), reading each slot only when present and not null, and turns theme colour
     * names into colour values from themeValues.colors, with themeColor as the fallback name.
     */
    private fun computeColorFromTint(
        style: JSONObject,
        row: Int,
        col: Int,
        generatedPivotStyle: JSONArray,
        themeValues: ThemeValues,
        themeColor: String
    ): PivotStyleValues {

       val backgroundPropObj = if (generatedPivotStyle.length() > 0 && !generatedPivotStyle.isNull(0))
            generatedPivotStyle.getJSONObject(0) else null
        val fontPropObj = if (generatedPivotStyle.length() > 1 && !generatedPivotStyle.isNull(1))
            generatedPivotStyle.getJSONObject(1) else null
        val fontSize = if (generatedPivotStyle.length() > 2 && !generatedPivotStyle.isNull(2))
            generatedPivotStyle.getString(2) else null
        val alignment = if (generatedPivotStyle.length() > 3 && !generatedPivotStyle.isNull(3))
            generatedPivotStyle.getString(3) else null
        val border = if (generatedPivotStyle.length() > 4 && !generatedPivotStyle.isNull(4))
            generatedPivotStyle.getJSONArray(4) else null

        // An empty string stands for "no colour"; it stays empty when slot 0 is missing or is an
        // empty object.
        var backgroundColor = ""
        if (backgroundPropObj != null && backgroundPropObj.length() > 0) {
            backgroundColor = themeValues.colors[themeColor] ?: ""
            // An explicit themeColor on the style replaces the fallback; a blank or unknown name
            // clears the colour rather than keeping the fallback. Example:
            // {"themeColor":"ACCENT1","tint":0.4} yields findVariant(colors["ACCENT1"], 0.4f).
            if (backgroundPropObj.has("themeColor") && !backgroundPropObj.isNull("themeColor")) {
                val color = backgroundPropObj.getString("themeColor")
                backgroundColor = if (!color.isNullOrEmpty()) {
                    themeValues.colors[color] ?: ""
                } else {
                    ""
                }
            }
            // Tint is only applied to a colour that resolved, so a missing theme entry never
            // reaches findVariant as an empty string.
            if (backgroundPropObj.has("tint") && backgroundColor.isNotEmpty()) {
                backgroundColor = WorkbookUtil.findVariant(backgroundColor, backgroundPropObj.getDouble("tint").toFloat())
            }
        }

        // Font colour follows the same steps as the background, driven by slot 1 instead of slot
        // 0.
        var fontColor = ""
        if (fontPropObj != null && fontPropObj.length() > 0) {
            fontColor = themeValues.colors[themeColor] ?: ""
            if (fontPropObj.has("themeColor") && !fontPropObj.isNull("themeColor")) {
                val color = fontPropObj.getString("themeColor")
                fontColor = if (!color.isNullOrEmpty()) {
                    themeValues.colors[color] ?: ""
                } else {
                    ""
                }
            }
            if (fontPropObj.has("tint") && fontColor.isNotEmpty()) {
                fontColor = WorkbookUtil.findVariant(fontColor, fontPropObj.getDouble("tint").toFloat())
            }
        }

        // Slots without a border stay null
        val themeBorderArr = arrayOfNulls<Border.BorderProperties>(4)

        // Each of the four entries in slot 4 lands in the same index of themeBorderArr; entries
        // that are missing, empty or "none" leave that index null.
        if (border != null && border.length() > 0) {
            val topBorder = if (border.length() > 0 && !border.isNull(0)) border.getString(0) else null
            val rightBorder = if (border.length() > 1 && !border.isNull(1)) border.getString(1) else null
            val bottomBorder = if (border.length() > 2 && !border.isNull(2)) border.getString(2) else null
            val leftBorder = if (border.length() > 3 && !border.isNull(3)) border.getString(3) else null

            // The border string is handed to BorderProperties as built by getBorderObj; whatever
            // colour it carried is then replaced by the variant theme colour (black when the theme
            // lacks it) and shaded with the tint the properties report.
            if (topBorder != null && topBorder.isNotEmpty() && "" != topBorder && "none" != topBorder) {
                val borderProperties = Border.BorderProperties(topBorder)
                val color = if (themeValues.colors[themeColor] != null) themeValues.colors[themeColor]!! else "#000000"
                borderProperties.color = color
                borderProperties.color = WorkbookUtil.findVariant(borderProperties.color!!, borderProperties.tint)
                themeBorderArr[0] = borderProperties
            }

            if (rightBorder != null && rightBorder.isNotEmpty() && "" != rightBorder && "none" != rightBorder) {
                val borderProperties = Border.BorderProperties(rightBorder)
                val color = if (themeValues.colors[themeColor] != null) themeValues.colors[themeColor]!! else "#000000"
                borderProperties.color = color
                borderProperties.color = WorkbookUtil.findVariant(borderProperties.color!!, borderProperties.tint)
                themeBorderArr[1] = borderProperties
            }

            if (bottomBorder != null && bottomBorder.isNotEmpty() && "" != bottomBorder && "none" != bottomBorder) {
                val borderProperties = Border.BorderProperties(bottomBorder)
                val color = if (themeValues.colors[themeColor] != null) themeValues.colors[themeColor]!! else "#000000"
                borderProperties.color = color
                borderProperties.color = WorkbookUtil.findVariant(borderProperties.color!!, borderProperties.tint)
                themeBorderArr[2] = borderProperties
            }

            if (leftBorder != null && leftBorder.isNotEmpty() && "" != leftBorder && "none" != leftBorder) {
                val borderProperties = Border.BorderProperties(leftBorder)
                val color = if (themeValues.colors[themeColor] != null) themeValues.colors[themeColor]!! else "#000000"
                borderProperties.color = color
                borderProperties.color = WorkbookUtil.findVariant(borderProperties.color!!, borderProperties.tint)
                themeBorderArr[3] = borderProperties
            }
        }

        // Font size and alignment pass through as raw strings, or null when their slot was absent.
        return PivotStyleValues(
            backgroundColor,
            fontColor,
            fontSize,
            alignment,
            themeBorderArr
        )
    }

    // Border slots: 0 left, 1 right, 2 top, 3 bottom
    private fun getBorderObj(
        border: JSONObject,
        type: Int,
        borderarr: JSONArray,
        row: Int,
        col: Int,
        startRow: Int,
        startCol: Int,
        endRow: Int,
        endCol: Int
    ): JSONArray {

        // Fills borderarr, indexed by side per the comment above, for one cell against one element
        // range, and returns the same array so callers can chain calls; a cell outside
        // startRow..endRow or startCol..endCol leaves it untouched, which is also how the
        // recursive calls below limit a side to the range's edge.
        if (row < startRow || row > endRow || col < startCol || col > endCol) {
            return borderarr
        }

        // Missing tint, colour or style fall back to defaults, so every border written carries all
        // three parts.
        var tint = 0.0f
        if (border.has("tint")) {
            tint = border.getDouble("tint").toFloat()
        }
        var color = "#00000"
        if (border.has("color")) {
            color = border.getString("color")
        }
        var bStyle = "1 none"
        if (border.has("bStyle")) {
            bStyle = border.getString("bStyle").trim()
        }

        // Packs style, colour and tint into one space-separated string, e.g. bStyle "1 solid",
        // color "#808080", tint 0.2 gives "1 solid #808080 0.2".
        bStyle = "$bStyle $color $tint"

        // Unknown type values, including the 0 used when a border object has no type, match no
        // branch and add nothing.
        when (type) {
            // Inner vertical borders
            119 -> {
                // The recursive left-edge call uses a range narrowed by one column on each side,
                // so only the cell in the second column gets a left border; with columns 2..5 that
                // is column 3. With two columns the narrowed range is empty and the call returns
                // at once.
                if (!PivotElementParserHelper.isSingleCol(startCol, endCol)) {
                    getBorderObj(border, 13, borderarr, row, col, startRow, startCol + 1, endRow, endCol - 1)
                }
                // Every column except the last gets a right border; with columns 2..5, columns 2,
                // 3 and 4 get one.
                if (col < endCol) {
                    borderarr.put(1, bStyle)
                }
            }

            // Inner horizontal borders
            120 -> {
                // Same as the vertical case but for rows: the second row gets a top border through
                // type 16, and every row but the last gets a bottom border.
                if (!PivotElementParserHelper.isSingleRow(startRow, endRow)) {
                    getBorderObj(border, 16, borderarr, row, col, startRow + 1, startCol, endRow - 1, endCol)
                }
                if (row < endRow) {
                    borderarr.put(3, bStyle)
                }
            }

            // Types 13, 14, 16 and 17 set one outer side, and only for cells on that edge of the
            // range.
            13 -> {
                if (col == startCol) {
                    borderarr.put(0, bStyle)
                }
            }

            14 -> {
                if (col == endCol) {
                    borderarr.put(1, bStyle)
                }
            }

            // Types 15, 18 and 19 are built from the single-edge types: both vertical edges, both
            // horizontal edges, and then all four outer edges.
            15 -> {
                getBorderObj(border, 13, borderarr, row, col, startRow, startCol, endRow, endCol)
                getBorderObj(border, 14, borderarr, row, col, startRow, startCol, endRow, endCol)
            }

            16 -> {
                if (row == startRow) {
                    borderarr.put(2, bStyle)
                }
            }

            17 -> {
                if (row == endRow) {
                    borderarr.put(3, bStyle)
                }
            }

            18 -> {
                getBorderObj(border, 16, borderarr, row, col, startRow, startCol, endRow, endCol)
                getBorderObj(border, 17, borderarr, row, col, startRow, startCol, endRow, endCol)
            }

            // Outer border
            19 -> {
                getBorderObj(border, 15, borderarr, row, col, startRow, startCol, endRow, endCol)
                getBorderObj(border, 18, borderarr, row, col, startRow, startCol, endRow, endCol)
            }

            // Type 20 adds a right border to every cell on top of the left edge, so every column
            // boundary is drawn, and type 21 adds the top and bottom edges to that.
            20 -> {
                getBorderObj(border, 13, borderarr, row, col, startRow, startCol, endRow, endCol)
                borderarr.put(1, bStyle)
            }

            21 -> {
                getBorderObj(border, 20, borderarr, row, col, startRow, startCol, endRow, endCol)
                getBorderObj(border, 18, borderarr, row, col, startRow, startCol, endRow, endCol)
            }

            // Type 22 is the row version: top edge plus a bottom border on every cell; type 23
            // adds the left and right edges.
            22 -> {
                getBorderObj(border, 16, borderarr, row, col, startRow, startCol, endRow, endCol)
                borderarr.put(3, bStyle)
            }

            23 -> {
                getBorderObj(border, 22, borderarr, row, col, startRow, startCol, endRow, endCol)
                getBorderObj(border, 15, borderarr, row, col, startRow, startCol, endRow, endCol)
            }

            // Inner borders
            24 -> {
                // Inner lines only: bottom borders on every row but the last, right borders on
                // every column but the last, and nothing along a dimension whose range is a single
                // row or column.
                if (!PivotElementParserHelper.isSingleRow(startRow, endRow) && row < endRow) {
                    borderarr.put(3, bStyle)
                }
                if (!PivotElementParserHelper.isSingleCol(startCol, endCol) && col < endCol) {
                    borderarr.put(1, bStyle)
                }
            }

            // All sides of the cell
            25 -> {
                // Types 25 and 113 to 116 ignore the cell's place in the range (apart from the
                // bounds check at the top) and set all sides or one fixed side.
                borderarr.put(0, bStyle)
                borderarr.put(1, bStyle)
                borderarr.put(2, bStyle)
                borderarr.put(3, bStyle)
            }

            113 -> {
                borderarr.put(0, bStyle)
            }

            114 -> {
                borderarr.put(1, bStyle)
            }

            115 -> {
                borderarr.put(2, bStyle)
            }

            116 -> {
                borderarr.put(3, bStyle)
            }
        }

        // borderarr is changed in place; returning it only lets constructStyle reassign its local
        // variable.
        return borderarr
    }

    /**
     * Merges one theme element, looked up by styleName, into generatedPivotStyle for cell (row,
     * col), where startRow..endCol is the range that element covers; the array is changed in place
     * and returned.
     */
    private fun constructStyle(
        style: JSONObject,
        generatedPivotStyle: JSONArray,
        styleName: String,
        row: Int,
        col: Int,
        startRow: Int,
        startCol: Int,
        endRow: Int,
        endCol: Int
    ): JSONArray {

        // Throws a JSONException if the theme has no entry for styleName; callers check with
        // checkBoundary or themeName.has before calling.
        val styleArr: JSONArray = style.getJSONArray(styleName)
        // Colours are only copied when the helper accepts them, so a previous element's background
        // or font colour survives an invalid one.
        if (PivotElementParserHelper.isColorValid(styleArr.getJSONObject(0))) {
            generatedPivotStyle.put(0, styleArr.getJSONObject(0))
        }
        if (styleArr.length() > 1 && PivotElementParserHelper.isColorValid(styleArr.getJSONObject(1))) {
            generatedPivotStyle.put(1, styleArr.getJSONObject(1))
        }
        // A blank font size leaves any earlier value in slot 2.
        if (styleArr.length() > 2 && styleArr.getString(2) != null) {
            val length = styleArr.getString(2).length
            if (length > 0) {
                generatedPivotStyle.put(2, styleArr.getString(2))
            }

        }
        // Alignment is rewritten on every call, so it reflects only the last element applied to
        // the cell: "center" when that was HEADER_ROW, otherwise null.
        generatedPivotStyle.put(3, if (styleName == "HEADER_ROW") "center" else null)
        // The border list is the fourth entry of the element's style array; elements with fewer
        // entries leave slot 4 as it was.
        if (styleArr.length() >= 4) {
            val infoJsonArr: JSONArray = styleArr.getJSONArray(3)
            if (generatedPivotStyle.length() <= 4 || generatedPivotStyle.getJSONArray(4) == null) {
                generatedPivotStyle.put(4, JSONArray())
            }
            // A fresh array per element gathers the sides this element sets, so it can be merged
            // into slot 4 side by side.
            var borderArr = JSONArray()
            // Each border object in the list is applied in turn, so a later object in the list can
            // overwrite a side set by an earlier one.
            for (i in 0 until infoJsonArr.length()) {
                if (infoJsonArr.getJSONObject(i) != null && infoJsonArr.getJSONObject(i).length() > 0) {
                    val borderObj = infoJsonArr.getJSONObject(i)
                    val type = if (infoJsonArr.getJSONObject(i).has("type")) infoJsonArr.getJSONObject(i).getInt("type") else 0
                    borderArr = getBorderObj(
                        borderObj,
                        type,
                        borderArr,
                        row,
                        col,
                        startRow,
                        startCol,
                        endRow,
                        endCol
                    )
                }
            }
            // Sides this element set replace the stored side; sides it left unset keep the earlier
            // element's value, and null gaps within the array's length become "" so
            // computeColorFromTint can tell "no border" apart from a missing slot.
            for (key in 0..3) {
                if (borderArr.length() > key && !borderArr.isNull(key) && borderArr.getString(key) != null) {
                    generatedPivotStyle.getJSONArray(4).put(key, borderArr.getString(key))
                }
                if (generatedPivotStyle.getJSONArray(4).length() > key && (generatedPivotStyle.getJSONArray(4).isNull(key) || generatedPivotStyle.getJSONArray(4).getString(key) == null)) {
                    generatedPivotStyle.getJSONArray(4).put(key, "")
                }
            }
        }

        return generatedPivotStyle
    }

    /**
     * Fills the pivot's style array, holding one PivotStyleHolder per cell of the target range; it
     * returns without touching the array when the template style, template id, grid range, theme
     * JSON, variant colour or workbook theme colours are missing or empty.
     */
    fun parseTheme() {
        // Any exception, such as a missing data range reaching one of the !! below, is printed and
        // ends the whole pass; cells already added keep their styles and later cells get none from
        // this call.
        try {
            val theme = workbook.theme
            val pivotRange = pivotObj.target
            val pivotInfoObj = pivotObj.getPivotTemplateStyle()
            val pivotTemplateId = pivotObj.pivotTemplateId
            val gridRange = pivotInfoObj?.gridRange
            val dataRangeArr: JSONArray? = pivotInfoObj?.dfRange
            val themeName: JSONObject? = if (pivotTemplateId != null) {
                PivotElementParserHelper.getTheme(workbook, pivotTemplateId)
            } else {
                null
            }
            // The variant colour is the fallback theme colour name that computeColorFromTint uses
            // for backgrounds, fonts and borders with no themeColor of their own.
            val variantColor: String = pivotTemplateId?.let { PivotElementParserHelper.getVariantColor(it) } ?: "TEXT2"
            if (pivotInfoObj == null || pivotTemplateId == null || gridRange == null || gridRange.length() == 0 || themeName == null || themeName.length() == 0 ||
                variantColor.isEmpty() || theme == null || theme.colors.isEmpty()
            ) {
                return
            }
            // Sized rowSpan + 1 by colSpan + 1 and indexed below by each cell's offset from the
            // range's top-left corner.
            pivotObj.initStyleArray(pivotRange.rowSpan + 1, pivotRange.colSpan + 1)
            for (j in pivotRange.startRow..pivotRange.endRow) { // Row
                for (k in pivotRange.startCol..pivotRange.endCol) { // Column
                    // Each cell starts from an empty style, so nothing carries over from the cell
                    // before it.
                    var generatedPivotStyle = JSONArray()
                    for (i in pivotElements.indices) {
                        // Elements the cell does not fall in, per the helper, are skipped; the
                        // element ranges passed below then let getBorderObj place edges relative
                        // to that element.
                        if (!PivotElementParserHelper.checkBoundary(
                                pivotObj, pivotInfoObj,
                                themeName, j, k, pivotElements[i]
                            )
                        ) {
                            continue
                        }
                        // gridRange and dataRangeArr are read as [startRow, startCol, endRow,
                        // endCol].
                        when (i) {
                            0 ->                                          // Whole table
                                generatedPivotStyle = constructStyle(
                                    themeName, generatedPivotStyle, pivotElements[i], j, k,
                                    gridRange.getInt(0),
                                    gridRange.getInt(1),
                                    gridRange.getInt(2),
                                    gridRange.getInt(3)
                                )

                            // The first column runs from the grid's first column up to the column
                            // before the data area.
                            1 ->                                         // First column
                                generatedPivotStyle = constructStyle(
                                    themeName, generatedPivotStyle, pivotElements[i], j, k,
                                    gridRange.getInt(0),
                                    gridRange.getInt(1),
                                    gridRange.getInt(2),
                                    dataRangeArr!!.getInt(1) - 1
                                )
                            // The grand-total column is the grid's last column, over all grid
                            // rows.
                            2 ->                                         // GrandTotal
                                // Column
                                generatedPivotStyle = constructStyle(
                                    themeName, generatedPivotStyle, pivotElements[i], j, k,
                                    gridRange.getInt(0),
                                    gridRange.getInt(3),
                                    gridRange.getInt(2),
                                    gridRange.getInt(3)
                                )

                            // The header row block ends on the row just above the data area.
                            3 ->                                        // Header row
                                generatedPivotStyle = constructStyle(
                                    themeName, generatedPivotStyle, pivotElements[i], j, k,
                                    gridRange.getInt(0),
                                    gridRange.getInt(1),
                                    dataRangeArr!!.getInt(0) - 1,
                                    gridRange.getInt(3)
                                )

                            4 ->                                         //Data area
                                generatedPivotStyle = constructStyle(
                                    themeName, generatedPivotStyle, pivotElements[i], j, k,
                                    dataRangeArr!!.getInt(0),
                                    dataRangeArr.getInt(1),
                                    dataRangeArr.getInt(2),
                                    dataRangeArr.getInt(3)
                                )
                            // The top-left header cell spans from the grid's start to two rows
                            // above the data area and one column before it.
                            5 ->                             // TopleftCell
                                generatedPivotStyle = constructStyle(
                                    themeName,
                                    generatedPivotStyle,
                                    pivotElements[i],
                                    j,
                                    k,
                                    gridRange.getInt(0),
                                    gridRange.getInt(1),
                                    dataRangeArr!!.getInt(0) - 2,
                                    dataRangeArr.getInt(1) - 1
                                )

                            // Filter labels sit in the grid's first column, from the page-filter
                            // start row down to two rows above the grid; their values use the next
                            // column over the same rows.
                            6 ->                                         // Report Filter Labels
                                generatedPivotStyle = constructStyle(
                                    themeName,
                                    generatedPivotStyle,
                                    pivotElements[i],
                                    j,
                                    k,
                                    pivotInfoObj.getPageFilterStartRow(),
                                    gridRange.getInt(1),
                                    gridRange.getInt(0) - 2,
                                    gridRange.getInt(1)
                                )

                            7 ->                                         // Report Filter Values
                                generatedPivotStyle = constructStyle(
                                    themeName,
                                    generatedPivotStyle,
                                    pivotElements[i],
                                    j,
                                    k,
                                    pivotInfoObj.getPageFilterStartRow(),
                                    gridRange.getInt(1) + 1,
                                    gridRange.getInt(0) - 2,
                                    gridRange.getInt(1) + 1
                                )

                            8                                         // Row Subheading
                            -> {
                                // Nesting level from the column's offset in the grid; levels 1 to
                                // 3 map directly, deeper ones alternate between 2 and 3 via (n %
                                // 2) + 2, e.g. 4 → 2, 5 → 3, 6 → 2.
                                var rowSubHeadingIndex =
                                    k - gridRange.getInt(1) + 1
                                if (rowSubHeadingIndex >= 4) rowSubHeadingIndex =
                                    (rowSubHeadingIndex % 2) + 2
                                val constructedElement = "ROW_SUBHEADING_" + rowSubHeadingIndex
                                // The element range is this single column over the data rows, so
                                // borders are laid out per subheading column.
                                if (themeName.has(constructedElement)) {
                                    generatedPivotStyle = constructStyle(
                                        themeName,
                                        generatedPivotStyle,
                                        constructedElement,
                                        j,
                                        k,
                                        dataRangeArr!!.getInt(0),
                                        k,
                                        dataRangeArr.getInt(2),
                                        k
                                    )
                                }
                            }

                            9                                         // Column Subheading
                            -> {
                                // Same level scheme using the row offset; the range is this single
                                // row across the data columns.
                                var colSubHeadingIndex =
                                    j - gridRange.getInt(0) + 1
                                if (colSubHeadingIndex >= 4) {
                                    colSubHeadingIndex = (colSubHeadingIndex % 2) + 2
                                }
                                val constructedElement = "COLUMN_SUBHEADING_" + colSubHeadingIndex

                                if (themeName.has(constructedElement)) {
                                    generatedPivotStyle = constructStyle(
                                        themeName, generatedPivotStyle, constructedElement,
                                        j, k, j,
                                        dataRangeArr!!.getInt(1),
                                        j,
                                        dataRangeArr.getInt(3)
                                    )
                                }
                            }

                            10 -> {
                                // Map keys are level numbers as strings; key "0" gives index 1,
                                // "2" gives 3, "3" gives (4 % 2) + 2 = 2, and "4" gives 3.
                                for (idx in pivotInfoObj.getRowHeaderRangeMap()!!.keys()) {
                                    val index =
                                        if ((idx.toInt() + 1 <= 3))
                                            idx.toInt() + 1
                                        else (idx.toInt() + 1) % 2 + 2
                                    val constructedElement = "HEADER_BLOCK_ROW_" + index
                                    if (themeName.has(constructedElement)) {
                                        val ranges = pivotInfoObj.getRowHeaderRangeMap()!!.getJSONArray(idx)
                                        for (rng in 0 until ranges.length()) {
                                            val valArr = ranges.getJSONArray(rng)
                                            // Only four-number ranges that contain the cell are
                                            // applied, each with its own bounds, so one level can
                                            // style several separate blocks.
                                            if (valArr.length() > 0 &&
                                                valArr.length() == 4 &&
                                                j >= valArr.getInt(0) &&
                                                j <= valArr.getInt(2) &&
                                                (k >= valArr.getInt(1) &&
                                                        k <= valArr.getInt(3))
                                            ) {
                                                generatedPivotStyle = constructStyle(
                                                    themeName,
                                                    generatedPivotStyle,
                                                    constructedElement,
                                                    j,
                                                    k,
                                                    valArr.getInt(0),
                                                    valArr.getInt(1),
                                                    valArr.getInt(2),
                                                    valArr.getInt(3)
                                                )
                                            }
                                        }
                                    }
                                }
                            }

                            // Subtotal rows, subtotal columns and subtotal cells below use the
                            // same key-to-index scheme and range test as header block rows, with
                            // their own maps and name prefixes.
                            11 -> {
                                for (idx in pivotInfoObj.getSubTotalRowMap()!!.keys()) {
                                    val index =
                                        if (idx.toInt() + 1 <= 3) idx.toInt() + 1 else (idx.toInt() + 1) % 2 + 2
                                    val constructedElement = "SUBTOTAL_ROW_" + index
                                    if (themeName.has(constructedElement)) {
                                        val ranges = pivotInfoObj.getSubTotalRowMap()!!.getJSONArray(idx)
                                        for (rng in 0 until ranges.length()) {
                                            val valArr = ranges.getJSONArray(rng)
                                            if (valArr.length() > 0 && valArr.length() == 4 &&
                                                j >= valArr.getInt(0) &&
                                                j <= valArr.getInt(2) &&
                                                (k >= valArr.getInt(1) &&
                                                        k <= valArr.getInt(3))
                                            ) {
                                                generatedPivotStyle = constructStyle(
                                                    themeName,
                                                    generatedPivotStyle,
                                                    constructedElement,
                                                    j,
                                                    k,
                                                    valArr.getInt(0),
                                                    valArr.getInt(1),
                                                    valArr.getInt(2),
                                                    valArr.getInt(3)
                                                )
                                            }
                                        }
                                    }
                                }
                            }

                            12 -> {
                                for (idx in pivotInfoObj.getSubTotalColMap()!!.keys()) {
                                    val index =
                                        if (idx.toInt() + 1 <= 3) idx.toInt() + 1 else (idx.toInt() + 1) % 2 + 2
                                    val constructedElement = "SUBTOTAL_COLUMN_" + index
                                    if (themeName.has(constructedElement)) {
                                        val ranges = pivotInfoObj.getSubTotalColMap()!!.getJSONArray(idx)
                                        for (rng in 0 until ranges.length()) {
                                            val valArr = ranges.getJSONArray(rng)
                                            if (valArr.length() == 4 && j >= valArr.getInt(0) && j <= valArr.getInt(2) && k >= valArr.getInt(1) && k <= valArr.getInt(3))
                                            generatedPivotStyle = constructStyle(
                                                themeName,
                                                generatedPivotStyle,
                                                constructedElement,
                                                j,
                                                k,
                                                valArr.getInt(0),
                                                valArr.getInt(1),
                                                valArr.getInt(2),
                                                valArr.getInt(3)
                                            )
                                        }
                                    }
                                }
                            }

                            13 -> {
                                for (idx in pivotInfoObj.getSubTotalCellMap()!!.keys()) {
                                    val index =
                                        if (idx.toInt() + 1 <= 3) idx.toInt() + 1 else (idx.toInt() + 1) % 2 + 2
                                    val constructedElement = "SUBTOTALCELL_ROW_" + index
                                    if (themeName.has(constructedElement)) {
                                        val ranges = pivotInfoObj.getSubTotalCellMap()!!.getJSONArray(idx)
                                        for (rng in 0 until ranges.length()) {
                                            val valArr = ranges.getJSONArray(rng)
                                            if (valArr.length() == 4 && j >= valArr.getInt(0) && j <= valArr.getInt(2) && k >= valArr.getInt(1) && k <= valArr.getInt(3))
                                            generatedPivotStyle = constructStyle(
                                                themeName, generatedPivotStyle, constructedElement,
                                                j, k,
                                                valArr.getInt(0),
                                                valArr.getInt(1),
                                                valArr.getInt(2),
                                                valArr.getInt(3)
                                            )
                                        }
                                    }
                                }
                            }

                            // The grand-total row is the grid's last row, across every grid
                            // column.
                            14 -> generatedPivotStyle = constructStyle(
                                themeName, generatedPivotStyle, pivotElements[i],
                                j, k,
                                gridRange.getInt(2),
                                gridRange.getInt(1),
                                gridRange.getInt(2),
                                gridRange.getInt(3)
                            )
                        }
                    }
                    // Tint and colour resolution happen once per cell, after every matching
                    // element has been merged.
                    val styleCell = PivotStyleHolder(
                        j, k,
                        computeColorFromTint(
                            themeName, j, k, generatedPivotStyle, theme, variantColor
                        )
                    )

                    // Stored at the cell's offset from the target's start, matching the size given
                    // to initStyleArray.
                    pivotObj.addStyleToArray(j - pivotRange.startRow, k - pivotRange.startCol, styleCell)
                }


            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
