/*
 * Rebuilds the display text of a named expression from a JSON parse tree and records the cell
 * ranges it refers to. The constructor runs getExpression once on the root object. That call walks
 * the tree recursively, appending function names, sheet names, separators and cell references to a
 * growing string, and turns reference nodes under range nodes into NameRange objects kept in
 * rangeList. The walk shares mutable fields such as valueObj, operationSym, isRangeCompleted,
 * tempRangeString and NRSheetId across recursive calls, so their values depend on the order in
 * which nodes are visited. Later, genNamedExpWithRange rewrites the stored text when a range
 * changes.
 */
package com.zoho.sheet.android.data.workbook.range.type.namedRange

import com.zoho.sheet.android.data.workbook.WorkbookUtil
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.data.workbook.range.validator.RangeValidatorImpl
import com.zoho.sheet.android.data.workbook.sheet.SheetProperties
import org.json.JSONArray
import org.json.JSONObject

class NamedExpressionImpl(
        sheetList: Map<String, SheetProperties>?,
        actCellRange: Range<SelectionProps>,
        actSheetId: String?, actSheetName: String?,
        resourceId: StringBuffer,
        expressionName: String,
        expressionPosition: Int?,
        expressionPropObj: JSONObject,
        val sheetPropertiesList: List<SheetProperties>?,
        val maxRows: Int,
        val maxCols: Int
) : NamedExpression {

    /**
     * Set when the root node is a range, or when an error node's formula is accepted as a range
     * for the active sheet. It is cleared when a "#REF!" sheet is met or when setAsExpression is
     * called.
     */
    private var isNameRange = false
    /**
     * While a range node walks its children, this is true only for the last child. Earlier
     * reference nodes store their text in tempRangeString, and only the last one appends to the
     * output.
     */
    private var isRangeCompleted = false

    var expression:String? = ""

    /**
     * Holds the value object of the node being visited; every recursive call overwrites it.
     */
    private var valueObj: JSONObject? = null
    private var rid = resourceId

    private val workSheetList = sheetList
    private val expPropObj = expressionPropObj
    private var expName: String? = expressionName
    private var expPosition: Int? = expressionPosition

    private var operationSym: String? = ""
    private var tempRangeString: String? = ""
    private val activeCellRange = actCellRange
    private val activeSheetName = actSheetName
    private val activeSheetId = actSheetId

    var rangeList: ArrayList<NameRange>? = ArrayList()
    private var nameRangePair:Pair<String?, NamedExpression.Type?>? = null
    private var expType:NamedExpression.Type? = null


    /**
     * Sheet id from the latest "asn" value. It falls back to the active sheet id when the name
     * cannot be resolved, or is "#REF!" for a broken reference, and it is used to create the
     * NameRange of a range node.
     */
    var NRSheetId:String? = null //NameRange Sheet Id

    /**
     * True only when the root node is a constant.
     */
    private var isNumberConstant:Boolean = false


    /**
     * Visits one node: "t" holds a type code, "v" a value object and "ch" the child nodes. It
     * returns the text built so far together with the node's type. Text is passed down in
     * inputString, and each child's result becomes the input of the next child, so the output is
     * built by appending in tree order. isMainExp is true only for the root and limits which flags
     * a node may set. A node lacking "t" or "v" returns its input unchanged with a null type.
     */
    private fun getExpression(inRange: NameRange?, expObj: JSONObject, inputString: String?,  isMainExp:Boolean): Pair<String?, NamedExpression.Type?> {
        var range = inRange
        var expressionType: NamedExpression.Type? = null
        var inputValue:String? = inputString
        if (expObj.has("t") && expObj.has("v")) {
            expressionType = if (expObj.getString("t") == "FUN") {
                NamedExpression.Type.FUNCTION
            } else if (expObj.getString("t") == "RNG") {
                if(isMainExp){
                    isNameRange = true
                }
                NamedExpression.Type.RANGE
            } else if (expObj.getString("t") == "REF") {
                NamedExpression.Type.REFERENCE
            } else if (expObj.getString("t") == "ERR") {
                NamedExpression.Type.ERROR
            } else if(expObj.getString("t") == "OPR") {
                NamedExpression.Type.OPERATION
            } else if(expObj.getString("t") == "CON") {
                NamedExpression.Type.CONSTANT
            }
            else {
                null
            }
            if (expressionType == NamedExpression.Type.ERROR) {

                // A root error node yields only the error text; a nested one appends it to the
                // text so far. In both cases this subtree is not walked further.
                return Pair(if (isMainExp) getErrorExp(expObj) else inputValue + (getErrorExp(expObj) ?: ""), NamedExpression.Type.ERROR)

            }
            valueObj = expObj.getJSONObject("v") //v - values
            // A constant with a "v" value appends that value and returns a null type;
            // isNumberConstant is set only for the root.
            if(expressionType == NamedExpression.Type.CONSTANT && valueObj != null && valueObj!!.has("v")){
                isNumberConstant = isMainExp
                val expressionValue = inputValue +  valueObj?.getString("v")
                return Pair(expressionValue , null )

            }
            if (expressionType != NamedExpression.Type.REFERENCE) {
                if (valueObj != null && valueObj!!.has("n")) {
                    // function name followed by its opening bracket
                    inputValue = inputValue?.plus(valueObj?.getString("n")) + "("
                }
                else if (valueObj != null && valueObj!!.has("asn")) {
                    // Sheet prefix rules: a known sheet id gives its name, while "#REF!" stays
                    // literal and clears both flags.
                    var sheetName: String? = "#REF!"

                    if (!valueObj?.getString("asn").equals("null") && !valueObj?.getString("asn").equals("#REF!")) {
                        val sheetId = valueObj?.getString("asn")
                        NRSheetId = sheetId
                        // An id missing from workSheetList gives a null name, so the active
                        // sheet's name and id are used and the text gains that name followed by
                        // ".".
                        sheetName = getSheetNameFromId(sheetId)
                    }
                    else if (valueObj?.getString("asn").equals("#REF!")) {
                        NRSheetId = "#REF!"

                        isNameRange = false
                        isNumberConstant = false
                    }
                    else {
                        sheetName = null
                    }
                    // fall back to the active sheet when no sheet could be resolved
                    if (sheetName == null) {
                        sheetName = activeSheetName
                        NRSheetId = activeSheetId
                    }
                    inputValue = inputValue?.plus(sheetName) + "."

                }
                else if(valueObj != null && valueObj!!.has("sym")){
                    operationSym = valueObj?.getString("sym")
                }
            }
            else {
                // Only the last reference under a range appends text here. Earlier ones just widen
                // the range bounds through getRangeStr and keep the result in tempRangeString.
                if(isRangeCompleted){
                    inputValue += getRangeStr(range, valueObj, tempRangeString) ?: ""
                }
                else{
                    tempRangeString = getRangeStr(range, valueObj, tempRangeString)
                }
            }

            if (expObj.has("ch")) {
                val childJSonArray: JSONArray = expObj.getJSONArray("ch")
                if (childJSonArray.length() > 0) {
                    // A range node with children gets a new NameRange for the current NRSheetId,
                    // added to rangeList only when that id maps to a sheet. Otherwise range stays
                    // as passed in, which is null when called from the root.
                    if (expressionType == NamedExpression.Type.RANGE) {
                        val sheetNameFromId = getSheetNameFromId(NRSheetId)
                        if (sheetNameFromId != null) {
                            range = NameRange(NRSheetId, sheetNameFromId, maxRows, maxCols)
                            rangeList?.add(range)
                        }
                    }
                    // Copied to a local because visiting the children can overwrite operationSym,
                    // and each separator between operands must use this node's own symbol.
                    val nodeOperationSym = operationSym
                    for (i in 0 until childJSonArray.length()) {
                        if(expressionType == NamedExpression.Type.RANGE){
                            isRangeCompleted = (i == childJSonArray.length()-1)
                        }
                        inputValue = getExpression(range, childJSonArray.getJSONObject(i), inputValue,false).first
                        if (i != childJSonArray.length() - 1) {
                            if(expressionType == NamedExpression.Type.RANGE){
                                if(isRangeCompleted){
                                    inputValue += ":"
                                }
                            }
                            else if(expressionType == NamedExpression.Type.FUNCTION){
                                // For example, a function node whose "n" is SUM with operands x
                                // and y builds "SUM(", then x, ";", y and finally ")", giving
                                // SUM(x;y).
                                inputValue += ";"
                            }
                            else if (expressionType == NamedExpression.Type.OPERATION){
                                inputValue += nodeOperationSym
                            }
                        }
                        else if(i == childJSonArray.length() -1){
                            if(expressionType == NamedExpression.Type.FUNCTION){
                                inputValue += ")"
                            }
                        }
                    }
                }
            }
            // Closes a function that has no children, so a zero-argument call still ends as
            // "name()". valueObj is read only in that case, so it still holds this node's value.
            if (expressionType == NamedExpression.Type.FUNCTION && valueObj?.has("n") == true && (!expObj.has("ch") || expObj.getJSONArray("ch").length() == 0)) {
                inputValue += ")"
            }
            return Pair(inputValue, expressionType)
        } else {
            return Pair(inputValue, expressionType)
        }
    }

    /**
     * A non-empty formula in "v" is returned as written and marks the expression as a range when
     * RangeValidatorImpl accepts it for the active sheet. Otherwise the "n" name is returned, or
     * null when neither key exists.
     */
    private fun getErrorExp(expPropObj: JSONObject): String? {
        val `object`: JSONObject? = expPropObj.getJSONObject("v")
        if (`object` != null) {

            if (`object`.has("v")) {
                val formula = `object`.getString("v")
                if (formula.length > 0) {
                    if(activeSheetId != null){
                        if(sheetPropertiesList != null){
                        val parser = RangeValidatorImpl(activeSheetId,sheetPropertiesList,formula,maxRows,maxCols)

                            if(parser.isValidRange){
                                isNameRange = true
                            }
                        }

                    }
                }
                return formula
            } else if (`object`.has("n")) {
                return `object`.getString("n")
            }
        }
        return null
    }

    /**
     * Widens inRange's bounds from the column ("c") and row ("r") objects of a reference value,
     * where "rMod" "R" marks a relative part. It then returns the range's text without the sheet
     * name, as produced by NameRange.
     */
    private fun getRangeStr(inRange: NameRange?,inValueObj: JSONObject?,inExpression: String?): String? {

        var expression = inExpression

        if (inValueObj != null && inValueObj.has("r") && inValueObj.has("c") && inRange != null) {
            val rangesObj = inValueObj.getJSONObject("r")
            val cellObj = inValueObj.getJSONObject("c")
            if (cellObj != null && cellObj.has("rMod") && cellObj.has("v")) {
                val col_value = cellObj.getInt("v")
                if (cellObj.getString("rMod") == "A") {
                    expression += "$"
                }
                setNameRangeColValue(inRange,col_value, cellObj.getString("rMod") == "R")

                val colId = WorkbookUtil.getColumnReference(col_value)


                expression = expression?.plus(colId)

            }
            if (rangesObj != null && rangesObj.has("rMod") && rangesObj.has("v")) {

                val row_value = rangesObj.getInt("v")
                if (rangesObj.getString("rMod") == "A") {
                    expression += "$"
                }
                setNameRangeRowValue(inRange,row_value, rangesObj.getString("rMod") == "R")
                val rowId = getRowNumber(row_value)
            }
        }
        expression = inRange?.genRangeStringWithSheetName(activeCellRange)
        val rangeStringWithoutSheetName = inRange?.getRangeStringWithoutSheetName(activeCellRange)

        var rangeString = WorkbookUtil.getSheetName(rangeStringWithoutSheetName)
        // When getSheetName returns null for this text, every "null" substring is removed from it;
        // otherwise the text is returned unchanged.
        rangeString = if (rangeString == null) rangeStringWithoutSheetName?.replace("null","") else rangeStringWithoutSheetName

        return rangeString
    }

    /**
     * Returns null for a null id, a missing sheet map or an id that is not in the map.
     */
    private fun getSheetNameFromId(id: String?) : String? {
        var sheetName: String? = null
        if (id != null && workSheetList != null && workSheetList.containsKey(id)) {
            val sheetObj = workSheetList[id]
            sheetName = sheetObj?.name
        }
        return sheetName
    }

    private fun getRowNumber(rowValue:Int?): Int?{

        // Converts to a one-based number, so 0 gives 1.
        return if(rowValue != null) rowValue+1 else null
    }



    /**
     * The first value sets both ends; after that, a smaller value moves the start and a larger one
     * moves the end, each end keeping its own relative flag. For example, values 3, 1, 5 give
     * start 1 and end 5, and a later 4 changes nothing.
     */
    private fun setNameRangeColValue(nrObj : NameRange,colValue :Int,isRelative :Boolean) {

        if(nrObj.startCol == null && nrObj.endCol == null){
            nrObj.startCol = colValue
            nrObj.isStartColRelative = isRelative

            nrObj.endCol = colValue
            nrObj.isEndColRelative = isRelative
        }
        else if(nrObj.startCol != null && nrObj.startCol!! > colValue){
            nrObj.startCol = colValue
            nrObj.isStartColRelative = isRelative
        }
        else if(nrObj.endCol != null && nrObj.endCol!! < colValue){
            nrObj.endCol = colValue
            nrObj.isEndColRelative = isRelative
        }

    }
    /**
     * Uses the same widening rule as setNameRangeColValue, applied to rows.
     */
    private fun setNameRangeRowValue(nrObj : NameRange,rowValue :Int,isRelative :Boolean) {

        if(nrObj.startRow == null && nrObj.endRow == null){
            nrObj.startRow = rowValue
            nrObj.isStartRowRelative = isRelative
            nrObj.endRow = rowValue
            nrObj.isEndRowRelative = isRelative
        }
        else if(nrObj.startRow != null && nrObj.startRow!! > rowValue){
            nrObj.startRow = rowValue
            nrObj.isStartRowRelative = isRelative
        }
        else if(nrObj.endRow != null && nrObj.endRow!! < rowValue){
            nrObj.endRow = rowValue
            nrObj.isEndRowRelative = isRelative
        }

    }

    override fun genNamedExpWithRange(nr: NameRange,oldRangeStr: String?): String? {
        // When the whole expression is one range or the old text is empty, the expression becomes
        // the new range's text. Otherwise every occurrence of oldRangeStr is replaced, and nothing
        // changes if either string is null.
        if(isNameRange || (oldRangeStr != null && oldRangeStr.isEmpty())){
            expression = nr.genRangeStringWithSheetName(activeCellRange)

        }
        else{
            val rangeStr = nr.genRangeStringWithSheetName(activeCellRange)
            if(rangeStr != null && oldRangeStr != null){
                expression = expression?.replace(oldRangeStr, rangeStr)
            }
        }
        return expression
    }

    override val expRangesList: ArrayList<NameRange>?
        get() = rangeList
    override fun removeRangeFromList(nameRange: NameRange) {
        // ArrayList.remove drops only the first element equal to nameRange.
        rangeList?.remove(nameRange)
    }
    override val expressionStr: String?
        get() = expression

    override var expressionName: String?
        get() = expName
        set(value) {expName = value}

    override val expressionPostion: Int?
        get() = expPosition

    override fun setExpressionPos(position: Int?) {
        expPosition = position
    }

    override fun updateNameExpression() {
    }

    override fun setAsExpression() {
        // Makes isNamedRange and isConstantExp report false until they are set again.
        isNameRange = false
        isNumberConstant = false
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block sees every
     * field above already set. Placed before them, their initializers would overwrite what parsing
     * stored, such as rangeList. The walk starts from expression's initial empty text.
     */
    init {
        nameRangePair = getExpression(null, expressionPropObj, expression,true)

        expType = nameRangePair?.second
        expression = nameRangePair?.first
        // A CONSTANT type comes back only when the constant's value object lacks "v"; the other
        // constant path returns a null type and sets the flag itself.
        if (expType == NamedExpression.Type.CONSTANT){
            isNumberConstant = true
        }
    }

    override val isConstantExp: Boolean
        get() = isNumberConstant

    override var isNamedRange : Boolean
        get() = isNameRange
        set(value) {isNameRange = value}
}
