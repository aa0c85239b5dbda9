/*
 * Holds the state of a server-side range clip: document and sheet identity, cut and copy flags,
 * the list of copied ranges and timing fields. Identity data passes through plain getters and
 * setters, while combinedRange, isRow and isColumn are recomputed from the range list on each
 * read. getInsertType builds on isRow and isColumn, and setInsertType builds on getInsertType, so
 * setRange must be called before any of these are read. Setting copyClip_TimeToLive also refreshes
 * timeout.
 */
package com.zoho.sheet.android.data.workbook.range.type.serverclip

import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl

class RangeServerClipImpl: RangeServerClip {
    override var action:Int = 0
    private var docId:String? = null
    private var docName:String? = null
    private var language:String? = null
    private var resourceId:String? = null
    override var rsid: String? = null
    private var sheetId: String? = null
    private var sheetName: String? = null
    override var isCut: Boolean = false
    private var insertType:String? = null
    override var isInsertOption: Boolean = false
    override var isCopy: Boolean = false
    private var range: List<Range<Any>>? = null
    override var timeStamp:Long = 0
    // The timeout is always derived from the time-to-live, in milliseconds
    override var timeout:Long = 0
        set(value) {
            // The written value is ignored and the field is recomputed from copyClip_TimeToLive,
            // so with a TTL of 30 any assignment stores 30000.
            field = copyClip_TimeToLive.toLong() * 1000
        }
    override var copyClip_TimeToLive:Int = 0
        set(value) {
            // The field is stored before timeout is assigned because the timeout setter reads
            // copyClip_TimeToLive; swapping these two steps would base timeout on the previous
            // TTL.
            field = value
            this@RangeServerClipImpl.timeout = value.toLong()
        }
    private var mode:String? = "online"
    /**
     * Read by hasCopySelection and changed by setCopySelectionEnabled; copy selection counts as
     * enabled until it is switched off.
     */
    var localCopySelectionEnabled = true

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

    override fun getRange(): List<Range<Any>>? {
        return range
    }

    override fun setRange(range: List<Range<Any>>) {
        this.range = range
    }

    override fun getMode(): String? {
        return mode
    }

    override fun setMode(mode: String) {
        this.mode = mode
    }

    // Smallest range enclosing all copied ranges
    override val combinedRange: Range<Any>?
        get() {
            var range: Range<Any>? = null
            val rangeList = this.range
            // A null or empty list leaves the result null.
            if (rangeList != null && rangeList.isNotEmpty()) {
                var outmost = rangeList[0] ?: return null

                // Starts from the first range's bounds, then takes the lowest start and highest
                // end row and column across all ranges, e.g. rows 2..4, cols 1..3 and rows 0..1,
                // cols 5..6 give rows 0..4, cols 1..6, which can include cells in neither range.
                var startRow = outmost.startRow
                var startCol = outmost.startCol
                var endRow = outmost.endRow
                var endCol = outmost.endCol

                for (i in rangeList.indices) {
                    val tempRange = rangeList[i] ?: continue
                    if (startRow >= tempRange.startRow) {
                        startRow = tempRange.startRow
                    }
                    if (startCol >= tempRange.startCol) {
                        startCol = tempRange.startCol
                    }
                    if (endRow <= tempRange.endRow) {
                        endRow = tempRange.endRow
                    }
                    if (endCol <= tempRange.endCol) {
                        endCol = tempRange.endCol
                    }
                }


                 // A new RangeImpl is built on every read.
                 range = RangeImpl(startRow, startCol, endRow, endCol)


            }
            return range
        }

    // A range covering every row (0..65535) is a whole column
    override val isColumn: Boolean
        get() {
            val rangeList = range
            // range must be non-null here or the !! throws, and an empty list returns false. The
            // inner check returns only at the last index, so only the final range in the list
            // decides the result.
            for (index in rangeList?.indices!!) {
                if (rangeList[index].startRow == 0 && rangeList[index].endRow == 65535) {
                    if (index == rangeList.size - 1) {
                        return true
                    }
                }
            }
            return false
        }
    // A range covering every column (0..255) is a whole row
    override val isRow: Boolean
        get() {
            val rangeList = range
            // Same rule as isColumn: only the last range is tested for spanning columns 0..255,
            // and a null list makes the !! throw.
            for (index in rangeList?.indices!!) {
                if (rangeList[index].startCol == 0 && rangeList[index].endCol == 255) {
                    if (index == rangeList.size - 1) {
                        return true
                    }
                }
            }
            return false
        }
    override fun getInsertType(): String? {
        // Reads isRow and isColumn, so it needs a non-null range list; a last range spanning rows
        // 0..65535 and columns 0..255 gives "Sheet".
        return if (isRow && isColumn) {
            "Sheet"
        } else if (isRow) {
            "Row"
        } else if (isColumn) {
            "Column"
        } else {
            "Range"
        }
    }

    override fun hasCopySelection(): Boolean {
        return localCopySelectionEnabled
    }

    override fun setInsertType() {
        // Stores "Range" unless isInsertOption is true, in which case the type is computed from
        // the current ranges.
        insertType = if (isInsertOption) {
            getInsertType()
        } else {
            "Range"
        }
    }

    override fun setCopySelectionEnabled(enabled: Boolean) {
        localCopySelectionEnabled = enabled
    }

    /**
     * Always false here, which separates range clips from SheetServerClipImpl, where it is true.
     */
    override val isSheetOperation: Boolean
        get() = false
}
