/*
 * Holds one cell's values, style references and formatting extras, filled field by field, through
 * an all-values constructor, or by parsing a positional JSONArray. The JSON constructor reads
 * fixed slots in order, strips the quotes around the three value strings and sets the type, and
 * only then calls setPattern, so a type of UNDEFINED can be refined from the pattern object.
 * Optional trailing slots are read only when the array is long enough. The small array fields are
 * filled by setters that swallow JSON errors.
 */
package com.zoho.sheet.android.data.workbook.sheet.data

import com.zoho.sheet.android.data.workbook.style.CellStyle

import java.util.HashMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CellContentImpl() : CellContent {

    /**
     * Integers stored by setCellOverLayMapVal; getCellOverLaySourceVal yields -1 for a key that is
     * absent.
     */
    private var cellOverLayMap: HashMap<String, Int> = HashMap()
    /**
     * Stays -1, with empty replacement text, until a pattern, constructor argument or JSON slot
     * supplies replacement data.
     */
    private var replaceContentStartIndex: Int = -1
    private var replacementContent: String = ""
    /**
     * Two pick-list style strings and four image integers; each slot stays null until the matching
     * setter fills it.
     */
    private val plStyle = arrayOfNulls<String>(2)
    private val cellImageStyle = arrayOfNulls<Int>(4)
    private var actualValue: String? = null
    private var displayValue: String? = null
    private var formula: String? = null
    private var cellStyle: CellStyle? = null
    private var mappedStyleName: String? = null
    private var note: String? = null
    private var hyperLink: String? = null
    private var patternColor: String? = null
    private var type: CellContent.Type? = null

    private var patternValue: Any? = null

    private fun setReplacementCharacter(character: String) {
        this.replacementContent = character
    }

    private fun setStartIndexForReplacement(index: Int) {
        this.replaceContentStartIndex = index
    }

    override fun removeHyperlink() {

    }

    override fun clearCellStyles() {

    }

    override fun getCellOverLaySourceVal(key: String): Int {
        return if (cellOverLayMap.containsKey(key)) this.cellOverLayMap[key] as Int else -1
    }

    /**
     * Matching is exact and case-sensitive: both NUMBER and FLOAT give FLOAT, PHONENUMBER gives
     * PHONE_NUMBER, and any other string, such as lowercase float, gives null.
     */
    fun getTypeValue(type: String) = when (type) {
        "UNDEFINED" -> CellContent.Type.UNDEFINED
        "NUMBER", "FLOAT" -> CellContent.Type.FLOAT
        "SCIENTIFIC" -> CellContent.Type.SCIENTIFIC
        "FRACTION" -> CellContent.Type.FRACTION
        "PERCENTAGE" -> CellContent.Type.PERCENTAGE
        "CURRENCY" -> CellContent.Type.CURRENCY
        "STRING" -> CellContent.Type.STRING
        "BOOLEAN" -> CellContent.Type.BOOLEAN
        "DATE" -> CellContent.Type.DATE
        "TIME" -> CellContent.Type.TIME
        "DATETIME" -> CellContent.Type.DATETIME
        "FORMULA" -> CellContent.Type.FORMULA
        "ERROR" -> CellContent.Type.ERROR
        "MATRIX" -> CellContent.Type.MATRIX
        "PHONENUMBER" -> CellContent.Type.PHONE_NUMBER
        "SSN" -> CellContent.Type.SSN
        "ZIPCODE" -> CellContent.Type.ZIPCODE
        "ZIPCODE4" -> CellContent.Type.ZIPCODE4
        "CUSTOM" -> CellContent.Type.CUSTOM
        else -> null
    }

    override fun hasNote(): Boolean {
        return note != null
    }

    override fun removeComment() {}

    override fun getActualValue(): String? {
        return actualValue
    }

    override fun setActualValue(actualValue: String) {
        this.actualValue = actualValue
    }

    override fun getDisplayValue(): String? {
        return displayValue
    }

    override fun setDisplayValue(displayValue: String) {
        this.displayValue = displayValue
    }

    override fun getFormulaValue(): String? {
        return formula
    }

    override fun setFormulaValue(formulaValue: String) {
        this.formula = formulaValue
    }

    override fun getCellStyle(): CellStyle? {
        return cellStyle
    }

    override fun setCellStyle(cellStyle: CellStyle) {
        this.cellStyle = cellStyle
    }

    override fun getNote(): String? {
        return note
    }

    override fun setNote(note: String) {
        this.note = note
    }

    override fun getHyperLink(): String? {
        return hyperLink
    }

    override fun setHyperLink(hyperLink: String) {
        this.hyperLink = hyperLink
    }

    override fun getPatternColor(): String? {
        return patternColor
    }

    override fun setPatternColor(patternColor: String) {
        this.patternColor = patternColor
    }

    override fun getType(): CellContent.Type? {
        return type
    }

    override fun setType(cellType: CellContent.Type) {
        this.type = cellType
    }

    override fun setCellImage(cellImage: JSONArray) {
        // Needs four ints; if one is missing or not numeric, getInt throws and the catch ends the
        // copy while earlier slots keep what was written, so a two-element array fills slots 0 and
        // 1 only.
        if (cellImage.length() > 0) {
            try {
                cellImageStyle[0] = cellImage.getInt(0)
                cellImageStyle[1] = cellImage.getInt(1)
                cellImageStyle[2] = cellImage.getInt(2)
                cellImageStyle[3] = cellImage.getInt(3)
            } catch (e: JSONException) {
            }
        }
    }

    override fun setCellOverLayMapVal(key: String, col: Int) {
        this.cellOverLayMap[key] = col
    }

    override fun setCellStyle(mappedStyleName: String?) {
        this.mappedStyleName = mappedStyleName
    }

    /**
     * The pattern must be a JSONObject; otherwise the cast throws ClassCastException, which the
     * catch does not cover, after patternValue has already been stored.
     */
    override fun setPattern(pattern: Any) {
        this.patternValue = pattern
        try {
            // Only an UNDEFINED type is replaced, and a string that getTypeValue does not know
            // sets it to null.
            if (type == CellContent.Type.UNDEFINED) {
                if (((pattern as JSONObject)).has(147.toString())) {
                    val string = (pattern as JSONObject).getString(147.toString())
                    type = getTypeValue(string)
                }
            }
            if (((pattern as JSONObject)).has(288.toString())) {
                setStartIndexForReplacement((pattern as JSONObject).getInt(288.toString()))
            }
            if ((pattern as JSONObject).has(290.toString())) {
                val string = (pattern as JSONObject).getString(290.toString())
                setReplacementCharacter(string)
            }
        } catch (e: JSONException) {
            // A JSONException stops the remaining steps, so a non-numeric replacement index leaves
            // the replacement text unset.
            e.printStackTrace()
        }
    }

    override fun setPickListCellStyle(plStyle: JSONArray) {
        // Works like setCellImage but with two strings: a missing second element leaves only slot
        // 0 filled.
        if (plStyle.length() > 0) {
            try {
                this.plStyle[0] = plStyle.getString(0)
                this.plStyle[1] = plStyle.getString(1)
            } catch (e: JSONException) {
            }
        }
    }

    override fun getPickListCellStyle(): Array<String?>? {
        // Returns the backing array itself, so writes by the caller change this cell; getCellImage
        // behaves the same way.
        return this.plStyle
    }

    override fun getCellImage(): Array<Int?> {
        return this.cellImageStyle
    }

    override fun getStyleName(): String? {
        return mappedStyleName
    }

    override fun getIndexForReplacement(): Int {
        return this.replaceContentStartIndex
    }

    override fun getContentForReplacement(): String? {
        return this.replacementContent
    }

    override fun getPattern(): Any? {
        return patternValue
    }

    constructor(
        actualValue: String?,
        displayValue: String?,
        formula: String?,
        styleName: String?,
        note: String?,
        hyperLink: String?,
        type: String,
        patternColor: String?,
        pattern: Any?,
        replaceContentStartIndex: Int,
        replacementContent: String
    ) : this() {
        this.actualValue = actualValue
        this.displayValue = displayValue
        this.formula = formula
        this.mappedStyleName = styleName
        this.note = note
        this.hyperLink = hyperLink
        this.patternColor = patternColor
        // An unknown type string leaves type null.
        this.type = getTypeValue(type)
        this.patternValue = pattern
        this.cellOverLayMap = HashMap<String, Int>()
        this.replaceContentStartIndex = replaceContentStartIndex
        this.replacementContent = replacementContent
    }

    @Throws(JSONException::class)
    constructor(cellAry: JSONArray) : this() {
        // An empty array leaves every field at its default.
        if (cellAry.length() != 0) {
            var cellValue = cellAry.getString(0) //0th element contains actual value
            // Value slots arrive wrapped in quotes: '' becomes empty text and 'abc' becomes abc by
            // dropping the first and last character; a string shorter than two characters makes
            // substring throw.
            if (cellValue == "''") {
                cellValue = ""
            } else {
                cellValue = cellValue.substring(1, cellValue.length - 1)
            }

            this.actualValue = cellValue
            cellValue = cellAry.getString(1)
            if (cellValue == "''") {
                cellValue = ""
            } else {
                cellValue = cellValue.substring(1, cellValue.length - 1)
            }

            this.displayValue = cellValue
            cellValue = cellAry.getString(2)
            if (cellValue == "''") {
                cellValue = ""
            } else {
                cellValue = cellValue.substring(1, cellValue.length - 1)
            }

            this.formula = cellValue
            // An empty string, a missing slot or a non-string value all give a null style name;
            // slot 4 is never read.
            var style = try {
                if (cellAry.getString(3) != "") {
                    cellAry.getString(3)
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }

            this.mappedStyleName = style
            // Slot 5 is an array whose first element is the note; an absent, empty or non-array
            // slot gives null.
            val noteVal = try {
                val jsonArray = cellAry.getJSONArray(5)
                if (jsonArray.length() != 0) {
                    jsonArray.getString(0)
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }

            this.note = noteVal

            // Unlike the optional slots, 6 and 7 must exist, or getString throws JSONException out
            // of the constructor.
            this.hyperLink = cellAry.getString(6)
            cellValue = cellAry.getString(7)

            // Type is set before the setPattern call below, which only refines it when it is
            // UNDEFINED.
            this.type = getTypeValue(cellValue)
            this.patternColor = if (cellAry.length() >= 9) {
                cellAry.getString(8)
            } else {
                null
            }
            if (cellAry.length() >= 10) {
                // A non-object slot 9 still runs setPattern with an empty object, which sets
                // patternValue but changes nothing else.
                if (cellAry.get(9) is JSONObject) {
                    var jObj = cellAry.getJSONObject(9)
                    setPattern(jObj)
                } else {
                    setPattern(JSONObject())
                }

            }

            // Slots 10 and 11 are skipped; each later slot needs the array to reach that length,
            // for example 14 elements for the replacement index at slot 13.
            if (cellAry.length() >= 13) {
                try {
                    var plStyleAry = cellAry.getJSONArray(12)
                    setPickListCellStyle(plStyleAry)
                } catch (e: Exception) {
                }

            }

            if (cellAry.length() >= 14) {
                this.replaceContentStartIndex = cellAry.getInt(13)
            }

            if (cellAry.length() >= 15) {
                this.replacementContent = cellAry.getString(14)
            }

            if (cellAry.length() >= 16) {
                try {
                    var imageAry = cellAry.getJSONArray(15)
                    setCellImage(imageAry)
                } catch (e: Exception) {

                }

            }
        }

    }

}
