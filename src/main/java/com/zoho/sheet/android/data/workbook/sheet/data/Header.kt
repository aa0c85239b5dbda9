/*
 * A node linked horizontally through next and prev and vertically through up and down, with an
 * index and vRepeat.
 */
package com.zoho.sheet.android.data.workbook.sheet.data

class Header : Node() {
    var index: Int = 0
    var vRepeat: Int = 0

    override var next: Node? = null
    override var prev: Node? = null
    var down: Header? = null
    var up: Header? = null
}
