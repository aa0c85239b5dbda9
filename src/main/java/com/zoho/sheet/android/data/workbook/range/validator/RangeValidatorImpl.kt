/*
 * Parses a cell or range reference, optionally prefixed by a sheet name and a dot, and checks it
 * against the given sheets and the row and column limits. The constructor does all the parsing.
 * First, validateExpression runs on a lowercased copy of the text; it picks sheetId, sets
 * isValidRange through validateRange1 or validateCell, and then builds range through
 * checkForSplitingRowCol. Second, validateForHiddenSheet runs on a trimmed copy of the original
 * text and sets isHiddenRange. Rows and columns in the resulting range are zero-based.
 */
package com.zoho.sheet.android.data.workbook.range.validator

import com.zoho.sheet.android.data.workbook.WorkbookUtil
import com.zoho.sheet.android.data.workbook.range.WRange
import com.zoho.sheet.android.data.workbook.range.WRangeImpl
import com.zoho.sheet.android.data.workbook.sheet.SheetProperties
import com.zoho.sheet.android.utils.ZSLogger
import java.util.regex.Matcher
import java.util.regex.Pattern

class RangeValidatorImpl(
    var activeSheetId: String?,
    val sheetProperties: List<SheetProperties>?,
    expression: String,
    val maxRows: Int,
    val maxCols: Int
) :
    RangeValidator {
    /**
     * Kotlin runs these property initializers before the init block only because they are declared
     * above it; moving them below would reset what validateExpression has just set.
     */
    var isSheetAvailable: Boolean = false
    /**
     * Starts as activeSheetId and is replaced by the id of the named sheet when the prefix names a
     * known sheet; while it is null, checkForSplitingRowCol builds no range.
     */
    var sheetId: String? = null

    override var isValidRange: Boolean = false
    override var range: WRange<Any>? = null

    override var isContainingCellRange: Boolean = false
    override var isHiddenRange: Boolean = false

    var dollarPosition = -1

    init {
        val exp1: String = expression.lowercase()
        validateExpression(exp1)
        // Trim surrounding whitespace before looking for hidden sheets
        var st = 0
        var en = expression.length - 1
        var breakSpace = false
        var bStart = false
        // The loop first moves st past leading characters at or below a space, then moves en back
        // past trailing ones, then stops; "  a1 " gives st 2 and en 3, so "a1". Blank or empty
        // text ends with st one past en, which gives an empty string.
        while(st <= en) {
            val startChar = if (!bStart) expression[st] else expression[en]
            val space = startChar <= ' '

            if (!breakSpace) {
                if (!bStart) {
                    if (space) {
                        st++
                    } else {
                        bStart = true
                    }
                } else {
                    if (space) {
                        en--
                    } else {
                        bStart = false
                        breakSpace = true
                    }
                }
            }
            else {
                break
            }
        }
        // This check uses the original casing, while validateExpression got the lowercased text
        // without trimming.
        validateForHiddenSheet(expression.substring(st,en + 1))
    }

    private fun validateForHiddenSheet(rangeExpression: String) {
        // Each ";"-separated part is checked in turn, and the first part whose sheet belongs to a
        // hidden sheet sets isHiddenRange and ends the scan; parts with neither "!" nor "." carry
        // no sheet name and are passed over.
        val rngs = rangeExpression.split(";").toTypedArray()
        for (rng in rngs) {
            var sheetRangeSpilt: Array<String>? = null
            //input may be "Sheet1!A1". From this we have to get Sheet1 and check if sheet1 is hidden or not
            if (rng.startsWith("!") || rng.startsWith(".")) {
                continue
            }
            // The sheet name is whatever comes before the first "!" or, when there is none, before
            // the first "."; for "'Sheet 2'!A1" the quotes are then removed, leaving "Sheet 2".
            if (rng.contains("!")) {
                sheetRangeSpilt = rng.split("!").toTypedArray()
            }
            else if (rng.contains(".")) {
                sheetRangeSpilt = rng.split(".").toTypedArray()
                val sheetDotIndex = rng.indexOf(".")
                val sheetNamePart = rng.substring(0, sheetDotIndex)
                sheetRangeSpilt[0] = sheetNamePart
            }
            if (sheetRangeSpilt != null && sheetRangeSpilt.isNotEmpty()) {
                var sheet = sheetRangeSpilt[0]
                sheet = sheet.replace("'", "")
                if (sheet.isNotEmpty()) {
                    if (getSheetByNameIsHidden(sheet)) {
                        isHiddenRange = true
                        break
                    }
                }
            }
        }
    }

    /**
     * The first sheet whose name matches, ignoring case, decides the result; no match or a null
     * list gives false.
     */
    private fun getSheetByNameIsHidden(name: String): Boolean {
        if (sheetProperties != null) {
            for (i in sheetProperties.indices) {
                if (sheetProperties[i].name.equals(name, ignoreCase = true)) {
                    return sheetProperties[i].isHiddenSheet
                }
            }
        }
        return false
    }

    private fun validateExpression(exp: String) {
        ZSLogger.LOGD("RangeValidatorImpl ", "expression $exp")

        // The active sheet is the default, so a reference with no prefix refers to it.
        sheetId = activeSheetId
        // The pattern caps how many letters and digits a part may have; maxRowChars is the digit
        // count of maxRows, e.g. 4 for 1000.
        val maxColumnChars = WorkbookUtil.getMaxCharactersInColumnReference(maxCols - 1)
        val maxRowChars = maxRows.toString().length
        var sheetName : String? = ""
        var range : String? = ""


        // Both patterns make every part optional: a sheet prefix ending in a dot, a cell part, a
        // ":" part and a trailing ";". Group 2 is the prefix with its dot. The range is group 6 in
        // the first pattern and group 4 in the second, because the first pattern has two extra
        // groups for the quoted-name alternative.
        val patternString = if(WorkbookUtil.isSheetNameWithSpecialCharactersReleased()){
            "((([']?([a-zA-Z0-9\\s~.,;\"<>!@#\$%^()_\\-+=|]*[']?)\\.)|([A-Za-z0-9_]*\\.))?(([$]?[a-zA-Z]{0,$maxColumnChars}[$]?[0-9]{0,$maxRowChars})([:][$]?[a-zA-Z]{0,$maxColumnChars}[$]?[0-9]{0,$maxRowChars})?)(;)?)"
        }else{
            "((([A-Za-z0-9_]*\\.))?(([$]?[a-zA-Z]{0,$maxColumnChars}[$]?[0-9]{0,$maxRowChars})([:][$]?[a-zA-Z]{0,$maxColumnChars}[$]?[0-9]{0,$maxRowChars})?)(;)?)"
        }

        val pattern: Pattern = Pattern.compile(patternString)

        val m: Matcher = pattern.matcher(exp)

        // Because every part is optional, find() can succeed with an empty match, e.g. for " a1",
        // which starts with a space; range is then empty and isValidRange stays false. Only the
        // first match is used, so in "a1;b2" the "b2" is never read here.
        if (m.find()) {
            try {
                if (m.groupCount() > 2) {
                    // Group 2 is null when no prefix matched, which later lets an unprefixed range
                    // go on to validation.
                    sheetName = m.group(2)
                    range = if(WorkbookUtil.isSheetNameWithSpecialCharactersReleased()){
                        m.group(6)
                    }else{
                        m.group(4)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                range = ""
            }
        }
        ZSLogger.LOGD("RangeValidatorImpl ", "matched sheet and range names  $sheetName rng >>>>  $range")
        // Group 2 always ends with a dot, so the name is the text before the first dot with its
        // quotes removed; "'my sheet'.a1" gives "my sheet".
        if (sheetName != null && !sheetName.isEmpty() && sheetName.contains(".")) {
            val index: Int = sheetName.indexOf(".")
            var sheet = ""
            if (index != -1) {
                sheet = sheetName.substring(0, index)
                sheetName = sheet
                sheetName = sheetName.replace("'", "")
            }
            // A prefix counts only when checkSheet and findSheetIdByName both find the name,
            // ignoring case; the isValidRange set here is replaced by the range checks below.
            isSheetAvailable = checkSheet(sheetName)
            ZSLogger.LOGD("RangeValidatorImpl ","isSheetAvailable  $sheetName $isSheetAvailable")

            if (isSheetAvailable && findSheetIdByName(sheetName) != null) {
                isValidRange = true
                sheetId = findSheetIdByName(sheetName)
            }
            ZSLogger.LOGD("RangeValidatorImpl ","isSheetAvailable sheetId  $sheetName $sheetId")

        }
        if (range != null) {
            if (range.isNotEmpty()) {
                // A prefix that names no known sheet makes the whole reference invalid; with no
                // prefix, sheetName is null and the range is checked against the active sheet.
                if (sheetName != null && !isSheetAvailable) {
                    isValidRange = false
                    this.range = null
                } else {
                    // validateRange1 handles "start:end". A single part goes to validateCell with
                    // containsSecondExpression false, so a lone "b" or "5" is rejected and only a
                    // full cell such as "b5" passes.
                    if (range.contains(":")) {
                        val withoutDollar = range.replace("$", "")
                        isValidRange = validateRange1(withoutDollar)
                        this.range = checkForSplitingRowCol(withoutDollar)
                    } else {
                        // Dollars are stripped for a single cell as well as for range parts.
                        val withoutDollar = range.replace("$", "")
                        isValidRange = validateCell(withoutDollar, false, null, false)
                        this.range = checkForSplitingRowCol(withoutDollar)
                    }
                }
                ZSLogger.LOGD("RangeValidatorImpl ","Range validity   $isValidRange ${this.range}")
            }

        }

        ZSLogger.LOGD("RangeValidatorImpl ","Range   $isValidRange ${this.range}  $isSheetAvailable  $exp")
    }

    /**
     * Returns the id of the first sheet whose name matches, ignoring case, or null when none
     * matches.
     */
    private fun findSheetIdByName(sheetName: String): String? {
        if (sheetProperties != null) {
            (0 until sheetProperties.size).forEach {
                if (sheetProperties[it].name.equals(sheetName, ignoreCase = true)) {
                    return sheetProperties[it].id
                }
            }
        }
        return null
    }

    fun checkForRange(
        startRow: Int,
        startCol: Int,
        endRow: Int,
        endCol: Int
        ): Boolean {
        // If either end precedes its start, the row and column pairs are each put in order and
        // true is returned; range must be non-null.
        if (endRow < startRow || endCol < startCol) {
            range!!.startRow = minOf(startRow, endRow)
            range!!.endRow = maxOf(startRow, endRow)
            range!!.startCol = minOf(startCol, endCol)
            range!!.endCol = maxOf(startCol, endCol)
            return true
        }
        return false
    }

    override val isRelativeRange: Boolean
        get() = dollarPosition == -1

    override val isRelativeStartRange: Boolean
        get() = dollarPosition == 0

    override val isRelativeEndRange: Boolean
        get() = dollarPosition > 0

    /**
     * Builds a range only when isValidRange is true; otherwise it returns range as it stands.
     * "b:d" covers columns 1 to 3 over rows 0 to maxRows, and "2:4" covers rows 1 to 3 over
     * columns 0 to maxCols. Other parts are split where a letter meets a digit, so "b2:c5" gives
     * rows 1 to 4 and columns 1 to 2, and a single cell gets the same start and end.
     */
    private fun checkForSplitingRowCol(exp: String) : WRange<Any>?{
        if (isValidRange) {
            var endColumn = 0
            var endRow = 0
            var startColumn = 0
            var startRow = 0
            isContainingCellRange = true
            // Seeds range so that parseRange has an object to write into; with a null sheetId it
            // stays null, and the result is null.
            range = sheetId?.let { WRangeImpl<Any>(it, 0, 0, 0, 0) }
            val cells = exp.split(":").toTypedArray()
            if (cells.size > 1 && cells[0].matches("[a-zA-Z]*".toRegex()) && cells[1].matches("[a-zA-Z]*".toRegex())) {
                startColumn = convertToColumnNumber(cells[0])
                endColumn = convertToColumnNumber(cells[1])
                startRow = 0
                endRow = maxRows
                range = parseRange(sheetId,startRow, startColumn, endRow, endColumn)
                return range
            }
            if (cells.size > 1 && cells[0].matches("[0-9]*".toRegex()) && cells[1].matches("[0-9]*".toRegex())) {
                startRow = cells[0].toInt() - 1
                endRow = cells[1].toInt() - 1
                startColumn = 0
                endColumn = maxCols
                range?.startRow = startRow
                range?.startCol = startColumn
                range?.endRow = endRow
                range?.endCol = endColumn

                range = parseRange(sheetId,startRow, startColumn, endRow, endColumn)
                return range
            }
            // A part made only of digits is a row number, with start column 0 or end column
            // maxCols. A part with letters but no digits gets row 0 when it is the start and
            // maxRows when it is the end.
            if (!cells[0].matches("[0-9]+".toRegex())) {
                val StartPartExpArray =
                    cells[0].split("(?<=\\D)(?=\\d)".toRegex()).toTypedArray()
                startColumn = convertToColumnNumber(StartPartExpArray[0])
                startRow = 0
                if (StartPartExpArray.size > 1) {
                    startRow = StartPartExpArray[1].toInt() - 1
                }
            } else {
                startRow = cells[0].toInt() - 1
                startColumn = 0
            }
            if (cells.size > 1) {
                if (!cells[1].matches("[0-9]+".toRegex())) {
                    val EndPartExpArray =
                        cells[1].split("(?<=\\D)(?=\\d)".toRegex()).toTypedArray()
                    endColumn = convertToColumnNumber(EndPartExpArray[0])
                    endRow = maxRows
                    if (EndPartExpArray.size > 1) {
                        endRow = EndPartExpArray[1].toInt() - 1
                    }
                } else {
                    endRow = cells[1].toInt() - 1
                    endColumn = maxCols
                }
            } else {
                endRow = startRow
                endColumn = startColumn
            }
            range = parseRange(sheetId,startRow, startColumn, endRow, endColumn)
        }
        return range
    }

    /**
     * Writes the bounds into the range field and returns a new WRangeImpl for sheetId with the
     * same bounds; the result is null when range or sheetId is null.
     */
    private fun parseRange(
        sheetId: String?,
        startRow: Int,
        startColumn: Int,
        endRow: Int,
        endColumn: Int
    ): WRange<Any>? {
        range?.startRow = startRow
        range?.startCol = startColumn
        range?.endRow = endRow
        range?.endCol = endColumn

        range?.let { range ->
            return sheetId?.let { WRangeImpl(it, range.startRow, range.startCol, range.endRow, range.endCol) }
        }

        return null
    }

    /**
     * Reads lowercase letters as a bijective base-26 number, skips dollars and subtracts one, so
     * "c" gives 2 and "ab" gives 1·26+2−1 = 27. Only lowercase letters give meaningful values,
     * which is why every caller passes lowercased text.
     */
    private fun convertToColumnNumber(colName: String): Int {
        var result = 0
        for (ch in colName.toCharArray()) {
            if (ch != '$') {
                result *= 26
                result += ch.code - 'a'.code + 1
            }
        }
        return result - 1
    }

    private fun checkSheet(substring: String): Boolean {
        if (sheetProperties != null) {
            for (i in sheetProperties.indices) {
                if (substring.equals(sheetProperties[i].name, ignoreCase = true)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * When isSecondExpression is true, the end must be the same kind as the start: both
     * letters-only or neither, and both digits-only or neither, so "a:3" fails. A letters-only or
     * digits-only part within bounds returns containsSecondExpression, which allows whole columns
     * or rows only inside a pair. A mixed part such as "c10" passes when column 2 is below maxCols
     * and row 9 is below maxRows. An empty part, or digits too long for Int, ends in a
     * NumberFormatException and gives false.
     */
    private fun validateCell(exp: String, isSecondExpression: Boolean, firstExpression: String?, containsSecondExpression: Boolean): Boolean {
        var validRow : Boolean
        var validCol : Boolean
        try {
            if (isSecondExpression) {
                if ((firstExpression!!.matches("[a-zA-Z]*".toRegex()) && !exp.matches("[a-zA-Z]*".toRegex()))
                        || (!firstExpression.matches("[a-zA-Z]*".toRegex()) && exp.matches(
                                "[a-zA-Z]*".toRegex()
                            ))
                    ) {
                    return false
                }
                if ((firstExpression.matches("[0-9]*".toRegex()) && !exp.matches("[0-9]*".toRegex())) || (!firstExpression.matches("[0-9]*".toRegex()) && exp.matches(
                        "[0-9]*".toRegex()
                    ))
                ) {
                    return false
                }
            }
            if (exp.matches("[a-zA-Z]*".toRegex())) {
                val col = convertToColumnNumber(exp.lowercase())
                validCol = true
                if (col < 0 || col > maxCols - 1) {
                    validCol = false
                }
                if (validCol) return containsSecondExpression
            }
            if (exp.matches("[0-9]*".toRegex())) {
                val row = exp.toInt() - 1
                validRow = true
                if (row < 0 || row > maxRows - 1) {
                    validRow = false
                }
                if (validRow) return containsSecondExpression
            }
            if (!exp.matches("[0-9]+".toRegex())) {
                val expression: String = exp.lowercase()
                val cells = expression.split("(?<=\\D)(?=\\d)".toRegex()).toTypedArray()
                val col = convertToColumnNumber(cells[0])
                val row = if (cells.size > 1) cells[1].toInt() - 1 else maxRows
                validRow = row in 0..maxRows - 1
                validCol = col in 0..maxCols - 1
            } else {
                val row = exp.toInt() - 1
                validRow = row in 0..maxRows - 1
                validCol = true
            }
        } catch (e: NumberFormatException) {
            return false
        }
        return validRow && validCol
    }

    /**
     * More than one ":" is rejected; otherwise the result is true only when
     * validateExistingSecondPart approves both parts.
     */
    private fun validateRange1(exp: String): Boolean {
        val cells = exp.split(":").toTypedArray()
        if (cells.size > 2) {
            return false
        }
        var validSecondPart = false
        val validFirstPart = validateExistingSecondPart(cells, validSecondPart)
        validSecondPart = validFirstPart.first
        val validateFirstPartResult = validFirstPart.second
        if (validateFirstPartResult && validSecondPart) {
            return true
        }
        return false
    }

    /**
     * Returns the pair (end valid, start valid). The end is checked first against the start's
     * kind, and the start is checked only when the end passes. With a single part, the first flag
     * is true, since split has already removed every ":".
     */
    private fun validateExistingSecondPart(
        cells: Array<String>,
        validSecondPart: Boolean
    ): Pair<Boolean, Boolean> {
        var validSecondPart1 = validSecondPart
        val validateFirstPartResult: Boolean
        if (cells.isNotEmpty()) {
            if (cells.size > 1) {
                validSecondPart1 = validateCell(cells[1], true, cells[0], true)
                if (validSecondPart1) {
                    validateFirstPartResult = validateCell(cells[0], false, null, true)
                } else {
                    validateFirstPartResult = false
                }
            } else {
                validSecondPart1 = !cells[0].contains(":")
                validateFirstPartResult = validateCell(cells[0], false, null, false)
            }
        } else {
            validSecondPart1 = false
            validateFirstPartResult = false
        }
        return Pair(validSecondPart1, validateFirstPartResult)
    }
}
