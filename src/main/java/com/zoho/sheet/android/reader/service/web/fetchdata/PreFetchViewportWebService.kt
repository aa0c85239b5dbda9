/*
 * Works out which cell blocks around each pane's visible viewport are not yet cached, and asks the
 * server for them with asynchronous POST requests. create stores the resource, and subscribe
 * registers the subscriber and runs preFetchViewport. That method grows each pane's viewport over
 * five passes, each by half its own size, clamped to the freeze lines and the sheet limits.
 * getCacheBoundary and splitRange reduce each grown area to strips that lie outside the cached
 * ranges. splitForFilter cuts those strips around hidden rows and columns, turns them into JSON
 * through getBoundary and sends them. The reply goes to responseManager before the subscriber
 * hears of it.
 */
package com.zoho.sheet.android.reader.service.web.fetchdata

import android.content.Context
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.data.workbook.sheet.data.ViewportBoundaries
import com.zoho.sheet.android.httpclient.Request
import com.zoho.sheet.android.network.response.ResponseManager
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.network.RequestParameters
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import com.zoho.sheet.android.utils.ZSLogger
import java.util.Arrays
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Serves as both the service, through AbstractBaseService, and its own factory, through
 * BaseService.create. Every call relies on serviceResource, so create must run before subscribe.
 */
class PreFetchViewportWebService @Inject
constructor() : AbstractBaseService<PreFetchViewportWebService.PreFetchViewportWebServiceSubscription>(), BaseService<PreFetchViewportWebService.PreFetchViewportWebServiceResource> {

    // One request object is shared by every pass of preFetchViewport. splitForFilter sets its
    // method, URL, parameters and listeners again before each send.
    @Inject
    lateinit var request: Request<*>

    @Inject
    lateinit var responseManager: ResponseManager

    // Injected workbook that supplies the max permitted row and column clamps and the offline
    // flag. onCompleteAction uses serviceResource.workbook instead.
    @Inject
    lateinit var workbook: Workbook

    // splitForFilter mutates action and valueAry before it calls getURL and toMap. Those calls
    // read the fresh values only because of that order.
    @Inject
    lateinit var requestParameters: RequestParameters


    // Assigned only by create. Reading it earlier throws UninitializedPropertyAccessException.
    private lateinit var serviceResource: PreFetchViewportWebServiceResource

    // Builds the request entry for one block as sheetId plus a "boundry" array [rowStart,
    // colStart, rowEnd, colEnd]. It adds "missed" when cell data is absent and "cfMissed" when
    // conditional format data is needed. It returns null when neither key was added, so callers
    // can skip blocks that are already fully cached.
    private fun getBoundary(sheet: Sheet, rowStart: Int, colStart: Int, rowEnd: Int, colEnd: Int): JSONObject? {
        var `object`: JSONObject? = JSONObject()
        var result: JSONObject? = null
        try {
            val subjsonAry = JSONArray()
            subjsonAry.put(rowStart)
            subjsonAry.put(colStart)
            subjsonAry.put(rowEnd)
            subjsonAry.put(colEnd)

            `object`!!.put("sheetId", sheet.getAssociatedName())
            `object`!!.put("boundry", subjsonAry)

            // Both checks cover the whole rectangle. Cell data and conditional format data are
            // cached separately, so each can be missing on its own.
            val isDataAvailable = sheet.isCellDataAvailable(rowStart, colStart, rowEnd, colEnd)
            val isFormatDataAvailable = sheet.getCF().isDataAvailable(rowStart, colStart, rowEnd, colEnd)
            ZSLogger.LOGD("CachedRangess ", "isDataAvailbale "+ isDataAvailable + " " + rowStart + " " + colStart + " " + rowEnd + " " + colEnd)
            // When cell data is missing, "missed" is always added. The code below decides only
            // whether "cfMissed" is added as well.
            if (!isDataAvailable) {
                if (!isFormatDataAvailable) {
                    // "cfMissed" is added when the sheet has no range manager, no range list or an
                    // empty list, or when any listed conditional format range intersects this
                    // block. Non-intersecting ranges alone add nothing. Repeated intersections
                    // just overwrite the same key with the same value.
                    if (sheet.getConditionalFormatRangeManager() != null && sheet.getConditionalFormatRangeManager().getRangeList() != null) {
                        if (sheet.getConditionalFormatRangeManager().getRangeList()!!.size > 0) {
                            val ranges = sheet.getConditionalFormatRangeManager().getRangeList()!!
                            for (i in ranges.indices) {
                                val cfRange = ranges[i]
                                if (cfRange != null && cfRange.isIntersect(RangeImpl<Any>(rowStart, colStart, rowEnd, colEnd))) {
                                    `object`!!.put("cfMissed", sheet.getCFMissedAry(rowStart, colStart, rowEnd, colEnd).toString())
                                }
                            }
                        } else {
                            `object`!!.put("cfMissed", sheet.getCFMissedAry(rowStart, colStart, rowEnd, colEnd).toString())
                        }
                    } else {
                        `object`!!.put("cfMissed", sheet.getCFMissedAry(rowStart, colStart, rowEnd, colEnd).toString())
                    }
                }
                // getMissedAry describes the cells still to be fetched inside the rectangle, and
                // it is sent as a string.
                `object`!!.put("missed", sheet.getMissedAry(rowStart, colStart, rowEnd, colEnd).toString())
            } else {
                // Cell data is present here, so only "cfMissed" can be added, by the same
                // intersection rule as above.
                if (!isFormatDataAvailable) {
                    if (sheet.getConditionalFormatRangeManager() != null && sheet.getConditionalFormatRangeManager().getRangeList() != null) {
                        if (sheet.getConditionalFormatRangeManager().getRangeList()!!.size > 0) {
                            val ranges = sheet.getConditionalFormatRangeManager().getRangeList()
                            if (ranges != null) {
                                for (i in ranges.indices) {
                                    val cfRange = ranges[i]
                                    if (cfRange != null && cfRange.isIntersect(RangeImpl<Any>(rowStart, colStart, rowEnd, colEnd))) {
                                        `object`!!.put("cfMissed", sheet.getCFMissedAry(rowStart, colStart, rowEnd, colEnd).toString())
                                    }
                                }
                            }
                        }
                        else
                            `object`!!.put("cfMissed", sheet.getCFMissedAry(rowStart, colStart, rowEnd, colEnd).toString())
                    }
                    else
                        `object`!!.put("cfMissed", sheet.getCFMissedAry(rowStart, colStart, rowEnd, colEnd).toString())
                }
                else
                    `object` = null
            }
        } catch (ignore: JSONException) {
        }

        // Filters out objects that carry only sheetId and boundry. An example is a block with
        // cells available and no conditional format range crossing it.
        if (`object` != null && (`object`.has("missed") || `object`.has("cfMissed"))) {
            result = `object`
        }
        return result
    }

    // Computes the cache area for one pane and stores it in cacheRanges[paneId]. It appends to
    // rngs the parts of that area that still need fetching. sHeight and sWidth are pixel margins
    // added above, below, left and right of the viewport before converting back to row and column
    // indices.
    private fun getCacheBoundary(sheet: Sheet, paneId: String, startRow: Int, startCol: Int, endRow: Int, endCol: Int, sHeight: Float, sWidth: Float, existingRangeInSheet: Range<Any>?, cacheRanges: HashMap<String, Range<Any>>, rngs: ArrayList<Range<Any>>) {

        var topRow = 0
        var bottomRow = 0
        var leftCol = 0
        var rightCol = 0
        var range: Range<Any> = RangeImpl(0, 0, 0, 0)
        val borderBound = IntArray(4)
        val boundary = IntArray(4)
        var gridStartX: Float
        var gridEndX: Float

        // Converts the viewport's row and column indices to pixel positions, so the margins can be
        // applied in pixels and mapped back through getRowHeaderPosition and getColHeaderPosition.
        var startY = sheet.getRowTop(startRow)
        gridStartX = sheet.getColumnLeft(startCol)
        var endY = sheet.getRowTop(endRow)
        gridEndX = sheet.getColumnLeft(endCol)

        // For pane1 and pane2, the grown rows are clamped to 0 through getFreezeRows(), which
        // keeps their cache inside the frozen rows.
        if (paneId === "pane1" || paneId === "pane2") {
            val boundWidth = IntArray(4)
            startY -= sHeight
            boundWidth[0] = if (sheet.getRowHeaderPosition(startY) > 0) sheet.getRowHeaderPosition(startY) else 0
            endY += sHeight
            boundWidth[1] = if (sheet.getRowHeaderPosition(endY) < sheet.getFreezeRows()) sheet.getRowHeaderPosition(endY) else sheet.getFreezeRows()

            // pane1 also clamps columns to 0 through getFreezeColumns(), so it stays inside both
            // freeze lines.
            if (paneId === "pane1") {
                gridStartX -= sWidth
                boundWidth[2] = if (sheet.getColHeaderPosition(gridStartX) > 0) sheet.getColHeaderPosition(gridStartX) else 0
                gridEndX += sWidth
                boundWidth[3] = if (sheet.getColHeaderPosition(gridEndX) < sheet.getFreezeColumns()) sheet.getColHeaderPosition(gridEndX) else sheet.getFreezeColumns()

                topRow = boundWidth[0]
                bottomRow = boundWidth[1]
                leftCol = boundWidth[2]
                rightCol = boundWidth[3]

                range = RangeImpl(topRow, leftCol, bottomRow, rightCol)

            } else {
                // pane2 columns run from getFreezeColumns() up to the last permitted column.
                // gridStartX and gridEndX are not shifted in this branch, so the margin is applied
                // inline.
                boundary[0] = boundWidth[0]
                boundary[1] = boundWidth[1]
                boundary[2] = if (sheet.getColHeaderPosition(gridStartX - sWidth) > sheet.getFreezeColumns()) sheet.getColHeaderPosition(gridStartX - sWidth) else sheet.getFreezeColumns()
                boundary[3] = if (sheet.getColHeaderPosition(gridEndX + sWidth) < workbook.getMaxPermittedCols() - 1) sheet.getColHeaderPosition(gridEndX + sWidth) else workbook.getMaxPermittedCols() - 1

                topRow = boundary[0]
                bottomRow = boundary[1]
                leftCol = boundary[2]
                rightCol = boundary[3]
                range = RangeImpl(topRow, leftCol, bottomRow, rightCol)
            }
        }
        // For pane3 and pane0, rows run from getFreezeRows() to the last permitted row. For any
        // other pane id, range stays at (0,0,0,0).
        if (paneId === "pane3" || paneId === "pane0") {
            val boundWidth = IntArray(4)
            startY -= sHeight
            boundWidth[0] = if (sheet.getRowHeaderPosition(startY) > sheet.getFreezeRows()) sheet.getRowHeaderPosition(startY) else sheet.getFreezeRows()
            endY += sHeight
            boundWidth[1] = if (sheet.getRowHeaderPosition(endY) < workbook.getMaxPermittedRows() - 1) sheet.getRowHeaderPosition(endY) else workbook.getMaxPermittedRows() - 1

            // pane3 columns stay between 0 and getFreezeColumns().
            if (paneId === "pane3") {
                gridStartX -= sWidth
                boundWidth[2] = if (sheet.getColHeaderPosition(gridStartX) > 0) sheet.getColHeaderPosition(gridStartX) else 0
                gridEndX += sWidth
                boundWidth[3] = if (sheet.getColHeaderPosition(gridEndX) < sheet.getFreezeColumns()) sheet.getColHeaderPosition(gridEndX) else sheet.getFreezeColumns()
                topRow = boundWidth[0]
                bottomRow = boundWidth[1]
                leftCol = boundWidth[2]
                rightCol = boundWidth[3]
                range = RangeImpl(topRow, leftCol, bottomRow, rightCol)

            } else {
                // pane0 takes the unfrozen columns, from getFreezeColumns() to the last permitted
                // column.
                borderBound[0] = boundWidth[0]
                borderBound[1] = boundWidth[1]
                borderBound[2] = if (sheet.getColHeaderPosition(gridStartX - sWidth) > sheet.getFreezeColumns()) sheet.getColHeaderPosition(gridStartX - sWidth) else sheet.getFreezeColumns()
                borderBound[3] = if (sheet.getColHeaderPosition(gridEndX + sWidth) < workbook.getMaxPermittedCols() - 1) sheet.getColHeaderPosition(gridEndX + sWidth) else workbook.getMaxPermittedCols() - 1
                topRow = borderBound[0]
                bottomRow = borderBound[1]
                leftCol = borderBound[2]
                rightCol = borderBound[3]
                range = RangeImpl(topRow, leftCol, bottomRow, rightCol)
            }
        }
        // Only a cache area that overlaps the viewport is split. splitRange returns the up-to-four
        // strips of the area outside the viewport itself.
        if (range.isIntersect(RangeImpl<Any>(startRow, startCol, endRow, endCol))) {
            val vpRanges = splitRange(range, RangeImpl(startRow, startCol, endRow, endCol), paneId)
            ZSLogger.LOGD("splitValuee ", "ViewportRanges " + RangeImpl<Any>(startRow, startCol, endRow, endCol).toString() + " " + vpRanges + " " + existingRangeInSheet + " " + range)

            // With nothing cached for this pane yet, every strip is queued.
            if (existingRangeInSheet == null) {
                rngs.addAll(vpRanges)
            } else {
                for (i in vpRanges.indices) {
                    val splitRng = vpRanges[i]
                    // Each strip is kept, split or dropped. Strips with missing data are kept
                    // whole. Strips partly overlapping the cached range are split again, so that
                    // only their parts outside it are queued. Strips that are neither equal to nor
                    // inside the cached range are kept. Strips that have their data and lie inside
                    // the cached range are dropped.
                    if (!sheet.isCellDataAvailable(splitRng.getStartRow(), splitRng.getStartCol(), splitRng.getEndRow(), splitRng.getEndCol())) {
                        // We just fetch the whole set of data if it's missing
                        rngs.add(splitRng)
                    } else if (splitRng.isNonSubsetIntersects(existingRangeInSheet)) {
                        rngs.addAll(splitRange(splitRng, existingRangeInSheet, paneId))
                    } else if (existingRangeInSheet != splitRng && !splitRng.isSubset(existingRangeInSheet)) {
                        // A strip that is disjoint from the cached range but has its data still
                        // lands here and is queued.
                        rngs.add(splitRng)
                    }
                }
            }
        }
        ZSLogger.LOGD("CachedRangess ", "Valuess " + rngs)
        // The grown area is recorded even when it did not meet the viewport, because
        // preFetchViewport reads it back to seed the next pass.
        cacheRanges[paneId] = range
    }

    // Returns the bounding box of all ranges, or null for an empty list. For example, (2,3,5,6)
    // and (4,1,9,4) give (2,1,9,6).
    private fun getCacheUnionRange(boundaryRange: List<Range<Any>>): Range<Any>? {// Union of the boundary ranges

        if (!boundaryRange.isEmpty()) {
            if (boundaryRange.size == 1) {
                // A single range is returned as is, not copied, so mutating the result mutates the
                // caller's element.
                return boundaryRange[0]
            }
            var range: Range<Any>? = null
            for (i in boundaryRange.indices) {
                if (i == 0) {
                    // The bounding box starts from a fresh copy of the first range, so the setters
                    // below do not alter the input ranges.
                    range = RangeImpl(boundaryRange[0].getStartRow(), boundaryRange[0].getStartCol(), boundaryRange[0].getEndRow(), boundaryRange[0].getEndCol())
                } else {
                    val rangeTo: Range<Any> = boundaryRange[i]
                    if (range != null) {
                        range.setStartRow(if (range.getStartRow() > rangeTo.getStartRow()) rangeTo.getStartRow() else range.getStartRow())
                        range.setStartCol(if (range.getStartCol() > rangeTo.getStartCol()) rangeTo.getStartCol() else range.getStartCol())
                        range.setEndRow(if (range.getEndRow() > rangeTo.getEndRow()) range.getEndRow() else rangeTo.getEndRow())
                        range.setEndCol(if (range.getEndCol() > rangeTo.getEndCol()) range.getEndCol() else rangeTo.getEndCol())
                    }
                }
            }
            return range
        } else {
            return null
        }
    }

    // Reads the pane viewports and grows them over five passes, sending a fetch per pass when
    // anything is missing. It then stores each pane's final area in the sheet's cached viewport
    // boundaries. A null sheet skips everything.
    private fun preFetchViewport(): Int {
        val successCount = 0
        val sheet = serviceResource.sheet

        if (sheet != null) {
            // Sheet name, viewport boundaries and cached boundaries must be non-null here, or the
            // !! throws.
            val sheetId = sheet.getAssociatedName()!!

            val viewportBoundaries = sheet.getViewportBoundaries()!!
            val cachedViewportBoundaries = sheet.getCachedViewportBoundaries()!!

            // Each value is laid out as [startRow, endRow, startCol, endCol]. This differs from
            // the RangeImpl argument order used elsewhere.
            val vpRefrences = GridUtils.getSheetBoundaryList(sheet, viewportBoundaries)

            // Each pass starts from the area the previous pass wrote back into vpRefrences. Every
            // pass therefore adds another half viewport on each side, before clamping.
            for (range in 0..4) {

                val cacheRanges = HashMap<String, Range<Any>>()

                val allVPCacheRanges = ArrayList<Range<Any>>()

                for ((key, value) in vpRefrences) {
                    val startRow = value[0]
                    val endRow = value[1]
                    val startCol = value[2]
                    var endCol = value[3]
                    if (range == 0) {
                        // Only the first pass rounds endCol up to the last column of its block of
                        // 8. For example, 10 becomes 15, 15 stays 15, and 16 becomes 23.
                        endCol = (endCol / 8 + 1) * 8 - 1
                    }
                    // The pixel size of the current area, halved in the call below. For example,
                    // rows 10–29 at 20 px each give 400, so a margin of 200 px goes above and
                    // below.
                    val heightCache = sheet.getRowTop(endRow + 1) - sheet.getRowTop(startRow)
                    val widthCache = sheet.getColumnLeft(endCol + 1) - sheet.getColumnLeft(startCol)

                    // The cached range stored for this pane lets getCacheBoundary skip strips that
                    // are already held.
                    getCacheBoundary(sheet, key, startRow, startCol, endRow, endCol, heightCache / 2, widthCache / 2, cachedViewportBoundaries.getRangesfromMap(key), cacheRanges, allVPCacheRanges)

                    // Writes the new area back in [startRow, endRow, startCol, endCol] order. It
                    // falls back to zeros when no area was recorded.
                    val boundWidth = intArrayOf(
                            if (cacheRanges[key] != null) cacheRanges[key]!!.getStartRow() else 0,
                            if (cacheRanges[key] != null) cacheRanges[key]!!.getEndRow() else 0,
                            if (cacheRanges[key] != null) cacheRanges[key]!!.getStartCol() else 0,
                            if (cacheRanges[key] != null) cacheRanges[key]!!.getEndCol() else 0)
                    vpRefrences[key] = boundWidth
                }

                // All queued strips from every pane in this pass are sent together. Their bounding
                // box travels with the subscriber result as boundaryRange.
                val cacheVPRanges = getCacheUnionRange(allVPCacheRanges)

                if (cacheVPRanges != null) {
                    splitForFilter(serviceResource.resourceId, sheet, sheetId, "{\"23\":0,\"77\":1,\"78\":65535}", allVPCacheRanges, cacheVPRanges)
                }
            }

            // Stores the final area of each pane. When a cached range exists and isSubset on it
            // against the new area is false, the new area goes to both maps. When nothing is
            // cached, it is added. Otherwise nothing changes.
            for (paneId in vpRefrences.keys) {

                val boundWidth = vpRefrences[paneId]
                if(boundWidth != null) {
                    if (cachedViewportBoundaries.getRangesfromMap(paneId) != null) {
                        if (!cachedViewportBoundaries.getRangesfromMap(paneId)!!.isSubset(RangeImpl<Any>(boundWidth[0], boundWidth[2], boundWidth[1], boundWidth[3]))) {
                            cachedViewportBoundaries.addRangestoMap(paneId, RangeImpl(boundWidth[0], boundWidth[2], boundWidth[1], boundWidth[3]))
                            cachedViewportBoundaries.addTotalRangesToMap(paneId, RangeImpl(boundWidth[0], boundWidth[2], boundWidth[1], boundWidth[3]))
                            continue
                        }
                    }
                    if (cachedViewportBoundaries.getRangesfromMap(paneId) == null) {
                        cachedViewportBoundaries.addRangestoMap(paneId, RangeImpl(boundWidth[0], boundWidth[2], boundWidth[1], boundWidth[3]))
                        cachedViewportBoundaries.addTotalRangesToMap(paneId, RangeImpl(boundWidth[0], boundWidth[2], boundWidth[1], boundWidth[3]))
                    }
                }
            }
            ZSLogger.LOGD("Rangesss ", "CacheRangesss  list values " + cachedViewportBoundaries.getMap()?.keys + " v " + cachedViewportBoundaries.getMap()?.values)
        }
        return successCount
    }

    // Cuts each strip into visible-only blocks and collects getBoundary entries for those still
    // missing data. When at least one entry exists, it sends them in one asynchronous POST. union
    // becomes the boundaryRange reported on success.
    private fun splitForFilter(resourceId: String, sheet: Sheet, sheetId: String, meta: String, cacheVPRanges : List<Range<Any>>, union : Range<Any>) {

        val allSubJsonAry = JSONArray()
        for (y in cacheVPRanges.indices) {
            val cacheRanges = JSONArray()
            val ranges = JSONArray()
            val rangeFrom = cacheVPRanges[y]
            val startRow: Int = rangeFrom.getStartRow()
            val endRow: Int = rangeFrom.getEndRow()
            val startCol: Int = rangeFrom.getStartCol()
            val endCol: Int = rangeFrom.getEndCol()

            var fromRow = startRow

            // Splits the strip's rows into visible bands. For rows 10–20 with getNextHiddenRow(10)
            // = 14, the band is 10–13, and scanning resumes at getNextVisibleRow(13). The loop
            // stops once no hidden row lies within endRow.
            while (fromRow <= endRow) {
                if ((sheet.getNextHiddenRow(fromRow) == -1) || sheet.getNextHiddenRow(fromRow) > endRow) {
                    cacheRanges.put(RangeImpl<Any>(fromRow, startCol, endRow, endCol))
                    break
                }
                val nextHiddenRow = sheet.getNextHiddenRow(fromRow) - 1
                cacheRanges.put(RangeImpl<Any>(fromRow, startCol, nextHiddenRow, endCol))
                if ((sheet.getNextVisibleRow(nextHiddenRow)) != -1) {
                    fromRow = sheet.getNextVisibleRow(nextHiddenRow)
                } else {
                    // When no visible row follows, scanning resumes at the last permitted row. The
                    // loop then ends unless endRow reaches that far.
                    fromRow = workbook.getMaxPermittedRows() - 1//(last row of sheet)
                }
            }
            if (cacheRanges.length() > 0) {
                for (k in 0 until cacheRanges.length()) {
                    try {
                        var fromCol = startCol
                        val rangeRow = cacheRanges.get(k) as Range<Any>

                        // Each row band is cut the same way by hidden columns, giving blocks that
                        // hold no hidden rows or columns.
                        while (fromCol <= endCol) {
                            if (sheet.getNextHiddenCol(fromCol) != -1
                                    && sheet.getNextHiddenCol(fromCol) <= endCol) {
                                val nextHiddenCol = sheet.getNextHiddenCol(fromCol) - 1
                                ranges.put(RangeImpl<Any>(rangeRow.getStartRow(), fromCol, rangeRow.getEndRow(), nextHiddenCol))
                                if (sheet.getNextVisibleColumn(nextHiddenCol) != -1) {
                                    fromCol = sheet.getNextVisibleColumn(nextHiddenCol)
                                } else {
                                    fromCol = workbook.getMaxPermittedCols() - 1//(last col of sheet)
                                }
                            } else {
                                ranges.put(RangeImpl<Any>(rangeRow.getStartRow(), fromCol, rangeRow.getEndRow(), endCol))
                                break
                            }
                        }
                    } catch (ignore: JSONException) {
                    }
                }
            }
            val subJsonAry = arrayOfNulls<Range<Any>>(ranges.length())
            for (j in 0 until ranges.length()) {
                try {
                    val range = ranges.get(j) as Range<Any>
                    // Blocks whose data is already cached yield null and add nothing to the
                    // request.
                    val jsob = getBoundary(sheet, range.getStartRow(), range.getStartCol(), range.getEndRow(), range.getEndCol())
                    subJsonAry[j] = RangeImpl(range.getStartRow(), range.getStartCol(), range.getEndRow(), range.getEndCol())

                    if (jsob != null) {
                        allSubJsonAry.put(jsob)
                    }
                } catch (ignore: JSONException) {
                }

            }
        }

        // Set when any collected entry carries "missed" or "cfMissed". It is passed to the server
        // as a string in the value list.
        var isHarmfulCFMissed = false

        for (l in 0 until allSubJsonAry.length()) {
            try {
                if (allSubJsonAry.getJSONObject(l).has("missed") || allSubJsonAry.getJSONObject(l).has("cfMissed")) {
                    isHarmfulCFMissed = true
                    break
                }
            } catch (ignore: JSONException) {
            }

        }

        // When every block is already cached, nothing is sent and the subscriber is not called.
        if (allSubJsonAry.length() > 0) {
            val valueAryList = Arrays.asList(sheetId, allSubJsonAry.toString(), meta, resourceId, "true", "null", isHarmfulCFMissed.toString(), "true")

            // The action and value list must be set before getURL and toMap, since both read
            // requestParameters.
            requestParameters.action = 902
            requestParameters.valueAry = valueAryList

            request.setMethod(Request.MethodType.POST)
            request.setUrl(requestParameters.getURL(serviceResource.context)!!)
            request.setAsync(true)
            request.setParameters(requestParameters.toMap())
            request.setCookie(requestParameters.cookie)
            request.setOAuthId(requestParameters.oAuthId)

            // In offline mode, the request is configured but never sent, and the subscriber gets
            // no callback.
            if (!workbook.isOffline()) {
                // On completion, the response is applied to the workbook first, so the subscriber
                // sees the updated data.
                request.setListener(2, (object : Request.OnCompleteListener {
                    override fun onComplete(result: String?) {
                        onCompleteAction(result)
                        // getSubscriber()!! throws if no subscriber was set. subscribe sets one
                        // before prefetching, which avoids this.
                        getSubscriber()!!.onComplete(object : PreFetchViewportWebServiceResult() {
                            override val boundaryRange: Range<Any>?
                                get() = union

                            override val response: String?
                                get() {
                                    if (result == null) {
                                        return null
                                    } else {
                                        return result
                                    }
                                }

                            override fun getResultCode(): Int {
                                return 200
                            }
                        })
                    }
                }))

                // On failure, the subscriber still gets a result, with a null response and null
                // boundaryRange but result code 200.
                request.setListener(9, (object : Request.ExceptionCallback {
                    override fun onException(ex: Exception?) {
                        getSubscriber()!!.onComplete(object : PreFetchViewportWebServiceResult() {
                            override val boundaryRange: Range<Any>?
                                get() = null

                            override val response: String?
                                get() = null

                            override fun getResultCode(): Int {
                                return 200
                            }
                        })
                    }
                }))
                request.send()
            }
        }
    }

    // Returns the parts of rangeTo outside existingRange as up to four non-overlapping strips:
    // top, left, bottom and right, each clamped to the permitted sheet size. For rangeTo
    // (0,0,20,20) and existingRange (5,5,10,10), it gives (0,0,4,20), (5,0,20,4), (11,5,20,20) and
    // (5,11,10,20).
    private fun splitRange(rangeTo: Range<Any>, existingRange: Range<Any>, paneId: String): ArrayList<Range<Any>> {
        var minRow = rangeTo.getStartRow()
        var minCol = rangeTo.getStartCol()
        var maxRow = rangeTo.getEndRow()
        var maxCol = rangeTo.getEndCol()
        val splitRanges = ArrayList<Range<Any>>()
        if (minRow < existingRange.getStartRow()) {
            var range1: Range<Any> = RangeImpl(0, 0, 0, 0)
            range1.setStartRow(minRow)
            range1.setStartCol(minCol)
            range1.setEndRow(if ((existingRange.getStartRow() - 1) >= workbook.getMaxPermittedRows()) workbook.getMaxPermittedRows() - 1 else existingRange.getStartRow() - 1)
            range1.setEndCol(if (maxCol >= workbook.getMaxPermittedCols()) workbook.getMaxPermittedCols() - 1 else maxCol)
            // Each strip narrows the remaining bounds, so later strips do not cover cells already
            // taken.
            minRow = existingRange.getStartRow()
            splitRanges.add(range1)
        }
        if (minCol < existingRange.getStartCol()) {
            var range2: Range<Any> = RangeImpl(0, 0, 0, 0)
            range2.setStartRow(minRow)
            range2.setStartCol(minCol)
            range2.setEndRow(if (maxRow >= workbook.getMaxPermittedRows()) workbook.getMaxPermittedRows() - 1 else maxRow)
            range2.setEndCol(if ((existingRange.getStartCol() - 1) >= workbook.getMaxPermittedCols()) workbook.getMaxPermittedCols() - 1 else existingRange.getStartCol() - 1)
            minCol = existingRange.getStartCol()
            splitRanges.add(range2)
        }
        // The bottom strip starts at minCol, which was already moved past any left strip, so the
        // two do not overlap.
        if (maxRow > existingRange.getEndRow()) {
            var range3: Range<Any> = RangeImpl(0, 0, 0, 0)
            range3.setStartRow(existingRange.getEndRow() + 1)
            range3.setStartCol(minCol)
            range3.setEndRow(if (maxRow >= workbook.getMaxPermittedRows()) workbook.getMaxPermittedRows() - 1 else maxRow)
            range3.setEndCol(if (maxCol >= workbook.getMaxPermittedCols()) workbook.getMaxPermittedCols() - 1 else maxCol)
            maxRow = existingRange.getEndRow()
            splitRanges.add(range3)
        }
        // The right strip uses the trimmed minRow and maxRow, so it spans only the rows of
        // existingRange inside rangeTo.
        if (maxCol > existingRange.getEndCol()) {
            var range4: Range<Any> = RangeImpl(0, 0, 0, 0)
            range4.setStartRow(minRow)
            range4.setStartCol(existingRange.getEndCol() + 1)
            range4.setEndRow(if (maxRow >= workbook.getMaxPermittedRows()) workbook.getMaxPermittedRows() - 1 else maxRow)
            range4.setEndCol(if (maxCol >= workbook.getMaxPermittedCols()) workbook.getMaxPermittedCols() - 1 else maxCol)
            splitRanges.add(range4)
        }
        return splitRanges
    }

    // Hands the raw server reply to responseManager for the resource's workbook, with the third
    // argument true and no callback.
    fun onCompleteAction(result: String?) {
        responseManager.executeResponseAndNotifyCallbacks(serviceResource.workbook, result, true, null)
    }

    // Input supplied through create. The service reads context, resourceId, sheet and workbook
    // from it.
    abstract class PreFetchViewportWebServiceResource : AbstractBaseService.ServiceResource() {
        abstract val context: Context?
        abstract val resourceId: String
        abstract val sheet: Sheet?
        abstract val workbook: Workbook
        abstract val viewportBoundaries: ViewportBoundaries
    }

    abstract class PreFetchViewportWebServiceSubscription : AbstractBaseService.Subscription<PreFetchViewportWebServiceResult>() {
        abstract override fun onComplete(serviceResult: PreFetchViewportWebServiceResult)
    }

    // Result delivered to the subscriber. On success, response holds the server reply and
    // boundaryRange holds the union of the requested strips.
    abstract class PreFetchViewportWebServiceResult : AbstractBaseService.ServiceResult() {
        abstract val response: String?
        abstract val boundaryRange: Range<Any>?
    }


    // Stores the resource, which every later step reads, and returns this so that subscribe can be
    // chained.
    override fun create(data: PreFetchViewportWebServiceResource): PreFetchViewportWebService {
        this.serviceResource = data
        return this
    }

    // Sets the subscriber before prefetching, because the network callbacks look it up through
    // getSubscriber().
    override fun subscribe(subscription: PreFetchViewportWebServiceSubscription): PreFetchViewportWebService {
        setSubscriber(subscription)
        preFetchViewport()
        return this
    }
}
