package com.zoho.sheet.android.data.workbook.range.type.serverclip

/**
 * A copy or cut held on the server clipboard: which document, sheet and user it came from, the
 * action that made it, and how long it stays valid (timeout in ms, derived from
 * copyClip_TimeToLive in seconds).
 */
interface ServerClip {
    var action: Int
    var rsid: String?
    var timeStamp: Long
    var timeout: Long
    var copyClip_TimeToLive: Int
    val isSheetOperation: Boolean

    fun getDocId(): String?
    fun setDocId(docId: String)
    fun getDocName(): String?
    fun setDocName(docName: String)
    fun getLanguage(): String?
    fun setLanguage(language: String)
    fun getResourceId(): String?
    fun setResourceId(resourceId: String)
    fun getSheetId(): String?
    fun setSheetId(sheetId: String)
    fun getSheetName(): String?
    fun setSheetName(sheetName: String)
    fun getMode(): String?
    fun setMode(mode: String)
}
