/*
 * Holds the plain attributes of one sheet as mutable fields with defaults: position -1, zoom
 * factor 1.2f, and every Boolean flag false.
 */
package com.zoho.sheet.android.data.workbook.sheet

data class SheetProperties(
    var id: String? = null,
    var name: String? = null,
    var position: Int = -1,
    var styleName: String? = null,
    var zoomFactor: Float = 1.2f,
    var tabcolor: String? = null,
    var isHiddenSheet: Boolean = false,
    var isVisited: Boolean = false,
    var isProtected: Boolean = false,
    var isFaulty: Boolean = false
) {
    /**
     * Reports only name, id, position and styleName, leaving out zoom, tab colour and the flags.
     */
    override fun toString(): String {
        var description: String = ""
        description += " Name : $name"
        description += " Id : $id"
        description += " Position : $position ";
        description += " StyleName : $styleName";
        return description
    }
}
