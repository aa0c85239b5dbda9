/*
 * Keeps one shared set of server-clip status flags for the process, reached through getInstance
 * and created once by the companion object; reset returns every flag to false.
 */
package com.zoho.sheet.android.data.workbook.range.type.serverclip

class ServerClipUtil {

    var isClipObjectAvailable = false
    var isLocked = false
    var isRange = false
    var isDrag = false
    var isDrop = false
    var isFromPostDocLoad = false

    fun reset() {
        isClipObjectAvailable = false
        isLocked = false
        isRange = false
        isDrag = false
        isDrop = false
        isFromPostDocLoad = false
    }

    companion object {
        private val instance = ServerClipUtil()
        fun getInstance() = instance
    }

}
