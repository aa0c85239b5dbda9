/*
 * Hands out increasing ids from one shared counter. After 20000 is returned, the next call returns
 * 0. Creating an instance also resets the counter.
 */
package com.zoho.sheet.android.data.workbook.range.selection

class IDGenerator {

    init {
        id = 0
    }

    companion object {
        private const val MAX_LIMIT = 20000
        private var id: Int = 0
        fun get(): Int {
            if (id > MAX_LIMIT) flush()
            return id++
        }

        fun flush() {
            id = 0
        }
    }
}
