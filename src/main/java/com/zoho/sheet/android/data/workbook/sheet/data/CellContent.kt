/*
 * Declares what a cell's content exposes: actual, display and formula values, style as an object
 * or a mapped name, note, hyperlink, pattern and its colour, a Type, pick-list and image arrays,
 * replacement text with its start index, and integers keyed by string.
 */
package com.zoho.sheet.android.data.workbook.sheet.data

import com.zoho.sheet.android.data.workbook.style.CellStyle

import org.json.JSONArray

interface CellContent {

    fun getPattern(): Any?

    fun getStyleName(): String?

    fun getPickListCellStyle(): Array<String?>?

    fun getContentForReplacement(): String?

    fun getIndexForReplacement(): Int

    fun getType(): CellContent.Type?

    fun setType(cellType: CellContent.Type)

    fun getPatternColor(): String?

    fun setPatternColor(patternColor: String)

    fun getCellStyle(): CellStyle?

    fun setCellStyle(cellStyle: CellStyle)

    fun getHyperLink(): String?

    fun setHyperLink(hyperLink: String)

    fun getNote(): String?

    fun setNote(note: String)

    fun getFormulaValue(): String?

    fun setFormulaValue(formulaValue: String)

    fun getDisplayValue(): String?

    fun setDisplayValue(displayValue: String)

    fun getActualValue(): String?

    fun setActualValue(actualValue: String)

    fun getCellImage(): Array<Int?>

    /**
     * Value kinds a cell can hold; CellContentImpl.getTypeValue maps incoming type strings onto
     * them.
     */
    enum class Type {
        UNDEFINED,
        FLOAT,
        SCIENTIFIC,
        FRACTION,
        PERCENTAGE,
        CURRENCY,
        STRING,
        BOOLEAN,
        DATE,
        TIME,
        DATETIME,
        FORMULA,
        ERROR,
        MATRIX,
        PHONE_NUMBER,
        SSN,
        ZIPCODE,
        ZIPCODE4,
        CUSTOM
    }

    fun getCellOverLaySourceVal(key: String): Int
    fun setCellOverLayMapVal(key: String, col: Int)
    fun removeHyperlink()
    fun clearCellStyles()
    fun removeComment()
    fun hasNote(): Boolean
    fun setPickListCellStyle(plStyle: JSONArray)
    fun setCellImage(cellImage: JSONArray)
    /**
     * Overload taking a style name; a null argument resolves here because the other overload's
     * CellStyle parameter is non-null.
     */
    fun setCellStyle(mappedStyleName: String?)
    fun setPattern(pattern: Any)

}
