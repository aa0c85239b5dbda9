/*
 * Linked-list node carrying one cell's content plus an integer repeat.
 */
package com.zoho.sheet.android.data.workbook.sheet.data

class Cell : Node() {
    override var next: Node? = null
    override var prev: Node? = null
    var data: CellContent? = null
    var repeat: Int = 0
}
