/*
 * Provides stateless helpers that decide how pivot table theme styles apply to cells. Template ids
 * are split on "_" and "tc" to pick a theme definition from the workbook and an accent color name.
 * isColorValid and checkForStyle screen style JSON for usable entries, and checkBoundary tests
 * whether a row and column fall inside the area a named style element covers. The ranges read from
 * PivotStyle are JSON arrays ordered start row, start column, end row, end column, with both ends
 * inclusive.
 */
package com.zoho.sheet.android.data.parser.pivotThemeParser

import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.type.pivot.Pivot
import com.zoho.sheet.android.data.workbook.range.type.pivot.PivotStyle

import org.json.JSONArray
import org.json.JSONObject

class PivotElementParserHelper {
    companion object{
        /**
         * True only when both column indices are equal: 4 and 4 gives true, 4 and 5 gives false.
         */
        fun isSingleCol(startCol:Int, endCol:Int) : Boolean{
            return ((endCol - startCol).equals(0))
        }

        /**
         * Same test for rows: a span from row 7 to row 7 is a single row.
         */
        fun isSingleRow(startRow:Int, endRow:Int) : Boolean{
            return ((endRow - startRow).equals(0))
        }

        /**
         * Valid when themeColor is present, non-empty and not "null", or when a tint key exists at
         * all. For example, {"tint":0.4} passes with no themeColor, while {"themeColor":""} fails.
         */
        fun isColorValid(color: JSONObject?) : Boolean{
            var isValid:Boolean = false
            if(color != null && color.length() > 0){
                var hexCode: String? = null
                // getString throws for a missing key, so it is read only after has; the isNull and
                // "null" checks below screen out a JSON null value.
                if (color.has("themeColor")) {
                    hexCode = color!!.getString("themeColor")
                }
                if ((color.has("themeColor") && hexCode != null && hexCode.length > 0 && !color.isNull("themeColor") && !hexCode.equals("null")) || color.has("tint")) {
                    isValid = true
                }
            }
            return isValid
        }

        /**
         * The value must be a JSON array, because getJSONArray throws JSONException for any other
         * type; has guards only the missing-key case.
         */
        fun checkForStyle(style:JSONObject, element:String): Boolean {
            return (style.has(element) && (style.getJSONArray(element) != null) && (style.getJSONArray(element).length() > 0))
        }

        // Theme key is the part before "tc", taken from the second "_"-separated part when the id contains "_"
        fun getTheme(workbook: Workbook, templateId: String) : JSONObject? {
            // theme is never assigned, so every miss returns null. Example: "x_5tc3" splits on "_"
            // to "5tc3", then on "tc" to give key "5". "5tc3" with no "_" gives "5" directly, and
            // an id with no "tc" keeps its whole text as the key.
            var theme:JSONObject? = null
            var themeName :String? = null
            if(templateId.contains("_")){
                var result: List<String> = templateId.split("_")
                if(result.size > 1){
                    result = result.get(1)!!.split("tc")
                    if(result.isNotEmpty()){
                        themeName = result.get(0)
                    }
                }
            }
            else{
                var result: List<String> = templateId.split("tc")
                if(result.isNotEmpty()){
                    themeName = result.get(0)
                }
            }

            // An empty key, as from "tc3", or a missing or empty definition object returns null
            // without a lookup.
            val themeDef: JSONObject? = workbook.getPivotStyleDefinition()
            if(themeDef != null && (themeDef!!.length() > 0) &&(themeName != null) && (themeName!!.length > 0)){
                if(themeDef.has(themeName)){
                    return themeDef.getJSONObject(themeName!!)
                }
            }
            return theme
        }

        // Variant is the part after "tc"; it maps to an accent color, anything else to "TEXT2"
        fun getVariantColor(templateId: String) : String {
            // Example: "x_5tc3" yields variant "3" and so "ACCENT3", while "5tc" yields an empty
            // variant and "TEXT2". With several "tc" markers, as in "1tc2tc4", only the text
            // between the first two counts, here "2".
            var variant:String? = null
            if(templateId.contains("_")){
                var result: List<String> = templateId.split("_")
                if(result.size > 1){
                    result = result.get(1)!!.split("tc")
                    if(result.size > 1){
                        variant = result.get(1)
                    }
                }
            }
            else{
                val result = templateId.split("tc")
                if(result.size > 1){
                    variant = result.get(1);
                }
            }
            // A chosen part with no "tc" leaves variant null and gets the same default as an
            // unknown value.
            if(variant == null){
                return "TEXT2"
            }

            return when (variant) {
                "1" -> "ACCENT1"
                "2" -> "ACCENT2"
                "3" -> "ACCENT3"
                "4" -> "ACCENT4"
                "5" -> "ACCENT5"
                "6" -> "ACCENT6"
                else -> "TEXT2"
            }
        }


        /**
         * Returns whether cell (row, col) lies inside the area the element covers. Most elements
         * return false at once when style has no entry for them. The C_ names instead look for
         * their numbered keys, such as SUBTOTAL_ROW_1 to _3, and test against range maps kept on
         * PivotStyle. Unknown names return false.
         */
        fun checkBoundary(pivotObj: Pivot, pivotStyle: PivotStyle, style: JSONObject, row: Int, col: Int, element: String): Boolean{
            val isStyleAvailable = style.has(element)
            if(!isStyleAvailable && element != "C_SUBTOTALCELL_ROW" && element != "C_SUBTOTAL_COLUMN" && element != "C_SUBTOTAL_ROW" && element != "C_HEADER_BLOCK_ROW"&& element != "C_COLUMN_SUBHEADING" && element != "C_ROW_SUBHEADING"){ // check if style has object key or not (C_ elements are checked below). If not then return directly.
                return false
            }
            // Most branches dereference gridrange with !!, and HEADER_ROW also dataRange, so both
            // must be set before those elements are checked. The other dataRange users return
            // false unless it has exactly four entries.
            val gridrange: JSONArray? = pivotStyle.getGridRange()
            val dataRange: JSONArray? = pivotStyle.getDfRange()
            val startRow: Int = pivotStyle.getPageFilterStartRow()

            when(element){  // check whether the cell lies in the element's range.
                "WHOLE_TABLE" -> {
                    // Example: with gridrange [2,1,10,5], any row from 2 to 10 in columns 1 to 5
                    // matches.
                    return (row >= gridrange!!.getInt(0) && row <= gridrange.getInt(2) && col >= gridrange.getInt(1) && col <= gridrange.getInt(3))
                }
                "HEADER_ROW" -> {
                    // Header rows run from the grid's first row to the row just above the data.
                    // Example: grid [2,1,10,5] with data starting at row 5 gives rows 2 to 4
                    // across columns 1 to 5.
                    if(row < gridrange!!.getInt(0)) return false
                    val endRow: Int = dataRange!!.getInt(0) - 1
                    return (row <= endRow && col >= gridrange.getInt(1) && col <= gridrange.getInt(3));
                }
                "DATA_RANGE" -> {
                    return (dataRange != null && dataRange.length() > 0 && dataRange.length() == 4 && row >= dataRange.getInt(0) && row <= dataRange.getInt(2) && col >= dataRange.getInt(1) && col <= dataRange.getInt(3))
                }
                "FIRST_HEADER_CELL" -> {
                    if(dataRange != null && dataRange.length() > 0 && dataRange.length() == 4){
                        if (row < gridrange!!.getInt(0)) return false // out of range. so return directly.
                        // Stops two rows above the data and one column left of it. Example: grid
                        // [2,1,10,5] with data [5,3,10,5] gives rows 2 to 3 and columns 1 to 2.
                        val endRow: Int = dataRange!!.getInt(0) - 1 - 1
                        val startCol: Int = gridrange.getInt(1)
                        val endCol: Int = dataRange!!.getInt(1) - 1
                        return (row <= endRow && col >= startCol && col <= endCol)
                    }
                }
                "FIRST_COLUMN" -> {
                    if(dataRange != null && dataRange.length() > 0 && dataRange.length() == 4){
                        // Spans every grid row and the columns left of the data; with grid
                        // [2,1,10,5] and data starting at column 3, columns 1 and 2 match.
                        val startCol: Int = gridrange!!.getInt(1)
                        val endCol: Int = dataRange!!.getInt(1) - 1
                        return (row >= gridrange.getInt(0) && row <= gridrange.getInt(2) && col >= startCol && col <= endCol)
                    }
                }
                "GRAND_TOTAL_COLUMN" -> {
                    // Only the grid's last column, and only when column grand totals are enabled;
                    // GRAND_TOTAL_ROW does the same for the last row.
                    return (pivotObj.isColGrandTotalEnabled && col == gridrange!!.getInt(3) && row >= gridrange.getInt(0) && row <= gridrange.getInt(2));
                }
                "GRAND_TOTAL_ROW" -> {
                    return (pivotObj.isRowGrandTotalEnabled && row == gridrange!!.getInt(2) && col >= gridrange.getInt(1) && col <= gridrange.getInt(3));
                }
                "REPORT_FILTER_VALUES" -> {
                    // Filter values sit one column right of the grid's first column, from the page
                    // filter start row to two rows above the grid. Example: start row 0 with grid
                    // [4,1,12,6] gives rows 0 to 2 in column 2. A null or empty pageFilter means
                    // no match.
                    return (pivotObj.pageFilter != null && pivotObj.pageFilter!!.length() > 0 && (row >= startRow && row <= (gridrange!!.getInt(0) -2) && col >= (gridrange.getInt(1) + 1) && col <= (gridrange.getInt(1)) + 1));
                }
                "REPORTFILTERLABELS" -> {
                    // Labels use the same rows but the grid's first column itself, column 1 in
                    // that example.
                    return (pivotObj.pageFilter != null && pivotObj.pageFilter!!.length() > 0 && (row >= startRow && row <= (gridrange!!.getInt(0) - 2) && col >= gridrange.getInt(1) && col <= gridrange.getInt(1)));
                }
                "C_SUBTOTALCELL_ROW" -> { // Whether it contains SUBTOTALCELL_ROW_1 || SUBTOTALCELL_ROW_2 || SUBTOTALCELL_ROW_3
                    // Needs a non-empty subtotal cell map and at least one of the three numbered
                    // keys in style. Then any four-entry range under any map key that contains the
                    // cell gives true, whichever numbered key was found.
                    if((pivotStyle.getSubTotalCellMap() != null) && ((pivotStyle.getSubTotalCellMap())!!.length() > 0) && (style.has("SUBTOTALCELL_ROW_1") || style.has("SUBTOTALCELL_ROW_2") || style.has("SUBTOTALCELL_ROW_3"))){
                        val keys: Iterator<String> = pivotStyle.getSubTotalCellMap()!!.keys()
                        while(keys.hasNext()){
                            val dynamicKey = keys.next()
                            // getJSONArray throws if a map value is not an array, and inner ranges
                            // without exactly four entries are skipped.
                            val value: JSONArray? = pivotStyle.getSubTotalCellMap()!!.getJSONArray(dynamicKey)
                            if(value != null && (value!!.length() > 0)){
                                for( ix in 0..value!!.length() - 1){
                                    if(value!!.getJSONArray(ix) != null && (value!!.getJSONArray(ix).length() > 0) && (value!!.getJSONArray(ix).length() == 4)) {
                                        if(row >= value!!.getJSONArray(ix).getInt(0) && row <= value!!.getJSONArray(ix).getInt(2) && col >= value!!.getJSONArray(ix).getInt(1) && col <= value!!.getJSONArray(ix).getInt(3)) {
                                            return true
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return false

                }
                "C_SUBTOTAL_ROW" -> { // Whether it contains SUBTOTAL_ROW_1 || SUBTOTAL_ROW_2 || SUBTOTAL_ROW_3
                    // Same search over the subtotal row map, gated on SUBTOTAL_ROW_1 to _3.
                    if((pivotStyle.getSubTotalRowMap() != null) && ((pivotStyle.getSubTotalRowMap())!!.length() > 0) && (style.has("SUBTOTAL_ROW_1") || style.has("SUBTOTAL_ROW_2") || style.has("SUBTOTAL_ROW_3"))){
                        val keys: Iterator<String> = pivotStyle.getSubTotalRowMap()!!.keys()
                        while(keys.hasNext()){
                            val dynamicKey = keys.next()
                            val value: JSONArray? = pivotStyle.getSubTotalRowMap()!!.getJSONArray(dynamicKey)
                            if(value != null && (value!!.length() > 0)){
                                for( ix in 0..value!!.length() - 1){
                                    if(value!!.getJSONArray(ix) != null && (value!!.getJSONArray(ix).length() > 0) && (value!!.getJSONArray(ix).length() == 4)) {
                                        if(row >= value!!.getJSONArray(ix).getInt(0) && row <= value!!.getJSONArray(ix).getInt(2) && col >= value!!.getJSONArray(ix).getInt(1) && col <= value!!.getJSONArray(ix).getInt(3)) {
                                            return true
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return false
                }
                "C_SUBTOTAL_COLUMN" -> { // Whether it contains SUBTOTAL_COLUMN_1 || SUBTOTAL_COLUMN_2 || SUBTOTAL_COLUMN_3
                    // Same search over the subtotal column map, gated on SUBTOTAL_COLUMN_1 to _3.
                    if((pivotStyle.getSubTotalColMap() != null) && ((pivotStyle.getSubTotalColMap())!!.length() > 0) && (style.has("SUBTOTAL_COLUMN_1") || style.has("SUBTOTAL_COLUMN_2") || style.has("SUBTOTAL_COLUMN_3"))){
                        val keys: Iterator<String> = pivotStyle.getSubTotalColMap()!!.keys()
                        while(keys.hasNext()){
                            val dynamicKey = keys.next()
                            val value: JSONArray? = pivotStyle.getSubTotalColMap()!!.getJSONArray(dynamicKey)
                            if(value != null && (value!!.length() > 0)){
                                for( ix in 0..value!!.length() - 1){
                                    if(value!!.getJSONArray(ix) != null && (value!!.getJSONArray(ix).length() > 0) && (value!!.getJSONArray(ix).length() == 4)) {
                                        if(row >= value!!.getJSONArray(ix).getInt(0) && row <= value!!.getJSONArray(ix).getInt(2) && col >= value!!.getJSONArray(ix).getInt(1) && col <= value!!.getJSONArray(ix).getInt(3)) {
                                            return true
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return false
                }
                "C_HEADER_BLOCK_ROW" -> { // Whether it contains HEADER_BLOCK_ROW_1 || HEADER_BLOCK_ROW_2 || HEADER_BLOCK_ROW_3
                    // Same search over the row header range map, gated on HEADER_BLOCK_ROW_1 to
                    // _3.
                    if((pivotStyle.getRowHeaderRangeMap() != null) && ((pivotStyle.getRowHeaderRangeMap())!!.length() > 0) && (style.has("HEADER_BLOCK_ROW_1") || style.has("HEADER_BLOCK_ROW_2") || style.has("HEADER_BLOCK_ROW_3"))){
                        val keys: Iterator<String> = pivotStyle.getRowHeaderRangeMap()!!.keys()
                        while(keys.hasNext()){
                            val dynamicKey = keys.next()
                            val value: JSONArray? = pivotStyle.getRowHeaderRangeMap()!!.getJSONArray(dynamicKey)
                            if(value != null && (value!!.length() > 0)){
                                for( ix in 0..value!!.length() - 1){
                                    if(value!!.getJSONArray(ix) != null && (value!!.getJSONArray(ix).length() > 0) && (value!!.getJSONArray(ix).length() == 4)) {
                                        if(row >= value!!.getJSONArray(ix).getInt(0) && row <= value!!.getJSONArray(ix).getInt(2) && col >= value!!.getJSONArray(ix).getInt(1) && col <= value!!.getJSONArray(ix).getInt(3)) {
                                            return true
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return false
                }
                "C_COLUMN_SUBHEADING" ->{ //Whether it contains COLUMN_SUBHEADING_1 || COLUMN_SUBHEADING_2 || COLUMN_SUBHEADING_3
                    val containsKey = style.has("COLUMN_SUBHEADING_1") || style.has("COLUMN_SUBHEADING_2") || style.has("COLUMN_SUBHEADING_3")
                    // Any row matches as long as the column lies within the data range's columns;
                    // for example, data [5,3,10,5] matches column 4 even in row 0.
                    if(containsKey && (dataRange != null && dataRange.length() > 0 && dataRange.length() == 4) && (col >= dataRange.getInt(1) && col <= dataRange.getInt(3))){
                        return true
                    }
                    else {
                        return false
                    }
                }
                "C_ROW_SUBHEADING" -> { // Whether it contains ROW_SUBHEADING_1 || ROW_SUBHEADING_2 || ROW_SUBHEADING_3
                    val containsKey = style.has("ROW_SUBHEADING_1") || style.has("ROW_SUBHEADING_2") || style.has("ROW_SUBHEADING_3")
                    // The row counterpart: any column matches as long as the row lies within the
                    // data range's rows.
                    if(containsKey && (dataRange != null && dataRange.length() > 0 && dataRange.length() == 4) && (row >= dataRange.getInt(0) && row <= dataRange.getInt(2))){
                        return true
                    }
                    else {
                        return false
                    }
                }
            }
            // Reached by unknown element names, and by FIRST_HEADER_CELL or FIRST_COLUMN when the
            // data range lacks four entries.
            return false
        }
    }
}
