/*
 * Holds a cell's formatting. It is built either empty or from a JSON array string whose positions
 * map to fixed fields. The parsing constructor keeps the original string, and cloneStyle parses
 * that string again. A clone therefore reflects the definition, not changes made through setters
 * afterwards. Border reads and writes go to a BorderImpl built from the array's entry 11. When no
 * BorderImpl exists, border getters return null and border setters do nothing.
 */
package com.zoho.sheet.android.data.workbook.style

import org.json.JSONArray

class CellStyleImpl : CellStyle {
    /**
     * Leaves every field null, false or 0, including border and styleDefinition.
     */
    constructor()
    @Throws(Exception::class)
    constructor(styleDefinition: String?) : this() {
        this.styleDefinition = styleDefinition
        val styledata = JSONArray(styleDefinition)
        backgroundColor = styledata.getString(0)
        foreColor = styledata.getString(1)
        rawFontSize = styledata.getString(2)
        fontFamily = styledata.getString(3)
        bold = styledata.getString(4)
        italic = styledata.getString(5)
        strikeThrough = styledata.getString(6)
        underLine = styledata.getString(7)
        wrap = styledata.getString(8)
        horizontalAlign = styledata.getString(9)
        verticalAlign = styledata.getString(10)
        // The definition has no hidden flag, so a parsed style always starts visible.
        textHidden = false
        border = BorderImpl(styledata.getJSONArray(11))

        // Entries 12 (rotation) and 13 (indent) are optional. An empty string gives 0, and
        // non-numeric text throws. For example, a 13-entry array with "45" sets rotation to 45f
        // and leaves indent at 0.
        if (styledata.length() > 12) {
            val rot = styledata.getString(12)
            textRotation = if (rot.isEmpty()) 0f else rot.toFloat()
            if (styledata.length() > 13) {
                val indent = styledata.getString(13)
                this.indent = if (indent.isEmpty()) 0 else indent.toInt()
            }
        }
    }

    @Throws(Exception::class)
    override fun cloneStyle(): CellStyle? {
        return CellStyleImpl(styleDefinition)
    }

    /**
     * Returns null when border is null, as after the no-argument constructor.
     */
    override fun getBorderTop(): Border.BorderProperties? {
        return border?.getBorderTop()
    }

    override fun getBorderLeft(): Border.BorderProperties? {
        return border?.getBorderLeft()
    }

    override fun getBorderRight(): Border.BorderProperties? {
        return border?.getBorderRight()
    }

    override fun getBorderBottom(): Border.BorderProperties? {
        return border?.getBorderBottom()
    }

    /**
     * Assigned only by the parsing constructor; no setter updates it.
     */
    private var styleDefinition: String? = null
    private var border: Border? = null

    // Border definitions given as strings are ignored.
    override fun setBorderTop(top: String?) {
    }

    override fun setBorderLeft(left: String?) {
    }

    override fun setBorderRight(right: String?) {
    }

    override fun setBorderBottom(bottom: String?) {
    }

    /**
     * Replaces one side in the BorderImpl. After a single-entry border array, the other sides keep
     * the original shared instance.
     */
    override fun setBorderTop(top: Border.BorderProperties?) {
        border?.setBorderTop(top)
    }

    override fun setBorderLeft(left: Border.BorderProperties?) {
        border?.setBorderLeft(left)
    }

    override fun setBorderRight(right: Border.BorderProperties?) {
        border?.setBorderRight(right)
    }

    override fun setBorderBottom(bottom: Border.BorderProperties?) {
        border?.setBorderBottom(bottom)
    }

    private var backgroundColor: String? = null
    private var foreColor: String? = null
    private var fontFamily: String? = null
    /**
     * Keeps the size exactly as given, empty string included; only getFontSize applies a default.
     */
    private var rawFontSize: String? = null

    /**
     * A null or empty size reads as "10pt", so an empty string at index 2 yields "10pt" here.
     */
    override fun getFontSize(): String? {
        return if (rawFontSize != null && rawFontSize!!.length > 0) {
            rawFontSize
        } else "10pt"
    }

    override fun setFontSize(fontSize: String?) {
        rawFontSize = fontSize
    }

    /**
     * These hold the definition's strings verbatim, without converting them to booleans.
     */
    private var bold: String? = null
    private var italic: String? = null
    private var underLine: String? = null
    private var strikeThrough: String? = null

    private var verticalAlign: String? = null
    private var horizontalAlign: String? = null
    private var wrap: String? = null

    private var textHidden:Boolean = false
    private var textRotation = 0f
    private var indent = 0

    override fun getBackgroundColor(): String? {
        return backgroundColor
    }

    override fun setBackgroundColor(bgColor: String?) {
        backgroundColor = bgColor
    }

    override fun getForeColor(): String? {
        return foreColor
    }

    override fun setForeColor(foreColor: String?) {
        this.foreColor = foreColor
    }

    override fun getFontFamily(): String? {
        return fontFamily
    }

    override fun setFontFamily(fontFamily: String?) {
        this.fontFamily = fontFamily
    }

    override fun getBold(): String? {
        return bold
    }

    override fun setBold(bold: String?) {
        this.bold = bold
    }

    override fun getItalic(): String? {
        return italic
    }

    override fun setItalic(italic: String?) {
        this.italic = italic
    }

    override fun getUnderLine(): String? {
        return underLine
    }

    override fun setUnderLine(underLine: String?) {
        this.underLine = underLine
    }

    override fun getStrikeThrough(): String? {
        return strikeThrough
    }

    override fun setStrikeThrough(strikeThrough: String?) {
        this.strikeThrough = strikeThrough
    }

    override fun getVerticalAlign(): String? {
        return verticalAlign
    }

    override fun setVerticalAlign(verticalAlign: String?) {
        this.verticalAlign = verticalAlign
    }

    override fun getHorizontalAlign(): String? {
        return horizontalAlign
    }

    override fun setHorizontalAlign(horizontalAlign: String?) {
        this.horizontalAlign = horizontalAlign
    }

    override fun getWrap(): String? {
        return wrap
    }

    override fun setWrap(wrap: String?) {
        this.wrap = wrap
    }

    override fun isTextHidden(): Boolean {
        return textHidden
    }

    override fun setTextHidden(textHidden: Boolean) {
        this.textHidden = textHidden
    }

    override fun getTextRotation(): Float {
        return textRotation
    }

    override fun setTextRotation(rotation: Float) {
        textRotation = rotation
    }

    override fun getIndent(): Int {
        return indent
    }

    override fun setIndent(indent: Int) {
        this.indent = indent
    }

    /**
     * Prints the raw font size rather than the "10pt" fallback and leaves out hidden, rotation and
     * indent. BorderImpl defines no toString, so the border prints in the default object form
     * instead of listing its sides.
     */
    override fun toString(): String {
        return " \n BackColor : $backgroundColor" +
                "  textColor : $foreColor" +
                "  fontSize : $rawFontSize" +
                "  fontName : $fontFamily" +
                "  bold : $bold" +
                "  italic : $italic" +
                "  strikeThrough : $strikeThrough" +
                "  underLine : $underLine" +
                "  wrap : $wrap" +
                "  hAlign : $horizontalAlign" +
                "  vAlign : $verticalAlign" +
                "  border : $border"
    }
}
