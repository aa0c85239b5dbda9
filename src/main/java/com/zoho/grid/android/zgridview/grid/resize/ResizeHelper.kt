/*
 * Shows a drag handle on a row or column header edge and turns drags on it into size changes. The
 * show methods add the handle to the grid layout, place it through ResizeImgMarginUseCase, seed
 * actSize and attach the row or column touch listener. That listener adds zoom-adjusted pointer
 * deltas to actSize and keeps it at 1 or more. It reports through gridDataListener.onResize on
 * each move and on ACTION_UP, and it moves the handle and tooltip. The shared isTouchModeOn flag
 * stops show calls from resetting a drag in progress, and makes hideResizeImg hide the handle
 * instead of removing it.
 */
package com.zoho.grid.android.zgridview.grid.resize

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.zoho.grid.android.zgridview.R
import com.zoho.grid.android.zgridview.controller.GridViewController
import com.zoho.grid.android.zgridview.grid.resize.usecase.ResizeImgMarginUseCase
import com.zoho.grid.android.zgridview.utils.GridViewUtils

/**
 * The resize row & col img & toolTip helper
 */

internal class ResizeHelper(val context: Context,
                            val gridViewController: GridViewController) {

    private var resizeImg = ImageView(context)
    /**
     * The context must be an Activity, or construction fails with ClassCastException.
     */
    private var toolTip = ResizeToolTip(context as Activity)

    /**
     * Raw coordinate of the last accepted move. It is reset to 0 when a gesture ends, and
     * hideResizeImg reads 0 as no drag under way.
     */
    private var lastTouchPoint = 0F
    /**
     * Set true by every event on the handle and cleared by any event other than ACTION_DOWN or
     * ACTION_MOVE.
     */
    private var isTouchModeOn = false

    /**
     * Raw coordinate where the size was last clamped to 1. Moves must pass beyond it before they
     * count again.
     */
    private var thresholdVal = 0F
    /**
     * Size being dragged, in units divided by zoom; it is seeded from the size given to the show
     * methods.
     */
    private var actSize = 0F

    /**
     * Position from the last show call. A column drag keeps marginTop, and a row drag keeps
     * marginLeft.
     */
    private var marginLeft = 0F
    private var marginTop = 0F

    init {
        resizeImg.setImageResource(R.drawable.zs_ic_resize_handler)
        // The handle is square, using header_resize_img_size for both width and height.
        val params = RelativeLayout.LayoutParams(
                context.resources.getDimension(R.dimen.header_resize_img_size).toInt(),
                context.resources.getDimension(R.dimen.header_resize_img_size).toInt()
        )
        resizeImg.layoutParams = params
    }

    /**
     * The resize images TouchListener
     */
    private val colResizeTouchListener = View.OnTouchListener { _, event ->
        isTouchModeOn = true

        when {
            event.action == MotionEvent.ACTION_DOWN -> {
                lastTouchPoint = event.rawX
                thresholdVal = 0F
            }

            // Example: with actSize 5, a move that would bring it to -3 clamps it to 1 and stores
            // that rawX. Further leftward moves are then ignored, and moving back right resumes
            // growth from that point, because lastTouchPoint was also set there.
            event.action == MotionEvent.ACTION_MOVE && event.rawX > thresholdVal -> {
                var diffVal = event.rawX - lastTouchPoint
                lastTouchPoint = event.rawX

                // Negated so that in right-to-left layout a leftward drag grows the column.
                if (gridViewController.isRtl) {
                    diffVal = -diffVal
                }

                actSize += GridViewUtils.divideFactor(diffVal, gridViewController.getZoom())

                if (actSize < 1) {
                    actSize = 1F
                    thresholdVal = event.rawX
                }

                val gridDataListener = gridViewController.gridDataListener
                // The column listener passes 1st argument 2 and the row listener 1. The 2nd
                // argument is 2 on moves and 1 on ACTION_UP.
                gridDataListener?.onResize(2, 2, actSize)

                val mainSelectionBox = gridViewController.getMainSelectionBox()
                if (mainSelectionBox != null) {
                    // The handle follows the selection box's right edge, while its top stays at
                    // marginTop. The tooltip top comes from gridMetaData, or 0 without it.
                    val left = (mainSelectionBox.mLeft + mainSelectionBox.getWt())
                    setResizeImgMargin(left, marginTop)

                    /**
                     * toolTip
                     */
                    toolTip.addToolTip(mainSelectionBox.mLeft.toInt(),
                            gridViewController.gridMetaData?.resizeToolTipTopMargin?.toInt() ?: 0,
                            context.resources.getString(R.string.col_width_label) + " : " + actSize.toInt() + " px")
                }

                gridViewController.updateSelectionBoxPaint()
            }

            // A move at or below thresholdVal matches no branch, so the drag keeps its anchor.
            // Only ACTION_UP reports the final size.
            event.action != MotionEvent.ACTION_MOVE -> {
                // ACTION_UP, ACTION_CANCEL and other non-move events end the gesture. The final
                // size is reported only on ACTION_UP, then the state is reset and the grid is
                // redrawn.
                toolTip.removeToolTip()

                if (event.action == MotionEvent.ACTION_UP) {
                    val gridDataListener = gridViewController.gridDataListener
                    gridDataListener?.onResize(2, 1, actSize)
                }

                lastTouchPoint = 0F
                isTouchModeOn = false
                gridViewController.updateGrid(true)
            }
        }

        true
    }

    /**
     * The resize images TouchListener
     */
    private val rowResizeTouchListener = View.OnTouchListener { _, event ->
        isTouchModeOn = true

        when {
            event.action == MotionEvent.ACTION_DOWN -> {
                lastTouchPoint = event.rawY
                thresholdVal = 0F
            }

            event.action == MotionEvent.ACTION_MOVE && event.rawY > thresholdVal -> {
                // Vertical drags need no right-to-left inversion.
                val diffVal = event.rawY - lastTouchPoint
                lastTouchPoint = event.rawY

                actSize += GridViewUtils.divideFactor(diffVal, gridViewController.getZoom())

                if (actSize < 1) {
                    actSize = 1F
                    thresholdVal = event.rawY
                }

                val gridDataListener = gridViewController.gridDataListener
                gridDataListener?.onResize(1, 2, actSize)

                val mainSelectionBox = gridViewController.getMainSelectionBox()
                if (mainSelectionBox != null) {
                    // The handle follows the selection box's bottom edge. The tooltip is placed at
                    // the row header width, and at the box top plus the metadata margin.
                    val topPos = mainSelectionBox.mTop + mainSelectionBox.getHt()
                    setResizeImgMargin(marginLeft, topPos)

                    /**
                     * toolTip
                     */
                    val toolTipTopMargin = mainSelectionBox.mTop.toInt() + (gridViewController.gridMetaData?.resizeToolTipTopMargin ?: 0F)
                    toolTip.addToolTip(gridViewController.getRowHeaderWidth().toInt(),
                            toolTipTopMargin.toInt(),
                            context.resources.getString(R.string.row_height_label) + " : " + actSize.toInt() + " px")
                }

                gridViewController.updateSelectionBoxPaint()
            }

            event.action != MotionEvent.ACTION_MOVE -> {
                toolTip.removeToolTip()

                if (event.action == MotionEvent.ACTION_UP) {
                    val gridDataListener = gridViewController.gridDataListener
                    gridDataListener?.onResize(1, 1, actSize)
                }

                lastTouchPoint = 0F
                isTouchModeOn = false
                gridViewController.updateGrid(true)
            }
        }
        true
    }

    private val resizeImgMarginUseCase = ResizeImgMarginUseCase()
    /**
     * viewWidth and isRtl are read live from the controller. mLeft, mTop and imgHt are overwritten
     * before each use.
     */
    private val resizeImgMarginInput = object : ResizeImgMarginUseCase.ResizeImgMarginInput() {
        override val viewWidth: Int
            get() = gridViewController.getViewWidth()

        override val isRtl: Boolean
            get() = gridViewController.isRtl

        override var mLeft = 0F
        override var mTop = 0F
        override var imgHt = 0
    }

    private fun setResizeImgMargin(mLeft: Float, mTop: Float) {
        resizeImg.visibility = View.VISIBLE

        resizeImgMarginInput.mLeft = mLeft
        resizeImgMarginInput.mTop = mTop
        // Uses the height set in init, so the use case positions the handle by its actual size.
        resizeImgMarginInput.imgHt = resizeImg.layoutParams.height

        val marginOutput = resizeImgMarginUseCase.resizeImgMargin(resizeImgMarginInput)

        // The computed position is applied through the view's x and y properties, not layout
        // margins.
        resizeImg.x = marginOutput.x
        resizeImg.y = marginOutput.y
    }

    /**
     * Posted, so the removal runs later on the layout's message queue rather than during the
     * current call.
     */
    private val removeResizeImgRunnable = Runnable {
        (gridViewController.gridViewLayout as RelativeLayout).removeView(resizeImg)
    }

    private fun addResizeImg(isRowHdrReq: Boolean) {
        // The handle is removed first, because Android's addView rejects a view that already has a
        // parent. Removing it first also lets repeated show calls re-attach it.
        try {
            resizeImg.visibility = View.VISIBLE

            (gridViewController.gridViewLayout as RelativeLayout).removeView(resizeImg)
            (gridViewController.gridViewLayout as RelativeLayout).addView(resizeImg)

            // One drawable serves both headers: it is upright for rows and turned 90 degrees for
            // columns.
            if (isRowHdrReq) {
                resizeImg.rotation = 0F
            } else {
                resizeImg.rotation = 90F
            }
        } catch (e: Exception) {

        }
    }

    /**
     * removes the resize image & toolTip
     */
    internal fun hideResizeImg() {
        toolTip.removeToolTip()

        when {
            // During a drag the handle is only hidden, so it stays attached while it still
            // receives the gesture's events.
            isTouchModeOn -> resizeImg.visibility = View.INVISIBLE

            lastTouchPoint == 0F -> (gridViewController.gridViewLayout as RelativeLayout).post(removeResizeImgRunnable)
        }
    }

    /**
     * shows the colHeaderResizeImg
     */
    fun showColHeaderResizeImg(marginTop: Float, marginLeft: Float, size: Float) {
        // Takes top before left, unlike showRowHeaderResizeImg. The margins are stored even during
        // a drag, but the handle, actSize and listener change only when no drag is in progress.
        this.marginLeft = marginLeft
        this.marginTop = marginTop

        if (!isTouchModeOn) {
            addResizeImg(false)
            setResizeImgMargin(marginLeft, marginTop)
            actSize = size
            resizeImg.setOnTouchListener(colResizeTouchListener)
        }
    }

    /**
     * shows the rowHeaderResizeImg
     */
    fun showRowHeaderResizeImg(marginLeft: Float, marginTop: Float, size: Float) {
        this.marginLeft = marginLeft
        this.marginTop = marginTop

        if (!isTouchModeOn) {
            addResizeImg(true)
            setResizeImgMargin(marginLeft, marginTop)
            actSize = size
            resizeImg.setOnTouchListener(rowResizeTouchListener)
        }
    }
}
