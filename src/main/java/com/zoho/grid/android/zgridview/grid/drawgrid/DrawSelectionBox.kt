/*
 * Draws the overlays of a grid selection onto a Canvas, taking position, size, type string and
 * paints from a CustomSelectionBox: outline, inner white border, fill, drag handles, fill-series
 * arrow handles, copy-paste path, collaborator labels and the select-all icon. The caller picks
 * the entry method for each box role. Most paths match on selectionBoxType, partly by substring
 * and partly by exact equality. Handles are drawn only when both sides exceed
 * GridViewUtils.multiplyFactor(1f, zoom) and isHideHandles() is false. The only state these
 * methods change is the shared paint, the reused select-all input and csb.trianglePath.
 */
package com.zoho.grid.android.zgridview.grid.drawgrid

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

import androidx.core.content.ContextCompat

import com.zoho.grid.android.zgridview.R
import com.zoho.grid.android.zgridview.constants.Point
import com.zoho.grid.android.zgridview.grid.drawgrid.usecase.DrawSelectAllUseCase
import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.grid.android.zgridview.utils.GridViewHolder
import com.zoho.grid.android.zgridview.utils.GridViewUtils

/**
 * Holds no selection state of its own; every draw call reads the box it is given, so one instance
 * can draw any number of boxes in turn.
 */
class DrawSelectionBox(context: Context) {
    /**
     * Loaded once per instance and may be null; drawSelectAllImg then skips the icon but still
     * balances its save and restore.
     */
    private val selectAllImg = ContextCompat.getDrawable(context, R.drawable.zs_ic_select_all)
    /**
     * Scratch paint copied from csb.paintStroke in drawUpSelectionBox, so the dash effect and
     * style changes made there never touch the box's own stroke paint.
     */
    val paint = Paint()
    private val drawSelectAllUseCase = DrawSelectAllUseCase()
    /**
     * One input object is reused for every drawSelectAllImg call, and its fields are overwritten
     * just before each drawSelectAll call.
     */
    private val drawSelectAllInput = object : DrawSelectAllUseCase.DrawSelectAllInput() {
        override var ht: Int = 0
        override var wt: Int = 0
        override var zoomVal: Float = 0f
    }

    /***
     * This is used to draw the selection box.
     * @param csb, the selection box to draw
     * @param canvas, canvas to draw on
     * @param zoomVal, current zoom value
     *  */
    fun drawSelectionBox(
        csb: CustomSelectionBox,
        canvas: Canvas,
        zoomVal: Float,
        rowHeaderWt: Float,
        colHeaderHt: Float
    ) {

        // Boxes that are not VISIBLE draw nothing at all, handles included.
        if (csb.visibility == View.VISIBLE) {
            // Exact match: a UserPresenceEditSelection box gets no rectangle here; its dashed
            // outline comes from drawUpSelectionBox instead.
            if (csb.selectionBoxType != "UserPresenceEditSelection") {
                drawSelectionRect(csb, canvas, zoomVal)

            }

            /*
            * For copy paste selection boxes only the copy paste path is drawn,
            * without the selection circles
            * */

            if (csb.selectionBoxType.contains("CopyPaste")) {

                // Any type containing "CopyPaste" ends here, with only the path and no handles,
                // because this test runs before the others.
                canvas.drawPath(csb.copyPasteSelectionPath, csb.paintStroke)

            } else if (csb.selectionBoxType.contains("fill_series")) {
                // Fill-series boxes get arrow handles only when both height and width exceed the
                // zoom-scaled threshold, so a box that has shrunk to a sliver shows no handles.
                if (csb.ht > GridViewUtils.multiplyFactor(
                        1f,
                        zoomVal
                    ) && csb.wt > GridViewUtils.multiplyFactor(
                        1f,
                        zoomVal
                    ) && !csb.isHideHandles()
                ) {
                    drawFillSeriesSelectionCircle(csb, canvas)
                }
            } else if (csb.selectionBoxType.contains("Selection")
                || csb.selectionBoxType.contains("FormulaSelection")
            ) {
                if (csb.ht > GridViewUtils.multiplyFactor(
                        1f,
                        zoomVal
                    ) && csb.wt > GridViewUtils.multiplyFactor(
                        1f,
                        zoomVal
                    ) && !csb.isHideHandles()
                ) {
                    drawSelectionCircle(csb, canvas)
                }
            }
        }

    }

    /**
     * Draws a collaborator's label tab just above the box's top edge, and for edit-presence boxes
     * also the dashed outline; other box types draw nothing here.
     */
    fun drawUpSelectionBox(
        csb: CustomSelectionBox,
        canvas: Canvas,
        zoomVal: Float,
        rowHeaderWt: Float,
        colHeaderHt: Float,
        showResizeCircle: Boolean,
        isRtl : Boolean,
        width:Int,
        height:Int

    ) {
        if (csb.selectionBoxType.contains("UserPresenceSelection") ||
            csb.selectionBoxType.contains("UserPresenceEditSelection")
        ) {
            // Takes the colour and stroke width from the box; the following lines then change only
            // the copy.
            paint.set(csb.paintStroke)

            if (csb.selectionBoxType.contains("UserPresenceEditSelection")) {
                // The dashed outline is drawn from copyPasteSelectionPath, so that path must
                // already hold this box's outline.
                paint.pathEffect = GridViewUtils.getSmallDashPathEffect()
                paint.style = Paint.Style.STROKE
                canvas.drawPath(csb.copyPasteSelectionPath, paint)
            }
            // The label background that follows is filled rather than stroked.
            paint.style = Paint.Style.FILL
            // Paired with the restore after the if/else, which drops the clip set in the
            // left-to-right branch.
            canvas.save()
            // The clip keeps collaborator names wider than upWidth + 2 * upPadding inside the tab.
            // The right-to-left branch below sets no clip.
            if(!isRtl) {
                //Clip the part of the canvas where the user presence box and text are drawn
                canvas.clipRect(
                    csb.getmLeft(),
                    csb.getmTop() - csb.upHeight,
                    csb.getmLeft() + csb.upWidth + 2*csb.upPadding,
                    csb.getmTop()
                )
                // Raw 10-pixel limit, not scaled by zoom, so the label is hidden for very small
                // boxes.
                if(csb.wt > 10f && csb.ht > 10f){
                    canvas.drawRect(
                        csb.getmLeft(),
                        csb.getmTop() - csb.upHeight,
                        csb.getmLeft() + csb.upWidth + 2*csb.upPadding,
                        csb.getmTop(),
                        paint
                    )

                    // The baseline sits at upHeight / 1.4 below the tab top; with upHeight 28 that
                    // is 20, leaving 8 pixels for descenders above the box top.
                    if(csb.collaboratorName != null && csb.upTextPaint != null){
                        canvas.drawText(
                            csb.collaboratorName!!, csb.getmLeft() + csb.upPadding,
                            csb.getmTop() - csb.upHeight + (csb.upHeight / 1.4).toInt(), csb.upTextPaint!!
                        )
                    }
                }

            }else{
                // Same tab rectangle as the left-to-right branch, but the text is drawn under a
                // mirrored matrix.
                if(csb.wt > 10f && csb.ht > 10f) {
                    canvas.drawRect(
                        csb.getmLeft(),
                        csb.getmTop() - csb.upHeight,
                        csb.getmLeft() + csb.upWidth + 2 * csb.upPadding,
                        csb.getmTop(),
                        paint
                    )

                    if (csb.collaboratorName != null && csb.upTextPaint != null) {
                        canvas.save()
                        // Flips about the view centre, so x maps to width - x. Example: width
                        // 1000, left 100, upWidth 80, upPadding 10 gives x = 810; the text spans
                        // 810 to 890 before the flip and 190 to 110 after it, inside the 100 to
                        // 200 tab.
                        canvas.scale(-1f, 1f, width.toFloat() / 2, height.toFloat() / 2)
                        canvas.drawText(
                            csb.collaboratorName!!, width - (csb.getmLeft() + csb.upWidth + csb.upPadding),
                            csb.getmTop() - csb.upHeight + (csb.upHeight / 1.4).toInt(), csb.upTextPaint!!
                        )
                        // Ends the mirror before the outer restore, so the two save calls stay
                        // balanced.
                        canvas.restore()
                    }
                }
            }
            canvas.restore()
        }
    }

    /**
     * Draws the outline, an inner white border when handles are allowed, and then the translucent
     * fill over the whole rectangle.
     */
    fun drawSelectionRect(csb: CustomSelectionBox, canvas: Canvas, zoomVal: Float) {
        canvas.drawRect(
            csb.getmLeft(),
            csb.getmTop(),
            csb.getmLeft() + csb.wt,
            csb.getmTop() + csb.ht,
            csb.paintStroke
        )

        if (csb.ht > GridViewUtils.multiplyFactor(1f, zoomVal) && csb.wt > GridViewUtils.multiplyFactor(
                1f, zoomVal
            ) && !csb.isHideHandles()
        ) {
            // Insetting by the outline's stroke width places the white border just inside the
            // coloured one. For example, stroke 4 on a 100-wide box gives a border from left+4 to
            // left+96.
            val paddingSide = csb.paintStroke.strokeWidth

            canvas.drawRect(
                csb.getmLeft() + paddingSide, csb.getmTop() + paddingSide,
                csb.getmLeft() + csb.wt - paddingSide, csb.getmTop() + csb.ht - paddingSide, csb.whitePaintStroke
            )
        }

        // Exact equality: only sparkline boxes use fillSelectionPaint, and every other type uses
        // getFillSelection().
        if (csb.selectionBoxType == "SparklineSelection") {
            canvas.drawRect(
                csb.getmLeft(),
                csb.getmTop(),
                csb.getmLeft() + csb.wt,
                csb.getmTop() + csb.ht,
                csb.fillSelectionPaint
            )
        } else {
            canvas.drawRect(
                csb.getmLeft(),
                csb.getmTop(),
                csb.getmLeft() + csb.wt,
                csb.getmTop() + csb.ht,
                csb.getFillSelection()
            )
        }
    }

    /**
     * Each handle is drawn as three concentric circles: coloured at full radius, white one density
     * unit smaller, then coloured two units smaller. With radius 15 and density 3 that gives 15,
     * 12 and 9, a ring around a dot.
     */
    private fun drawSelectionCircle(csb: CustomSelectionBox, canvas: Canvas) {
        // Called first so the focus halo lies underneath the handle circles.
        drawFocusedCircleBg(canvas, csb)

        canvas.drawCircle(
            csb.circleTopPoint.x,
            csb.circleTopPoint.y,
            csb.circleRadius,
            csb.circlePaint
        )
        canvas.drawCircle(
            csb.circleTopPoint.x,
            csb.circleTopPoint.y,
            csb.circleRadius - GridViewHolder.instance.deviceDensity,
            csb.whiteCirclePaint
        )
        canvas.drawCircle(
            csb.circleTopPoint.x,
            csb.circleTopPoint.y,
            csb.circleRadius - 2 * GridViewHolder.instance.deviceDensity,
            csb.circlePaint
        )

        canvas.drawCircle(
            csb.circleBottomPoint.x,
            csb.circleBottomPoint.y,
            csb.circleRadius,
            csb.circlePaint
        )
        canvas.drawCircle(
            csb.circleBottomPoint.x,
            csb.circleBottomPoint.y,
            csb.circleRadius - GridViewHolder.instance.deviceDensity,
            csb.whiteCirclePaint
        )
        canvas.drawCircle(
            csb.circleBottomPoint.x,
            csb.circleBottomPoint.y,
            csb.circleRadius - 2 * GridViewHolder.instance.deviceDensity,
            csb.circlePaint
        )
    }


    /*
    * To draw the focused circle behind the touched selection handle
    * */
    private fun drawFocusedCircleBg(canvas: Canvas, csb: CustomSelectionBox) {
        // Draws the halo only when state equals 2, and only behind the handle named by touchPoint;
        // any other touch point draws nothing.
        if (csb.state == 2) {
            when (csb.touchPoint) {
                Point.LEFT_TOP -> {
                    canvas.drawCircle(
                        csb.circleTopPoint.x,
                        csb.circleTopPoint.y,
                        csb.focusedCircleRadius,
                        csb.focusedCirclePaint
                    )
                }

                Point.RIGHT_BOTTOM -> {
                    canvas.drawCircle(
                        csb.circleBottomPoint.x,
                        csb.circleBottomPoint.y,
                        csb.focusedCircleRadius,
                        csb.focusedCirclePaint
                    )
                }
                else -> {
                }
            }
        }

    }

    /*
    * To draw the selection block/fill rectangle
    * */
    fun drawMainSelectionBox(
        mainSelectionBox: CustomSelectionBox,
        canvas: Canvas,
        zoom: Float,
        rowHeaderWidth: Float,
        colHeaderHeight: Float,
        activeRangeBox: CustomSelectionBox?
    ) {
        // Fill-series boxes get the plain rectangle plus arrow handles; other types go through
        // drawMainSelectionRect, except UserPresenceEditSelection.
        if (mainSelectionBox.visibility == View.VISIBLE) {
            if (mainSelectionBox.selectionBoxType.contains("fill_series")) {
                drawSelectionRect(mainSelectionBox, canvas, zoom)
                if (mainSelectionBox.ht > GridViewUtils.multiplyFactor(
                        1f,
                        zoom
                    ) && mainSelectionBox.wt > GridViewUtils.multiplyFactor(
                        1f,
                        zoom
                    ) && !mainSelectionBox.isHideHandles()
                ) {
                    drawFillSeriesSelectionCircle(mainSelectionBox, canvas)
                }
            } else {
                if (mainSelectionBox.selectionBoxType != "UserPresenceEditSelection") {
                    drawMainSelectionRect(
                        mainSelectionBox,
                        canvas,
                        zoom,
                        activeRangeBox
                    )
                }
            }
        }
    }

    /**
     * Exact-type check: only ActiveCellSelection is filled, and no outline or handles are drawn
     * here.
     */
    fun drawActiveSelectionBox(
        csb: CustomSelectionBox,
        canvas: Canvas,
        zoomVal: Float,
        rowHeaderWidth: Float,
        colHeaderHeight: Float
    ) {
        if (csb.visibility == View.VISIBLE &&
            csb.selectionBoxType == "ActiveCellSelection") {
            canvas.drawRect(
                csb.getmLeft(),
                csb.getmTop(),
                csb.getmLeft() + csb.wt,
                csb.getmTop() + csb.ht,
                csb.getFillSelection()
            )
        }
    }

    /**
     * Like drawSelectionRect, except the fill is drawn from a path rather than the full rectangle,
     * and round handles are always added when the size test passes.
     */
    private fun drawMainSelectionRect(
        csb: CustomSelectionBox,
        canvas: Canvas,
        zoomVal: Float,
        activeRangeBox: CustomSelectionBox?
    ) {
        canvas.drawRect(
            csb.getmLeft(),
            csb.getmTop(),
            csb.getmLeft() + csb.wt,
            csb.getmTop() + csb.ht,
            csb.paintStroke
        )

        if (csb.ht > GridViewUtils.multiplyFactor(1f, zoomVal) && csb.wt > GridViewUtils.multiplyFactor(
                1f, zoomVal
            ) && !csb.isHideHandles()
        ) {
            val paddingSide = csb.paintStroke.strokeWidth

            canvas.drawRect(
                csb.getmLeft() + paddingSide, csb.getmTop() + paddingSide,
                csb.getmLeft() + csb.wt - paddingSide, csb.getmTop() + csb.ht - paddingSide, csb.whitePaintStroke
            )
        }

        // Exact match: only a plain "Selection" type is filled, using mainSelectionFillRectPath,
        // so that path must be current before this call.
        if (csb.selectionBoxType == "Selection" ) {
            canvas.drawPath(csb.mainSelectionFillRectPath, csb.getFillSelection())
        }

        // Handles are drawn after the fill so they stay on top of it.
        if (csb.ht > GridViewUtils.multiplyFactor(
                1f,
                zoomVal
            ) && csb.wt > GridViewUtils.multiplyFactor(
                1f,
                zoomVal
            ) && !csb.isHideHandles()
        ) {
            drawSelectionCircle(csb, canvas)
        }
    }

    private fun drawFillSeriesSelectionCircle(csb: CustomSelectionBox, canvas: Canvas) {

        // selectionType 1 skips the left and right arrows and selectionType 2 skips the top and
        // bottom ones; any other value draws all four. All of them use getInnerCircleRadius() +
        // 5f.
        if (csb.selectionType != 1) {
            canvas.drawCircle(
                csb.middleLeftCircleLeftPos,
                csb.middleLeftCircleTopPos,
                csb.getInnerCircleRadius() + 5f,
                csb.circlePaint
            )
            canvas.drawCircle(
                csb.middleRightCircleLeftPos,
                csb.middleRightCircleTopPos,
                csb.getInnerCircleRadius() + 5f,
                csb.circlePaint
            )
            // Each triangle is drawn in whitePaint over the coloured circle drawn just before it,
            // using the shared trianglePath.
            GridViewUtils.drawFilledTriangle(
                canvas, csb.whitePaint, csb.trianglePath,
                csb.middleLeftCircleLeftPos,
                csb.middleLeftCircleTopPos,
                csb.getInnerCircleRadius() + 5f, Point.LEFT_MID
            )
            GridViewUtils.drawFilledTriangle(
                canvas,
                csb.whitePaint,
                csb.trianglePath,
                csb.middleRightCircleLeftPos,
                csb.middleRightCircleTopPos,
                csb.getInnerCircleRadius() + 5f,
                Point.RIGHT_MID
            )
        }
        if (csb.selectionType != 2) {
            canvas.drawCircle(
                csb.middleTopCircleLeftPos,
                csb.middleTopCircleTopPos,
                csb.getInnerCircleRadius() + 5f,
                csb.circlePaint
            )
            canvas.drawCircle(
                csb.middleBottomCircleLeftPos,
                csb.middleBottomCircleTopPos,
                csb.getInnerCircleRadius() + 5f,
                csb.circlePaint
            )
            GridViewUtils.drawFilledTriangle(
                canvas, csb.whitePaint, csb.trianglePath,
                csb.middleTopCircleLeftPos,
                csb.middleTopCircleTopPos,
                csb.getInnerCircleRadius() + 5f, Point.MID_TOP
            )
            GridViewUtils.drawFilledTriangle(
                canvas, csb.whitePaint,
                csb.trianglePath,
                csb.middleBottomCircleLeftPos,
                csb.middleBottomCircleTopPos,
                csb.getInnerCircleRadius() + 5f,
                Point.MID_BOTTOM
            )
        }
        // Clears the shared path after all the triangles, so the next call begins with an empty
        // path.
        csb.trianglePath.reset()
    }


    /**
     * The copy-paste path is drawn first, and then the rectangle, its inner border and its fill
     * are drawn over it.
     */
    fun drawCopyPasteSelection(csb: CustomSelectionBox, canvas: Canvas, zoomVal: Float) {
        canvas.drawPath(csb.copyPasteSelectionPath, csb.paintStroke)
        drawSelectionRect(csb, canvas, zoomVal)
    }

    fun drawSelectAllImg(
        canvas: Canvas,
        left: Int,
        wt: Int,
        ht: Int,
        zoomVal: Float,
        rotate: Boolean
    ) {
        // Paired with the restore at the end, which undoes both the optional rotation and the
        // clip.
        canvas.save()
        if (rotate) {
            // Rotates 90 degrees about the centre of the left..wt span, using integer halving:
            // left 0 and wt 51 give (51 - 0) / 2 = 25, so the pivot x is 26.
            canvas.rotate(
                90f, wt.toFloat()
                        - ((wt - left) / 2),
                ht / 2f
            )
        }
        // Anything the icon draws outside the left..wt by 0..ht area is cut off.
        canvas.clipRect(left, 0, wt, ht)
        drawSelectAllInput.ht = ht
        drawSelectAllInput.wt = wt
        drawSelectAllInput.zoomVal = zoomVal
        // The use case turns height, width and zoom into the icon's anchor point and size.
        val drawSelectAllOutput = drawSelectAllUseCase.drawSelectAll(drawSelectAllInput)
        val cxAll = drawSelectAllOutput.cX
        val cyAll = drawSelectAllOutput.cY
        val selectAllImgSize = drawSelectAllOutput.imgSize
        if (selectAllImg != null) {
            // (cX, cY) is the icon's bottom-right corner, and the icon reaches imgSize * density
            // up and to the left. With imgSize 12 and density 2 it is a 24-pixel square ending at
            // (cX, cY).
            selectAllImg.setBounds(
                (cxAll - selectAllImgSize * GridViewHolder.instance.deviceDensity).toInt(),
                (cyAll - selectAllImgSize * GridViewHolder.instance.deviceDensity).toInt(),
                cxAll,
                cyAll
            )
            selectAllImg.draw(canvas)
        }
        canvas.restore()
    }

}
