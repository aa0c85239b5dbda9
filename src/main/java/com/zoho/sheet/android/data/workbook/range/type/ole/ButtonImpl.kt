/*
 * Implements Button on top of SheetImageImpl by adding a button id, a macro list and a fallback
 * left and top. clone builds a new ButtonImpl, copies the inherited placement, size, text and
 * split fields through setters, then copies the button fields. getLeft and getTop pick a base
 * position from the sheet's column or row, or from the stored value when no sheet is given. They
 * then add the cell offset and round to whole pixels.
 */
package com.zoho.sheet.android.data.workbook.range.type.ole

import com.zoho.sheet.android.data.workbook.sheet.Sheet
import kotlin.math.roundToInt

class ButtonImpl : SheetImageImpl(), Button {

    private var buttonId: String? = null
    private var left = 0
    private var top = 0

    /**
     * Starts empty, and addMacro appends without checking for duplicates, so the same name can
     * appear more than once.
     */
    private var macros: ArrayList<String> = ArrayList()


    override fun addMacro(macroName: String) {
        macros.add(macroName)
    }


    override fun clone(): Image {
        val clonedButton = ButtonImpl()
        clonedButton.setColDiff(colDiff)
        clonedButton.setRowDiff(rowDiff)
        clonedButton.setStartCol(startCol)
        clonedButton.setStartRow(startRow)
        clonedButton.setImageResource(imageResource)
        clonedButton.setName(name)
        clonedButton.setActualHeight(actualHeight)
        clonedButton.setActualWidth(actualWidth)
        clonedButton.setHeight(height)
        clonedButton.setWidth(width)
        clonedButton.setDescription(description)
        clonedButton.setEndCol(endCol)
        clonedButton.setEndRow(endRow)
        clonedButton.setHyperLink(hyperLink)
        clonedButton.setSheetImageId(sheetImageId)
        clonedButton.setId(id)
        clonedButton.setImageStyleName(imageStyleName)
        clonedButton.setTextStyleName(textStyleName)
        clonedButton.setTitle(title)
        clonedButton.setUrl(url)
        // The clone is marked as not needing validation rather than taking the source's flag.
        clonedButton.setIsValidationRequired(false)
        clonedButton.setZIndex(zIndex)
        // The split rectangle is copied only when the source is split, while the quadrant ids are
        // copied either way.
        if (isSplit()) clonedButton.setSplitRect(splitLeft, splitTop, splitRight, splitBottom)
        clonedButton.setSplitQuadrants(splitQuadrants)
        clonedButton.setTop(top)
        clonedButton.setLeft(left)
        // setButtonId takes a non-null String, so the id is copied only when one has been set.
        buttonId?.let {
            clonedButton.setButtonId(it)
        }
        // Macros are added one by one into the clone's own list, so later addMacro calls on either
        // button leave the other unchanged.
        for(macro in macros){
            clonedButton.addMacro(macro)
        }
        return clonedButton
    }

    override fun getButtonId(): String? {
        return buttonId
    }

    // Uses the sheet's column position when a sheet is given, else the stored left, plus the column offset
    override fun getLeft(sheet: Sheet?): Int {
        // Example: column left 120.0 and colDiff 4.6 give 124.6, which rounds to 125; with no
        // sheet, stored left 10 and the same offset give 14.6, which rounds to 15.
        return ((if (sheet == null) left.toFloat() else sheet.getColumnLeft(startCol)) + colDiff).roundToInt()
    }

    /**
     * Returns the internal list itself, so a caller that changes it changes this button's macros.
     */
    override fun getMacros(): ArrayList<String>? {
        return macros
    }

    override fun getSubtype(): Int {
        // Matches the value of OleObject.BUTTON.
        return 2
    }

    // Uses the sheet's row position when a sheet is given, else the stored top, plus the row offset
    override fun getTop(sheet: Sheet?): Int {
        // Example: row top 40.0 and rowDiff 2.5 give 42.5; roundToInt rounds halves up, giving 43.
        return ((if (sheet == null) top.toFloat() else sheet.getRowTop(startRow)) + rowDiff).roundToInt()
    }

    override fun isImageData(): Boolean {
        return false
    }

    override fun isValidationRequired(): Boolean {
        TODO("Not yet implemented")
    }

    override fun setButtonId(buttonId: String) {
        this.buttonId = buttonId
    }

    override fun setLeft(left: Int) {
        this.left = left
    }

    override fun setTop(top: Int) {
        this.top = top
    }
}
