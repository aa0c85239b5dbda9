/*
 * ConstraintLayout that paints an oval ring in the current user's app color over its children
 * while its selected flag is on. setSelectedState stores the flag and invalidates the view, so the
 * next dispatchDraw adds or drops the ring.
 */
package com.zoho.chat.chatview.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.utils.CommonUtil

class CustomConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val drawable = GradientDrawable()
    private var isSelectedState = false

    private fun drawStroke(canvas: Canvas) {
        drawable.shape = GradientDrawable.OVAL
        // The stroke is 2dp wide, and its color is looked up again on every draw.
        drawable.setStroke(
             ViewUtil.dpToPx(2), Color.parseColor(ColorConstants.getAppColor(
                 CommonUtil.getCurrentUser()))
        )
        // The bounds are a square whose side is measuredHeight, starting at the top-left corner,
        // so the ring is a circle even when the view is wider than it is tall.
        drawable.setBounds(0, 0, this.measuredHeight, this.measuredHeight)
        drawable.draw(canvas)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
        canvas?.apply {
            if (isSelectedState) {
                drawStroke(this)
            }
        }
    }

    fun setSelectedState(value: Boolean) {
        isSelectedState = value
        invalidate()
    }

    fun isSelectedState() = isSelectedState
}
