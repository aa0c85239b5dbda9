/*
 * Draws one dashed line along the longer side of the view. Paint, stroke and dash pattern are set
 * once in init, and onDraw rebuilds the path from the measured size on every draw.
 */
package com.zoho.chat.chatview

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.zoho.chat.R
import com.zoho.chat.utils.ViewUtil

@StabilityInferred(parameters = 0)
class DashedLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private var paint: Paint = Paint()
    private var path: Path = Path()
    /**
     * Pixels per dp; the stroke width of density * 4 is therefore 4 dp.
     */
    private var density: Float = context.resources.displayMetrics.density
    private var effects: PathEffect
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.pathEffect = effects
        val height = measuredHeight
        val width = measuredWidth

        // The path is reused across draws, so it must be cleared before the new line is added.
        path.reset()
        // A square view, or a 100x20 px view, takes the else branch and gets a line from (0,0) to
        // (100,0). The stroke is centred on the top or left edge, so half of its width lies
        // outside the view.
        if (height > width) {
            path.moveTo(0f, 0f)
            path.lineTo(0f, height.toFloat())
            canvas.drawPath(path, paint)
        } else {
            path.moveTo(0f, 0f)
            path.lineTo(width.toFloat(), 0f)
            canvas.drawPath(path, paint)
        }
    }

    init {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = density * 4
        paint.color = ContextCompat.getColor(context, R.color.chat_dashedlineview)
        // The dash pattern alternates 5 dp on and 5 dp off, and a phase of 0 starts with a dash.
        effects = DashPathEffect(
            floatArrayOf(
                ViewUtil.dpToPx(5).toFloat(),
                ViewUtil.dpToPx(5).toFloat(),
                ViewUtil.dpToPx(5).toFloat(),
                ViewUtil.dpToPx(5).toFloat()
            ), 0f
        )
    }
}
