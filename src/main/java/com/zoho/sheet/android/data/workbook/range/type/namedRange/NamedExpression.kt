/*
 * Contract for a named workbook expression. It exposes the name, the position, the rebuilt
 * expression text and the ranges the expression refers to, plus flags that tell a whole-range
 * expression and a constant apart from other expressions.
 */
package com.zoho.sheet.android.data.workbook.range.type.namedRange

interface NamedExpression {

    var expressionName: String?
    val expressionPostion: Int?

    fun setExpressionPos(position: Int?)

    //To indicate Whether the Expression is a Range
    var isNamedRange : Boolean

    fun updateNameExpression()

    fun genNamedExpWithRange(
            nr: NameRange,
            oldRangeStr: String?
    ): String?

    val expRangesList: ArrayList<NameRange>?

    fun removeRangeFromList(nameRange: NameRange)

    val expressionStr: String?
    fun setAsExpression()

    val isConstantExp: Boolean

    enum class Type {
        RANGE, FUNCTION, REFERENCE, ERROR, OPERATION, CONSTANT
    }
}
