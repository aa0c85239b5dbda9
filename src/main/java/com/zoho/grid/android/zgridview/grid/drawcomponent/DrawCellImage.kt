/*
 * Draws a cell's image onto a grid canvas, or hands the cell back to the grid component when it
 * has no bitmap. Missing alignments are defaulted, the cell's padding edges and image size go into
 * one reused CellImageUseCase input, and the returned bounds become the destination rectangle. The
 * bitmap is scaled into that rectangle and clipped to the cell's edges.
 */
package com.zoho.grid.android.zgridview.grid.drawcomponent

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.zoho.grid.android.zgridview.grid.drawcomponent.usecase.CellImageUseCase
import com.zoho.grid.android.zgridview.grid.drawgrid.DrawGridComponent
import com.zoho.grid.android.zgridview.property.CellimageProperty

class DrawCellImage {

    private val cellImageUseCase = CellImageUseCase()
    /**
     * One input object is kept and its fields are overwritten on every drawImage call, so no input
     * is allocated per frame; its values belong only to the call in progress.
     */
    private val cellImageUseCaseInput = object : CellImageUseCase.CellImageUseCaseInput() {
        override var lp = 0.0f
        override var tp = 0.0f
        override var rp = 0.0f
        override var bp = 0.0f
        override var mode = -1
        override var imageWidth = 0.0f
        override var imageHeight = 0.0f
        override var horAlign = ""
        override var verticalAlign = ""
    }
    /**
     * Built on first use and then shared by all draws; anti-aliasing and bitmap filtering smooth
     * the result when the bitmap is scaled to the bounds.
     */
    private val bitmapPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    }

    fun drawImage(
        drawGridComponent: DrawGridComponent,
        canvas: Canvas,
        vAlign: String?,
        hAlign: String?,
        lp: Float,
        tp: Float,
        rp: Float,
        bp: Float,
        property: CellimageProperty,
        zoomVal: Float
    ) {
        // Null, empty and the literal text "null" all count as missing, so vertical falls back to
        // "top" and horizontal to "center".
        val verticalAlign = if (vAlign.isNullOrEmpty() || vAlign == "null") {
            "top"
        } else {
            vAlign
        }
        val horAlign = if (hAlign.isNullOrEmpty() || hAlign == "null") {
            "center"
        } else {
            hAlign
        }
        val bitmap: Bitmap? = property.image
        // With no bitmap, nothing is computed here and the grid component draws the cell from the
        // same edges and zoom.
        if (bitmap != null) {
            cellImageUseCaseInput.mode = property.mode
            cellImageUseCaseInput.rp = rp
            cellImageUseCaseInput.lp = lp
            cellImageUseCaseInput.tp = tp
            cellImageUseCaseInput.bp = bp
            cellImageUseCaseInput.imageWidth = property.imageWidth
            cellImageUseCaseInput.imageHeight = property.imageHeight
            cellImageUseCaseInput.verticalAlign = verticalAlign
            cellImageUseCaseInput.horAlign = horAlign
            // The bounds may reach past the cell's edges, depending on mode and image size.
            val cellImageBounds = cellImageUseCase.getCellImageBounds(cellImageUseCaseInput)
            val rect = RectF(
                cellImageBounds.left,
                cellImageBounds.top,
                cellImageBounds.right,
                cellImageBounds.bottom
            )
            // The clip is set between save and restore, so later drawing on the same canvas is not
            // clipped to this cell.
            canvas.save()
            canvas.clipRect(lp, tp, rp, bp)
            // A null source rectangle draws the whole bitmap, scaled to fit rect.
            canvas.drawBitmap(bitmap, null, rect, bitmapPaint)
            canvas.restore()
        } else {
            drawGridComponent.drawImage(canvas, zoomVal, lp, tp, rp, bp)
        }
    }
}
