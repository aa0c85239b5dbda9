/*
 * Positions, sizes and splits embedded sheet objects so they can be shown as OleView overlays
 * across the one, two or four quadrants that a frozen pane divides the grid into. Coordinates
 * start in unzoomed sheet units from an object's start cell plus its row and column offsets. They
 * are shifted by the frozen boundary when the object or part lies in a scrolling quadrant, and are
 * then scaled by the sheet zoom. An image that crosses a frozen boundary is cut by splitImage into
 * per-quadrant parts, and their split rectangles then drive getObjectRelativeSize,
 * getObjectRelativePosition, getTouchCircle and the edges that getSelectionBackground hides.
 * Quadrant 0 always sits at the origin; with both axes frozen, 1 lies to its right, 2 below it and
 * 3 diagonally, as the ranges in getIntersectingQuadrants and the offsets in
 * setQuadrantSizeAndPosition lay out.
 */
package com.zoho.sheet.android.reader.feature.ole

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import com.zoho.chat.zohocalls.withQuadrantId
import com.zoho.sheet.android.common.ZSheetConstants
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.type.ole.ChartData
import com.zoho.sheet.android.data.workbook.range.type.ole.Image
import com.zoho.sheet.android.data.workbook.range.type.ole.OleObject
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.feature.ole.customview.OleView
import com.zoho.sheet.android.utils.OleUtilR
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R
import kotlin.jvm.JvmStatic

/**
 * Declares no fields of its own; the methods read or change only the sheets, objects, views and
 * quadrants handed to them.
 */
object OleUtil : OleUtilR(){

    /**
     * JvmStatic lets Java callers use this as a static method; the other members carry no such
     * annotation, so Java reaches them through OleUtil.INSTANCE.
     */
    @JvmStatic
    fun getRotatedBitmap(bitmap: Bitmap, degrees: Int): Bitmap {
        val matrix = Matrix()
        matrix.preRotate(degrees.toFloat(), bitmap.width.toFloat(), bitmap.height.toFloat())
        // The result is built from the full source area through the rotation matrix; filter true
        // smooths pixels resampled at angles that are not right angles.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun doesImageNeedsToBeSplit(sheet: Sheet?, image: Image?): Boolean {
        return false
    }

    /**
     * Rasterises the drawable at its intrinsic size. An intrinsic width or height of zero or
     * below, as drawables without a fixed size report, becomes 1 pixel so createBitmap always gets
     * a positive size; a drawable reporting -1 by 40 gives a 1 by 40 bitmap.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        val bitmap: Bitmap = if ((drawable.intrinsicWidth <= 0)) {
            Bitmap.createBitmap(1, if (drawable.intrinsicHeight <= 0) 1 else drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(drawable.intrinsicWidth, if (drawable.intrinsicHeight <= 0) 1 else drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(bitmap)
        // Bounds must be set before draw, or the drawable paints into whatever bounds it already
        // held; here they cover the whole bitmap and stay set on the drawable after the call.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Returns the height an image occupies across its visible split views, minus distanceY. Each
     * view's layout height includes the selection handle padding, so one handle diameter is
     * removed per view before summing. Example: visible neighbours of 160 and 240 with a 40
     * diameter give 120 + 200 = 320, and distanceY 10 yields 310.
     */
    fun getAggregatedHeight(view: OleView?, distanceY: Float, freeze: Int): Float {
        // A null view throws here; the rest of the method relies on it.
        view!!
        var total = 0f
        // Only split images aggregate; charts and whole images go straight to the single-view
        // fallback below.
        if (view.isImage && view.imageDetails!!.isSplit()) {
            val quadrants = view.imageDetails!!.getSplitQuadrants()!!
            ZSLogger.LOGD("OleUtil", "getAggregatedHeight " + quadrants.size + " " + view.neighbors.size + " view qid " + view.quadrantId)
            // Kotlin groups the && terms before ||. So this is true either for a two-part split
            // whose quadrant ids differ by 2 (0 and 2, or 1 and 3, stacked vertically) while the
            // pane is not COLUMN_FREEZED, or for any split under ROW_FREEZED. In both cases every
            // visible neighbour adds to the height.
            if (quadrants.size == 2 && (Math.abs(quadrants[0] - quadrants[1])) == 2 && freeze != ZSheetConstants.COLUMN_FREEZED || (freeze == ZSheetConstants.ROW_FREEZED)) {
                //row freeze
                var ii = 0
                for (viewT in view.neighbors) {
                    viewT!!
                    // Neighbours that are not VISIBLE add nothing to the total.
                    if (viewT.visibility == View.VISIBLE) {
                        ii++
                        total += ((viewT.layoutParams.height - OleView.selectionHandleDiameter).toFloat())
                    }
                }
                ZSLogger.LOGD("OleUtil", "getAggregatedHeight affected $ii")
            } else if (quadrants.size == 4) {
                // With four parts only quadrants 0 and 2, the left column, are summed, so the
                // image height is counted once rather than twice.
                for (viewT in view.neighbors) {
                    viewT!!
                    if ((viewT.quadrantId == 0 || viewT.quadrantId == 2) && viewT.visibility == View.VISIBLE) {
                        total += ((viewT.layoutParams.height - OleView.selectionHandleDiameter).toFloat())
                    }
                }
            }
        }
        // A zero total falls back to this view's own height less the handle. It arises from an
        // unsplit image, a non-image, a split matching neither case, or no visible neighbours.
        if (total == 0f) {
            return (view.layoutParams.height.toFloat() - OleView.selectionHandleDiameter) - distanceY
        }
        // The sum is truncated to whole pixels before distanceY is taken off, so 319.6 becomes
        // 319.
        return total.toInt().toFloat() - distanceY
    }

    /**
     * Width counterpart of getAggregatedHeight: parts lying side by side are summed, each less one
     * handle diameter, then distanceX is subtracted.
     */
    fun getAggregatedWidth(view: OleView?, distanceX: Float, freeze: Int): Float {
        view!!
        var total = 0f
        if (view.isImage && view.imageDetails!!.isSplit()) {
            val quadrants = view.imageDetails!!.getSplitQuadrants()!!
            // As in the height case, && binds first. Every visible neighbour is summed for a
            // two-part split with ids differing by 1 (0 and 1, or 2 and 3) while the pane is not
            // ROW_FREEZED, or for any split under COLUMN_FREEZED.
            if (quadrants.size == 2 && (Math.abs(quadrants[0] - quadrants[1])) == 1 && freeze != ZSheetConstants.ROW_FREEZED || (freeze == ZSheetConstants.COLUMN_FREEZED)) {
                //column freeze
                for (v in view.neighbors) {
                    v!!
                    if (v.visibility == View.VISIBLE) {
                        total += ((v.layoutParams.width - OleView.selectionHandleDiameter).toFloat())
                    }
                }
            } else if (quadrants.size == 4) {
                for (v in view.neighbors) {
                    v!!
                    // With four parts only the top row, quadrants 0 and 1, is summed, so each
                    // column band counts once.
                    if (v.visibility == View.VISIBLE && (v.quadrantId == 0 || v.quadrantId == 1)) {
                        total += ((v.layoutParams.width - OleView.selectionHandleDiameter).toFloat())
                    }
                }
            }
        }
        // Falls back to this view's own width less the handle when nothing was summed.
        if (total == 0f) {
            return (view.layoutParams.width.toFloat() - OleView.selectionHandleDiameter) - distanceX
        }
        // Truncated to whole pixels before distanceX is removed.
        return total.toInt().toFloat() - distanceX
    }

    /**
     * Lists, in ascending order, the ids of the quadrants that a cell range overlaps for the given
     * freeze type; any freeze type other than the three handled yields just quadrant 0.
     */
    fun getIntersectingQuadrants(workbook: Workbook, sheet: Sheet, rng: Range<Any>, freezeType: Int): IntArray {
        if (freezeType == ZSheetConstants.COLUMN_FREEZED) {
            val firstQuadrant = rng.startCol < sheet.freezeColumns
            val secondQuadrant = rng.endCol < sheet.freezeColumns
            // With one frozen axis, quadrant 0 holds the frozen rows or columns and 1 the rest.
            // Example: with freezeColumns 3, columns 1..5 give [0, 1], columns 0..2 give [0], and
            // columns 4..6 give [1].
            return if (firstQuadrant && secondQuadrant) intArrayOf(0) else if (firstQuadrant) intArrayOf(0, 1) else intArrayOf(1)
        } else if (freezeType == ZSheetConstants.ROW_FREEZED) {
            val firstQuadrant = rng.startRow < sheet.freezeRows
            val secondQuadrant = rng.endRow < sheet.freezeRows
            return if (firstQuadrant && secondQuadrant) intArrayOf(0) else if (firstQuadrant) intArrayOf(0, 1) else intArrayOf(1)
        } else if (freezeType == ZSheetConstants.ROW_COLUMN_FREEZED) {
            val found: MutableList<Int> = ArrayList()
            val viewportstrow = sheet.freezeRows
            val viewportstcol = sheet.freezeColumns
            // Last frozen index; with freezeRows 3 the frozen rows are 0..2 and the scrolling ones
            // start at row 3.
            val viewportendrow = viewportstrow - 1
            val viewportendcol = viewportstcol - 1
            // The four quadrants as cell ranges covering the whole permitted grid: the top-left
            // frozen block, frozen rows to its right, frozen columns below it, and the scrolling
            // remainder.
            val range0: RangeImpl<Any> = RangeImpl(0, 0, viewportendrow, viewportendcol)
            val range1: RangeImpl<Any> = RangeImpl(0, viewportstcol, viewportendrow, workbook.maxPermittedCols - 1)
            val range2: RangeImpl<Any> = RangeImpl(viewportstrow, 0, workbook.maxPermittedRows - 1, viewportendcol)
            val range3: RangeImpl<Any> = RangeImpl(viewportstrow, viewportstcol, workbook.maxPermittedRows - 1, workbook.maxPermittedCols - 1)
            ZSLogger.LOGD("OleUtil", "getIntersectingQuadrants finding intersecting quadrants for $rng")
            //check for rng intersection with quadrant 0
            if (rng.isIntersect(range0)) {
                ZSLogger.LOGD("OleUtil", "getIntersectingQuadrants f0")
                found.add(0)
            }

            //check for rng intersection with quadrant 1
            if (rng.isIntersect(range1)) {
                ZSLogger.LOGD("OleUtil", "getIntersectingQuadrants f1")
                found.add(1)
            }

            //check for rng intersection with quadrant 2
            if (rng.isIntersect(range2)) {
                ZSLogger.LOGD("OleUtil", "getIntersectingQuadrants f2")
                found.add(2)
            }

            //check for rng intersection with quadrant 3
            if (rng.isIntersect(range3)) {
                ZSLogger.LOGD("OleUtil", "getIntersectingQuadrants f3")
                found.add(3)
            }
            // The joined id text is built only for the debug log below.
            val buffer = StringBuffer()
            for (ii in found) {
                buffer.append(ii)
                buffer.append(",")
            }
            ZSLogger.LOGD("OleUtil", "getIntersectingQuadrants ids $buffer <-////->\n img range $rng freezerows=$viewportstrow freezecols=$viewportstcol")
            // Ids are added in the order 0 to 3, so the array is ascending; this matters because
            // hasEqualIds compares element by element.
            val carray = found.toIntArray()
            return carray
        } else {
            // Without a freeze there is a single quadrant.
            return intArrayOf(0)
        }
    }

    /**
     * Picks the last quadrant: index 1 for a single-axis freeze, 3 when both axes are frozen, else
     * 0. The list must hold at least that many entries, or indexing throws.
     */
    fun getLastQuadrant(freezedPane: Int, quadrants: List<Quadrant>?): Quadrant? {
        if (freezedPane == ZSheetConstants.ROW_FREEZED || freezedPane == ZSheetConstants.COLUMN_FREEZED) {
            return quadrants!![1]
        } else if (freezedPane == ZSheetConstants.ROW_COLUMN_FREEZED) {
            return quadrants!![3]
        }
        return quadrants!![0]
    }

    /**
     * Finds the highest z among OleView children that are not focused, ignoring other child types;
     * returns 0 when there are none.
     */
    fun getMaximumZ(container: ViewGroup): Float {
        var max = 0f
        for (i in 0 until container.childCount) {
            if (container.getChildAt(i) is OleView) {
                val child = container.getChildAt(i) as OleView
                // Leaving out the focused view keeps its own z from counting toward the maximum.
                if (child.z > max && !child.focused) {
                    max = child.z
                }
            }
        }
        return max
    }

    /**
     * Returns the object's top-left corner in zoomed pixels, relative to the quadrant it is drawn
     * in. Unzoomed x and y start from the start cell's left and top plus the column and row
     * offsets. An object or part in a scrolling quadrant then has the frozen boundary (the left of
     * column freezeColumns or the top of row freezeRows) taken off, and the result is moved up and
     * left by half a handle diameter.
     */
    fun getObjectRelativePosition(sheet: Sheet, `object`: OleObject?, deviceRtl: Boolean): FloatArray {
        `object`!!
        val col = `object`.getStartCol()
        val row = `object`.getStartRow()
        val rowdiff = `object`.getRowDiff()
        val coldiff = `object`.getColDiff()
        var x = sheet.getColumnLeft(col) + coldiff
        var y = sheet.getRowTop(row) + rowdiff
        // For a split part, the split rectangle's left and top offsets say how far into the image
        // this part begins, and that decides which side of each boundary it sits on.
        if (`object`.isSplit()) {
            val image = `object` as Image
            val splitValues = image.getSplitValues()!!
            ZSLogger.LOGD("OleUtil", "getImageRelativePosition " + splitValues[0] + " " + splitValues[1])
            // in rtl the part starting at the split edge has no horizontal split offset
            if ((if (sheet.isRtl || deviceRtl) splitValues[0] == 0f else splitValues[0] > 0f) || image.getStartCol() > sheet.freezeColumns - 1) {
                if (!sheet.isRtl && !deviceRtl) {
                    // Example: image left 100, boundary at 160, and a right part with left offset
                    // 60 give 100 + 60 - 160 = 0, the left edge of the scrolling quadrant; the
                    // left part keeps x 100.
                    x = x + splitValues[0] - sheet.getColumnLeft(sheet.freezeColumns)
                } else {
                    val right = image.getWidth() + x
                    val cc = sheet.getColHeaderPosition(right)
                    val colwidth = right - sheet.getColumnLeft(cc)
                    // Since colwidth plus the column's left is just right, this reduces to right -
                    // splitValues[2] - boundary, measuring the part from the image's right edge as
                    // splitImage does in right-to-left.
                    x = colwidth + sheet.getColumnLeft(cc) - splitValues[2] - sheet.getColumnLeft(sheet.freezeColumns)
                }
            }
            // A part with a positive top offset, or any part of an image starting below the frozen
            // rows, is measured from the top of row freezeRows. Example: top 250, boundary 300 and
            // a bottom part with offset 50 give 250 + 50 - 300 = 0.
            if (splitValues[1] > 0f || image.getStartRow() > sheet.freezeRows - 1) {
                y = y + splitValues[1] - sheet.getRowTop(sheet.freezeRows)
            }
        } else {
            // Unsplit objects starting right of the frozen columns are measured from the boundary.
            // The else branch does the same for objects whose type is not 0 even when they sit on
            // frozen columns, so only type 0 objects there keep sheet coordinates.
            if (`object`.getStartCol() > (sheet.freezeColumns - 1)) {
                x = x - sheet.getColumnLeft(sheet.freezeColumns).toInt()
            } else {

                //actually object is on frozen column
                if (`object`.getType() != 0)  //its not an image
                    x = x - sheet.getColumnLeft(sheet.freezeColumns).toInt()
            }
            // Same rule vertically, using the top of row freezeRows.
            if (`object`.getStartRow() > (sheet.freezeRows - 1)) {
                y = y - sheet.getRowTop(sheet.freezeRows).toInt()
            } else {
                //actually object is on frozen rows
                if (`object`.getType() != 0)  //its not an image
                    y = y - sheet.getRowTop(sheet.freezeRows).toInt()
            }
            ZSLogger.LOGD("OleUtil", "getObjectRelativePosition " + sheet.getRowTop(sheet.freezeRows) + " " + sheet.getColumnLeft(sheet.freezeColumns))
        }
        // Zoom is applied last, so every offset above stays in unzoomed sheet units; the
        // half-diameter shift matches the handle diameter that setObjectSizeAndPosition passes to
        // setDimensions.
        return floatArrayOf(GridUtils.multiplyFactor(x, sheet.zoom) - OleView.selectionHandleDiameter / 2, GridUtils.multiplyFactor(y, sheet.zoom) - OleView.selectionHandleDiameter / 2)
    }

    /**
     * Returns width and height as rounded zoomed pixels. A split part uses its split rectangle,
     * right minus left and bottom minus top, so a part spanning offsets 0 to 60 is 60 units wide
     * before zoom. Any other object scales its full size.
     */
    fun getObjectRelativeSize(zoomvalue: Float, `object`: OleObject?): IntArray {
        val sizes = IntArray(2)
        `object`!!
        ZSLogger.LOGD("OleUtil", "getObjectRelativeSize " + `object`.isSplit())
        if (`object`.isSplit()) {
            val image = `object` as Image
            sizes[0] = Math.round(GridUtils.multiplyFactor(image.getSplitValues()!![2] - image.getSplitValues()!![0], zoomvalue))
            sizes[1] = Math.round(GridUtils.multiplyFactor(image.getSplitValues()!![3] - image.getSplitValues()!![1], zoomvalue))
        } else {
            sizes[0] = Math.round(GridUtils.multiplyFactor(`object`.getWidth(), zoomvalue))
            sizes[1] = Math.round(GridUtils.multiplyFactor(`object`.getHeight(), zoomvalue))
        }
        return sizes
    }

    //Get the OleObject intersecting the range
    fun getOleObjectIntersetingRange(activeSheet: Sheet, selectedRange: Range<Any>): OleObject? {
        // Images are scanned before charts and the first hit is returned, so when an image and a
        // chart both touch the range the image wins; a null images list goes straight to the
        // charts.
        val olelist: List<Image?>? = activeSheet.images
        val chartlist: List<ChartData> = activeSheet.chartList
        if (olelist != null) {
            for (o in olelist) {
                val imgrng = o?.getRange(activeSheet) as Range<Any>
                if (selectedRange.isIntersect(imgrng)) {
                    return o
                }
            }
        }
        for (c in chartlist) {
            val rng = c.getRange(activeSheet) as Range<Any>
            if (selectedRange.isIntersect(rng)) {
                return c
            }
        }
        return null
    }

    fun getQuadrantDimensions(qid: Int): IntArray {
        return intArrayOf(0, 0)
    }

    /**
     * Builds the selection border for a view by hiding layers of a layer-list drawable. Type 0
     * objects lose the four mid-edge handles. A split part also loses the edges and corners lying
     * on a frozen seam, so neighbouring parts together show one outline. Other object types keep
     * every layer.
     */
    fun getSelectionBackground(context: Context?, freezetype: Int, sheet: Sheet, qid: Int, `object`: OleObject?): LayerDrawable {
        val drawable = AppCompatResources.getDrawable(context!!, R.drawable.bg_ole_selection_border)
        // mutate gives this drawable its own state, so setting alpha does not change other
        // drawables loaded from the same resource.
        val layerDrawable = drawable!!.mutate() as LayerDrawable
        // Without an object the full border is returned.
        if (`object` == null) return layerDrawable
        if (`object`.getType() == 0) {
            layerDrawable.findDrawableByLayerId(R.id.right_mid).alpha = 0
            layerDrawable.findDrawableByLayerId(R.id.top_mid).alpha = 0
            layerDrawable.findDrawableByLayerId(R.id.left_mid).alpha = 0
            layerDrawable.findDrawableByLayerId(R.id.bottom_mid).alpha = 0
            if (`object`.isSplit()) {
                // Column freeze: the left part (qid 0) loses its right edge and right corners, and
                // the right part (qid 1) loses its left ones.
                if (freezetype == ZSheetConstants.COLUMN_FREEZED) {
                    if (qid == 0)
                    {
                        layerDrawable.findDrawableByLayerId(R.id.right_edge).alpha = 0
                        layerDrawable.findDrawableByLayerId(R.id.right_edge_white).alpha = 0
                        layerDrawable.findDrawableByLayerId(R.id.right_top).alpha = 0
                        layerDrawable.findDrawableByLayerId(R.id.right_bottom).alpha = 0
                    } else if (qid == 1)
                    {
                        layerDrawable.findDrawableByLayerId(R.id.left_edge).alpha = 0
                        layerDrawable.findDrawableByLayerId(R.id.left_edge_white).alpha = 0
                        layerDrawable.findDrawableByLayerId(R.id.left_top).alpha = 0
                        layerDrawable.findDrawableByLayerId(R.id.left_bottom).alpha = 0
                    }
                } else if (freezetype == ZSheetConstants.ROW_FREEZED) {
                    // Row freeze: qid 0, the frozen rows, loses its bottom edge and bottom
                    // corners; any other qid loses the top ones.
                    if (qid == 0) {

                        layerDrawable.findDrawableByLayerId(R.id.bottom_edge).alpha = 0
                        layerDrawable.findDrawableByLayerId(R.id.bottom_edge_white).alpha = 0
                        layerDrawable.findDrawableByLayerId(R.id.right_bottom).alpha = 0
                        layerDrawable.findDrawableByLayerId(R.id.left_bottom).alpha = 0
                    } else {
                        layerDrawable.findDrawableByLayerId(R.id.top_edge).alpha = 0
                        layerDrawable.findDrawableByLayerId(R.id.top_edge_white).alpha = 0
                        layerDrawable.findDrawableByLayerId(R.id.left_top).alpha = 0
                        layerDrawable.findDrawableByLayerId(R.id.right_top).alpha = 0
                    }
                } else if (freezetype == ZSheetConstants.ROW_COLUMN_FREEZED) {

                    //is it concerned quadrant or not
                    val freezerows = sheet.freezeRows - 1
                    // Frozen indices run from 0 to freezerows and from 0 to freezecols.
                    val freezecols = sheet.freezeColumns - 1
                    val rowint = `object`.getStartRow()
                    val colint = `object`.getStartCol()
                    val top = sheet.getRowTop(rowint) + `object`.getRowDiff()
                    // The end row and end column are found from the pixel positions of the bottom
                    // and right edges, through getRowHeaderPosition and getColHeaderPosition.
                    val endrow = sheet.getRowHeaderPosition(top + `object`.getHeight())
                    val left = sheet.getColumnLeft(colint) + `object`.getColDiff()
                    val endcol = sheet.getColHeaderPosition(left + `object`.getWidth())
                    // Each flag says whether the object reaches into one quadrant. Example:
                    // freezeRows 3, freezeColumns 2, start row 1, start column 0, end row 5 and
                    // end column 1 make top-left and bottom-left true and both right flags false,
                    // which is the vertical case below.
                    val crossesTopLeft = rowint <= freezerows && colint <= freezecols
                    val crossesTopRight = rowint <= freezerows && endcol > freezecols
                    val crossesBottomLeft = colint <= freezecols && endrow > freezerows
                    val crossesBottomRight = endrow > freezerows && endcol > freezecols
                    ZSLogger.LOGD("OleUtil", "getSelectionBackground resize making $crossesTopLeft $crossesTopRight $crossesBottomLeft $crossesBottomRight $rowint $colint range=$rowint,$colint QID=$qid")
                    if (crossesTopLeft && crossesTopRight && crossesBottomLeft && crossesBottomRight) { //its crossing all rows and columns
                        if (qid == 0) { //make transparent right and bottom
                            layerDrawable.findDrawableByLayerId(R.id.right_edge).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.right_edge_white).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.bottom_edge).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.bottom_edge_white).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.right_top).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.right_bottom).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.left_bottom).alpha = 0
                        } else if (qid == 1) //make transparent left and bottom
                        {
                            layerDrawable.findDrawableByLayerId(R.id.left_edge_white).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.left_edge).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.bottom_edge).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.bottom_edge_white).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.left_top).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.right_bottom).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.left_bottom).alpha = 0
                        } else if (qid == 2) //make transparent right and top
                        {
                            layerDrawable.findDrawableByLayerId(R.id.right_edge_white).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.right_edge).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.top_edge).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.top_edge_white).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.left_top).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.right_bottom).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.right_top).alpha = 0
                        } else if (qid == 3) //make transparent left and top
                        {
                            layerDrawable.findDrawableByLayerId(R.id.left_edge_white).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.left_edge).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.top_edge).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.top_edge_white).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.left_top).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.left_bottom).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.right_top).alpha = 0
                        }
                    } else if ((crossesTopLeft && crossesTopRight) || (crossesBottomLeft && crossesBottomRight)) { //horizontal entanglement
                        if (qid == 1 || qid == 3) { //its right quadrant, make transparent left
                            layerDrawable.findDrawableByLayerId(R.id.left_edge).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.left_edge_white).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.left_top).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.left_bottom).alpha = 0
                        } else if (qid == 0 || qid == 2) { //its left quadrant, make transparent right
                            layerDrawable.findDrawableByLayerId(R.id.right_edge).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.right_edge_white).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.right_top).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.right_bottom).alpha = 0
                        }
                    } else if ((crossesTopLeft && crossesBottomLeft) || (crossesTopRight && crossesBottomRight)) {
                        // Reached only when the horizontal test failed, so the object spans the
                        // frozen row boundary within one column band; the upper part loses its
                        // bottom edge and corners, and the lower part loses its top ones.
                        if (qid == 0 || qid == 1) { //its top quadrant, make transparent bottom
                            layerDrawable.findDrawableByLayerId(R.id.bottom_edge).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.bottom_edge_white).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.right_bottom).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.left_bottom).alpha = 0
                        } else { //its bottom quadrant, make transparent top
                            layerDrawable.findDrawableByLayerId(R.id.top_edge).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.top_edge_white).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.left_top).alpha = 0
                            layerDrawable.findDrawableByLayerId(R.id.right_top).alpha = 0
                        }
                    }
                }
            }
        }
        return layerDrawable
    }

    /**
     * Finds the handle circle under a touch at x, y. Circles are taken at zero offset and tested
     * in list order, and the first one that qualifies is returned; null means no handle was hit.
     */
    fun getTouchCircle(oleView: OleView, x: Float, y: Float, zoomvalue: Float): OleView.TouchCircle? {
        ZSLogger.LOGD("OleUtil", "getTouchCircle x and y $x $y ${oleView.quadrantId}")
        val circles = oleView.getTouchCircles(0f, 0f)!!
        for (c in circles) {
            val s = c.toString()
            c!!
            ZSLogger.LOGD("OleUtil", "getTouchCircle " + s + " type = " + c.type)
            val d = oleView.getData()
            // For objects whose type is not 0, any circle that was hit is returned at once.
            if (c.isInside(x, y)) {
                d!!
                if (d.getType() == 0) {
                    val multiplied_x = c.centerx
                    val multiplied_y = c.centery
                    // Circle centres are in zoomed pixels; dividing by the zoom brings them to the
                    // unzoomed units of the split values and the image size.
                    val centerx = GridUtils.divideFactor(multiplied_x.toFloat(), zoomvalue)
                    val centery = GridUtils.divideFactor(multiplied_y.toFloat(), zoomvalue)
                    if (d.isSplit()) {
                        val image: Image = d as Image
                        val splitValues = image.getSplitValues()!!
                        val radius = GridUtils.divideFactor(c.radius.toFloat(), zoomvalue)
                        // Adding the part's left and top offsets maps the centre to whole-image
                        // coordinates, so each flag tests whether it lies within one radius of a
                        // real image edge.
                        val nearLeft = centerx + splitValues[0] > -(radius) && centerx + splitValues[0] < radius
                        val nearRight = centerx + splitValues[0] > image.getWidth() - radius && centerx + splitValues[0] < image.getWidth() + radius
                        val nearTop = centery + splitValues[1] > -(radius) && centery + splitValues[1] < radius
                        val nearBottom = centery + splitValues[1] > image.getHeight() - radius && centery + splitValues[1] < image.getHeight() + radius
                        ZSLogger.LOGD("OleUtil", "getTouchCircle $nearLeft $nearRight $nearTop $nearBottom")
                        ZSLogger.LOGD("OleUtil", "getTouchCircle view width height = " + oleView.measuredWidth + " " + oleView.measuredHeight + " circle x,y = " + c.centerx + " " + c.centery)
                        // Only circles at a real image corner are kept. Example at zoom 1: radius
                        // 20 and a right part with left offset 60 in a 200-wide image map a circle
                        // at centre x 0 to 60, near neither side, so the handle on the split seam
                        // is ignored.
                        if (!(nearLeft || nearRight) || !(nearTop || nearBottom)) continue
                        return c
                    } else if ((c.type % 2) == 0) {
                        return c
                    }
                    ZSLogger.LOGD("OleUtil", "getTouchCircle mid circle touched [type]=" + c.type)
                    continue
                } else return c
            }
        }
        return null
    }

    /**
     * Returns the first view whose quadrantId matches, or null; a null list or element throws.
     */
    fun getViewFromList(list: List<OleView?>?, quadrantId: Int): OleView? {
        for (tempv in list!!) {
            tempv!!
            if (tempv.quadrantId == quadrantId) return tempv
        }
        return null
    }

    /**
     * Returns the cell range shown in one quadrant, built from the sheet's current viewport
     * boundaries: the freeze fields bound the frozen area and the start and end fields bound the
     * scrolling area.
     */
    fun getViewportRange(workbook: Workbook, sheet: Sheet, freezetype: Int, quadrant: Int): Range<Any> {
        val boundaries = sheet.viewportBoundaries
        val freezestrow = boundaries.freezeStartRow
        val freezestcol = boundaries.freezeStartCol
        val freezeendrow = boundaries.freezeEndRow
        val freezeendcol = boundaries.freezeEndCol
        val viewportstrow = boundaries.startRow
        val viewportstcol = boundaries.startCol
        val viewportendrow = boundaries.endRow
        val viewportendcol = boundaries.endCol
        if (freezetype == ZSheetConstants.ROW_FREEZED) {
            // Under ROW_FREEZED the frozen quadrant runs across every permitted column, and under
            // COLUMN_FREEZED (next branch) down every permitted row, rather than stopping at the
            // viewport's end.
            if (quadrant == 0) return RangeImpl<Any>(freezestrow, freezestcol, freezeendrow, workbook.maxPermittedCols - 1) else return RangeImpl<Any>(viewportstrow, viewportstcol, viewportendrow, viewportendcol)
        } else if (freezetype == ZSheetConstants.COLUMN_FREEZED) {
            if (quadrant == 0) return RangeImpl<Any>(freezestrow, freezestcol, workbook.maxPermittedRows - 1, freezeendcol) else return RangeImpl<Any>(viewportstrow, viewportstcol, viewportendrow, viewportendcol)
        } else if (freezetype == ZSheetConstants.ROW_COLUMN_FREEZED) {
            // Both axes frozen: quadrant 1 pairs frozen rows with scrolling columns, 2 pairs
            // scrolling rows with frozen columns, and any id above 2 gets the scrolling block.
            if (quadrant == 0) return RangeImpl<Any>(freezestrow, freezestcol, freezeendrow, freezeendcol) else if (quadrant == 1) return RangeImpl<Any>(freezestrow, viewportstcol, freezeendrow, viewportendcol) else if (quadrant == 2) return RangeImpl<Any>(viewportstrow, freezestcol, viewportendrow, freezeendcol) else return RangeImpl<Any>(viewportstrow, viewportstcol, viewportendrow, viewportendcol)
        }
        // No freeze: the scrolling viewport alone.
        return RangeImpl<Any>(viewportstrow, viewportstcol, viewportendrow, viewportendcol)
    }

    /**
     * Order-sensitive comparison, so [0, 1] and [1, 0] differ; getIntersectingQuadrants returns
     * ids in ascending order, which keeps its results comparable.
     */
    fun hasEqualIds(a: IntArray, b: IntArray): Boolean {
        if (a.size != b.size) return false
        for (jj in a.indices) {
            if (a[jj] != b[jj]) return false
        }
        return true
    }

    /**
     * Inclusive band test; pivot 100 with offset 5 accepts 95 through 105.
     */
    fun isAround(point: Float, pivot: Float, offset: Float): Boolean {
        return point >= pivot - offset && point <= pivot + offset
    }

    /**
     * Tests whether the object overlaps the viewport given by inclusive start and end rows and
     * columns. Rows come from the object's range; the left column comes from the object's start
     * column and the right from the range's end column. A null sheet gives false.
     */
    fun isIntersects(sheet: Sheet?, `object`: OleObject?, viewportstrow: Int, viewportstcol: Int, viewportendrow: Int, viewportendcol: Int): Boolean {
        val imaginaryRange = sheet?.let { `object`!!.getRange(it) }
        // Is image in viewport
        if (imaginaryRange != null) {
            if (imaginaryRange.startRow <= viewportendrow && imaginaryRange.endRow >= viewportstrow) {
                if (`object`!!.getStartCol() <= viewportendcol && imaginaryRange.endCol >= viewportstcol) {
                    return true
                }
            }
        }
        return false
    }

    fun offsetEventWrtQuadrant(e: MotionEvent, qid: Int, numOfQuadrants: Int): MotionEvent {
        return e
    }

    /**
     * Applies the object's zoomed size, its quadrant-relative position and its z index to the
     * view. The object must not be null, since both helpers and the z line unwrap it.
     */
    fun setObjectSizeAndPosition(sheet: Sheet, view: OleView, `object`: OleObject?, deviceRtl: Boolean) {
        val relativeSize = getObjectRelativeSize(sheet.zoom, `object`)
        ZSLogger.LOGD("OleUtil", "setObjectSizeAndPosition " +relativeSize[0] +" "+relativeSize[1])
        view.setDimensions(relativeSize[0], relativeSize[1], OleView.selectionHandleDiameter)
        val relativePosition = getObjectRelativePosition(sheet, `object`, deviceRtl)
        view.setX(relativePosition[0])
        view.setY(relativePosition[1])
        // getMaximumZ later reads these z values back from the views.
        view.z = `object`!!.getZIndex().toFloat()
    }

    /**
     * Lays out the quadrant containers inside the parent. Frozen sizes come from the pane
     * arguments, and scrolling quadrants take the remaining width or height. Example: a 1080 by
     * 1920 parent, ROW_FREEZED and pane height 300 give quadrant 0 at 1080 by 300 at (0, 0) and
     * quadrant 1 at 1080 by 1620 at (0, 300).
     */
    fun setQuadrantSizeAndPosition(freezePaneWidth: Int, freezePaneHeight: Int, type: Int, parent: FrameLayout?, quadrants: List<Quadrant?>?) {
        ZSLogger.LOGD("Quadrant", "setQuadrantSizeAndPosition called")
        // measuredWidth and measuredHeight stay 0 until the parent has been measured, so this must
        // run after a measure pass.
        val contentWidth = parent!!.measuredWidth
        val contentHeight = parent.measuredHeight
        if (type == ZSheetConstants.ROW_FREEZED)
        {
            // A list whose size does not match the freeze type is left untouched.
            if (quadrants!!.size != 2) return
            quadrants[0]!!.setDimensions(contentWidth.toFloat(), freezePaneHeight.toFloat())
            quadrants[1]!!.setDimensions(contentWidth.toFloat(), (contentHeight - freezePaneHeight).toFloat())
            quadrants[0]!!.setPosition(0f, 0f)
            quadrants[1]!!.setPosition(0f, freezePaneHeight.toFloat())
        } else if (type == ZSheetConstants.COLUMN_FREEZED) {
            if (quadrants!!.size != 2) return
            quadrants[0]!!.setDimensions(freezePaneWidth.toFloat(), contentHeight.toFloat())
            quadrants[1]!!.setDimensions((contentWidth - freezePaneWidth).toFloat(), contentHeight.toFloat())
            quadrants[0]!!.setPosition(0f, 0f)
            quadrants[1]!!.setPosition(freezePaneWidth.toFloat(), 0f)
        } else if (type == ZSheetConstants.ROW_COLUMN_FREEZED) {
            if (quadrants!!.size != 4) return
            quadrants[0]!!.setDimensions(freezePaneWidth.toFloat(), freezePaneHeight.toFloat())
            quadrants[1]!!.setDimensions((contentWidth - freezePaneWidth).toFloat(), freezePaneHeight.toFloat())
            quadrants[2]!!.setDimensions(freezePaneWidth.toFloat(), (contentHeight - freezePaneHeight).toFloat())
            quadrants[3]!!.setDimensions((contentWidth - freezePaneWidth).toFloat(), (contentHeight - freezePaneHeight).toFloat())
            quadrants[0]!!.setPosition(0f, 0f)
            quadrants[1]!!.setPosition(freezePaneWidth.toFloat(), 0f)
            quadrants[2]!!.setPosition(0f, freezePaneHeight.toFloat())
            quadrants[3]!!.setPosition(freezePaneWidth.toFloat(), freezePaneHeight.toFloat())
        } else {
            // Unfrozen: the first quadrant fills the parent; an empty list is left alone.
            if (quadrants!!.size == 0) return
            quadrants[0]!!.setDimensions(contentWidth.toFloat(), contentHeight.toFloat())
            quadrants[0]!!.setPosition(0f, 0f)
        }
    }

    /**
     * Cuts an image crossing frozen boundaries into one Image per quadrant it covers, each with
     * its own split rectangle and quadrant id; returns null when the freeze type or id count
     * matches no case. The passed image is changed: its end column may be set, its split state is
     * reset, and in several branches it becomes the first part itself while the others are clones.
     */
    fun splitImage(deviceRtl: Boolean, type: Int, sheet: Sheet, image: Image, quadrants: List<Quadrant?>?, vararg ids: Int): Array<Image?>? {
        val wh = IntArray(2)
        // Right-to-left handling applies when either the sheet or the device is RTL.
        val rtlEnabledIncludingDevice = sheet.isRtl || deviceRtl
        val x: Float
        // In RTL, x is the image's right edge in sheet units: the end column is recomputed from
        // left plus width and stored on the image, and that column's left plus the remainder
        // equals right.
        if (rtlEnabledIncludingDevice) {
            val left = sheet.getColumnLeft(image.getStartCol()) + image.getColDiff()
            val right = left + image.getWidth()
            image.setEndCol(sheet.getColHeaderPosition(right))
            val colwidth = right - sheet.getColumnLeft(image.getEndCol())
            x = sheet.getColumnLeft(image.getEndCol()) + colwidth
        } else {
            x = sheet.getColumnLeft(image.getStartCol()) + image.getColDiff()
        }
        // rect holds the reference x (the left edge, or the right edge in RTL) and the top edge.
        val rect = floatArrayOf(x, sheet.getRowTop(image.getStartRow()) + image.getRowDiff())
        wh[0] = image.getWidth().toInt()
        wh[1] = image.getHeight().toInt()
        // Boundaries in sheet units: the left of the first scrolling column and the top of the
        // first scrolling row.
        val rightFreezeStart = sheet.getColumnLeft(sheet.freezeColumns)
        val bottomFreezeStart = sheet.getRowTop(sheet.freezeRows)
        // The reset runs before any clone, so every clone starts unsplit with the default rect and
        // gets its region only from its own setSplitRect call.
        image.setSplitRect(-1f, -1f, -1f, -1f) //Setting default Split values
        image.setSplit(false)

        if (type == ZSheetConstants.COLUMN_FREEZED) {
            // Example, left to right: left 100, boundary 160 and width 200 give part 0 at (0, 0,
            // 60, h) and part 1 at (60, 0, 200, h). In RTL, a right edge of 300 with boundary 160
            // gives part 0 offsets 140 to 200 and part 1 offsets 0 to 140.
            return if (rtlEnabledIncludingDevice) arrayOf(withQuadrantId(image.setSplitRect(rect[0] - rightFreezeStart, 0f, wh[0].toFloat(), wh[1].toFloat()), 0), withQuadrantId(image.clone()!!.setSplitRect(0f, 0f, rect[0] - rightFreezeStart, wh[1].toFloat()), 1)) else arrayOf(withQuadrantId(image.setSplitRect(0f, 0f, rightFreezeStart - rect[0], wh[1].toFloat()), 0), withQuadrantId(image.clone()!!.setSplitRect(rightFreezeStart - rect[0], 0f, wh[0].toFloat(), wh[1].toFloat()), 1))
        } else if (type == ZSheetConstants.ROW_FREEZED) {
            //split vertically into top and bottom
            return arrayOf(image.setSplitRect(0f, 0f, wh[0].toFloat(), bottomFreezeStart - rect[1])!!.setQuadrantId(0)!!, withQuadrantId(image.clone()!!.setSplitRect(0f, bottomFreezeStart - rect[1], wh[0].toFloat(), wh[1].toFloat()), 1))
        } else if (type == ZSheetConstants.ROW_COLUMN_FREEZED) {
            // Four ids means the image crosses both boundaries; all four parts are clones, so the
            // passed image keeps the reset values.
            if (ids.size == 4) {
                // lefts and bottoms are the boundary offsets inside the image and serve as the
                // seams in each part's rectangle.
                val lefts = rightFreezeStart - rect[0]
                val bottoms = bottomFreezeStart - rect[1]
                // In RTL the seam offset is measured from the image's right edge x, and quadrant 0
                // takes the offsets from that seam to the full width.
                if (rtlEnabledIncludingDevice) {
                    val rights = rect[0] - rightFreezeStart
                    return arrayOf(withQuadrantId(image.clone()!!.setSplitRect(rights, 0f, wh[0].toFloat(), bottoms), 0),
                            image.clone()!!.setSplitRect(0f, 0f, rights, bottoms)!!.setQuadrantId(1)!!,
                            withQuadrantId(image.clone()!!.setSplitRect(rights, bottoms, wh[0].toFloat(), wh[1].toFloat()), 2),
                            withQuadrantId(image.clone()!!.setSplitRect(0f, bottoms, rights, wh[1].toFloat()), 3))
                }
                // Example, left to right: left 100, top 250, boundaries at 160 and 300, and size
                // 200 by 120 give lefts 60 and bottoms 50. The parts then cover (0,0,60,50),
                // (60,0,200,50), (0,50,60,120) and (60,50,200,120).
                return arrayOf(image.clone()!!.setSplitRect(0f, 0f, lefts, bottoms)!!.setQuadrantId(0)!!,  // 0 quadrant id
                        withQuadrantId(image.clone()!!.setSplitRect(lefts, 0f, wh[0].toFloat(), bottoms), 1),
                        withQuadrantId(image.clone()!!.setSplitRect(0f, bottoms, lefts, wh[1].toFloat()), 2),
                        withQuadrantId(image.clone()!!.setSplitRect(lefts, bottoms, wh[0].toFloat(), wh[1].toFloat()), 3)) // 3 quadrant id
            } else if (ids.size == 2) {
                // Two ids are decoded from their sum: 1 is 0 and 1, 5 is 2 and 3, 2 is 0 and 2,
                // and 4 is 1 and 3. A sum of 3, from a diagonal pair, matches no branch, and the
                // method returns null.
                when (ids[0] + ids[1]) {
                    1 -> { // 0+1 = top-left + top-right
                        return if (rtlEnabledIncludingDevice) arrayOf(withQuadrantId(image.setSplitRect(rect[0] - rightFreezeStart, 0f, wh[0].toFloat(), wh[1].toFloat()), 0), withQuadrantId(image.clone()!!.setSplitRect(0f, 0f, rect[0] - rightFreezeStart, wh[1].toFloat()), 1)) else arrayOf(withQuadrantId(image.setSplitRect(0f, 0f, rightFreezeStart - rect[0], wh[1].toFloat()), 0), withQuadrantId(image.clone()!!.setSplitRect(rightFreezeStart - rect[0], 0f, wh[0].toFloat(), wh[1].toFloat()), 1))
                    }
                    // The bottom pair is cut at the column seam exactly like the top pair, only
                    // tagged 2 and 3.
                    5 -> { // 2+3 = bottom-left + bottom-right
                        return if (rtlEnabledIncludingDevice) arrayOf(withQuadrantId(image.setSplitRect(rect[0] - rightFreezeStart, 0f, wh[0].toFloat(), wh[1].toFloat()), 2), withQuadrantId(image.clone()!!.setSplitRect(0f, 0f, rect[0] - rightFreezeStart, wh[1].toFloat()), 3)) else arrayOf(withQuadrantId(image.setSplitRect(0f, 0f, rightFreezeStart - rect[0], wh[1].toFloat()), 2), withQuadrantId(image.clone()!!.setSplitRect(rightFreezeStart - rect[0], 0f, wh[0].toFloat(), wh[1].toFloat()), 3))
                    }
                    // Pairs within one column band are cut at the row seam; here the first part is
                    // tagged through setQuadrantId rather than withQuadrantId.
                    2 -> { // 0+2 = top-left + bottom-left
                        return arrayOf(image.setSplitRect(0f, 0f, wh[0].toFloat(), bottomFreezeStart - rect[1])!!.setQuadrantId(0)!!, withQuadrantId(image.clone()!!.setSplitRect(0f, bottomFreezeStart - rect[1], wh[0].toFloat(), wh[1].toFloat()), 2))
                    }
                    // Same row cut for the right band, tagged 1 and 3.
                    4 -> { // 1+3 = top-right + bottom-right
                        return arrayOf(image.setSplitRect(0f, 0f, wh[0].toFloat(), bottomFreezeStart - rect[1])!!.setQuadrantId(1)!!, withQuadrantId(image.clone()!!.setSplitRect(0f, bottomFreezeStart - rect[1], wh[0].toFloat(), wh[1].toFloat()), 3))
                    }
                }
            }
        }
        // Reached for freeze types that have no split, and for id counts or sums with no matching
        // branch.
        return null
    }
}
