/*
 * Stores the state of a server clip for a whole sheet: document and sheet identity, the stc
 * string, mode and timing fields, each through plain getters and setters. It reports
 * isSheetOperation as true, unlike the range clip.
 */
package com.zoho.sheet.android.data.workbook.range.type.serverclip

class SheetServerClipImpl : SheetServerClip {
    override var action:Int = 0
    private var docId:String? = null
    private var docName:String? = null
    private var language:String? = null
    private var resourceId:String? = null
    override var rsid: String? = null
    private var sheetId: String? = null
    private var sheetName: String? = null
    private var stc: String? = null
    override var timeStamp:Long = 0
    // The timeout is always derived from the time-to-live, in milliseconds
    override var timeout:Long = 0
        set(value) {
            // Whatever is written is replaced by copyClip_TimeToLive times 1000, so the TTL must
            // be set first; with a TTL of 20, any write stores 20000.
            field = copyClip_TimeToLive.toLong() * 1000
        }
    override var copyClip_TimeToLive:Int = 0
        set(value) {
            // Unlike the range clip, storing the TTL here does not update timeout; timeout changes
            // only when it is next assigned.
            field = value
        }

    /**
     * Defaults to "online" until setMode is called.
     */
    private var mode:String? = "online"

    override fun getDocId(): String? {
        return docId
    }

    override fun setDocId(docId: String) {
        this.docId = docId
    }

    override fun getDocName(): String? {
        return docName
    }

    override fun setDocName(docName: String) {
        this.docName = docName
    }

    override fun getLanguage(): String? {
        return language
    }

    override fun setLanguage(language: String) {
        this.language = language
    }

    override fun getResourceId(): String? {
        return resourceId
    }

    override fun setResourceId(resourceId: String) {
        this.resourceId = resourceId
    }

    override fun getSheetId(): String? {
        return sheetId
    }

    override fun setSheetId(sheetId: String) {
        this.sheetId = sheetId
    }

    override fun getSheetName(): String? {
        return sheetName
    }

    override fun setSheetName(sheetName: String) {
        this.sheetName = sheetName
    }

    override fun getStc(): String? {
        return stc
    }

    override fun setStc(stc: String) {
        this.stc = stc
    }

    override fun getMode(): String? {
        return mode
    }

    override fun setMode(mode: String) {
        this.mode = mode
    }

    override val isSheetOperation: Boolean
        get() = true

}
