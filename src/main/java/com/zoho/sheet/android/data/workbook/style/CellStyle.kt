/*
 * Describes the read/write contract for a cell's formatting. Most values travel as raw strings,
 * while border sides come back as parsed BorderProperties. Each side has two setters, one taking a
 * string and one taking a BorderProperties, so each implementation decides what a string form
 * does. cloneStyle is declared to throw and may return null.
 */
package com.zoho.sheet.android.data.workbook.style

interface CellStyle {

    fun getBorderTop(): Border.BorderProperties?


    fun getBorderLeft(): Border.BorderProperties?



    fun getBorderRight(): Border.BorderProperties?



    fun getBorderBottom(): Border.BorderProperties?


    fun setBorderTop(top: String?)


    fun setBorderLeft(left: String?)



    fun setBorderRight(right: String?)


    fun setBorderBottom(bottom: String?)

    /**
     * Overloads the string setters. A bare null argument is ambiguous between the two in Kotlin,
     * so callers must give it a type.
     */
    fun setBorderTop(top: Border.BorderProperties?)

    fun setBorderLeft(left: Border.BorderProperties?)

    fun setBorderRight(right: Border.BorderProperties?)

    fun setBorderBottom(bottom: Border.BorderProperties?)


    fun getFontSize(): String?

    fun setFontSize(fontSize: String?)

    fun getBackgroundColor(): String?

    fun setBackgroundColor(bgColor: String?)

    fun getForeColor(): String?

    fun setForeColor(foreColor: String?)

    fun getFontFamily(): String?

    fun setFontFamily(fontFamily: String?)

    fun getBold(): String?

    fun setBold(bold: String?)

    fun getItalic(): String?

    fun setItalic(italic: String?)

    fun getUnderLine(): String?

    fun setUnderLine(underLine: String?)

    fun getStrikeThrough(): String?

    fun setStrikeThrough(strikeThrough: String?)


    fun getVerticalAlign(): String?

    fun setVerticalAlign(verticalAlign: String?)

    fun getHorizontalAlign(): String?

    fun setHorizontalAlign(horizontalAlign: String?)

    fun getWrap(): String?

    fun setWrap(wrap: String?)
    /**
     * Unlike the text-formatting values above, hidden, rotation and indent are typed rather than
     * strings.
     */
    fun isTextHidden(): Boolean
    fun setTextHidden(textHidden: Boolean)

    fun getTextRotation():Float
    fun setTextRotation(rotation:Float)

    fun getIndent(): Int
    fun setIndent(indent: Int)
    /**
     * Callers must handle a checked Exception here when calling from Java.
     */
    @Throws(Exception::class)
    fun cloneStyle(): CellStyle?
}
