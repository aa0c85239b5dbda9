/*
 * Base node of a doubly linked list whose next and prev links subclasses may override.
 */
package com.zoho.sheet.android.data.workbook.sheet.data

open class Node {
    open var next: Node? = null
    open var prev: Node? = null
}
